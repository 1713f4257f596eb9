/*
 * Resolves the member's region. A region stored in persistent preferences wins; otherwise the
 * device locale is matched first exactly against region locales, then by language alone, with the
 * United States as the last resort. Also formats locales as hyphenated codes and offers region
 * membership checks. The deprecated overloads do the same through the application context.
 */
package com.belvarex.foundation.localization;

import android.content.Context;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.util.MapBuilder;

import java.util.Locale;
import java.util.Map;

public class RegionUtil {

    private static final Region REGION_DEFAULT = Region.UNITED_STATES;

    /**
     * Language-only fallback: Portuguese maps to Brazil, English to the United States, and so on;
     * languages not listed fall back to REGION_DEFAULT.
     */
    private static final Map<String, Region> DEFAULT_REGION_BY_LANG =
            new MapBuilder<String, Region>()
                    .put(LocaleUtil.BRAZIL.getLanguage(), Region.BRAZIL)
                    .put(Locale.ENGLISH.getLanguage(), Region.UNITED_STATES)
                    .put(Locale.FRENCH.getLanguage(), Region.FRANCE)
                    .put(Locale.GERMAN.getLanguage(), Region.GERMANY)
                    .put(LocaleUtil.NETHERLANDS.getLanguage(), Region.NETHERLANDS)
                    .put(LocaleUtil.SWEDEN.getLanguage(), Region.SWEDEN)
                    .toMap();

    static Region getDefaultForLang(Locale locale) {
        return getDefaultForLang(locale.getLanguage());
    }

    static Region getDefaultForLang(String lang) {
        Region region = DEFAULT_REGION_BY_LANG.get(lang);
        // Example: "fr" gives FRANCE, while "es" has no entry and gives UNITED_STATES.
        return region == null ? REGION_DEFAULT : region;
    }

    public static String getRegionCode(Region region) {
        return getRegionCode(region.getLocale());
    }

    /**
     * Formats the locale as a hyphenated code.
     * Example: en-US
     */
    public static String getRegionCode(Locale currentLocale) {
        // Every underscore becomes a hyphen, so pt_BR gives pt-BR.
        return currentLocale.toString().replace('_', '-');
    }

    public static String getCurrentMarket(Context context) {
        return getCurrentRegion(context).getMarket();
    }

    public static Region getCurrentRegion(Context context) {
        Region regionDefault = getDefaultRegion();

        // When no region was ever saved, the locale-based default is returned without reading a
        // stored value.
        if (!isRegionSet(context)) {
            return regionDefault;
        }

        return Region.valueOf(getPrefs(context).getString("region_option_", regionDefault.name()));
    }

    public static String getCurrentRegionCode(Context context) {
        return getRegionCode(getCurrentRegion(context));
    }

    public static Region getDefaultRegion() {
        return getClosestMatch(Locale.getDefault());
    }

    public static Region getClosestMatch(Locale locale) {
        Region region = Region.fromLocale(locale);
        // Example: Locale("fr", "LU") has no exact region, so its language "fr" yields FRANCE.
        return region == null ? getDefaultForLang(locale) : region;
    }

    public static boolean isAustralasia(Context context) {
        return isCurrentRegion(context, Region.AUSTRALIA, Region.NEW_ZEALAND);
    }

    public static boolean isCurrentRegion(Context context, Region first, Region... others) {
        return getCurrentRegion(context).isAnyOf(first, others);
    }

    public static boolean isRegionSet(Context context) {
        // Only the presence of the key counts, so a region counts as set once setCurrentRegion has
        // stored any name.
        return getPrefs(context).contains("region_option_");
    }

    public static void setCurrentRegion(Context context, Region region) {
        // Stores the constant name, not the display name, so getCurrentRegion can parse it back
        // with valueOf.
        getPrefs(context).putString("region_option_", region.name());
    }

    private static PersistentPreferencesManager getPrefs(Context context) {
        // A new preferences wrapper is created on every call; no instance is cached.
        return new PersistentPreferencesManager(context);
    }

    // Overloads using the application context ---------------------------------

    @SuppressWarnings({"WeakerAccess", "unused"})
    @Deprecated
    public static boolean isAustralasia() {
        return isAustralasia(BaseApplication.getContext());
    }

    @SuppressWarnings("unused")
    @Deprecated
    public static boolean isCurrentRegion(Region first, Region... others) {
        return isCurrentRegion(BaseApplication.getContext(), first, others);
    }

    @Deprecated
    public static String getCurrentMarket() {
        return getCurrentMarket(BaseApplication.getContext());
    }

    @Deprecated
    public static Region getCurrentRegion() {
        return getCurrentRegion(BaseApplication.getContext());
    }

}
