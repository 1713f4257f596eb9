/*
 * Gives view IDs their int values, one static constant per name, so layouts and the code that
 * looks up views agree on the same key. Each is a compile-time constant copied into every class
 * that reads it, so a changed value only reaches callers when they are recompiled. Values rise
 * strictly in name order, and uppercase letters sort before the underscore, so no ID in the class
 * repeats.
 */
package com.belvarex.onboarding;

public final class R$id {
    public static final int about_zpf_description = 2131361855;
    public static final int assessment_multi_checkbox_choice = 2131362149;
    public static final int assessment_single_radio_choice = 2131362150;
    /**
     * btnNext (2131362589) and nextButton (2131366082) are separate IDs. A lookup by one will not
     * find a view tagged with the other.
     */
    public static final int btnNext = 2131362589;
    public static final int coin = 2131363406;
    public static final int contentsList = 2131363654;
    public static final int fake_stretchable_view = 2131364294;
    public static final int header_back_button = 2131364646;
    /**
     * into_logo_image sorts ahead of intro_close_button because 'o' comes before 'r', which is why
     * it takes 2131365127, just below the intro_ run.
     */
    public static final int into_logo_image = 2131365127;
    public static final int intro_close_button = 2131365128;
    public static final int intro_cta_button = 2131365129;
    /**
     * intro_eta and intro_eta_icon are distinct keys, 2131365130 and 2131365131. The same holds
     * for intro_subtitle and intro_subtitle_group.
     */
    public static final int intro_eta = 2131365130;
    public static final int intro_eta_icon = 2131365131;
    public static final int intro_subtitle = 2131365132;
    public static final int intro_subtitle_group = 2131365133;
    public static final int intro_title = 2131365134;
    public static final int new_program_education_formula = 2131366058;
    public static final int new_program_education_next_button = 2131366059;
    public static final int new_program_education_plan = 2131366060;
    public static final int new_program_education_zero_points = 2131366061;
    public static final int new_program_item_description = 2131366062;
    public static final int new_program_item_icon = 2131366063;
    public static final int new_program_item_title = 2131366064;
    /**
     * The values skip 2131366066 between new_user_zpf1_headline and new_zpf_end_guideline, so an
     * ID cannot be computed as an offset from its neighbour.
     */
    public static final int new_user_zpf1_headline = 2131366065;
    public static final int new_zpf_end_guideline = 2131366067;
    public static final int new_zpf_list_avatar_barrier = 2131366068;
    public static final int new_zpf_list_description = 2131366069;
    public static final int new_zpf_list_emoji_avatar = 2131366070;
    public static final int new_zpf_list_loading = 2131366071;
    public static final int new_zpf_list_loading_overlay = 2131366072;
    public static final int new_zpf_list_next_button = 2131366073;
    public static final int new_zpf_list_recycler = 2131366074;
    public static final int new_zpf_list_title = 2131366075;
    public static final int new_zpf_list_user_avatar = 2131366076;
    public static final int new_zpf_start_guideline = 2131366077;
    public static final int new_zpf_toolbar = 2131366078;
    /**
     * nextButton sorts after the new_ names because 'x' follows 'w'.
     */
    public static final int nextButton = 2131366082;
    public static final int plate_image = 2131366975;
    public static final int plate_new_tag = 2131366976;
    public static final int plate_root_layout = 2131366977;
    /**
     * The three plate_row_plate_ IDs follow name order, with one at 2131366978, three at
     * 2131366979 and two at 2131366980. Their values therefore do not follow row order.
     */
    public static final int plate_row_plate_one = 2131366978;
    public static final int plate_row_plate_three = 2131366979;
    public static final int plate_row_plate_two = 2131366980;
    public static final int plate_row_root = 2131366981;
    public static final int plate_title_text = 2131366982;
    /**
     * The camelCase points names still sort plainly by character: pointsDailyArc at 2131366999
     * comes before pointsDailyText at 2131367000.
     */
    public static final int pointsCaptionText = 2131366997;
    public static final int pointsDailyArc = 2131366999;
    public static final int pointsDailyText = 2131367000;
    public static final int pointsDescriptionText = 2131367001;
    public static final int pointsStaticArcLayout = 2131367006;
    public static final int pointsSubtitleText = 2131367007;
    public static final int programResultLoadingView = 2131367137;
    public static final int toolbar = 2131368517;
    /**
     * The transition_education_ IDs jump from 2131368603 to 2131368605 between points_tag and
     * subtitle, another gap that rules out deriving one ID from another.
     */
    public static final int transition_education_description = 2131368600;
    public static final int transition_education_image = 2131368601;
    public static final int transition_education_next_button = 2131368602;
    public static final int transition_education_points_tag = 2131368603;
    public static final int transition_education_subtitle = 2131368605;
    public static final int transition_education_title = 2131368606;
    public static final int transition_education_toolbar = 2131368607;
    public static final int welcome_background = 2131370034;
    public static final int welcome_get_started = 2131370035;
    public static final int welcome_member_copy = 2131370037;
    /**
     * The zpfSwitching names sort before the zpf_ names because 'S' comes before '_'. So
     * zpfSwitchingNextButton (2131370405) sits just below zpf_activity_goal_image (2131370406).
     */
    public static final int zpfSwitchingButtonsLayout = 2131370388;
    public static final int zpfSwitchingHeaderGuidelineEnd = 2131370389;
    public static final int zpfSwitchingHeaderGuidelineStart = 2131370390;
    public static final int zpfSwitchingHeaderStepCount = 2131370391;
    public static final int zpfSwitchingHeaderText = 2131370392;
    public static final int zpfSwitchingHeaderToolbar = 2131370393;
    /**
     * The Intro names keep letter order, and values skip 2131370396, 2131370398 and 2131370399
     * between them.
     */
    public static final int zpfSwitchingIntroButtonGroup = 2131370395;
    public static final int zpfSwitchingIntroHeader = 2131370397;
    public static final int zpfSwitchingIntroScrollView = 2131370400;
    public static final int zpfSwitchingIntroStart = 2131370401;
    public static final int zpfSwitchingIntroStartText = 2131370403;
    public static final int zpfSwitchingLoading = 2131370404;
    public static final int zpfSwitchingNextButton = 2131370405;
    public static final int zpf_activity_goal_image = 2131370406;
    public static final int zpf_activity_goal_subtitle = 2131370407;
    public static final int zpf_activity_goal_title = 2131370408;
    public static final int zpf_activity_goal_title_group = 2131370409;
    public static final int zpf_activity_goal_value = 2131370410;
    public static final int zpf_answers_view = 2131370411;
    public static final int zpf_assessment_answers_view = 2131370414;
    public static final int zpf_assessment_chat_scrollview = 2131370416;
    public static final int zpf_assessment_chat_view = 2131370418;
    public static final int zpf_assessment_close_button = 2131370419;
    public static final int zpf_assessment_intro_view = 2131370420;
    public static final int zpf_assessment_loading_animation = 2131370421;
    public static final int zpf_assessment_loading_text = 2131370422;
    public static final int zpf_assessment_next_button = 2131370423;
    public static final int zpf_assessment_question_selection_status = 2131370424;
    public static final int zpf_assessment_step_counter = 2131370425;
    /**
     * The zpf_assessment_ IDs from 2131370418 to 2131370426 happen to have no gaps. Code should
     * still name each constant rather than step through values by one.
     */
    public static final int zpf_assessment_up_nav_arrow = 2131370426;
    public static final int zpf_chat_nav_bar = 2131370427;
    public static final int zpf_list_description = 2131370431;
    public static final int zpf_list_header_title = 2131370432;
    public static final int zpf_list_plates = 2131370433;
    public static final int zpf_list_space = 2131370434;
    public static final int zpf_loadingView = 2131370435;
    public static final int zpf_nav_hr = 2131370436;
    public static final int zpf_past_list_screen_headline = 2131370437;
    /**
     * As with plate_row_plate_, zpf_plate_row_one, three and two take 2131370438, 2131370439 and
     * 2131370440 in name order.
     */
    public static final int zpf_plate_row_one = 2131370438;
    public static final int zpf_plate_row_three = 2131370439;
    public static final int zpf_plate_row_two = 2131370440;
    public static final int zpf_program_results_content_list = 2131370441;
    public static final int zpf_program_results_loading_view = 2131370442;
    public static final int zpf_recycler_view_item_edit_answers = 2131370443;
    public static final int zpf_recycler_view_item_message_avatar = 2131370444;
    public static final int zpf_recycler_view_item_message_text = 2131370445;
    /**
     * zpf_result_buttons_cancel_button (2131370446) and zpf_transition_result_popup_cancel_button
     * (2131370454) are different IDs, so a handler keyed on one will not catch the other.
     */
    public static final int zpf_result_buttons_cancel_button = 2131370446;
    public static final int zpf_result_buttons_confirm_button = 2131370447;
    public static final int zpf_result_header_avatar = 2131370449;
    public static final int zpf_result_header_background = 2131370450;
    public static final int zpf_result_header_emoji = 2131370452;
    public static final int zpf_result_header_title = 2131370453;
    public static final int zpf_transition_result_popup_cancel_button = 2131370454;
    public static final int zpf_transition_result_popup_close_button = 2131370455;
    public static final int zpf_transition_result_popup_confirm_button = 2131370456;
}
