/*
 * Gives the Robolectric tests shared helpers. They start the main activity and settle its posted
 * work, and drive the paused main looper by time or task by task. They also fake a proximity
 * sensor and its readings, select drawer items, and reach into views: searching the tree,
 * touching, reading a drawn pixel and reading private fields by reflection.
 */
package pt.LanreTra.Tazer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import pt.LanreTra.Tazer.views.tazer.TaserView;
import pt.lanretra.droidcomps.manager.sound.SoundsPlurar;

/**
 * What the tests share: the main screen as the app opens it, the looper, touches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static Activity_Master startMaster() {
        return start(Robolectric.buildActivity(Activity_Master.class));
    }

    protected static <T extends Activity> T start(ActivityController<T> controller) {
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // work those steps posted for now.
        controller.setup();
        idle(0);
        return controller.get();
    }

    protected static void idle(long millis) {
        // Moves the paused main looper's clock on by millis and runs every task due by then;
        // idle(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper's due tasks one at a time until the condition holds (3 s at most). */
    protected static boolean until(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The limit is wall-clock time, so the loop ends even if the looper never brings the
        // condition about.
        long end = System.currentTimeMillis() + 3000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // An idle looper has nothing to run, so the loop sleeps a millisecond and checks
            // again.
            if (looper.isIdle()) {
                Thread.sleep(1);
            } else {
                looper.runOneTask();
            }
        }
        return true;
    }

    /** Adds a proximity sensor that reaches 5 cm to the phone the activity will run on. */
    protected static Sensor addProximity(ActivityController<?> controller) {
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5);
        shadowOf(sensors).addSensor(proximity);
        return proximity;
    }

    /** Sends a proximity reading, in cm, to the activity's listeners. */
    protected static void proximity(Activity activity, Sensor sensor, float distance) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The event carries a single value, the distance, and goes to every listener registered
        // with the activity's sensor manager.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{distance}).build());
    }

    protected static void select(Activity_Master activity, int item) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Calls the activity's selection handler directly instead of tapping the drawer, then runs
        // what it posted.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(item));
        idle(0);
    }

    protected static int checkedItem(Activity_Master activity) {
        // getCheckedItem() returns null when no item is checked, so this then throws.
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getCheckedItem().getItemId();
    }

    /** The first view of that type under root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first and checks the root first; children are searched in index
        // order and the first match wins; the result is null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TaserView taserView(Activity_Master activity) {
        // Relies on the taser view being the first child of that container.
        return (TaserView) ((ViewGroup) activity.findViewById(R.id.parentTaserView)).getChildAt(0);
    }

    protected static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent, with no UP, so code that reacts to a press sees it, but no
        // click completes.
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected static void touchCentre(View view) {
        // Uses half of the laid-out size, so an unlaid view is touched at (0, 0).
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    protected static SoundPool soundPool(TaserView view) throws Exception {
        // Reads the private sounds field of the taser view, then that object's private soundPool,
        // which SoundsPlurar declares.
        return (SoundPool) field(field(view, TaserView.class, "sounds"), SoundsPlurar.class, "soundPool");
    }

    /** The colour the view draws at (x, y). */
    protected static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    protected static Object field(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField sees only fields that type itself declares, so the declaring class must
        // be passed, not a subclass.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
