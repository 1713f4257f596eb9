/*
 * Int ids for the drawables this package shows: a close icon, a back arrow, and checked and
 * unchecked circle checkboxes.
 */
package com.belvarex.connected_devices.presentation;

public final class R$drawable {
    public static final int card_close = 2131231353;
    public static final int ic_arrow_back = 2131231866;
    public static final int ic_circle_checked_checkbox = 2131231977;
    public static final int ic_circle_unselected_checkbox = 2131231980;
}
