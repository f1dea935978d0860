/*
 * Draws a copy of a photo with a translucent dark band across the top, optional white header and
 * footer text inside that band, and a logo in the top-right corner. The single static method
 * measures the texts first, then paints the band, the texts and the logo in that order onto a new
 * bitmap. The logo is decoded from the given resource and released inside the call. The input
 * bitmap is only read.
 */
package pt.LanreTra.Tazer.utils.camera;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class WaterMark {

    public static Bitmap addWatermark(Resources res, Bitmap imgbitmap, int icoResource, String textHeader, String textFooter) {

        int maxWidth = imgbitmap.getWidth();
        int maxHeight = imgbitmap.getHeight();

        // ARGB_4444 keeps 4 bits per channel, so the result has less colour depth than a typical
        // ARGB_8888 source.
        Bitmap resultBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_4444);


        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(40);

        canvas.drawBitmap(imgbitmap, 0, 0, paint);

        Bitmap myLogo = BitmapFactory.decodeResource(res, icoResource);


        // The band height comes from the logo alone, so text taller than the logo runs past the
        // band onto the photo.
        int icon_h = myLogo.getHeight();
        int header_h = 0;
        Rect HeaderRect = new Rect();
        if (textHeader != null) {
            // Text is measured at the same sizes used for drawing (45 for the header, 35 for the
            // footer). Changing one size without the other would make the bounds wrong.
            paint.setTextSize(45);
            paint.getTextBounds(textHeader, 0, textHeader.length(), HeaderRect);
            // The 5 px gap pushes the footer below the header. For example, a 32 px header and a
            // 25 px footer give header_h 37 and a footer baseline at 37 + 25 + 12 = 74.
            header_h = HeaderRect.height() + 5;

        }

        Rect FooterRect = new Rect();
        if (textFooter != null) {
            paint.setTextSize(35);
            paint.getTextBounds(textFooter, 0, textFooter.length(), FooterRect);
        }


        // Faixa semi-transparente no topo, com a altura do logo
        paint.setColor(Color.parseColor("#99000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, maxWidth, icon_h, paint);

        if (textHeader != null) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(45);
            canvas.drawText(textHeader, 5, HeaderRect.height() + 5, paint);
        }


        if (textFooter != null) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(35);
            canvas.drawText(textFooter, 5, header_h + FooterRect.height() + 12, paint);
        }

        // The logo is drawn last so it sits over the band, right-aligned at x = width − logo
        // width.
        canvas.drawBitmap(myLogo, maxWidth - myLogo.getWidth(), 0, paint);

        // The logo's pixels are already copied into the result, so it can be freed here.
        myLogo.recycle();


        return resultBitmap;


    }

}
