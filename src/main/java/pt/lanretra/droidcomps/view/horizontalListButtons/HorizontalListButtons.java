/*
 * Builds a scrolling row from the subclass's count, views and ids. refresh() fills one inner
 * LinearLayout. Each item's click marks it as selected and then reports its position and id to the
 * listener. setSelectedItem walks the same children to move the checked background onto one item.
 */
package pt.lanretra.droidcomps.view.horizontalListButtons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal, scrollable row of the item views that the subclass gives. refresh() builds it;
 * the constructors don't, since the subclass's items don't exist yet then.
 */
public abstract class HorizontalListButtons extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id);
    }

    private final LinearLayout linha;
    private OnItemClickListener onItemClickListener;

    public HorizontalListButtons(Context context) {
        this(context, null);
    }

    public HorizontalListButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A HorizontalScrollView takes only one direct child, so every item goes into this row,
        // and the row's child indexes match item positions.
        linha = new LinearLayout(context);
        addView(linha);
    }

    public abstract int getCount();

    public abstract View getView(int position, LayoutInflater inflater, ViewGroup group);

    public abstract int getItemId(int position);

    public abstract Integer getDrawableChecked();

    public void refresh() {
        // Clearing first lets refresh() run again without doubling the items.
        linha.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < getCount(); i++) {
            // Copied into a final local so each click handler keeps its own position.
            final int position = i;
            View item = getView(position, inflater, linha);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is drawn before the listener runs, so the listener already
                    // sees the clicked item marked.
                    setSelectedItem(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position, getItemId(position));
                    }
                }
            });
            linha.addView(item);
        }
    }

    /**
     * Marks the item at position with getDrawableChecked() and unmarks the others.
     */
    public void setSelectedItem(int position) {
        for (int i = 0; i < linha.getChildCount(); i++) {
            if (i == position) {
                linha.getChildAt(i).setBackgroundResource(getDrawableChecked());
            } else {
                linha.getChildAt(i).setBackground(null);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
