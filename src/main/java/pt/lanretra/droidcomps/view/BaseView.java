/*
 * Turns drawable resources into Bitmaps for subclasses that draw them, either at the decoded size
 * or scaled to a requested width and height.
 */
package pt.lanretra.droidcomps.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that draws bitmaps decoded from its drawables.
 */
public class BaseView extends View {

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected Bitmap getBitmap(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    protected Bitmap getBitmap(int res, int width, int height) {
        // Decodes at full size first, then makes a filtered scaled copy of the requested size.
        return Bitmap.createScaledBitmap(getBitmap(res), width, height, true);
    }
}
