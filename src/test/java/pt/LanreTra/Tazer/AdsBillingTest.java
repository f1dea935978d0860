/*
 * Checks when the interstitial is shown and reloaded on the main screen. Also checks that disabled
 * ads leave the banner container empty with nothing loaded, and that billing without a service
 * reports failure and reads ownership from preferences. The last test checks that a purchase
 * signature is accepted only when it matches the data under the key.
 */
package pt.LanreTra.Tazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import pt.LanreTra.Tazer.utils.AdMobUtils;
import pt.LanreTra.Tazer.utils.BillingUtils;
import pt.lanretra.rentcomps.utils.Security;

public class AdsBillingTest extends AppTestBase {

    @Test
    public void interstitialShowsOnTheThirdCountedScreenAndEveryThirdAfter() {
        Activity_Master activity = startMaster();
        AdMobUtils ads = App.adMob();
        // showAnuncioGrande clears the ad before loading the next, so a false from isLoaded()
        // right after a counted screen means the ad was shown.
        assertTrue(ads.isLoaded());
        // the start counted screen 1
        activity.selectFragment(R.id.navigation_main);
        assertTrue("screen 2: not shown", ads.isLoaded());
        activity.selectFragment(R.id.navigation_main);
        // Screen 3 is the first to pass the count check in showAnuncioGrandeCount, so the ad is
        // cleared and a new load starts.
        assertFalse("screen 3: shown, the next is loading", ads.isLoaded());
        // Running the looper lets the new load finish, so the next ad is ready.
        idle(0);
        assertTrue(ads.isLoaded());
        activity.selectFragment(R.id.navigation_main);
        activity.selectFragment(R.id.navigation_main);
        assertTrue(ads.isLoaded());
        activity.selectFragment(R.id.navigation_main);
        // Three counted screens after the last show comes the next one.
        assertFalse("screen 6", ads.isLoaded());
    }

    @Test
    public void aLaunchShowsTheInterstitialTheSplashLoaded() {
        startMaster().finish();
        // a later launch in the same process: the splash loads the interstitial, screen 2 is not its turn
        App.adMob().initAnuncioGrande(AdMobUtils.taser_intercalar);
        idle(0);
        Robolectric.buildActivity(Activity_Master.class).create();
        // The expected false means the new activity showed the ad it found loaded, even though
        // this count is not a turn.
        assertFalse("shown at launch", App.adMob().isLoaded());
    }

    @Test
    public void disabledAdsAddAndShowNothing() {
        App.adMob().setEnable(false);
        Activity_Master activity = startMaster();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_ad)).getChildCount());
        assertFalse(App.adMob().isLoaded());
    }

    @Test
    public void billingIsUnavailableSoNothingIsOwned() {
        BillingUtils billing = BillingUtils.getInstance();
        Boolean[] loaded = {null};
        // The array lets the lambda record the callback's argument; a null left there would mean
        // no callback came.
        billing.setOnBillingLoadCompleteListener(success -> loaded[0] = success);
        billing.init(RuntimeEnvironment.getApplication());
        idle(0);
        assertTrue(billing.isLoaded());
        assertFalse(loaded[0]);
        assertFalse(billing.isPurchased("no_ads"));

        // commit() writes at once, so the next isPurchased call sees the flag.
        App.prefManager().getPreferenceEditObject().putBoolean("PURCHASE_no_ads", true).commit();
        assertTrue("owned state is kept in the preferences", billing.isPurchased("no_ads"));
    }

    @Test
    public void securityAcceptsOnlyAValidSignatureUnderTheKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"productId\":\"no_ads\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(Security.verifyPurchase(key, data, signature));
        assertFalse(Security.verifyPurchase(key, data.replace("no_ads", "other"), signature));
        assertFalse(Security.verifyPurchase(key, data, ""));
        // A key that does not decode to an X.509 RSA key throws IOException, while a bad signature
        // only returns false.
        assertThrows(IOException.class, () -> Security.verifyPurchase("YOUR_BASE64_PUBLIC_KEY", data, signature));
        assertThrows(IOException.class, () -> Security.verifyPurchase("AAAA", data, signature));
    }
}
