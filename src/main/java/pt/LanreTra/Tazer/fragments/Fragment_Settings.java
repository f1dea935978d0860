/*
 * Settings screen filled from the settings preference XML, with one change listener attached to
 * the preference keyed flash. The listener lets a change be saved only when the preference is a
 * checkbox; changes on other preference types are rejected.
 */
package pt.LanreTra.Tazer.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import pt.LanreTra.Tazer.R;
import pt.LanreTra.Tazer.utils.PrefManager;

public class Fragment_Settings extends PreferenceFragmentCompat {

    /**
     * Same key that PrefManager.flash() reads and writes.
     */
    private static String FLASH = "flash";

    Context context;
    PrefManager pref;

    CheckBoxPreference boxPreferenceFlash;
    String tipoImagemFundoAnt;
    SharedPreferences sharedPreferences;

    public Fragment_Settings() {
    }

    public static Fragment_Settings newInstance() {
        return new Fragment_Settings();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before findPreference, which only finds preferences already loaded; the XML has
        // to define a preference keyed flash, or findPreference returns null.
        addPreferencesFromResource(R.xml.settings);

        context = getActivity();
        // The same default SharedPreferences file that PrefManager wraps.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        findPreference(FLASH).setOnPreferenceChangeListener(onPreferenceChangeListener);

    }

    Preference.OnPreferenceChangeListener onPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newVal) {
            // Returning true lets the preference store newVal and false rejects it; checkbox
            // changes pass through gereCheckBoxPreference, which returns true. onOff is the value
            // stored before this change, not newVal.
            if (preference instanceof CheckBoxPreference) {
                boolean onOff = (sharedPreferences.getBoolean(preference.getKey(), false));
                return gereCheckBoxPreference(preference.getKey(), onOff);
            }
            return false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause(){
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            boxPreferenceFlash.setChecked(true);
        }
    }

    private boolean gereCheckBoxPreference(String key, boolean onOff) {
        return true;
    }

}
