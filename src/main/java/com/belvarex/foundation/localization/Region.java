/*
 * Lists the supported regions, each pairing a locale with a localized display name and a market
 * string, both read from app resources when the enum is first loaded. Lookups go from locale to
 * region by exact match. The nested provider reads the member's chosen region from persistent
 * preferences under the same key RegionUtil uses, and falls back to the closest match of the
 * device locale.
 */
package com.belvarex.foundation.localization;

import android.content.Context;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.R;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.util.ArrayUtil;

import java.util.Arrays;
import java.util.Locale;

public enum Region {
    AUSTRALIA            (R.string.region_australia,             LocaleUtil.AUSTRALIA,          R.string.market_australia),
    BELGIUM              (R.string.region_belgium,               LocaleUtil.FLEMISH_BELGIUM,    R.string.market_belgium),
    BELGIUM_FRENCH       (R.string.region_belgium_french,        LocaleUtil.FRENCH_BELGIUM,     R.string.market_french_belgium),
    BRAZIL               (R.string.region_brazil,                LocaleUtil.BRAZIL,             R.string.market_brazil),
    CANADA               (R.string.region_canada,                Locale.CANADA,                 R.string.market_canada),
    CANADA_FRENCH        (R.string.region_canada_french,         Locale.CANADA_FRENCH,          R.string.market_french_canada),
    FRANCE               (R.string.region_france,                Locale.FRANCE,                 R.string.market_france),
    GERMANY              (R.string.region_germany,               Locale.GERMANY,                R.string.market_germany),
    NETHERLANDS          (R.string.region_netherlands,           LocaleUtil.NETHERLANDS,        R.string.market_netherlands),
    NEW_ZEALAND          (R.string.region_new_zealand,           LocaleUtil.NEW_ZEALAND,        R.string.market_new_zealand),
    SWEDEN               (R.string.region_sweden,                LocaleUtil.SWEDEN,             R.string.market_sweden),
    SWITZERLAND_FRENCH   (R.string.region_switzerland_french,    LocaleUtil.SWITZERLAND_FRENCH, R.string.market_switzerland_french),
    SWITZERLAND_GERMAN   (R.string.region_switzerland_german,    LocaleUtil.SWITZERLAND_GERMAN, R.string.market_switzerland_german),
    UNITED_KINGDOM       (R.string.region_united_kingdom,        Locale.UK,                     R.string.market_united_kingdom),
    UNITED_STATES        (R.string.region_united_states,         Locale.US,                     R.string.market_united_states);

    private final String id;
    private final Locale locale;
    private final String market;

    /**
     * Runs once per constant at class initialization, so the application context must be available
     * before Region is first used; names and markets are fixed in the language active at that
     * moment.
     */
    Region(int idRes, Locale locale, int marketRes) {
        Context context = BaseApplication.getContext();
        id = context.getString(idRes);
        this.locale = locale;
        market = context.getString(marketRes);
    }

    public Locale getLocale() {
        return locale;
    }

    public String getMarket() {
        return market;
    }

    /**
     * The registrable domain this region's hosts live under, as the networking layer's region of
     * the same name holds it.
     */
    public String getDomain() {
        // Relies on the networking Region having a constant of the same name; valueOf throws
        // IllegalArgumentException otherwise.
        return com.belvarex.networking.Region.valueOf(name()).getDomain();
    }

    public boolean isAnyOf(Region first, Region... others) {
        // Joins first and others into one array and checks membership, so
        // AUSTRALIA.isAnyOf(AUSTRALIA, NEW_ZEALAND) is true.
        return Arrays.asList(ArrayUtil.concat(Region.class, first, others)).contains(this);
    }

    @Override
    public String toString() {
        // Returns the localized display name rather than the constant name, so valueOf cannot
        // parse this result.
        return id;
    }

    public static Region fromLocale(Locale locale) {
        for (Region region : values()) {
            // Needs an exact locale match; the first constant in declaration order wins, and null
            // means none matched, e.g. Locale("fr", "LU") gives null.
            if (region.getLocale().equals(locale)) {
                return region;
            }
        }
        return null;
    }

    public static String[] toStringArray() {
        Region[] regions = values();
        String[] names = new String[regions.length];
        for (int i = 0; i < regions.length; i++) {
            // Keeps declaration order, so index i here lines up with values()[i].
            names[i] = regions[i].toString();
        }
        return names;
    }

    /**
     * The member's region as the region settings keep it in the persistent preferences (as
     * {@link RegionUtil} reads it); until one is chosen, the closest match of the device locale.
     */
    public static class Provider {
        private final PersistentPreferencesManager prefs;

        public Provider(PersistentPreferencesManager prefs) {
            this.prefs = prefs;
        }

        public Region getCurrentRegion() {
            // valueOf throws IllegalArgumentException if the stored string is not a constant name.
            return valueOf(prefs.getString("region_option_", RegionUtil.getDefaultRegion().name()));
        }
    }
}
