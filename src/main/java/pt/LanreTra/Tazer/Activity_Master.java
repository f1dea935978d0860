/*
 * Hosts the app's single navigation drawer and swaps the main and settings fragments into it.
 * onCreate builds the toolbar, drawer toggle and navigation view, shows the main fragment, then
 * sets up the banner and the full-screen ads, the rating prompt and the camera permission check.
 * Drawer taps, the back key and startup all go through selectFragment. selectFragment keeps
 * correntFragment pointing at the last content screen so the drawer highlight and back handling
 * stay consistent. A granted permission result turns the flash preference on.
 */
package pt.LanreTra.Tazer;

import android.Manifest;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.material.navigation.NavigationView;

import pt.LanreTra.Tazer.fragments.Fragment_Settings;
import pt.LanreTra.Tazer.fragments.MainFragment;
import pt.LanreTra.Tazer.utils.AdMobUtils;
import pt.LanreTra.Tazer.utils.FragmentWorkFlow;
import pt.LanreTra.Tazer.utils.permissions.PermissionsControl;
import pt.lanretra.rentcomps.NewRaterApp;
import pt.lanretra.rentcomps.utils.UtilsMarcket;

public class Activity_Master extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the menu id of the content screen now shown. Only navigation_main or navigation_config
     * are stored here, never the action items.
     */
    private int correntFragment = R.id.navigation_main;


    private DrawerLayout drawer;
    private NavigationView navigationView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._master_main);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // drawer must be assigned before the first back press, because onBackPressed reads the
        // field.
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Called after the toggle is registered so the toolbar indicator matches the drawer's
        // current open or closed state.
        toggle.syncState();
        // navigationView has to be set before selectFragment on the next lines, since
        // selectFragment ends by calling setCheckedItem on it.
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        selectFragment(R.id.navigation_main);


        // ads
        AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 100);
        // Width FULL_WIDTH spans the screen, and the height is 100 dp. The banner goes into the
        // ll_ad container.
        App.adMob().createAndAdd(AdMobUtils.taser_banner, adSize, findViewById(R.id.ll_ad));
        App.adMob().showAnuncioGrande(this);
        App.adMob().initAnuncioGrande(AdMobUtils.taser_intercalar, 3, 3);

        // pop_me_up
        NewRaterApp.getInstance(this).showRateDialog();

        //permissão da câmara
        PermissionsControl.getInstance(this).hasPermission(Manifest.permission.CAMERA);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar gets an empty options menu.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        selectFragment(item.getItemId());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * The two content ids replace the fragment and update correntFragment. Rate, more apps and
     * share only fire an action and leave correntFragment unchanged. For example, tapping share
     * while settings is shown re-checks navigation_config rather than the share item.
     */
    void selectFragment(int item) {
        switch (item) {
            case R.id.navigation_main:
                FragmentWorkFlow.replaceFragment(this, MainFragment.newInstance());
                setTitle("");
                App.adMob().showAnuncioGrandeCount(this, AdMobUtils.taser_intercalar);
                correntFragment = item;
                break;
            case R.id.navigation_config:
                FragmentWorkFlow.replaceFragment(this, Fragment_Settings.newInstance());
                setTitle("");
                App.adMob().showAnuncioGrandeCount(this, AdMobUtils.taser_intercalar);
                correntFragment = item;
                break;


            case R.id.rate_app:
                UtilsMarcket.raterApp(this);
                break;
            case R.id.more_apps:
                UtilsMarcket.openMyStore(this);
                break;
            case R.id.nav_share:
                UtilsMarcket.shareThisApp(this, "" + getText(R.string.share_text));
                break;
            default:
                break;
        }
        navigationView.setCheckedItem(correntFragment);
    }


    /**
     * Back closes an open drawer first. From settings it returns to the main screen, and only from
     * the main screen does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (correntFragment == R.id.navigation_main) {
            super.onBackPressed();
        } else {
            selectFragment(R.id.navigation_main);
        }
    }

    public View getRootView() {
        return findViewById(R.id.rootView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsControl.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, whatever the requestCode. A value of 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            App.prefManager().flash(true);
        }
    }


}
