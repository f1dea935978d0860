/*
 * Declares the header operations an Activity uses: attach the toolbar as its action bar, show a
 * text or icon title, color the status bar and toolbar, and set visibility, style and elevation.
 */
package pt.LanreTra.Tazer.componnents.header;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public interface CustomAppBar {

	void setToolBarToActivity(AppCompatActivity activity);

	void setTitle(Object title);

	void setTitleIcon(Drawable id);

	void setTitleColor(int color);

	void setVisibleTitleBar(boolean visible);

	void setBackgoundColor(int color);

	void setBackgoundStatusBarColor(int color);

	void setBackgoundToolBarColor(int color);

	void setStyle(int attrs);

	void setBarElevation(float elevation);

	Toolbar getToolbar();

	TextView getTitleTextView();

	ImageView getTitleImageView();
}
