package pt.LanreTra.Tazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import pt.LanreTra.Tazer.views.tazer.TaserView;
import pt.lanretra.droidcomps.manager.sound.SoundsPlurar;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaserTest extends AppTestBase {

    private CameraManager cameraManager;

    /** The main screen on a phone whose camera "0" has a flash. */
    private Activity_Master startWithFlash() {
        ActivityController<Activity_Master> controller = Robolectric.buildActivity(Activity_Master.class);
        cameraManager = (CameraManager) controller.get().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera("0", characteristics);
        return start(controller);
    }

    private static SoundPool soundPool(TaserView view) throws Exception {
        return (SoundPool) field(field(view, TaserView.class, "sounds"), SoundsPlurar.class, "soundPool");
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void touchInTheCentralThirdFiresAndStops() throws Exception {
        App.prefManager().tipoSom(3);
        App.prefManager().somElectrico(true);
        Activity_Master activity = startWithFlash();
        TaserView taser = taserView(activity);
        View fundo = activity.findViewById(R.id.fundo);
        SoundPool sounds = soundPool(taser);
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);

        touch(taser, 5, 5);
        idle(100);
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.switch1));

        touchCentre(taser);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.switch1));
        assertTrue(until(() -> fundo.getVisibility() == View.VISIBLE));
        assertTrue(until(() -> shadowOf(cameraManager).getTorchMode("0")));
        assertTrue(until(() -> fundo.getVisibility() == View.INVISIBLE));
        assertTrue(until(() -> !shadowOf(cameraManager).getTorchMode("0")));
        idle(60);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.tazer3));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.eletrico));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(until(() -> shadowOf(vibrator).getMilliseconds() == 150));
        System.out.println("DEBUG body " + Integer.toHexString(pixel(taser, taser.getWidth() / 2, taser.getHeight() / 2)) + " " + Integer.toHexString(pixel(taser, taser.getWidth() / 2, taser.getHeight() / 5))+ " top " + Integer.toHexString(pixel(taser, taser.getWidth() / 2, 2)));
        int bolt = pixel(taser, taser.getWidth() / 2, 2);
        assertNotEquals(0, bolt);

        touchCentre(taser);
        shadowOf(sounds).clearPlayed();
        Thread.sleep(200);
        idle(200);
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.tazer3));
        assertEquals(View.INVISIBLE, fundo.getVisibility());
        assertEquals(0, pixel(taser, taser.getWidth() / 2, 2));
    }
}
