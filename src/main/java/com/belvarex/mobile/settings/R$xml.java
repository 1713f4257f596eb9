/*
 * Holds two int XML resource IDs for preference definitions.
 */
package com.belvarex.mobile.settings;

public final class R$xml {

    public static final int display_settings_preferences = 2132279305;

    public static final int terms_conditions_preferences = 2132279326;
}
