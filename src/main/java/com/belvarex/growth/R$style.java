/*
 * Holds one style resource ID, resolved by the platform when the style or theme is applied.
 */
package com.belvarex.growth;

public final class R$style {
    public static final int WWFeedbackDialog = 2132084639;
}
