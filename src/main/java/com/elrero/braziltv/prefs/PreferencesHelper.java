/*
 * Static helpers that store and read strings in a private SharedPreferences file named by the
 * app_name string resource.
 */
package com.elrero.braziltv.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrero.braziltv.R;

public class PreferencesHelper{
    public static void saveString(Context context, String valueName, String value)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(valueName, value);
        // commit writes synchronously, so the value is stored by the time saveString returns.
        editor.commit();
    }

    public static String loadString(Context context, String valueName)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // Returned when the key is absent, so callers test for "-1" rather than null.
        String defaultValue = "-1";
        return sharedPref.getString(valueName, defaultValue);
    }
}
