/*
 * Shows the rating dialog only while the preference that DialogSimpleRate stores on a Rate tap is
 * unset; a missing preference counts as not yet rated.
 */
package pt.lanretra.rentcomps;

import android.content.Context;

import androidx.preference.PreferenceManager;

import pt.lanretra.rentcomps.dialogs.DialogSimpleRate;

/**
 * Asks for a rating with DialogSimpleRate until the user has chosen to rate.
 */
public class NewRaterApp {

    private final Context context;

    public static NewRaterApp getInstance(Context context) {
        // Each call makes a new instance; nothing is cached.
        return new NewRaterApp(context);
    }

    private NewRaterApp(Context context) {
        this.context = context;
    }

    public void showRateDialog() {
        if (!PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(DialogSimpleRate.PREF_AVALIOU, false)) {
            DialogSimpleRate.show(context);
        }
    }
}
