/*
 * Wraps the app's default SharedPreferences with typed getters and setters, one pair per setting,
 * each pair sharing a key and a default. All setters write through one editor created in the
 * constructor and call commit(), which writes synchronously before returning. Two settings are
 * kept as strings and converted to int on each read.
 */
package pt.LanreTra.Tazer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class PrefManager {

    private static final String APP_SHARED_PREFS = "pt.LanreTra.Tazer.pref";
    private SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;

    public PrefManager(Context context) {
        this.appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor for the object's lifetime; getPreferenceEditObject hands it out, so any
        // setter's commit also writes changes others put on it and left uncommitted.
        this.prefsEditor = appSharedPrefs.edit();
    }

    public SharedPreferences getPreferenceObject() {
        return appSharedPrefs;
    }

    public SharedPreferences.Editor getPreferenceEditObject() {
        return prefsEditor;
    }

    //*** Funções de apoio ***

    public boolean disparoAutomatico() {
        // Getters fall back to their default when the key is missing: false here, true for
        // ruidoFundo, vibrar, luzNaTela and flash.
        return appSharedPrefs.getBoolean("DisparoAutomatico", false);
    }

    public void disparoAutomatico(boolean valor) {
        prefsEditor.putBoolean("DisparoAutomatico", valor);
        prefsEditor.commit();
    }

    public boolean ruidoFundo() {
        return appSharedPrefs.getBoolean("RuidoFundo", true);
    }

    public void ruidoFundo(boolean valor) {
        prefsEditor.putBoolean("RuidoFundo", valor);
        prefsEditor.commit();
    }

    public boolean vibrar() {
        return appSharedPrefs.getBoolean("vibrar", true);
    }

    public void vibrar(boolean valor) {
        prefsEditor.putBoolean("vibrar", valor);
        prefsEditor.commit();
    }

    public boolean somElectrico() {
        return appSharedPrefs.getBoolean("somElectrico", false);
    }

    public void somElectrico(boolean valor) {
        prefsEditor.putBoolean("somElectrico", valor);
        prefsEditor.commit();
    }

    public boolean luzNaTela() {
        return appSharedPrefs.getBoolean("luzNaTela", true);
    }

    public void luzNaTela(boolean valor) {
        prefsEditor.putBoolean("luzNaTela", valor);
        prefsEditor.commit();
    }

    public boolean flash() {
        return appSharedPrefs.getBoolean("flash", true);
    }

    public void flash(boolean valor) {
        prefsEditor.putBoolean("flash", valor);
        prefsEditor.commit();
    }

    public int tipoTazer() {
        // Stored as a string: tipoTazer(3) writes "3" and this returns 3; with no value it parses
        // the default "2" to 2, and a stored non-numeric string throws NumberFormatException.
        return Integer.parseInt(appSharedPrefs.getString("tipoTazer", "2"));
    }

    public void tipoTazer(int valor) {
        prefsEditor.putString("tipoTazer", valor + "");
        prefsEditor.commit();
    }

    public int tipoSom() {
        // Same string storage and parsing as tipoTazer, with the same default of 2.
        return Integer.parseInt(appSharedPrefs.getString("tipoSom", "2"));
    }

    public void tipoSom(int valor) {
        prefsEditor.putString("tipoSom", valor + "");
        prefsEditor.commit();
    }

    public boolean showedToturial() {
        return appSharedPrefs.getBoolean("showedToturial", false);
    }

    public void showedToturial(boolean valor) {
        prefsEditor.putBoolean("showedToturial", valor);
        prefsEditor.commit();
    }

    public boolean fullScreen() {
        return appSharedPrefs.getBoolean("fullScreen", false);
    }

    public void fullScreen(boolean valor) {
        prefsEditor.putBoolean("fullScreen", valor);
        prefsEditor.commit();
    }


}
