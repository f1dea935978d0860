// Stand-in for Google's ads SDK (not served here): a banner is a plain coloured box with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a fixed coloured "Ad" label; unlike Google's AdView, loadAd fetches nothing and only sets
 * a description.
 */
public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xff, 0xe0, 0x82));
    }

    public void setAdSize(AdSize adSize) {
        float dp = getResources().getDisplayMetrics().density;
        int width = adSize.getWidth() == AdSize.FULL_WIDTH
                ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (adSize.getWidth() * dp);
        setLayoutParams(new ViewGroup.LayoutParams(width, (int) (adSize.getHeight() * dp)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setContentDescription("Ad " + adUnitId);
    }
}
