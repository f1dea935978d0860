/*
 * Exercises helpers with real native graphics. It covers permission checks and requests, including
 * the flash preference a camera grant sets, and a header styled from XML attributes and from code.
 * It also covers a drawn alignment grid, a watermark drawn onto a copy of a photo, finding a
 * parent view, scrolling a list, and adding or replacing fragments with and without the back
 * stack.
 */
package pt.LanreTra.Tazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import pt.LanreTra.Tazer.componnents.header.CustomAppBarLayout;
import pt.LanreTra.Tazer.fragments.Fragment_Settings;
import pt.LanreTra.Tazer.fragments.MainFragment;
import pt.LanreTra.Tazer.utils.FragmentWorkFlow;
import pt.LanreTra.Tazer.utils.camera.WaterMark;
import pt.LanreTra.Tazer.utils.permissions.PermissionsControl;
import pt.LanreTra.Tazer.views.tutorial.TextDrawing;
import pt.lanretra.rentcomps.utils.GuiUtils;

/**
 * NATIVE mode makes drawing produce real pixels, which the grid and watermark checks read back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPartsTest extends AppTestBase {

    @Test
    public void permissionsAreCheckedAndRequestedAndACameraGrantTurnsTheFlashOn() throws Exception {
        // Clears the singleton by reflection, so the instance below is built fresh for this test's
        // activity rather than left from an earlier test.
        Field instance = PermissionsControl.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Starts with the flash preference off, so only the grant below can turn it on.
        App.prefManager().flash(false);
        Activity_Master activity = startMaster();
        PermissionsControl permissions = PermissionsControl.getInstance(activity);
        assertFalse(permissions.hasPermission(Manifest.permission.CAMERA));
        boolean[] granted = {false};
        // Without the permission the request returns false, asks the activity for CAMERA and
        // leaves the listener uncalled.
        assertFalse(permissions.requestPermissions_Camera(() -> granted[0] = true));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(granted[0]);

        // A denial leaves the flash preference off and the listener uncalled; only the grant that
        // follows turns both on.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(App.prefManager().flash());
        assertFalse(granted[0]);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(App.prefManager().flash());
        assertTrue("the activity hands the grant on to the listener", granted[0]);

        // The singleton must send a new request through the newest activity, which is checked by a
        // request being recorded on it.
        Activity_Master recreated = startMaster();
        assertFalse(PermissionsControl.getInstance(recreated).requestPermissions_Camera(null));
        assertNotNull("asked through the live activity", shadowOf(recreated).getLastRequestedPermission());
        granted[0] = false;

        // Once the application holds the permission, the request returns true and calls the
        // listener at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(permissions.hasPermission(Manifest.permission.CAMERA));
        assertTrue(permissions.requestPermissions_Camera(() -> granted[0] = true));
        assertTrue("held: the listener is called at once", granted[0]);
    }

    @Test
    public void customHeaderIsStyledFromXmlAndFromCode() {
        Activity_Master activity = startMaster();
        // Attribute values go in as the strings XML would hold: a hex colour and a size in dp.
        AttributeSet xml = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.headerTitle, "Tazer")
                .addAttribute(R.attr.headerTitleColor, "#ff0000")
                .addAttribute(R.attr.headerToolbarColor, "#00ff00")
                .addAttribute(R.attr.headerElevation, "4dp")
                .build();
        CustomAppBarLayout header = new CustomAppBarLayout(activity, xml);
        assertEquals("Tazer", header.getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, header.getTitleTextView().getVisibility());
        assertEquals(Color.RED, header.getTitleTextView().getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) header.getToolbar().getBackground()).getColor());
        // The expected 4 px for 4dp follows from the test screen's density of 1.
        assertEquals(4f, header.getElevation(), 0.01f);

        AttributeSet withIcon = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.headerTitleIcon, "@drawable/ic_title").build();
        CustomAppBarLayout iconHeader = new CustomAppBarLayout(activity, withIcon);
        // With an icon attribute the title text is hidden and the image is shown.
        assertEquals(View.GONE, iconHeader.getTitleTextView().getVisibility());
        assertNotNull(iconHeader.getTitleImageView().getDrawable());

        header.setToolBarToActivity(activity);
        header.setBackgoundColor(Color.BLUE);
        // Setting the background colour also colours the activity's status bar.
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());
        assertEquals(Color.BLUE, ((ColorDrawable) header.getToolbar().getBackground()).getColor());
        header.setTitleIcon(activity.getDrawable(R.drawable.ic_title));
        assertEquals(View.VISIBLE, header.getTitleImageView().getVisibility());
        // A text title hides the icon again, so text and icon never show together.
        header.setTitle(R.string.app_name);
        assertEquals("Tazer", header.getTitleTextView().getText().toString());
        assertEquals(View.GONE, header.getTitleImageView().getVisibility());
    }

    @Test
    public void textAlignmentScreenDrawsItsGrid() {
        TextDrawing screen = Robolectric.buildActivity(TextDrawing.class).setup().get();
        View grid = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The crosshair arm is 5 percent of the grid's smaller side; for example, a 400-pixel side
        // gives 20, so the probe at x 40 lies on the first cell's crosshair, a fifth of the way
        // down.
        int crosshair = (int) (0.05f * Math.min(grid.getWidth(), grid.getHeight()));
        assertEquals(0xffdddddd, pixel(grid, 1, 1));
        assertEquals("crosshair of the first cell", 0xff0000ff, pixel(grid, 2 * crosshair, grid.getHeight() / 5));
    }

    @Test
    public void watermarkDrawsBandTextsAndLogoOnACopy() {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Bitmap marked = WaterMark.addWatermark(RuntimeEnvironment.getApplication().getResources(), photo,
                R.drawable.ic_title, "Header", "Footer");
        // addWatermark returns a new bitmap of the same size and leaves the original photo white.
        assertNotSame(photo, marked);
        assertEquals(400, marked.getWidth());
        assertEquals(300, marked.getHeight());
        assertEquals(Color.WHITE, photo.getPixel(2, 2));
        // Probes on the left edge: y 78 must fall inside the drawn band and y 200 below it, where
        // the photo stays white.
        assertNotEquals("band", Color.WHITE, marked.getPixel(2, 78));
        assertEquals("below the band", Color.WHITE, marked.getPixel(2, 200));
        assertTrue("logo at the top right", Color.red(marked.getPixel(399, 40)) > 200 && Color.green(marked.getPixel(399, 40)) < 100);
        // The band pixel checked above is not white, so white in the top-left 100 by 80 area comes
        // from the texts; with null texts the count must be zero.
        assertTrue("header and footer", whitePixels(marked, 100, 80) > 0);

        Bitmap plain = WaterMark.addWatermark(RuntimeEnvironment.getApplication().getResources(), photo,
                R.drawable.ic_title, null, null);
        assertEquals("no texts", 0, whitePixels(plain, 100, 80));
    }

    /**
     * Counts exactly white pixels in the top-left width-by-height area; partly blended edge pixels
     * do not count.
     */
    private static int whitePixels(Bitmap bitmap, int width, int height) {
        int count = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                count += bitmap.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void guiUtilsFindAParentAndScrollAList() {
        Activity_Master activity = startMaster();
        View fundo = activity.findViewById(R.id.fundo);
        // The upward search includes the view itself; an id that is not on the path to the root,
        // such as the drawer's, gives null.
        assertSame(activity.findViewById(R.id.fragment_content), GuiUtils.findParentViewById(fundo, R.id.fragment_content));
        assertSame(fundo, GuiUtils.findParentViewById(fundo, R.id.fundo));
        assertNull(GuiUtils.findParentViewById(fundo, R.id.nav_view));

        ListView list = new ListView(activity);
        String[] items = new String[100];
        java.util.Arrays.fill(items, "item");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // A detached ListView has no rows until it is measured and laid out, so both run before
        // the scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 300);
        GuiUtils.scrollListBy(list, 500);
        // With 100 rows, scrolling 500 pixels in a 300-pixel-tall list must move the first visible
        // row past position 0.
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void fragmentWorkFlowAddsAndReplacesWithAndWithoutTheBackStack() {
        Activity_Master activity = startMaster();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment added = new Fragment();
        // An add with the back-stack flag gives one entry and places the fragment beside the taser
        // fragment already there.
        FragmentWorkFlow.addFragment(activity, added, true, "added");
        fragments.executePendingTransactions();
        assertEquals(1, fragments.getBackStackEntryCount());
        assertEquals("added beside the taser", 2, fragments.getFragments().size());

        // A replace without the flag adds no entry and leaves the settings fragment alone in the
        // container.
        FragmentWorkFlow.replaceFragment(activity, Fragment_Settings.newInstance());
        fragments.executePendingTransactions();
        assertEquals(1, fragments.getBackStackEntryCount());
        assertEquals(1, fragments.getFragments().size());
        assertTrue(fragments.findFragmentById(R.id.fragment_content) instanceof Fragment_Settings);

        FragmentWorkFlow.replaceFragment(activity, MainFragment.newInstance(), true, "replaced");
        fragments.executePendingTransactions();
        assertEquals(2, fragments.getBackStackEntryCount());
        assertTrue(fragments.findFragmentById(R.id.fragment_content) instanceof MainFragment);

        added = new Fragment();
        // The two-argument add uses no back stack, so the count stays at 2 while the fragment is
        // still added.
        FragmentWorkFlow.addFragment(activity, added);
        fragments.executePendingTransactions();
        assertEquals(2, fragments.getBackStackEntryCount());
        assertTrue(fragments.getFragments().contains(added));
    }
}
