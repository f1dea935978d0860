/*
 * Horizontal row of taser choices built on HorizontalListButtons. The attribute constructor fills
 * buttonList, refreshes the row, selects the entry whose id matches the stored taser type, and
 * saves the id on each click. The base class reads getCount, getView and getItemId to build the
 * buttons. The one-argument constructor adds no items, so that row stays empty.
 */
package pt.LanreTra.Tazer.views.selectTaser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pt.LanreTra.Tazer.App;
import pt.LanreTra.Tazer.R;
import pt.lanretra.droidcomps.view.horizontalListButtons.HorizontalListButtons;

public class HorisontalItemSelector extends HorizontalListButtons {


    public HorisontalItemSelector(Context context) {
        super(context);
    }

    public HorisontalItemSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Ids do not follow list order: positions 2 to 5 hold ids 6, 5, 4 and 3. For example, a
        // stored type 5 selects position 3.
        buttonList.add(new ItemButton(1, R.drawable.ic_tazer1_off));
        buttonList.add(new ItemButton(2, R.drawable.ic_tazer2_off));

        buttonList.add(new ItemButton(6, R.drawable.ic_taser_militar_pixel_off));
        buttonList.add(new ItemButton(5, R.drawable.ic_taser_militar_off));
        buttonList.add(new ItemButton(4, R.drawable.ic_taser_teia_off));
        buttonList.add(new ItemButton(3, R.drawable.ic_taser_flower_off));

        // Must run after the list is filled and before setSelectedItem, so the buttons exist when
        // one is selected.
        refresh();

        int position = 0;
        for (ItemButton item : buttonList) {
            // When no id matches the stored type, nothing is selected.
            if (item.id == App.prefManager().tipoTazer()) {
                setSelectedItem(position);
            }
            position++;
        }

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // Stores the item id, not its position, so the preference stays valid if the order
                // changes.
                App.prefManager().tipoTazer(id);
            }
        });
    }

    @Override
    public View getView(int position, LayoutInflater inflater, ViewGroup group) {
        ItemButton item = getItem(position);

        // The row is inflated with attachToRoot false because the base class adds the view itself.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_horizontal_list_buttons_top, group, false);

        ImageView ivImageView = view.findViewById(R.id.iv_icon);
        ivImageView.setImageResource(item.icon);

        return view;
    }

    List<ItemButton> buttonList = new ArrayList<>();

    @Override
    public int getCount() {
        return buttonList.size();
    }

    @Override
    public int getItemId(int position) {
        return buttonList.get(position).id;
    }


    @Override
    public Integer getDrawableChecked() {
        // Drawable that marks the selected item.
        return R.drawable.circle_select;
    }

    public ItemButton getItem(int position) {
        return buttonList.get(position);
    }
}
