/*
 * Stores SDK state (current branch, language and device id) as strings in one SharedPreferences
 * file per app package, opened in private mode. A Branch goes in through Branch.serialize and
 * comes back through Branch.deserialize. Branch and device id writes use commit, which is
 * synchronous. Language writes and both clear methods use apply, which is asynchronous.
 */
package com.sydalio.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * A class to store preferences for Sydalio SDK
 */
public abstract class BasePreferences {
    /**
     * One SharedPreferences file per app package, named "<package>.SydalioPreferences", opened in
     * private mode so other apps cannot read it.
     */
    public final SharedPreferences prefs;

    public BasePreferences(Context context) {
        final String sharedPrefsName =
                context.getPackageName()
                        + ".SydalioPreferences";
        prefs =
                context.getSharedPreferences(
                        sharedPrefsName,
                        Context.MODE_PRIVATE);
    }

    public void clearCurrentBranch() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove("SydalioCurrentBranch");
        editor.apply();
    }

    /**
     * commit is used on purpose here, so the lint warning that prefers apply is suppressed.
     */
    @SuppressLint("ApplySharedPref")
    public void setCurrentBranch(@NonNull Branch branch) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SydalioCurrentBranch", branch.serialize());
        editor.commit();
    }

    public void setDeviceId(String deviceId) {
        prefs.edit().putString("device_id_2022", deviceId).commit();
    }

    public void clearLanguage() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove("SydalioLanguage");
        editor.apply();
    }

    public void setLanguage(@NonNull String language) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SydalioLanguage", language);
        editor.apply();
    }

    public String getDeviceId() {
        // Returns null until setDeviceId has stored a value under this key.
        return prefs.getString("device_id_2022", null);
    }

    public Branch getCurrentBranch() {
        // When nothing is saved, or after clearCurrentBranch, null is passed to
        // Branch.deserialize, so what comes back then depends on that method.
        return Branch.deserialize(prefs.getString("SydalioCurrentBranch", null));
    }

    public String getLanguage() {
        return prefs.getString("SydalioLanguage", null);
    }

    @Deprecated
    public SharedPreferences getPrefs() {
        // Returns the same object as the public prefs field.
        return prefs;
    }
}
