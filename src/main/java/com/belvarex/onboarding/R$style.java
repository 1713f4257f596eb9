/*
 * Holds the int ID of one style resource, the largest value among these resource classes.
 */
package com.belvarex.onboarding;

public final class R$style {
    public static final int ZpfRoundedCornersBottomSheetDialog = 2132085688;
}
