/*
 * Gives layout resources their int IDs, used to inflate a view hierarchy by key. As in the other
 * resource classes here, values are compile-time constants copied into callers and ascend strictly
 * in name order, here from 2131558438 to 2131562093. No other resource class here uses a value in
 * that range.
 */
package com.belvarex.onboarding;

public final class R$layout {
    public static final int activity_about_zpf = 2131558438;
    public static final int activity_new_program_education = 2131558495;
    public static final int activity_new_zpf_list = 2131558496;
    public static final int activity_past_zpf_list = 2131558502;
    public static final int activity_transition_education = 2131558543;
    public static final int activity_welcome = 2131558551;
    public static final int activity_your_new_zpf = 2131558553;
    public static final int activity_zpf_assessment_host = 2131558556;
    public static final int activity_zpf_assessment_loading = 2131558557;
    public static final int activity_zpf_program_results = 2131558558;
    public static final int activity_zpf_switching_intro = 2131558559;
    public static final int assessment_list_item_multi_choice_view = 2131558572;
    public static final int assessment_list_item_single_choice_view = 2131558573;
    /**
     * Names sort by whole prefix, so the dialog_, include_, item_, view_ and zpf_ groups each take
     * a block of increasing values.
     */
    public static final int dialog_zpf_transition_display_results_cancel = 2131558994;
    public static final int include_zpf_switching_button = 2131559511;
    public static final int item_assessment_chat_receiver_message = 2131559521;
    public static final int item_assessment_chat_sender_message = 2131559522;
    public static final int item_new_zpf_plate = 2131559553;
    /**
     * view_display_switched_members_result_zpf_list (2131560573) comes before view_food2022_intro
     * (2131560583) because 'd' sorts before 'f'.
     */
    public static final int view_display_switched_members_result_zpf_list = 2131560573;
    public static final int view_food2022_intro = 2131560583;
    public static final int view_zpf_food_plate = 2131560645;
    public static final int view_zpf_plates = 2131560646;
    public static final int view_zpf_plates_row = 2131560647;
    public static final int view_zpf_result_activity_goal = 2131560648;
    public static final int view_zpf_result_buttons = 2131560649;
    public static final int view_zpf_result_header = 2131560650;
    public static final int view_zpf_result_points = 2131560651;
    public static final int zpf_sticky_answers_list = 2131562093;
}
