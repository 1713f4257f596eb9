/*
 * Integer identifiers for four color resources, usable wherever an Android color resource ID is
 * expected.
 */
package com.belvarex.tracking;

public final class R$color {

    public static final int myday_refresh_search_background = 2131101526;

    public static final int searchBarIconRefresh = 2131101783;

    public static final int ww520 = 2131102252;

    public static final int ww540 = 2131102256;
}
