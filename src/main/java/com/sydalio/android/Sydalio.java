package com.sydalio.android;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.List;

/**
 * The public api class of the Sydalio SDK.
 */
public final class Sydalio {

    /**
     * Fixed string compiled into the SDK; it is not read from the build version provider.
     */
    public static String sdkVersion() {
        return "4.0.193";
    }

    /**
     * Updates the Sydalio database with given strings.
     *
     * @param identifiers The keys of the strings to update.
     * @param languages   The languages of the strings to update.
     * @param callback    Method to be called when the process finished or failed or simply has updated.
     */
    public static void update(List<String> identifiers, List<String> languages, SydalioCallback callback) {
        ALInternal.getInstance().update(identifiers, languages, callback);
    }

    /**
     * Initialize the Sydalio with the given context.
     *
     * @param context A context that is needed to init Sydalio.
     */
    public static void init(Context context) {
        ALInternal.getInstance().initWithContext(context);
    }

    /**
     * Dispatches a motion event to the Sydalio SDK.
     *
     * @param ev The event to dispatch.
     * @param activity The current activity, where this view is visible to the user.
     */
    public static void dispatchTouchEvent(MotionEvent ev, Activity activity) {
        ALInternal.getInstance().dispatchTouchEvent(ev, activity);
    }

    /**
     * Sets the locale to a given language name.
     *
     * @param name The name of the language.
     * @return the result reported by the SDK for the language change.
     */
    public static boolean setLanguage(final String name) {
        return ALInternal.getInstance().setLanguageByName(name);
    }

    /**
     * Sets whether draft mode is enabled.
     *
     * @param enabled set true to enable draftMode
     */
    public static void setDraftModeEnabled(final boolean enabled) { ALInternal.getInstance().setDraftModeEnabled(enabled); }

    /**
     *  reloads locale settings.
     *  @deprecated This method is deprecated.
     */
    @Deprecated
    public static void updateLocaleSettings(){
        ALInternal.getInstance().updateLocaleSettings();
    }

    /**
     * Returns the localized strings of the given map, falling back to the default language.
     *
     * @param map The map, containing all the keys in a hierarchy.
     * @return The map with localized string values for all given keys.
     */
    public static HashMap<String, HashMap<String, String>> localizeMap(final HashMap<String, HashMap<String, String>> map) {
        // Defaults defaultToDefaultLanguage to true, so missing translations fall back to the
        // default language.
        return localizeMap(map, true);
    }

    /**
     * Returns the localized strings of the given map.
     *
     * @param map The map, containing all the keys in a hierarchy.
     * @param defaultToDefaultLanguage Return the default language if no string could be found for the target language.
     * @return The map with localized string values for all given keys.
     */
    public static HashMap<String, HashMap<String, String>> localizeMap(final HashMap<String, HashMap<String, String>> map, final boolean defaultToDefaultLanguage) {
        return ALInternal.getInstance().localizer.translateMap(map, defaultToDefaultLanguage);
    }

    /**
     * Plural rules codes for quantities.
     */
    public static enum PluralRule {
        Zero,
        One,
        Two,
        Few,
        Many,
        Other
    }
}
