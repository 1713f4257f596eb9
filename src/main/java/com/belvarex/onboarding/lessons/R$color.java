/*
 * Gives int resource IDs to the default and selected template button text colours.
 */
package com.belvarex.onboarding.lessons;

public final class R$color {
    public static final int onb_template_fragment_button_text_default = 2131101550;
    public static final int onb_template_fragment_button_text_selected = 2131101551;
}
