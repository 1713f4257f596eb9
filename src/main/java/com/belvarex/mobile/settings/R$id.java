/*
 * Holds one int ID constant, settings_content, for this package.
 */
package com.belvarex.mobile.settings;

public final class R$id {

    public static final int settings_content = 2131367811;
}
