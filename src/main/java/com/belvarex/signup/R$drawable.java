/*
 * Fixed int constants for the check mark, three plan selection cards, selected and unselected
 * price cards, and product info images. As compile-time constants, their values are inlined into
 * the code that uses them, so changing one means recompiling those users.
 */
package com.belvarex.signup;

public final class R$drawable {
    public static final int bds_check_mark = 2131231277;
    public static final int plan_selection_content_card_one = 2131233597;
    public static final int plan_selection_content_card_three = 2131233598;
    public static final int plan_selection_content_card_two = 2131233599;
    public static final int price_card_selected = 2131233656;
    public static final int price_card_unselected = 2131233657;
    public static final int product_info_balloon = 2131233658;
    public static final int product_info_notes = 2131233659;
    public static final int product_info_target = 2131233660;
}
