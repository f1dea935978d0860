package pt.LanreTra.Tazer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import pt.LanreTra.Tazer.views.tazer.TaserView;

/**
 * What the tests share: the main screen as the app opens it, the looper, touches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static Activity_Master startMaster() {
        return start(Robolectric.buildActivity(Activity_Master.class));
    }

    protected static <T extends Activity> T start(ActivityController<T> controller) {
        controller.setup();
        idle(0);
        return controller.get();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper's due tasks one at a time until the condition holds (3 s at most). */
    protected static boolean until(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 3000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (looper.isIdle()) {
                Thread.sleep(1);
            } else {
                looper.runOneTask();
            }
        }
        return true;
    }

    protected static TaserView taserView(Activity_Master activity) {
        return (TaserView) ((ViewGroup) activity.findViewById(R.id.parentTaserView)).getChildAt(0);
    }

    protected static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected static void touchCentre(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    protected static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
