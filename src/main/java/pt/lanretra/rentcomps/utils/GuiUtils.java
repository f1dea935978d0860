package pt.lanretra.rentcomps.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.lang.reflect.Method;

public class GuiUtils {

    /**
     * Searches up the view's parent hierarchy, starting at the view itself, for a view with the given ID.
     * The topmost view (the one without a parent view) is not checked.
     * @param view the View to locate its parent View
     * @param parentViewId the ID of the parent View to locate
     * @return The parent View, if exists, otherwise null.
     */
    public static View findParentViewById(final View view, final int parentViewId) {
        View ret = view;

        // The parent check comes before the ID check, so a view without a parent view is never matched,
        // even when it is the starting view and has the wanted ID.
        while (ret.getParent() instanceof View) {
            if (ret.getId() == parentViewId) {
                return ret;
            }

            ret = (View) ret.getParent();
        }

        return null;
    }

    /**
     * Wrapper to ListView's scrollListBy(int) method.
     * @param listView
     * @param incrementalDeltaY A +/- integer that represents the y displacement. Same units
     *                          as ListView.scrollListBy(int) method.
     */
    public static void scrollListBy(final ListView listView, final int incrementalDeltaY) {
        listView.scrollListBy(incrementalDeltaY);
    }

    /**
     * Private method that use reflection to access AbsListView's private trackMotionScroll(int, int)
     * method. The reflection code assumes that the method do not change signature.
     * @param listView
     * @param deltaY +/- value that specifies the displacement in pixels
     * @param incrementalDeltaY +/- value that specifies the displacement in pixels
     * @throws RuntimeException If the method to reflect is not found or the internal parameters
     * cant be accessed/invoked.
     */
    private static void trackMotionScroll(final ListView listView, final int deltaY, final int incrementalDeltaY) {

        final Class absListViewClass = AbsListView.class;
        final String methodName = "trackMotionScroll";
        Class[] paramTypes = new Class[2];
        paramTypes[0] = int.class;
        paramTypes[1] = int.class;

        try {
            // getDeclaredMethod only looks at methods declared on AbsListView itself, so the exact
            // (int, int) signature must exist there.
            final Method trackMotionScollMethod = absListViewClass.getDeclaredMethod(methodName, paramTypes);
            // The method is not public, so access must be enabled before invoke.
            trackMotionScollMethod.setAccessible(true);
            trackMotionScollMethod.invoke(listView, deltaY, incrementalDeltaY);

        } catch (Exception e) {
            // Every reflective failure is rethrown unchecked, including exceptions thrown inside
            // trackMotionScroll itself.
            throw new RuntimeException(e);
        }
    }
}
