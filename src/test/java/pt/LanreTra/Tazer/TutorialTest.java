/*
 * Robolectric tests of the automatic-mode tutorial and of the rating prompt that follows
 * switch-offs. The tutorial dialog appears on the first automatic switch-on, animates a hand on
 * its own threads, and shows its OK button only after a while. A proximity shot during the
 * tutorial swaps in a success animation and keeps automatic mode on; closing it without a shot
 * turns the mode and the taser off, and those threads end once it closes. The fields hold the
 * activity, sensor and view that startAutomatic sets up for the tutorial tests.
 */
package pt.LanreTra.Tazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.hardware.SensorManager;
import android.hardware.Sensor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pt.LanreTra.Tazer.views.tazer.TaserView;
import pt.LanreTra.Tazer.views.tutorial.TutorialView;

public class TutorialTest extends AppTestBase {

    private Activity_Master activity;
    private Sensor proximity;
    private TaserView taser;

    /**
     * Flash is off so firing needs no camera; the proximity sensor is added before start so the
     * taser can register for it. The tutorial flag is left unset, so the tutorial shows.
     */
    private void startAutomatic() {
        App.prefManager().disparoAutomatico(true);
        App.prefManager().flash(false);
        ActivityController<Activity_Master> controller = Robolectric.buildActivity(Activity_Master.class);
        proximity = addProximity(controller);
        activity = start(controller);
        taser = taserView(activity);
    }

    /** The animation threads of that view still running once they have had 200 ms to end. */
    private static long threads(TutorialView hand) throws Exception {
        Thread.sleep(200);
        long count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == TutorialView.class
                    && field(thread, thread.getClass(), "this$0") == hand) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void firstAutomaticSwitchOnShowsTheTutorialUntilAShot() throws Exception {
        startAutomatic();
        touchCentre(taser);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button ok = dialog.findViewById(R.id.b_ok);
        assertEquals(View.INVISIBLE, ok.getVisibility());
        TutorialView hand = (TutorialView) ((ViewGroup) dialog.findViewById(R.id.ll_anime)).getChildAt(0);
        // The hand's position is read by reflection; it changes during a real-time sleep with no
        // looper idle, so the animation runs on its own thread.
        Object before = field(hand, TutorialView.class, "Y_Mao");
        Thread.sleep(100);
        assertNotEquals("the hand moves", before, field(hand, TutorialView.class, "Y_Mao"));
        // The OK button becomes visible within 3500 ms of simulated time, and only one animation
        // thread is running by then.
        idle(3500);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals("one animation after the layout", 1, threads(hand));

        // A near reading during the tutorial counts as the first shot: the button text changes and
        // starts animating and both hint texts hide at once; 500 ms later the hand area gives way
        // to the success animation.
        proximity(activity, proximity, 0);
        assertEquals(activity.getString(R.string.totu_btn_y), ok.getText().toString());
        assertNotNull(ok.getAnimation());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_text1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_text2).getVisibility());
        idle(500);
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_anime).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.animeLottie).getVisibility());
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("none once closed", 0, threads(hand));
        assertTrue(App.prefManager().disparoAutomatico());

        // These switch the taser on and off again; no new dialog appears because the tutorial is
        // shown only once.
        touchCentre(taser);
        touchCentre(taser);
        assertSame("shown only the first time", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void closingTheTutorialWithoutAShotTurnsAutomaticModeOff() {
        startAutomatic();
        touchCentre(taser);
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(3500);
        // Pressing OK with no shot made closes the dialog, clears automatic mode and switches the
        // taser off, so its sensor listener is gone.
        dialog.findViewById(R.id.b_ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(App.prefManager().disparoAutomatico());
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        assertFalse("the taser is off", shadowOf(sensors).hasListener(taser));
    }

    @Test
    public void theThirdSwitchOffAsksForARating() {
        App.prefManager().flash(false);
        taser = taserView(startMaster());
        // Whatever alert the start left showing is kept, so the test can tell when a newer prompt
        // appears.
        AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
        // Two on/off cycles leave the latest alert unchanged; the third switch-off creates a new,
        // showing rating prompt.
        for (int i = 0; i < 2; i++) {
            touchCentre(taser);
            touchCentre(taser);
        }
        assertSame(atStart, ShadowAlertDialog.getLatestAlertDialog());
        touchCentre(taser);
        touchCentre(taser);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(atStart, rate);
        assertTrue(rate.isShowing());
    }
}
