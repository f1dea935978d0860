/*
 * Robolectric tests of the settings screen: each checkbox and the sound list must show the value
 * the preference manager returns, and a change must reach the taser. A row of taser types marks
 * the saved one and saves a tapped one, and a remove-ads entry shows until the no_ads purchase
 * flag is stored. Settings are reached through the drawer, and the tests return to the taser
 * screen to see effects.
 */
package pt.LanreTra.Tazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import pt.LanreTra.Tazer.fragments.Fragment_Settings;
import pt.LanreTra.Tazer.utils.BillingUtils;
import pt.LanreTra.Tazer.utils.PrefManager;
import pt.LanreTra.Tazer.views.RemoveAdsView;
import pt.LanreTra.Tazer.views.selectTaser.HorisontalItemSelector;
import pt.LanreTra.Tazer.views.tazer.TaserView;

/**
 * Native graphics are needed so reading a pixel of the taser view returns what it actually drew.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTestBase {

    /**
     * Selecting the drawer entry replaces the content fragment; the cast fails if anything other
     * than the settings fragment ends up there.
     */
    private static Fragment_Settings openSettings(Activity_Master activity) {
        select(activity, R.id.navigation_config);
        return (Fragment_Settings) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /**
     * Throws if the key is missing or does not name a checkbox preference.
     */
    private static boolean checked(Fragment_Settings settings, String key) {
        return ((CheckBoxPreference) settings.findPreference(key)).isChecked();
    }

    @Test
    public void everySettingShowsWhatTheTaserReadsAndAChangeReachesIt() throws Exception {
        PrefManager prefs = App.prefManager();
        Activity_Master activity = startMaster();
        Fragment_Settings settings = openSettings(activity);
        assertEquals(prefs.flash(), checked(settings, "flash"));
        assertEquals(prefs.disparoAutomatico(), checked(settings, "DisparoAutomatico"));
        assertEquals(prefs.ruidoFundo(), checked(settings, "RuidoFundo"));
        assertEquals(prefs.vibrar(), checked(settings, "vibrar"));
        assertEquals(prefs.somElectrico(), checked(settings, "somElectrico"));
        assertEquals(prefs.luzNaTela(), checked(settings, "luzNaTela"));
        assertEquals(prefs.fullScreen(), checked(settings, "fullScreen"));
        ListPreference sound = settings.findPreference("tipoSom");
        assertEquals(String.valueOf(prefs.tipoSom()), sound.getValue());
        // Three sound choices are offered.
        assertEquals(3, sound.getEntryValues().length);

        // A click toggles the checkbox and writes the preference straight away; flash starts on,
        // so one click turns it off.
        settings.findPreference("flash").performClick();
        assertFalse(prefs.flash());
        // Value "1" picks the first shot sound, which the taser must play once it is switched on.
        sound.setValue("1");
        select(activity, R.id.navigation_main);
        TaserView taser = taserView(activity);
        // The first touch in the centre switches the taser on and the second switches it off
        // again, so the test ends with it stopped.
        touchCentre(taser);
        idle(60);
        assertTrue(shadowOf(soundPool(taser)).wasResourcePlayed(R.raw.tazer1));
        touchCentre(taser);
    }

    @Test
    public void selectorMarksTheSavedTaserAndATapSavesTheOneTheTaserDraws() throws Exception {
        Activity_Master activity = startMaster();
        HorisontalItemSelector selector = find(openSettings(activity).getListView(), HorisontalItemSelector.class);
        ViewGroup row = (ViewGroup) selector.getChildAt(0);
        // The row holds six taser types; child 1 carries the selection background for the saved
        // type.
        assertEquals(6, row.getChildCount());
        assertNotNull("saved type 2 is marked", row.getChildAt(1).getBackground());
        assertNull(row.getChildAt(2).getBackground());

        // Tapping the third child saves the pixel type, moves the background to it and clears it
        // from the old one.
        row.getChildAt(2).performClick();
        assertEquals(TaserView.TAZER_PIXEL, App.prefManager().tipoTazer());
        assertNotNull(row.getChildAt(2).getBackground());
        assertNull(row.getChildAt(1).getBackground());

        select(activity, R.id.navigation_main);
        TaserView taser = taserView(activity);
        // The pixel type paints its body in this opaque colour, so the centre pixel shows which
        // type the taser draws.
        assertEquals("the pixel taser's body", 0xff263238, pixel(taser, taser.getWidth() / 2, taser.getHeight() / 2));
    }

    @Test
    public void removeAdsShowsUntilNoAdsIsOwnedAndATapBuysNothing() {
        Activity_Master activity = startMaster();
        View noAds = find(openSettings(activity).getListView(), RemoveAdsView.class).findViewById(R.id.noAdsTv);
        assertEquals(View.VISIBLE, noAds.getVisibility());
        noAds.performClick();
        idle(0);
        assertFalse(BillingUtils.getInstance().isPurchased("no_ads"));
        assertTrue(App.adMob().getEnable());

        // Writing the purchase flag directly marks no_ads as owned without any purchase flow.
        App.prefManager().getPreferenceEditObject().putBoolean("PURCHASE_no_ads", true).commit();
        select(activity, R.id.navigation_main);
        // Reopening settings builds the remove-ads entry again, and now it reads the stored
        // purchase and hides.
        noAds = find(openSettings(activity).getListView(), RemoveAdsView.class).findViewById(R.id.noAdsTv);
        assertEquals(View.GONE, noAds.getVisibility());
    }
}
