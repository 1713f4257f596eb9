/*
 * Holds two int layout resource IDs for this settings package.
 */
package com.belvarex.mobile.settings;

public final class R$layout {

    public static final int activity_display_settings = 2131558465;

    public static final int activity_settings_main = 2131558527;
}
