/*
 * Defines locale constants for markets the JDK has no constant for, plus helpers that compare
 * locales and build decimal symbols, with Swiss locales forced to a comma decimal separator. The
 * deprecated helpers read or change the locale held in a context's resource configuration.
 */
package com.belvarex.foundation.localization;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Since Java's Locale does not cover all our supported locales, we define them here.
 */
public class LocaleUtil {

    public static final Locale AUSTRALIA = new Locale("en", "AU");
    public static final Locale BRAZIL = new Locale("pt", "BR");
    public static final Locale FLEMISH_BELGIUM = new Locale("nl", "BE");
    public static final Locale FRENCH_BELGIUM = new Locale("fr", "BE");
    public static final Locale NETHERLANDS = new Locale("nl", "NL");
    public static final Locale NEW_ZEALAND = new Locale("en", "NZ");
    public static final Locale SWEDEN = new Locale("sv", "SE");
    public static final Locale SWITZERLAND_FRENCH = new Locale("fr", "CH");
    public static final Locale SWITZERLAND_GERMAN = new Locale("de", "CH");

    public static boolean isSwitzerland() {
        return isSwitzerland(Locale.getDefault());
    }

    public static boolean isSwitzerland(Locale locale) {
        // Exact equality, so language, country and any variant must all match: fr_CH and de_CH
        // pass, while it_CH or plain fr do not.
        return SWITZERLAND_FRENCH.equals(locale) || SWITZERLAND_GERMAN.equals(locale);
    }

    public static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
        // Checks the requested locale, so only a Swiss locale forces a comma.
        if (isSwitzerland(locale)) {
            // Swiss locale uses a comma as decimal separator
            decimalFormatSymbols.setDecimalSeparator(',');
        }
        return decimalFormatSymbols;
    }

    @Deprecated
    public static Locale getLocale(Context context) {
        // Returns the locale of the context's current resource configuration, the same field
        // setLocale below writes.
        return context.getResources().getConfiguration().locale;
    }

    @Deprecated
    public static void setLocale(Context context, Locale locale) {
        // Changes the JVM-wide default as well as this context's resources, so later callers of
        // Locale.getDefault, such as isSwitzerland(), also see the new locale.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Deprecated
    public static boolean isFrenchCanada(Context context) {
        return Locale.CANADA_FRENCH.equals(getLocale(context));
    }

    @Deprecated
    public static boolean isBrazil(Context context) {
        return BRAZIL.equals(getLocale(context));
    }

    @Deprecated
    public static boolean isUS(Context context) {
        return Locale.US.equals(getLocale(context));
    }

    @Deprecated
    public static char getDecimalSeparator(Context context) {
        // For example a context in de_CH yields ',' whatever separator the platform symbols
        // started with.
        return getDecimalFormatSymbols(getLocale(context)).getDecimalSeparator();
    }


    @Deprecated
    private static final List<Locale> SUPER_FLUX_LOCALES = Arrays.asList(
            NETHERLANDS,
            SWEDEN
    );


}
