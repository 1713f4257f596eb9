/*
 * Holds the int view IDs for this module's layouts, used to find views by their R.id name.
 */
package com.belvarex.onboarding.lessons;

public final class R$id {
    public static final int bottom_container_view = 2131362312;
    /**
     * The numeric suffix ties each button_selection_N to group_selection_N_response and
     * textview_selection_N_response below. Each set has five slots, so a sixth choice would need
     * new IDs in all three groups.
     */
    public static final int button_selection_1 = 2131362855;
    public static final int button_selection_2 = 2131362856;
    public static final int button_selection_3 = 2131362857;
    public static final int button_selection_4 = 2131362858;
    public static final int button_selection_5 = 2131362859;
    public static final int callout_text = 2131362873;
    public static final int dashed_progress_view = 2131363725;
    public static final int group_selection_1_response = 2131364595;
    public static final int group_selection_2_response = 2131364596;
    public static final int group_selection_3_response = 2131364597;
    public static final int group_selection_4_response = 2131364598;
    public static final int group_selection_5_response = 2131364599;
    public static final int imageview = 2131364782;
    public static final int lesson_cta_button = 2131365489;
    public static final int lesson_header_back_button = 2131365491;
    public static final int lesson_header_close_button = 2131365492;
    public static final int lesson_lottie_view = 2131365493;
    public static final int lesson_part_container = 2131365494;
    public static final int lesson_view_pager = 2131365495;
    /**
     * Unlike the other textview_* names, this one has a capital V. Resource names are
     * case-sensitive, so it must be written exactly as shown.
     */
    public static final int textView_selection_header = 2131368330;
    public static final int textview_details = 2131368389;
    public static final int textview_header = 2131368390;
    public static final int textview_selection_1_response = 2131368391;
    public static final int textview_selection_2_response = 2131368392;
    public static final int textview_selection_3_response = 2131368393;
    public static final int textview_selection_4_response = 2131368394;
    public static final int textview_selection_5_response = 2131368395;
    public static final int video_view = 2131369845;
}
