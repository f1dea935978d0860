/*
 * Builds and shows a two-button rating dialog. Only the positive button has an action: it records
 * the choice in the default preferences that NewRaterApp reads, then opens the store page.
 */
package pt.lanretra.rentcomps.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.preference.PreferenceManager;

import pt.LanreTra.Tazer.R;
import pt.lanretra.rentcomps.utils.UtilsMarcket;

/**
 * Asks for a rating: Rate opens the store page and is remembered, Later just closes.
 */
public class DialogSimpleRate {

    // guardado quando o utilizador escolhe avaliar
    public static final String PREF_AVALIOU = "rentcomps_rate_clicked";

    public static void show(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before leaving for the store, so the dialog is not offered again;
                        // apply() writes in the background.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean(PREF_AVALIOU, true).apply();
                        // The cast means show() needs an Activity as its context.
                        UtilsMarcket.raterApp((Activity) context);
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
