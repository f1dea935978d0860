package pt.lanretra.rentcomps.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Store links of this app and of its maker.
 */
public class UtilsMarcket {

    private static final String LOJA_APP = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens this app's page in the store, to rate it.
     */
    public static void raterApp(Activity activity) {
        abrir(activity, "market://details?id=" + activity.getPackageName());
    }

    /**
     * Opens the store's list of the maker's apps; the maker is the second part of the package
     * name (pt.LanreTra.Tazer -> LanreTra).
     */
    public static void openMyStore(Activity activity) {
        String autor = activity.getPackageName().split("\\.")[1];
        abrir(activity, "market://search?q=pub:" + autor);
    }

    /**
     * Opens a share chooser with the text and this app's store link.
     */
    public static void shareThisApp(Activity activity, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text + "\n" + LOJA_APP + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, null));
    }

    private static void abrir(Activity activity, String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
