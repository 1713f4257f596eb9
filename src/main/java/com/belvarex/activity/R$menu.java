/*
 * Holds the single int ID of the info menu resource.
 */
package com.belvarex.activity;

public final class R$menu {
    public static final int info_menu = 2131689478;
}
