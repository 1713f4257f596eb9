/*
 * Lone style handle WWDialogCustom, 2132084635, the largest value in these classes.
 */
package com.belvarex.e2etrackingflow;

public final class R$style {
    public static final int WWDialogCustom = 2132084635;
}
