/*
 * Shows a branded splash for 3500 ms with this activity as the finish listener. While it shows,
 * billing is initialised and ads are enabled unless the "no_ads" purchase is reported. When the
 * timer ends, Activity_Master is opened. checkIsLoaded tells the base class whether the ad helper
 * reports its ad as loaded.
 */
package pt.LanreTra.Tazer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import pt.LanreTra.Tazer.utils.AdMobUtils;
import pt.LanreTra.Tazer.utils.BillingUtils;
import pt.lanretra.rentcomps.ActivitySplash;
import pt.lanretra.rentcomps.listners.OnSplashFinished;

public class Activity_SplashScreen extends ActivitySplash implements OnSplashFinished {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // do all the start loads
        super.setSplashDisplayTimer(3500, Activity_SplashScreen.this);
        super.setBackgraund(R.drawable.bg_splash_scrren_gradient_preto);
        ImageView ic_title = new ImageView(this);
        ic_title.setImageResource(R.drawable.ic_title);
        super.setTitleImage(R.drawable.ic_title);
        //billing
        BillingUtils.getInstance().init(this);
        // The purchase is queried right after billing init. Ads stay enabled only when "no_ads" is
        // not reported as purchased.
        App.adMob().setEnable(!BillingUtils.getInstance().isPurchased("no_ads"));

        App.adMob().initAnuncioGrande(AdMobUtils.taser_intercalar);
    }

    @Override
    public void onTimeFinish() {
        startActivity(new Intent(Activity_SplashScreen.this, Activity_Master.class));
    }

    @Override
    public boolean checkIsLoaded() {
        return App.adMob().isLoaded();
    }
}
