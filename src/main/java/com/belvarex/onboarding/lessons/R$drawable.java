/*
 * Gives int resource IDs to four drawables: an open and a close quote icon, plus default and
 * selected template button drawables.
 */
package com.belvarex.onboarding.lessons;

public final class R$drawable {
    public static final int onb_quote_icons_close_green = 2131233559;
    public static final int onb_quote_icons_open_green = 2131233560;
    public static final int onb_template_fragment_button_default = 2131233561;
    public static final int onb_template_fragment_button_selected = 2131233562;
}
