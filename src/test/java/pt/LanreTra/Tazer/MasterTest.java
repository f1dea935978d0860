/*
 * Robolectric tests of the main activity's shell: a full-screen start on the taser screen with a
 * drawer toggle and a banner ad, drawer navigation and the order in which back presses unwind, the
 * store and share links, and a rating prompt shown at start until rating is chosen. Each test
 * starts a fresh activity through the shared base class, and the drawer's checked item is compared
 * with the screen in the content container.
 */
package pt.LanreTra.Tazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import pt.LanreTra.Tazer.fragments.Fragment_Settings;
import pt.LanreTra.Tazer.fragments.MainFragment;

public class MasterTest extends AppTestBase {

    /**
     * Reads whichever fragment currently fills the content container, so assertions follow
     * replacements made by drawer selections.
     */
    private static Fragment screen(Activity_Master activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    @Test
    public void mainScreenOpensFullScreenWithTheTaserFirst() {
        Activity_Master activity = startMaster();
        // Masking the window flags with FLAG_FULLSCREEN gives a non-zero result only when that
        // flag is set.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        // A navigation icon on the toolbar is what the drawer toggle installs.
        assertNotNull("drawer toggle", toolbar.getNavigationIcon());
        assertTrue(screen(activity) instanceof MainFragment);
        assertEquals(R.id.navigation_main, checkedItem(activity));
        ViewGroup banner = activity.findViewById(R.id.ll_ad);
        // The banner container holds the AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void drawerSwitchesScreensAndBackReturnsToTheTaserBeforeLeaving() {
        Activity_Master activity = startMaster();
        select(activity, R.id.navigation_config);
        assertTrue(screen(activity) instanceof Fragment_Settings);
        assertEquals(R.id.navigation_config, checkedItem(activity));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is open at once and the first back press has
        // something to close.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, the first back press closes it and leaves the screen alone;
        // computeScroll pushes the drawer's closing scroll on before the final idle runs what it
        // posted.
        activity.onBackPressed();
        idle(1000);
        drawer.computeScroll();
        idle(0);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(screen(activity) instanceof Fragment_Settings);

        // From a secondary screen, back returns to the taser screen and its drawer item rather
        // than leaving.
        activity.onBackPressed();
        idle(0);
        assertTrue(screen(activity) instanceof MainFragment);
        assertEquals(R.id.navigation_main, checkedItem(activity));
        assertFalse(activity.isFinishing());

        // Only from the taser screen does back finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateMoreAppsAndShareOpenTheirPagesAndKeepTheHighlight() {
        Activity_Master activity = startMaster();
        select(activity, R.id.navigation_config);

        // Rate, more apps and share are actions, not screens: each starts an outside activity
        // while the settings screen and its highlight stay as they were.
        select(activity, R.id.rate_app);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=pt.LanreTra.Tazer", rate.getDataString());

        select(activity, R.id.more_apps);
        assertEquals("market://search?q=pub:LanreTra", shadowOf(activity).getNextStartedActivity().getDataString());

        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT; its text is the share string
        // followed by the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.share_text)));
        assertTrue(text.endsWith("details?id=pt.LanreTra.Tazer"));

        assertEquals(R.id.navigation_config, checkedItem(activity));
        assertTrue(screen(activity) instanceof Fragment_Settings);
    }

    @Test
    public void rateRequestShowsUntilRateIsChosen() {
        Activity_Master activity = startMaster();
        // The prompt is already showing right after start, with no user action.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Negative is the "Later" choice: it closes the prompt and leaves it to come back on the
        // next start.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertNull("Later opens nothing", shadowOf(activity).getNextStartedActivity());

        // Reset clears the remembered dialog, so the lookup after the next start sees only a
        // dialog that start created.
        ShadowAlertDialog.reset();
        activity = startMaster();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=pt.LanreTra.Tazer", shadowOf(activity).getNextStartedActivity().getDataString());

        // Once rating has been chosen, a later start creates no prompt, so the latest dialog stays
        // null.
        ShadowAlertDialog.reset();
        startMaster();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
