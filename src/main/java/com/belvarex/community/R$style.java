/*
 * Holds style resource identifiers that share the upper 16 bits 0x7f15, for the dialog and bottom
 * sheet styles named below, all as compile-time int constants.
 */
package com.belvarex.community;

public final class R$style {
    public static final int EditProfileDialog = 0x7f150347;
    public static final int RoundedCornersBottomSheetDialog = 0x7f15047e;
    public static final int WWDialogCalendar = 0x7f15079a;
    public static final int WWDialogCustom = 0x7f15079b;
}
