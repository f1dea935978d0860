/*
 * Supplies BaseBillingUtils with its product key, signature key, app-wide preferences and verbose
 * logging, and is reached through a lazily created single instance.
 */
package pt.LanreTra.Tazer.utils;

import android.content.SharedPreferences;
import android.util.Log;

import pt.LanreTra.Tazer.App;

public class BillingUtils extends BaseBillingUtils {

    private static BillingUtils ourInstance;
    public static BillingUtils getInstance() {
        // Created on the first call and reused on every later one.
        if (ourInstance == null) {
            ourInstance = new BillingUtils();
        }
        return ourInstance;
    }

    @Override
    protected String[] getProductKeys() {
        return new String[]{
                "no_ads"
        };
    }

    @Override
    protected String getSignatureBase64Key() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }

    @Override
    protected SharedPreferences getPreferenceObject() {
        // Both preference methods go through App.prefManager(), so billing data shares
        // PrefManager's preferences and its single editor.
        return App.prefManager().getPreferenceObject();
    }

    @Override
    protected SharedPreferences.Editor getPreferenceEditObject() {
        return App.prefManager().getPreferenceEditObject();
    }

    @Override
    protected void showLog(String log) {
        Log.v("#BaseBillingUtils#", log);
    }

    @Override
    protected boolean confirmPurchase() {
        return true;
    }
}
