/*
 * Starts the app in Robolectric the way a launcher would and prints what the user reaches. Each
 * started activity is built and set up, and the main looper is then run for four seconds of
 * simulated time so delayed handovers such as the splash's fire; every next activity the current
 * one starts is opened in turn. When no further activity is started, the visible texts of the last
 * screen are printed, then those of a dialog if one is showing.
 */
package pt.LanreTra.Tazer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The host's part of a start: launches the manifest's launcher activity, runs the main looper past
 * the splash, follows the activity it opens and prints the screen reached.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launch intent names the manifest's launcher activity for this application id.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity activity = open(launch);
        Intent next;
        // Each pass takes the activity the current one started, notes whether the current one is
        // finishing, and moves on to it; the loop ends at the first activity that starts nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("Opened " + next.getComponent().getShortClassName()
                    + (activity.isFinishing() ? ", closing " + activity.getLocalClassName() : ""));
            activity = open(next);
        }
        System.out.println("Screen reached: " + activity.getLocalClassName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog shown:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The class is loaded from the component name and assumed to be an Activity, hence the
        // unchecked cast.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Four simulated seconds cover the splash delay, so its timer has already fired when the
        // next start is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    /**
     * Walks the tree depth first and prints each visible non-empty TextView; an invisible or gone
     * view hides its whole subtree, and the indent stays the same at every depth.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
