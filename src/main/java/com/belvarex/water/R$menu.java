/*
 * Holds a single int constant for the settings menu.
 */
package com.belvarex.water;

public final class R$menu {

    public static final int settings_menu = 2131689500;
}
