/*
 * Toolbar whose title setters draw nothing themselves and only pass the text on to an optional
 * OnChangeText listener; a string resource id is resolved to text first.
 */
package pt.LanreTra.Tazer.componnents.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

public class CustomToolbar extends Toolbar {

	/**
	 * Null by default; while it is null, every setTitle call is dropped.
	 */
	OnChangeText listner;

	public CustomToolbar(Context context) {
		super(context);
	}

	public CustomToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnChangeText(OnChangeText listner) {
		this.listner = listner;
	}

	public interface OnChangeText {
		void onChangeTitle(CharSequence title);
	}

	@Override
	public void setTitle(@StringRes int resId) {
		if (listner != null) {
			listner.onChangeTitle(getContext().getString(resId));
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		if (listner != null) {
			listner.onChangeTitle(title);
		}
	}
}
