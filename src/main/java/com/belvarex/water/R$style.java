/*
 * Holds int constants for a base theme and two dialog styles.
 */
package com.belvarex.water;

public final class R$style {

    public static final int Base_Theme_WW = 2132082855;

    public static final int WWDialogCalendar = 2132084634;

    public static final int WWDialogCustom = 2132084635;
}
