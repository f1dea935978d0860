/*
 * Robolectric tests of the taser screen. They cover a touch in the central third firing with
 * sound, screen flash, torch and vibration and a second touch stopping it, a taser type saved
 * elsewhere being drawn after resume, and brightness and full screen held only while the screen is
 * resumed. Automatic mode fires while the proximity sensor reads near, and a device without a
 * flash turns the flash setting off. Pixel reads at the top centre tell a lightning frame
 * (non-zero) from an empty one (zero).
 */
package pt.LanreTra.Tazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import pt.LanreTra.Tazer.views.tazer.TaserView;

/**
 * Native graphics let pixel reads see what the view drew.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaserTest extends AppTestBase {

    /** Adds a camera "0" with a flash to the phone the activity will run on. */
    private static CameraManager addFlash(ActivityController<Activity_Master> controller) {
        // Runs on the built but unstarted controller, so the camera exists before the activity
        // first looks for one.
        CameraManager cameraManager = (CameraManager) controller.get().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera("0", characteristics);
        return cameraManager;
    }

    @Test
    public void touchInTheCentralThirdFiresAndStops() throws Exception {
        // Sound type 3 selects the third shot sound, which the test expects to hear, and the
        // electric sound is enabled so its loop is heard too.
        App.prefManager().tipoSom(3);
        App.prefManager().somElectrico(true);
        ActivityController<Activity_Master> controller = Robolectric.buildActivity(Activity_Master.class);
        CameraManager camera = addFlash(controller);
        Activity_Master activity = start(controller);
        TaserView taser = taserView(activity);
        View fundo = activity.findViewById(R.id.fundo);
        SoundPool sounds = soundPool(taser);

        // A touch near the corner is outside the central third: no switch sound and no lightning.
        touch(taser, 5, 5);
        idle(100);
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.switch1));
        assertEquals(0, pixel(taser, taser.getWidth() / 2, 2));

        touchCentre(taser);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.switch1));
        // The flash shows as the background going visible and the torch going on, then both going
        // off again; each until waits for the next state.
        assertTrue(until(() -> fundo.getVisibility() == View.VISIBLE));
        assertTrue(until(() -> shadowOf(camera).getTorchMode("0")));
        assertTrue(until(() -> fundo.getVisibility() == View.INVISIBLE));
        assertTrue(until(() -> !shadowOf(camera).getTorchMode("0")));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Each shot vibrates for 150 ms.
        assertTrue(until(() -> shadowOf(vibrator).getMilliseconds() == 150));
        idle(60);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.tazer3));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.eletrico));
        assertNotEquals("a lightning frame", 0, pixel(taser, taser.getWidth() / 2, 2));

        touchCentre(taser);
        // The sleep passes real time, which idle's simulated clock does not, before idle runs what
        // was posted when the taser stopped.
        Thread.sleep(150);
        idle(100);
        assertEquals(View.INVISIBLE, fundo.getVisibility());
        assertFalse(shadowOf(camera).getTorchMode("0"));
        assertEquals(0, pixel(taser, taser.getWidth() / 2, 2));
    }

    @Test
    public void aTaserTypeChosenMeanwhileIsDrawnOnResume() {
        ActivityController<Activity_Master> controller = Robolectric.buildActivity(Activity_Master.class);
        TaserView taser = taserView(start(controller));
        int body = pixel(taser, taser.getWidth() / 2, taser.getHeight() / 2);
        App.prefManager().tipoTazer(TaserView.TAZER_OLD);
        // Pausing and resuming makes the view pick up the newly saved type, so the body pixel
        // changes colour.
        controller.pause().resume();
        assertNotEquals(body, pixel(taser, taser.getWidth() / 2, taser.getHeight() / 2));
    }

    @Test
    public void brightnessAndFullScreenHoldOnlyWhileTheTaserShows() {
        App.prefManager().fullScreen(true);
        ActivityController<Activity_Master> controller = Robolectric.buildActivity(Activity_Master.class);
        Activity_Master activity = start(controller);
        View decor = activity.getWindow().getDecorView();
        // While resumed the window brightness is forced to full and the navigation bar is hidden;
        // pausing restores the system brightness and shows the bar.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        controller.pause();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Test
    public void automaticModeFiresWhileSomethingIsNear() throws Exception {
        App.prefManager().disparoAutomatico(true);
        // Marking the tutorial as seen keeps its dialog from appearing on the first automatic
        // switch-on, and flash is off so no camera is needed.
        App.prefManager().showedToturial(true);
        App.prefManager().flash(false);
        ActivityController<Activity_Master> controller = Robolectric.buildActivity(Activity_Master.class);
        Sensor proximity = addProximity(controller);
        Activity_Master activity = start(controller);
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        TaserView taser = taserView(activity);
        View fundo = activity.findViewById(R.id.fundo);
        SoundPool sounds = soundPool(taser);

        // Switching on in automatic mode registers the proximity listener and starts the
        // background noise, but no shot sound plays until something is near.
        touchCentre(taser);
        idle(100);
        assertTrue(shadowOf(sensors).hasListener(taser, proximity));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.fundo1));
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.tazer2));

        // A reading of 0 means near and starts firing; 5 below means far and stops it.
        proximity(activity, proximity, 0);
        assertTrue(until(() -> fundo.getVisibility() == View.VISIBLE));
        idle(60);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.tazer2));
        assertNotEquals(0, pixel(taser, taser.getWidth() / 2, 2));

        proximity(activity, proximity, 5);
        Thread.sleep(150);
        idle(100);
        assertEquals(View.INVISIBLE, fundo.getVisibility());
        assertEquals(0, pixel(taser, taser.getWidth() / 2, 2));

        // Switching off removes the view's sensor listener.
        touchCentre(taser);
        assertFalse(shadowOf(sensors).hasListener(taser));
    }

    @Test
    public void withoutAFlashTheFlashSettingTurnsOff() throws Exception {
        // No camera is added here, so the first shot finds no flash and clears the setting that
        // starts out on.
        assertTrue(App.prefManager().flash());
        touchCentre(taserView(startMaster()));
        assertTrue(until(() -> !App.prefManager().flash()));
    }
}
