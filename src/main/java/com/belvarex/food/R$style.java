package com.belvarex.food;

/**
 * Holds ids of style resources, applied as themes through setTheme or a dialog's theme argument.
 * setTheme must run before views are inflated, or they keep the old theme.
 */
public final class R$style {
    public static final int Base_Theme_WW = 2132082855;
    public static final int BottomSheetDialog = 2132083044;
    public static final int DefaultDetailsHeaderView = 2132083508;
    public static final int FoodConfirmationDialog = 2132083571;
    public static final int Headline2 = 2132083632;
    public static final int WWDialogCalendar = 2132084634;
    public static final int WWDialogCustom = 2132084635;
}
