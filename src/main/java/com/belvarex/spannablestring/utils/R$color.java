/*
 * Integer identifiers for two color resources, one for highlighted and one for normal text.
 */
package com.belvarex.spannablestring.utils;

public final class R$color {

    public static final int food_search_result_highlight_color = 2131100616;

    public static final int food_search_result_normal_color = 2131100617;
}
