/*
 * Holds int resource IDs for this module's strings, looked up through Android resources. Each name
 * is case-sensitive and must match its entry exactly.
 */
package com.belvarex.onboarding.lessons;

public final class R$string {
    public static final int deeplink_onboarding_lesson = 2132019549;
    public static final int onb_ada_byline = 2132022871;
    public static final int onb_ada_complete_lesson = 2132022873;
    public static final int onb_ada_default_image = 2132022874;
    public static final int onb_ada_default_video = 2132022875;
    public static final int onb_ada_details = 2132022876;
    public static final int onb_ada_five = 2132022877;
    public static final int onb_ada_four = 2132022878;
    public static final int onb_ada_header = 2132022879;
    /**
     * Constants are listed in name order, not value order, so onb_ada_one comes after
     * onb_ada_header, and the zero-to-five names are not grouped together in this listing.
     */
    public static final int onb_ada_one = 2132022881;
    public static final int onb_ada_progress_indicator_view_current_dash = 2132022882;
    public static final int onb_ada_progress_indicator_view_dash = 2132022883;
    public static final int onb_ada_selectors_button = 2132022884;
    public static final int onb_ada_selectors_header = 2132022885;
    public static final int onb_ada_three = 2132022886;
    public static final int onb_ada_two = 2132022887;
    public static final int onb_ada_zero = 2132022888;
    public static final int onb_callout_heading_ada = 2132022889;
    public static final int onb_callout_subtext_ada = 2132022890;
    public static final int onb_callout_subtext_source_ada = 2132022891;
    public static final int onb_quote_callout = 2132022892;
    public static final int onb_unable_to_load_lesson = 2132022893;
    public static final int tap_to_retry = 2132024982;
}
