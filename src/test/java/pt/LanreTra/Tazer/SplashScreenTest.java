/*
 * Robolectric tests of the splash activity: it shows its gradient background and title image,
 * turns ads on or off from the stored no_ads purchase, and then starts the main activity and
 * finishes. With ads on the handover comes within 200 ms of simulated time; with no_ads owned it
 * waits its full delay.
 */
package pt.LanreTra.Tazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void splashShowsAndHandsOverToTheMainScreen() {
        Activity_SplashScreen splash = Robolectric.buildActivity(Activity_SplashScreen.class).setup().get();
        // The first child of the content frame is the splash layout's root, whose background and
        // first child the test checks.
        ViewGroup fundo = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.bg_splash_scrren_gradient_preto, shadowOf(fundo.getBackground()).getCreatedFromResId());
        ImageView title = (ImageView) fundo.getChildAt(0);
        assertEquals(R.drawable.ic_title, shadowOf(title.getDrawable()).getCreatedFromResId());
        assertTrue("no_ads not owned: ads on", App.adMob().getEnable());
        // Nothing is started during setup itself; the handover needs the looper to run.
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Master.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoAdsOwnedAdsAreOffAndTheSplashWaitsItsTime() {
        App.prefManager().getPreferenceEditObject().putBoolean("PURCHASE_no_ads", true).commit();
        Activity_SplashScreen splash = Robolectric.buildActivity(Activity_SplashScreen.class).setup().get();
        assertFalse(App.adMob().getEnable());
        // The handover falls between 3400 and 3500 ms of simulated time after setup.
        idle(3400);
        assertNull("no interstitial ends it early", shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertEquals(Activity_Master.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
