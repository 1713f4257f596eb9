/*
 * Gives color resources their int IDs, one constant per color, for code that resolves the actual
 * color when it runs.
 */
package com.belvarex.onboarding;

public final class R$color {
    /**
     * Values rise strictly in the names' sort order, so no two colors here share an ID. A new
     * constant needs a value that no other constant here uses.
     */
    public static final int assessmentEducationActivityAccent = 2131099734;
    public static final int assessmentEducationNewZpfListAccent = 2131099736;
    public static final int assessmentEducationPastZpfListAccent = 2131099737;
    public static final int assessmentEducationVeggiesAccent = 2131099740;
    public static final int assessmentEducationWaterAccent = 2131099741;
    public static final int assessmentResultZpfListBackground = 2131099752;
    public static final int profile_creation_background = 2131101654;
    public static final int profile_creation_confirmation_text = 2131101660;
    public static final int textButtonPrimaryLightText = 2131101971;
    public static final int welcome_screen_background = 2131102175;
    /**
     * ww000, ww210 and ww410 follow the same rule: 2131102208, 2131102230 and 2131102246.
     */
    public static final int ww000 = 2131102208;
    public static final int ww210 = 2131102230;
    public static final int ww410 = 2131102246;
}
