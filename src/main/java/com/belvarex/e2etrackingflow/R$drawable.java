/*
 * Maps twelve drawable names to fixed int handles, rising with the names from 2131231728 to
 * 2131236701.
 */
package com.belvarex.e2etrackingflow;

public final class R$drawable {
    public static final int foundation_ic_close = 2131231728;
    public static final int ic_chevron_down = 2131231970;
    public static final int ic_chevron_up = 2131231974;
    public static final int ic_one_color_barcode = 2131232422;
    public static final int ic_one_color_search = 2131232513;
    /**
     * ic_saved and ic_unsaved hold distinct values, 2131232648 and 2131233109, so a check against
     * one never matches the other.
     */
    public static final int ic_saved = 2131232648;
    public static final int ic_unsaved = 2131233109;
    public static final int icon_dinner_time = 2131233242;
    public static final int icon_lunch_time = 2131233261;
    public static final int icon_morning_time = 2131233269;
    public static final int icon_snack_time = 2131233293;
    public static final int zpf_badge = 2131236701;
}
