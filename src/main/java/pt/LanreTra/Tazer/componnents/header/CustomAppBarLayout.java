/*
 * Builds a header by inflating a layout that holds a CustomToolbar, a title TextView and a title
 * ImageView, then styles it from HeaderStyle attributes (in the two-argument constructor or
 * setStyle) or through the CustomAppBar methods. The text and icon titles take turns: setTitle
 * shows the text and hides the icon, setTitleIcon does the reverse. Toolbar colors apply at once,
 * but the status bar color needs the Activity window, so a color set before setToolBarToActivity
 * waits in statusBarColor and is applied by that call.
 */
package pt.LanreTra.Tazer.componnents.header;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import pt.LanreTra.Tazer.R;

/**
 * Custom header for an Activity, styled from XML through the HeaderStyle attributes or from code.
 * A status bar color set before setToolBarToActivity(activity), as from XML, is applied when it is called.
 */
public class CustomAppBarLayout extends AppBarLayout implements CustomAppBar {

    private AppCompatActivity activity;
    private RelativeLayout background;
    private TextView tv_title;
    private ImageView iv_image;
    private CustomToolbar toolbar_android;
    /**
     * Pending status bar color, null while none has been set without a window; it is not cleared
     * once applied.
     */
    private Integer statusBarColor;

    public CustomAppBarLayout(Context context) {
        super(context);
        setupView();

        // No outline, so no elevation shadow
        setOutlineProvider(null);
    }

    public CustomAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView();
        setStyle(attrs, 0);
    }

    private void setupView() {
        // With attachToRoot true, inflate returns this AppBarLayout itself, a LinearLayout
        // subclass, so the cast holds and the lookups below search the newly added children.
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_app_bar_layout, this, true);

        tv_title = root.findViewById(R.id.toolbar_title);
        background = root.findViewById(R.id.background);
        toolbar_android = root.findViewById(R.id.toolbar_android);
        toolbar_android.setTitle("");
        iv_image = root.findViewById(R.id.toolbar_image);
    }

    public void setStyle(AttributeSet attrs, int defStyleRes) {

        // attrs is null when reached from setStyle(int), so values then come only from
        // defStyleRes; each attribute below is applied only if present, leaving everything else as
        // it was.
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderStyle, 0, defStyleRes);

        if (attributes.hasValue(R.styleable.HeaderStyle_headerTitleTextAppearance)) {
            int resourceId = attributes.getResourceId(R.styleable.HeaderStyle_headerTitleTextAppearance, 0);
            // Runs before headerTitleColor, so that attribute overrides any color carried by the
            // text appearance.
            TextViewCompat.setTextAppearance(tv_title, resourceId);
        }

        if (attributes.hasValue(R.styleable.HeaderStyle_headerTitle)) {
            String titleText = attributes.getString(R.styleable.HeaderStyle_headerTitle);
            setTitle(titleText);
        }

        if (attributes.hasValue(R.styleable.HeaderStyle_headerTitleIcon)) {
            setTitleIcon(attributes.getDrawable(R.styleable.HeaderStyle_headerTitleIcon));
            toolbar_android.setOnChangeText(null);
        }

        if (attributes.hasValue(R.styleable.HeaderStyle_headerTitleColor)) {
            setTitleColor(attributes.getColor(R.styleable.HeaderStyle_headerTitleColor, 0));
        }

        if (attributes.hasValue(R.styleable.HeaderStyle_headerElevation)) {
            setBarElevation(attributes.getDimension(R.styleable.HeaderStyle_headerElevation, 0));
        }

        if (attributes.hasValue(R.styleable.HeaderStyle_headerBackgroundColor)) {
            // This is View.setBackgroundColor on the layout itself, not setBackgoundColor, so
            // neither the status bar nor the toolbar is colored here.
            setBackgroundColor(attributes.getColor(R.styleable.HeaderStyle_headerBackgroundColor, 0));
        }

        if (attributes.hasValue(R.styleable.HeaderStyle_headerStatusBarColor)) {
            // From the constructor, activity is still null, so this only stores the color and
            // logs.
            setBackgoundStatusBarColor(attributes.getColor(R.styleable.HeaderStyle_headerStatusBarColor, 0));
        }

        if (attributes.hasValue(R.styleable.HeaderStyle_headerToolbarColor)) {
            setBackgoundToolBarColor(attributes.getColor(R.styleable.HeaderStyle_headerToolbarColor, 0));
        }
        attributes.recycle();
    }

    @Override
    public void setToolBarToActivity(AppCompatActivity activity) {
        this.activity = activity;
        // Title updates the action bar makes on the toolbar go to CustomToolbar.setTitle, which
        // only passes them to a listener, so the visible title comes from tv_title.
        activity.setSupportActionBar(toolbar_android);
        if (statusBarColor != null) {
            setBackgoundStatusBarColor(statusBarColor);
        }
    }

    @Override
    public void setTitle(Object title) {
        tv_title.setVisibility(VISIBLE);
        iv_image.setVisibility(GONE);
        // A String is shown as is and an Integer is read as a string resource id; any other value,
        // null included, keeps the old text but still switches to text mode.
        if (title instanceof String) {
            tv_title.setText((String) title);
        } else if (title instanceof Integer) {
            tv_title.setText((Integer) title);
        }
    }

    @Override
    public void setTitleIcon(Drawable resId) {
        tv_title.setVisibility(GONE);
        iv_image.setVisibility(VISIBLE);
        iv_image.setImageDrawable(resId);
    }

    @Override
    public void setTitleColor(int color) {
        tv_title.setTextColor(color);
        iv_image.setColorFilter(color);
    }

    @Override
    public void setVisibleTitleBar(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setBackgoundColor(int color) {
        setBackgoundStatusBarColor(color);
        setBackgoundToolBarColor(color);
    }

    @Override
    public void setBackgoundStatusBarColor(int color) {
        if (activity != null) {
            Window w = activity.getWindow(); // get window reference
            // Window.setStatusBarColor only takes effect when the status bar is not translucent
            // and the window draws the system bar backgrounds, hence the two flag changes first.
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // clear statusbar transparent flag
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //add mean draw status bar with color flag
            w.setStatusBarColor(color); // set status bar color do the window
        } else {
            // kept until setToolBarToActivity gives the window
            statusBarColor = color;
            Log.e("CustomAppBarLayout", "Attention! \n*****" +
                    " \nsetBackgoundStatusBarColor(int color)" +
                    " \nYou most call before setToolBarToActivity(AppCompatActivity activity); in the Activity!" +
                    "\n*****");
        }
    }

    @Override
    public void setBackgoundToolBarColor(int color) {
        toolbar_android.setBackgroundColor(color);
    }

    @Override
    public void setStyle(@StyleRes int attrs) {
        // Passes null attributes, so the values come only from the given style resource.
        setStyle(null, attrs);
    }

    @Override
    public void setBarElevation(float elevation) {
        super.setElevation(elevation);
        // Replacing the state list animator with one whose only entry matches every state (the
        // empty state set) keeps the elevation at this value in all states, rather than letting
        // the previous animator change it.
        StateListAnimator stateListAnimator = new StateListAnimator();

        stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(this, "elevation", elevation));
        this.setStateListAnimator(stateListAnimator);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar_android;
    }

    @Override
    public TextView getTitleTextView() {
        return tv_title;
    }

    @Override
    public ImageView getTitleImageView() {
        return iv_image;
    }
}
