/*
 * Holds int IDs for two dialog style resources.
 */
package com.belvarex.activity;

public final class R$style {
    public static final int TrackActivityDialog = 2132084515;
    public static final int WWDialogCustom = 2132084635;
}
