/*
 * Holds a flat table of named int constants and no behaviour: other code reads a field by name,
 * and nothing here computes a value or changes after class loading. Each initializer is a literal,
 * so every field is a Java constant variable, and its value is copied into any class that
 * references it when that class is compiled. In the shown code the values climb in the same order
 * as the names sort by character code, with uppercase names first. Values with no matching name in
 * between are simply not declared here. Nothing constructs the holder, because its only
 * constructor is private.
 */
package com.belvarex.achievements;

/**
 * Final, with a private constructor, so it can be neither subclassed nor instantiated, and callers
 * only write expressions such as R$string.app_name. Because every member is a compile-time
 * constant, changing a number here reaches another class only when that class is recompiled as
 * well. A class compiled earlier keeps the old number it copied. Renaming a field breaks callers
 * at compile time instead.
 */
public final class R$string {

    /**
     * Holds 2132017154, the lowest value in the table. It sits above the ID_SYDALIO_ block because
     * 'C' (0x43) sorts before 'I' (0x49). The next field, CO_Phase2_enrollment_date, is exactly
     * one higher at 2132017155, so the two phase names differ only in their digit and in a value
     * one apart.
     */
    public final static int CO_Phase1_enrollment_date=2132017154;

    public final static int CO_Phase2_enrollment_date=2132017155;

    /**
     * The ID_SYDALIO_* block is one uppercase-named family. It sorts before every lowercase name,
     * which is why it sits at the top rather than under "i".
     */
    public final static int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_BODY=2132017159;

    /**
     * From ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_BODY at 2132017159 to ID_SYDALIO_WRONG_PIN at
     * 2132017199, the ID_SYDALIO_ names take every value with no hole: 2132017199 − 2132017159 + 1
     * = 41 fields. The three values from 2132017156 to 2132017158, between
     * CO_Phase2_enrollment_date and this block, have no name in this class.
     */
    public final static int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS=2132017160;

    public final static int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_TITLE=2132017161;

    /**
     * Inside the DRAFTMENU group, order follows the characters after the shared prefix.
     * CANCEL_ISSUE (2132017162) precedes CANCEL_SCREEN_CAPTURE (2132017163) because 'I' < 'S'.
     * Both precede CAPTURESCREEN (2132017164) because "CAN" < "CAP".
     */
    public final static int ID_SYDALIO_DRAFTMENU_CANCEL_ISSUE=2132017162;

    public final static int ID_SYDALIO_DRAFTMENU_CANCEL_SCREEN_CAPTURE=2132017163;

    public final static int ID_SYDALIO_DRAFTMENU_CAPTURESCREEN=2132017164;

    public final static int ID_SYDALIO_DRAFTMENU_CHANGE_BRANCH=2132017165;

    public final static int ID_SYDALIO_DRAFTMENU_CLOSE=2132017166;

    public final static int ID_SYDALIO_DRAFTMENU_CONFIRM_CHANGE_BRANCH=2132017167;

    public final static int ID_SYDALIO_DRAFTMENU_CONFIRM_SCREEN_CAPTURE=2132017168;

    public final static int ID_SYDALIO_DRAFTMENU_CREATE_ISSUE=2132017169;

    public final static int ID_SYDALIO_DRAFTMENU_ENTER_SCREEN_NAME_HINT=2132017170;

    public final static int ID_SYDALIO_DRAFTMENU_EXIT=2132017171;

    public final static int ID_SYDALIO_DRAFTMENU_ISSUE_DESCRIPTION=2132017172;

    public final static int ID_SYDALIO_DRAFTMENU_ISSUE_TITLE=2132017173;

    public final static int ID_SYDALIO_DRAFTMENU_SELECT_SCREEN_NAME=2132017174;

    public final static int ID_SYDALIO_DRAFTMENU_TAGSELECT=2132017175;

    /**
     * The ENABLE_DRAFT_MODE_DIALOG_ group runs from 2132017176 to 2132017192, which is 17
     * consecutive values. It starts one above DRAFTMENU_TAGSELECT at 2132017175, because
     * "DRAFTMENU" sorts before "ENABLE".
     */
    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ABORT=2132017176;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ENABLE_DRAFT_MODE=2132017177;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_ERROR_BRANCH_DOES_NOT_EXIST=2132017178;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_EXPLANATION=2132017179;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHOOSE_YOUR_BRANCH=2132017180;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CLOSING_NOTE=2132017181;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_QUESTION=2132017182;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_TITLE=2132017183;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_REOPEN_APPLICATION=2132017184;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_TITLE=2132017185;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS=2132017186;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_DISABLE=2132017187;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENABLE=2132017188;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENTER_DRAFT_MODE_PIN=2132017189;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_PIN_EXPLANATION=2132017190;

    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_TITLE=2132017191;

    /**
     * This field, ENABLE_DRAFT_MODE_DIALOG_WRONG_PIN at 2132017192, and ID_SYDALIO_WRONG_PIN at
     * 2132017199 are distinct fields with distinct values. Code that uses one where the other is
     * meant gets a different entry, and no compile-time check catches it, since both are plain
     * ints.
     */
    public final static int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_WRONG_PIN=2132017192;

    /**
     * The last seven ID_SYDALIO_ names, LOADING through WRONG_PIN, fill 2132017193 to 2132017199
     * and close the uppercase block. The next value is 2132017258, so the 58 values from
     * 2132017200 to 2132017257 are not declared in this class.
     */
    public final static int ID_SYDALIO_LOADING=2132017193;

    public final static int ID_SYDALIO_OK=2132017194;

    public final static int ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR=2132017195;

    public final static int ID_SYDALIO_SETTINGS_FILE_OUTDATED=2132017196;

    public final static int ID_SYDALIO_TITLE_ERROR=2132017197;

    public final static int ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE=2132017198;

    public final static int ID_SYDALIO_WRONG_PIN=2132017199;

    /**
     * The first field with a lowercase name. It and its neighbour 2132017259 are followed by a
     * hole: 2132017260 to 2132017262 are unnamed here, and the next field sits at 2132017263.
     */
    public final static int abbott_privacy_policy_connected=2132017258;

    public final static int abbott_privacy_policy_not_connected_1=2132017259;

    public final static int abbott_trademark=2132017263;

    /**
     * The abc_ fields fill 2132017265 to 2132017291 with no hole, 27 fields in a row.
     * abc_capital_off (2132017271) comes just before abc_capital_on (2132017272) because 'f' <
     * 'n'.
     */
    public final static int abc_action_bar_home_description=2132017265;

    public final static int abc_action_bar_up_description=2132017266;

    public final static int abc_action_menu_overflow_description=2132017267;

    public final static int abc_action_mode_done=2132017268;

    public final static int abc_activity_chooser_view_see_all=2132017269;

    public final static int abc_activitychooserview_choose_application=2132017270;

    public final static int abc_capital_off=2132017271;

    public final static int abc_capital_on=2132017272;

    public final static int abc_menu_alt_shortcut_label=2132017273;

    public final static int abc_menu_ctrl_shortcut_label=2132017274;

    public final static int abc_menu_delete_shortcut_label=2132017275;

    public final static int abc_menu_enter_shortcut_label=2132017276;

    public final static int abc_menu_function_shortcut_label=2132017277;

    public final static int abc_menu_meta_shortcut_label=2132017278;

    public final static int abc_menu_shift_shortcut_label=2132017279;

    public final static int abc_menu_space_shortcut_label=2132017280;

    public final static int abc_menu_sym_shortcut_label=2132017281;

    public final static int abc_prepend_shortcut_label=2132017282;

    public final static int abc_search_hint=2132017283;

    public final static int abc_searchview_description_clear=2132017284;

    public final static int abc_searchview_description_query=2132017285;

    public final static int abc_searchview_description_search=2132017286;

    public final static int abc_searchview_description_submit=2132017287;

    public final static int abc_searchview_description_voice=2132017288;

    public final static int abc_shareactionprovider_share_with=2132017289;

    public final static int abc_shareactionprovider_share_with_application=2132017290;

    public final static int abc_toolbar_collapse_description=2132017291;

    /**
     * Unlike the abc_ run, the accessibility_ values have holes (2132017294, then 2132017298,
     * 2132017300, 2132017305 and so on). An ID here cannot be worked out from a neighbour by
     * adding an offset, so each one has to be referenced by its own name.
     */
    public final static int accessibility_actions_available=2132017294;

    public final static int accessibility_avatar=2132017298;

    public final static int accessibility_back_content_description=2132017300;

    public final static int accessibility_character_count=2132017305;

    public final static int accessibility_clear_text=2132017307;

    public final static int accessibility_close=2132017308;

    public final static int accessibility_close_content_description=2132017309;

    public final static int accessibility_collapse=2132017310;

    public final static int accessibility_collapsed=2132017311;

    public final static int accessibility_content=2132017312;

    public final static int accessibility_counter=2132017313;

    public final static int accessibility_counter_minus=2132017314;

    public final static int accessibility_counter_plus=2132017315;

    public final static int accessibility_descriptor_audio=2132017316;

    public final static int accessibility_descriptor_image=2132017317;

    public final static int accessibility_descriptor_video=2132017318;

    public final static int accessibility_expand=2132017321;

    public final static int accessibility_expanded=2132017322;

    public final static int accessibility_hide_password=2132017323;

    public final static int accessibility_item_badge=2132017325;

    public final static int accessibility_item_heading=2132017326;

    public final static int accessibility_more_options=2132017331;

    public final static int accessibility_new_notifications=2132017332;

    public final static int accessibility_open_menu=2132017333;

    public final static int accessibility_page_counter=2132017334;

    public final static int accessibility_search_food_navigate_up_button=2132017339;

    public final static int accessibility_sheet_drag_handle=2132017343;

    public final static int accessibility_show_password=2132017344;

    public final static int accessibility_unread_notifications=2132017353;

    public final static int accessibility_word_count=2132017360;

    public final static int account_deletion_permanently_delete_my_data=2132017379;

    public final static int account_lock_warning_message=2132017384;

    public final static int account_lock_warning_title=2132017385;

    public final static int account_locked_body=2132017386;

    public final static int account_locked_title=2132017387;

    public final static int account_recovery_cta_password=2132017488;

    public final static int account_recovery_cta_username=2132017489;

    public final static int account_recovery_full_cta=2132017491;

    public final static int account_recovery_password_doesnt_meet_criteria=2132017505;

    public final static int account_recovery_password_meet_criteria=2132017508;

    public final static int account_recovery_password_rule_doesnt_meet_criteria=2132017511;

    public final static int account_recovery_password_rule_meet_criteria=2132017512;

    /**
     * The three password rule fields are ordered by spelling, not by the number in the name.
     * rule_one is 2132017513, rule_three is 2132017514 and rule_two is 2132017515, so "two"
     * carries the largest value because 'w' > 'h'.
     */
    public final static int account_recovery_password_rule_one=2132017513;

    public final static int account_recovery_password_rule_three=2132017514;

    public final static int account_recovery_password_rule_two=2132017515;

    public final static int achievements_ada_button=2132017520;

    public final static int achievements_ada_heading=2132017521;

    public final static int achievements_empty_description=2132017526;

    public final static int achievements_join_challenge=2132017527;

    public final static int achievements_no_badges=2132017528;

    public final static int action_row_remove=2132017530;

    public final static int action_row_remove_item=2132017531;

    public final static int active_account_body=2132017532;

    public final static int active_account_button=2132017533;

    public final static int active_account_title=2132017534;

    /**
     * activities (2132017536) sorts before activity (2132017538) because 'i' < 'y' at the first
     * differing letter. 2132017537 between them is not declared here.
     */
    public final static int activities=2132017536;

    public final static int activity=2132017538;

    public final static int ada_range=2132017699;

    public final static int add=2132017710;

    public final static int addtrackeritem_favorites=2132017737;

    public final static int addtrackeritem_restaurants=2132017738;

    public final static int alert_ok_button_title=2132017747;

    public final static int all=2132017748;

    public final static int allow=2132017753;

    public final static int androidx_startup=2132017759;

    /**
     * The three app_ia_calendar_ fields read today 2132017766, tomorrow 2132017767 and yesterday
     * 2132017771. The holes at 2132017768 to 2132017770 and at 2132017772 to 2132017773 mean the
     * values say nothing about day order beyond the alphabet.
     */
    public final static int app_ia_calendar_today=2132017766;

    public final static int app_ia_calendar_tomorrow=2132017767;

    public final static int app_ia_calendar_yesterday=2132017771;

    public final static int app_ia_enrollment_date=2132017774;

    public final static int app_name=2132017775;

    public final static int appbar_scrolling_view_behavior=2132017781;

    /**
     * areYouSureDelete keeps its mixed case. It lands after appbar_scrolling_view_behavior because
     * the second letters compare 'r' > 'p'. The capital 'Y' only matters against names that share
     * "are".
     */
    public final static int areYouSureDelete=2132017789;

    /**
     * Like every field here, the value is one step in the same rising sequence as its neighbours.
     * The name mentions an interval, but 2132017988 is this entry's identifier, not a duration,
     * and code must look the entry up rather than use the number directly.
     */
    public final static int audio_player_seek_interval=2132017988;

    public final static int autofill=2132017990;

    public final static int autologin_cta_login=2132017991;

    public final static int autologin_error_general=2132017992;

    public final static int autologin_error_header=2132017993;

    public final static int autologin_error_qr_scan=2132017994;

    public final static int autologin_error_user_info=2132017995;

    public final static int autologin_help_content=2132017996;

    public final static int autologin_help_page_title=2132017997;

    public final static int autologin_toolbar_cta_help=2132017998;

    public final static int autologin_toolbar_title=2132017999;

    public final static int back_icon_content_description=2132018011;

    /**
     * bade_details_share_btn is spelled as it stands. It sorts at 2132018015, just before badge at
     * 2132018016, because "bade" < "badg" ('e' < 'g').
     */
    public final static int bade_details_share_btn=2132018015;

    /**
     * The bare name badge (2132018016) comes before every badge_ name, because a name that is a
     * prefix of another sorts first. All badge_ names (up to badge_track_now at 2132018024) come
     * before badges_challenges (2132018025), because '_' (0x5F) < 's' (0x73).
     */
    public final static int badge=2132018016;

    public final static int badge_details_dismiss_btn=2132018017;

    public final static int badge_details_share_to_social_media=2132018018;

    public final static int badge_earned_date=2132018019;

    public final static int badge_image_description=2132018020;

    public final static int badge_previous_amount_earned=2132018021;

    public final static int badge_share_accessory_subtitle=2132018022;

    public final static int badge_times_completed_description=2132018023;

    public final static int badge_track_now=2132018024;

    public final static int badges_challenges=2132018025;

    public final static int badges_food_tracking=2132018026;

    public final static int badges_my_achievements=2132018027;

    public final static int badges_special_edition=2132018028;

    public final static int badges_weight_tracking=2132018029;

    public final static int badges_wins_see_all=2132018030;

    public final static int balance_design_start_date=2132018031;

    public final static int barcode_flash_off=2132018039;

    public final static int barcode_flash_on=2132018040;

    public final static int barcode_focus_off=2132018041;

    public final static int barcode_focus_on=2132018042;

    public final static int barcode_incorrect_barcode=2132018043;

    /**
     * billions_suffix (2132018140), millions_suffix (2132022154) and thousands_suffix (2132025026)
     * sit far apart because they sort under different letters. Nothing in this class links them,
     * so code that picks one by magnitude must name each field.
     */
    public final static int billions_suffix=2132018140;

    public final static int bottom_sheet_behavior=2132018172;

    public final static int bottomsheet_action_collapse=2132018182;

    public final static int bottomsheet_action_expand=2132018183;

    public final static int bottomsheet_action_expand_halfway=2132018184;

    public final static int bottomsheet_drag_handle_clicked=2132018185;

    public final static int bottomsheet_drag_handle_content_description=2132018186;

    public final static int breethe_referral_card_title=2132018198;

    public final static int calculator=2132018242;

    public final static int call_center_zoom_14_instructions=2132018256;

    public final static int call_center_zoom_14_instructions_title=2132018257;

    /**
     * The seven call_notification_ fields fill 2132018258 to 2132018264 without a hole. cancel at
     * 2132018267 follows after two unnamed values.
     */
    public final static int call_notification_answer_action=2132018258;

    public final static int call_notification_answer_video_action=2132018259;

    public final static int call_notification_decline_action=2132018260;

    public final static int call_notification_hang_up_action=2132018261;

    public final static int call_notification_incoming_text=2132018262;

    public final static int call_notification_ongoing_text=2132018263;

    public final static int call_notification_screening_text=2132018264;

    public final static int cancel=2132018267;

    public final static int cancel_button_title=2132018268;

    public final static int carousel_see_all_title=2132018275;

    /**
     * Each cel_ challenge group spans 15 consecutive values. The first eight are the
     * contextualEarnedModel_ fields (backImageUrl, cta1, cta2, description, header, imageUrl,
     * progress, title) and the last seven are the earned_ fields (cta1, cta2, description,
     * imageUrl, libraryTitle, progress, title). Here that is 2132018323 to 2132018337, and the
     * title fields sit at start + 7 = 2132018330 and start + 14 = 2132018337.
     */
    public final static int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_backImageUrl=2132018323;

    public final static int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_cta1=2132018324;

    public final static int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_cta2=2132018325;

    public final static int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_description=2132018326;

    public final static int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_header=2132018327;

    public final static int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_imageUrl=2132018328;

    public final static int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_progress=2132018329;

    public final static int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_title=2132018330;

    /**
     * The earned_ set has no header or backImageUrl, unlike the contextualEarnedModel_ set above
     * it, but it adds libraryTitle. That is why it has seven members and not eight.
     */
    public final static int cel_activity_challenges_bronze_eng_2922_001_earned_cta1=2132018331;

    public final static int cel_activity_challenges_bronze_eng_2922_001_earned_cta2=2132018332;

    public final static int cel_activity_challenges_bronze_eng_2922_001_earned_description=2132018333;

    public final static int cel_activity_challenges_bronze_eng_2922_001_earned_imageUrl=2132018334;

    public final static int cel_activity_challenges_bronze_eng_2922_001_earned_libraryTitle=2132018335;

    public final static int cel_activity_challenges_bronze_eng_2922_001_earned_progress=2132018336;

    public final static int cel_activity_challenges_bronze_eng_2922_001_earned_title=2132018337;

    /**
     * The gold group starts at 2132018348, so the ten values 2132018338 to 2132018347 after the
     * bronze group have no name here. The same offsets hold: 2132018348 + 14 = 2132018362 is the
     * gold earned_title.
     */
    public final static int cel_activity_challenges_gold_eng_2922_001_contextualEarnedModel_backImageUrl=2132018348;

    public final static int cel_activity_challenges_gold_eng_2922_001_contextualEarnedModel_cta1=2132018349;

    public final static int cel_activity_challenges_gold_eng_2922_001_contextualEarnedModel_cta2=2132018350;

    public final static int cel_activity_challenges_gold_eng_2922_001_contextualEarnedModel_description=2132018351;

    public final static int cel_activity_challenges_gold_eng_2922_001_contextualEarnedModel_header=2132018352;

    public final static int cel_activity_challenges_gold_eng_2922_001_contextualEarnedModel_imageUrl=2132018353;

    public final static int cel_activity_challenges_gold_eng_2922_001_contextualEarnedModel_progress=2132018354;

    public final static int cel_activity_challenges_gold_eng_2922_001_contextualEarnedModel_title=2132018355;

    public final static int cel_activity_challenges_gold_eng_2922_001_earned_cta1=2132018356;

    public final static int cel_activity_challenges_gold_eng_2922_001_earned_cta2=2132018357;

    public final static int cel_activity_challenges_gold_eng_2922_001_earned_description=2132018358;

    public final static int cel_activity_challenges_gold_eng_2922_001_earned_imageUrl=2132018359;

    public final static int cel_activity_challenges_gold_eng_2922_001_earned_libraryTitle=2132018360;

    public final static int cel_activity_challenges_gold_eng_2922_001_earned_progress=2132018361;

    public final static int cel_activity_challenges_gold_eng_2922_001_earned_title=2132018362;

    /**
     * The silver group repeats the 15-field shape from 2132018373 to 2132018387. Bronze, gold and
     * silver appear in that order only because 'b' < 'g' < 's', not because of any ranking in the
     * values.
     */
    public final static int cel_activity_challenges_silver_eng_2922_001_contextualEarnedModel_backImageUrl=2132018373;

    public final static int cel_activity_challenges_silver_eng_2922_001_contextualEarnedModel_cta1=2132018374;

    public final static int cel_activity_challenges_silver_eng_2922_001_contextualEarnedModel_cta2=2132018375;

    public final static int cel_activity_challenges_silver_eng_2922_001_contextualEarnedModel_description=2132018376;

    public final static int cel_activity_challenges_silver_eng_2922_001_contextualEarnedModel_header=2132018377;

    public final static int cel_activity_challenges_silver_eng_2922_001_contextualEarnedModel_imageUrl=2132018378;

    public final static int cel_activity_challenges_silver_eng_2922_001_contextualEarnedModel_progress=2132018379;

    public final static int cel_activity_challenges_silver_eng_2922_001_contextualEarnedModel_title=2132018380;

    public final static int cel_activity_challenges_silver_eng_2922_001_earned_cta1=2132018381;

    public final static int cel_activity_challenges_silver_eng_2922_001_earned_cta2=2132018382;

    public final static int cel_activity_challenges_silver_eng_2922_001_earned_description=2132018383;

    public final static int cel_activity_challenges_silver_eng_2922_001_earned_imageUrl=2132018384;

    public final static int cel_activity_challenges_silver_eng_2922_001_earned_libraryTitle=2132018385;

    public final static int cel_activity_challenges_silver_eng_2922_001_earned_progress=2132018386;

    public final static int cel_activity_challenges_silver_eng_2922_001_earned_title=2132018387;

    /**
     * The challenge_ groups come after the activity_challenges_ groups because "cel_a" < "cel_c".
     * good_week fills 2132018399 to 2132018413 with the same 15-field shape.
     */
    public final static int cel_challenge_good_week_eng_2554_001_contextualEarnedModel_backImageUrl=2132018399;

    public final static int cel_challenge_good_week_eng_2554_001_contextualEarnedModel_cta1=2132018400;

    public final static int cel_challenge_good_week_eng_2554_001_contextualEarnedModel_cta2=2132018401;

    public final static int cel_challenge_good_week_eng_2554_001_contextualEarnedModel_description=2132018402;

    public final static int cel_challenge_good_week_eng_2554_001_contextualEarnedModel_header=2132018403;

    public final static int cel_challenge_good_week_eng_2554_001_contextualEarnedModel_imageUrl=2132018404;

    public final static int cel_challenge_good_week_eng_2554_001_contextualEarnedModel_progress=2132018405;

    public final static int cel_challenge_good_week_eng_2554_001_contextualEarnedModel_title=2132018406;

    public final static int cel_challenge_good_week_eng_2554_001_earned_cta1=2132018407;

    public final static int cel_challenge_good_week_eng_2554_001_earned_cta2=2132018408;

    public final static int cel_challenge_good_week_eng_2554_001_earned_description=2132018409;

    public final static int cel_challenge_good_week_eng_2554_001_earned_imageUrl=2132018410;

    public final static int cel_challenge_good_week_eng_2554_001_earned_libraryTitle=2132018411;

    public final static int cel_challenge_good_week_eng_2554_001_earned_progress=2132018412;

    public final static int cel_challenge_good_week_eng_2554_001_earned_title=2132018413;

    /**
     * challenge_perfect_week (2132018424 to 2132018438) comes before challenge_perfect_weekend
     * because, after "perfect_week", '_' (0x5F) < 'e' (0x65).
     */
    public final static int cel_challenge_perfect_week_eng_2553_001_contextualEarnedModel_backImageUrl=2132018424;

    public final static int cel_challenge_perfect_week_eng_2553_001_contextualEarnedModel_cta1=2132018425;

    public final static int cel_challenge_perfect_week_eng_2553_001_contextualEarnedModel_cta2=2132018426;

    public final static int cel_challenge_perfect_week_eng_2553_001_contextualEarnedModel_description=2132018427;

    public final static int cel_challenge_perfect_week_eng_2553_001_contextualEarnedModel_header=2132018428;

    public final static int cel_challenge_perfect_week_eng_2553_001_contextualEarnedModel_imageUrl=2132018429;

    public final static int cel_challenge_perfect_week_eng_2553_001_contextualEarnedModel_progress=2132018430;

    public final static int cel_challenge_perfect_week_eng_2553_001_contextualEarnedModel_title=2132018431;

    public final static int cel_challenge_perfect_week_eng_2553_001_earned_cta1=2132018432;

    public final static int cel_challenge_perfect_week_eng_2553_001_earned_cta2=2132018433;

    public final static int cel_challenge_perfect_week_eng_2553_001_earned_description=2132018434;

    public final static int cel_challenge_perfect_week_eng_2553_001_earned_imageUrl=2132018435;

    public final static int cel_challenge_perfect_week_eng_2553_001_earned_libraryTitle=2132018436;

    public final static int cel_challenge_perfect_week_eng_2553_001_earned_progress=2132018437;

    public final static int cel_challenge_perfect_week_eng_2553_001_earned_title=2132018438;

    /**
     * perfect_weekend fills 2132018450 to 2132018464. It is the last full 15-field group; the two
     * fresh_start groups that follow are shorter.
     */
    public final static int cel_challenge_perfect_weekend_eng_2587_001_contextualEarnedModel_backImageUrl=2132018450;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_contextualEarnedModel_cta1=2132018451;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_contextualEarnedModel_cta2=2132018452;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_contextualEarnedModel_description=2132018453;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_contextualEarnedModel_header=2132018454;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_contextualEarnedModel_imageUrl=2132018455;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_contextualEarnedModel_progress=2132018456;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_contextualEarnedModel_title=2132018457;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_earned_cta1=2132018458;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_earned_cta2=2132018459;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_earned_description=2132018460;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_earned_imageUrl=2132018461;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_earned_libraryTitle=2132018462;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_earned_progress=2132018463;

    public final static int cel_challenge_perfect_weekend_eng_2587_001_earned_title=2132018464;

    /**
     * fresh_start_activity_challenge has only the eight contextualEarnedModel_ fields (2132018466
     * to 2132018473) and no earned_ fields. Code that builds field names from the bronze or gold
     * shape would find no earned_ entry here.
     */
    public final static int cel_fresh_start_activity_challenge_eng_3125_001_contextualEarnedModel_backImageUrl=2132018466;

    public final static int cel_fresh_start_activity_challenge_eng_3125_001_contextualEarnedModel_cta1=2132018467;

    public final static int cel_fresh_start_activity_challenge_eng_3125_001_contextualEarnedModel_cta2=2132018468;

    public final static int cel_fresh_start_activity_challenge_eng_3125_001_contextualEarnedModel_description=2132018469;

    public final static int cel_fresh_start_activity_challenge_eng_3125_001_contextualEarnedModel_header=2132018470;

    public final static int cel_fresh_start_activity_challenge_eng_3125_001_contextualEarnedModel_imageUrl=2132018471;

    public final static int cel_fresh_start_activity_challenge_eng_3125_001_contextualEarnedModel_progress=2132018472;

    public final static int cel_fresh_start_activity_challenge_eng_3125_001_contextualEarnedModel_title=2132018473;

    /**
     * fresh_start_food_challenge has the eight contextualEarnedModel_ fields at 2132018476 to
     * 2132018483 and one earned_ field, imageUrl, at 2132018484. None of the other six earned_
     * names exist for this group.
     */
    public final static int cel_fresh_start_food_challenge_eng_3124_001_contextualEarnedModel_backImageUrl=2132018476;

    public final static int cel_fresh_start_food_challenge_eng_3124_001_contextualEarnedModel_cta1=2132018477;

    public final static int cel_fresh_start_food_challenge_eng_3124_001_contextualEarnedModel_cta2=2132018478;

    public final static int cel_fresh_start_food_challenge_eng_3124_001_contextualEarnedModel_description=2132018479;

    public final static int cel_fresh_start_food_challenge_eng_3124_001_contextualEarnedModel_header=2132018480;

    public final static int cel_fresh_start_food_challenge_eng_3124_001_contextualEarnedModel_imageUrl=2132018481;

    public final static int cel_fresh_start_food_challenge_eng_3124_001_contextualEarnedModel_progress=2132018482;

    public final static int cel_fresh_start_food_challenge_eng_3124_001_contextualEarnedModel_title=2132018483;

    public final static int cel_fresh_start_food_challenge_eng_3124_001_earned_imageUrl=2132018484;

    public final static int change_region=2132018567;

    public final static int character_counter_content_description=2132018572;

    /**
     * The three character_counter_ fields are consecutive (2132018572 to 2132018574). The one
     * containing "overflowed" sorts before "pattern" because 'o' < 'p'.
     */
    public final static int character_counter_overflowed_content_description=2132018573;

    public final static int character_counter_pattern=2132018574;

    public final static int chat_preferences_section_title=2132018670;

    public final static int clear=2132018729;

    public final static int clear_text_end_icon_content_description=2132018731;

    public final static int close=2132018765;

    public final static int close_drawer=2132018767;

    public final static int close_sheet=2132018769;

    public final static int com_braze_feed_connection_error_body=2132018856;

    public final static int com_braze_feed_connection_error_title=2132018857;

    public final static int com_braze_feed_empty=2132018858;

    public final static int com_braze_image_is_read_tag_key=2132018859;

    public final static int com_braze_image_lru_cache_image_url_key=2132018860;

    public final static int com_braze_image_resize_tag_key=2132018861;

    public final static int com_braze_inappmessage_close_content_description=2132018862;

    public final static int com_braze_inappmessage_icon_content_description=2132018863;

    public final static int com_braze_inappmessage_image_content_description=2132018864;

    public final static int com_braze_inline_image_push_notification_header_divider_symbol=2132018865;

    /**
     * From here to common_signin_button_text_long, the common_ fields fill 2132018870 to
     * 2132018887 without a hole, 18 values in a row.
     */
    public final static int common_google_play_services_enable_button=2132018870;

    public final static int common_google_play_services_enable_text=2132018871;

    public final static int common_google_play_services_enable_title=2132018872;

    public final static int common_google_play_services_install_button=2132018873;

    public final static int common_google_play_services_install_text=2132018874;

    public final static int common_google_play_services_install_title=2132018875;

    public final static int common_google_play_services_notification_channel_name=2132018876;

    public final static int common_google_play_services_notification_ticker=2132018877;

    public final static int common_google_play_services_unknown_issue=2132018878;

    public final static int common_google_play_services_unsupported_text=2132018879;

    public final static int common_google_play_services_update_button=2132018880;

    public final static int common_google_play_services_update_text=2132018881;

    public final static int common_google_play_services_update_title=2132018882;

    public final static int common_google_play_services_updating_text=2132018883;

    public final static int common_google_play_services_wear_update_text=2132018884;

    public final static int common_open_on_phone=2132018885;

    public final static int common_signin_button_text=2132018886;

    public final static int common_signin_button_text_long=2132018887;

    /**
     * confirm is 2132019168, so the 280 values from 2132018888 to 2132019167 after the common_
     * fields have no name in this class.
     */
    public final static int confirm=2132019168;

    public final static int connect=2132019181;

    public final static int connect_failure_snackbar_message=2132019204;

    /**
     * The base name (2132019218) precedes its _prod (2132019219) and _qa (2132019220) variants,
     * because a prefix sorts before its extensions and 'p' < 'q'. The three are separate fields,
     * and nothing here chooses between them.
     */
    public final static int connect_newbie_chat_cut_off_date=2132019218;

    public final static int connect_newbie_chat_cut_off_date_prod=2132019219;

    public final static int connect_newbie_chat_cut_off_date_qa=2132019220;

    public final static int connected=2132019257;

    public final static int connected_providers_disconnect_dialog_message=2132019259;

    public final static int connected_providers_disconnect_dialog_title=2132019260;

    public final static int connection_failed_alert_title=2132019262;

    public final static int continue_button=2132019324;

    public final static int copy=2132019328;

    public final static int copy_toast_msg=2132019329;

    public final static int count_fit_points=2132019332;

    public final static int count_smart_points=2132019334;

    public final static int cps_list_select_email_application=2132019340;

    public final static int crm_activate_your_account_web_title=2132019358;

    public final static int crm_web_activation_url=2132019360;

    public final static int cta_joined_button=2132019365;

    public final static int cta_shared_button=2132019366;

    /**
     * The deep_link_ fields (2132019416 to 2132019420) come before every deeplink_ field because,
     * at the fifth character, '_' (0x5F) < 'l' (0x6C).
     */
    public final static int deep_link_connected_devices=2132019416;

    public final static int deep_link_scheme=2132019418;

    public final static int deep_link_track_sleep=2132019419;

    public final static int deep_link_track_weight=2132019420;

    /**
     * deeplink_WIYF (2132019421) comes before deeplink_add_recipe_from_web (2132019427) because
     * uppercase 'W' (0x57) sorts below every lowercase letter.
     */
    public final static int deeplink_WIYF=2132019421;

    public final static int deeplink_add_recipe_from_web=2132019427;

    public final static int deeplink_badges_library=2132019435;

    /**
     * A _compat field sits right after its base when nothing else shares the prefix:
     * deeplink_badges_library is 2132019435 and its _compat is 2132019436. For barcode_scanner,
     * _bds_ingredient (2132019438) slips in between the base and _compat (2132019439), because 'b'
     * < 'c'.
     */
    public final static int deeplink_badges_library_compat=2132019436;

    public final static int deeplink_barcode_scanner=2132019437;

    public final static int deeplink_barcode_scanner_bds_ingredient=2132019438;

    public final static int deeplink_barcode_scanner_compat=2132019439;

    public final static int deeplink_browse_home=2132019445;

    public final static int deeplink_browse_restaurants=2132019446;

    /**
     * Another base and _compat pair: browse_restaurants at 2132019446 and its _compat at
     * 2132019447. The same pattern holds for details (2132019477, 2132019478), recipe_builder
     * (2132019561, 2132019562) and searchtracking (2132019571, 2132019572).
     */
    public final static int deeplink_browse_restaurants_compat=2132019447;

    public final static int deeplink_challenge_library=2132019450;

    public final static int deeplink_coach_highlights=2132019451;

    public final static int deeplink_conair_scale=2132019454;

    public final static int deeplink_conair_scale_manual=2132019455;

    public final static int deeplink_create_food=2132019471;

    public final static int deeplink_create_recipe=2132019474;

    public final static int deeplink_details=2132019477;

    public final static int deeplink_details_compat=2132019478;

    public final static int deeplink_discover_cocktailByPeterMadrigal=2132019480;

    public final static int deeplink_discover_girl_dinner=2132019481;

    public final static int deeplink_discover_recipe_pickles=2132019482;

    public final static int deeplink_discover_recipe_result=2132019483;

    public final static int deeplink_discover_recipes_by_collection_id=2132019484;

    public final static int deeplink_discover_themacrobarista=2132019485;

    public final static int deeplink_explore_recipes=2132019490;

    public final static int deeplink_food_log=2132019495;

    public final static int deeplink_global_profile=2132019496;

    public final static int deeplink_glp1_switch=2132019500;

    public final static int deeplink_health_settings=2132019506;

    public final static int deeplink_item_details=2132019510;

    public final static int deeplink_meal_planning=2132019516;

    public final static int deeplink_mini_post=2132019521;

    public final static int deeplink_my_food=2132019525;

    public final static int deeplink_open_account_recovery=2132019550;

    public final static int deeplink_photo_tracking=2132019553;

    public final static int deeplink_ppa=2132019555;

    public final static int deeplink_ppa_close=2132019556;

    public final static int deeplink_premade_meal_plans=2132019557;

    public final static int deeplink_quick_add=2132019559;

    public final static int deeplink_quick_add_detail=2132019560;

    public final static int deeplink_recipe_builder=2132019561;

    public final static int deeplink_recipe_builder_compat=2132019562;

    public final static int deeplink_recipe_recommendations=2132019563;

    public final static int deeplink_restaurants_by_name=2132019566;

    public final static int deeplink_search_activity=2132019568;

    public final static int deeplink_search_details=2132019570;

    public final static int deeplink_searchtracking=2132019571;

    public final static int deeplink_searchtracking_compat=2132019572;

    /**
     * The four meal deeplink_track_ fields read breakfast 2132019592, dinner 2132019593, lunch
     * 2132019595 and snack 2132019596. 2132019594 between dinner and lunch is not declared here.
     */
    public final static int deeplink_track_breakfast=2132019592;

    public final static int deeplink_track_dinner=2132019593;

    public final static int deeplink_track_lunch=2132019595;

    public final static int deeplink_track_snack=2132019596;

    public final static int deeplink_track_weight_global_tracking=2132019598;

    public final static int deeplink_weekly_check_in=2132019605;

    public final static int deeplink_weekly_plan=2132019606;

    public final static int deeplink_weight_goal=2132019608;

    public final static int deeplink_weight_reminder_setup=2132019613;

    public final static int deeplink_wellness_check_in_day=2132019614;

    public final static int deeplink_ww_chat=2132019624;

    public final static int deeplink_zero_point_foods=2132019628;

    public final static int default_error_message=2132019634;

    public final static int default_popup_window_title=2132019636;

    public final static int delete=2132019638;

    public final static int deny=2132019641;

    public final static int device_item_chevron_content_description=2132019660;

    public final static int device_item_content_description=2132019661;

    public final static int devices=2132019664;

    public final static int devices_loading_error_message=2132019665;

    public final static int devices_screen_route=2132019666;

    public final static int dialog_button_set=2132019691;

    /**
     * difficult (2132019695), easy (2132019777) and moderate (2132022173) are three unrelated
     * fields spread across the table by spelling. Their values give no difficulty order, so any
     * ranking must be coded where they are used.
     */
    public final static int difficult=2132019695;

    public final static int disconnect=2132019735;

    public final static int disconnect_confirmation_dialog_subtitle=2132019736;

    public final static int disconnect_confirmation_dialog_title=2132019737;

    public final static int disconnect_failure_snackbar_message=2132019738;

    public final static int display_settings_title=2132019752;

    public final static int dropdown_menu=2132019761;

    public final static int easy=2132019777;

    public final static int edit=2132019788;

    public final static int empty_title=2132019862;

    public final static int enable_all_permissions_text=2132019865;

    public final static int error_a11y_label=2132019930;

    public final static int error_icon_content_description=2132019933;

    public final static int error_tap_to_retry=2132019939;

    public final static int error_unable_to_load_badges=2132019941;

    public final static int expand_button_title=2132020022;

    /**
     * The order runs header (2132020033), header_2 (2132020034), header_2_diabetes (2132020035),
     * header_2_menopause (2132020036), header_diabetes (2132020037), header_menopause
     * (2132020038). "_2" comes first because '2' (0x32) < 'd', and header_2 comes before its own
     * suffixed forms because it is their prefix.
     */
    public final static int expanded_zpf_categories_header=2132020033;

    public final static int expanded_zpf_categories_header_2=2132020034;

    public final static int expanded_zpf_categories_header_2_diabetes=2132020035;

    public final static int expanded_zpf_categories_header_2_menopause=2132020036;

    public final static int expanded_zpf_categories_header_diabetes=2132020037;

    public final static int expanded_zpf_categories_header_menopause=2132020038;

    public final static int expanded_zpf_categories_subtitle=2132020039;

    public final static int expanded_zpf_categories_subtitle_diabetes=2132020040;

    public final static int expanded_zpf_categories_subtitle_menopause=2132020041;

    public final static int expanded_zpf_info_content_desc=2132020042;

    public final static int exposed_dropdown_menu_content_description=2132020107;

    public final static int fab_transformation_scrim_behavior=2132020108;

    public final static int fab_transformation_sheet_behavior=2132020109;

    /**
     * The name ends in "in_hours", but 2132020111 is this entry's identifier in the rising
     * sequence, not a number of hours. The same holds for
     * invalid_connected_device_time_limit_in_hours at 2132021389. Any hour count has to come from
     * the entry these IDs name.
     */
    public final static int failed_connected_device_time_limit_in_hours=2132020111;

    public final static int fallback_menu_item_copy_link=2132020114;

    public final static int fallback_menu_item_open_in_browser=2132020115;

    public final static int fallback_menu_item_share_link=2132020116;

    public final static int favorite=2132020124;

    public final static int fcm_fallback_notification_channel_label=2132020126;

    public final static int feature_settings=2132020128;

    public final static int find_a_challenge=2132020186;

    public final static int foods=2132020388;

    public final static int forgot_username_password_spice_url=2132020394;

    public final static int frequently_tracked=2132020425;

    public final static int full_date_format=2132020432;

    public final static int full_date_time_format=2132020433;

    public final static int genericErrorBody=2132020436;

    public final static int glance_error_layout_text=2132020501;

    public final static int glance_error_layout_text_v2=2132020502;

    public final static int glance_error_layout_title=2132020503;

    public final static int global_tracking_start_date=2132020531;

    /**
     * The glp1_ fields run from 2132020535 to 2132020694 with a few holes. glp1_activity_ takes
     * the first nine values, 2132020535 to 2132020543.
     */
    public final static int glp1_activity_cta=2132020535;

    public final static int glp1_activity_cta_empty=2132020536;

    public final static int glp1_activity_device_connected_content=2132020537;

    public final static int glp1_activity_device_connected_cta=2132020538;

    public final static int glp1_activity_device_not_connected_content=2132020539;

    public final static int glp1_activity_device_not_connected_cta=2132020540;

    public final static int glp1_activity_graph_title=2132020541;

    public final static int glp1_activity_pro_tip=2132020542;

    public final static int glp1_activity_search_placeholder=2132020543;

    public final static int glp1_add_weight=2132020544;

    /**
     * Each glp1_ meal comes as a base, _cta, _cta_empty triple of consecutive values: breakfast
     * 2132020545 to 2132020547, dinner 2132020556 to 2132020558, lunch 2132020597 to 2132020599,
     * and snacks 2132020656 to 2132020658.
     */
    public final static int glp1_breakfast=2132020545;

    public final static int glp1_breakfast_cta=2132020546;

    public final static int glp1_breakfast_cta_empty=2132020547;

    public final static int glp1_categories_header=2132020548;

    public final static int glp1_celebration_completed=2132020549;

    /**
     * glp1_collapse is 2132020552, so 2132020550 and 2132020551 after glp1_celebration_completed
     * have no name here.
     */
    public final static int glp1_collapse=2132020552;

    public final static int glp1_completed=2132020553;

    public final static int glp1_dashboard_legend_value=2132020554;

    public final static int glp1_dashboard_legend_value_content_description=2132020555;

    public final static int glp1_dinner=2132020556;

    public final static int glp1_dinner_cta=2132020557;

    public final static int glp1_dinner_cta_empty=2132020558;

    public final static int glp1_duration=2132020559;

    public final static int glp1_exercise=2132020560;

    public final static int glp1_expand=2132020561;

    public final static int glp1_fruits_veggies_categories_title=2132020562;

    public final static int glp1_glp_approved=2132020563;

    public final static int glp1_go_to_foods=2132020564;

    public final static int glp1_health_settings=2132020565;

    public final static int glp1_health_settings_confirmation_cancel=2132020566;

    /**
     * The confirmation_core_ group fills 2132020567 to 2132020577 (11 fields). The
     * confirmation_glp_ group repeats every suffix 11 higher: core_content1_description 2132020567
     * pairs with glp_content1_description 2132020578, and core_title 2132020577 pairs with
     * glp_title 2132020588.
     */
    public final static int glp1_health_settings_confirmation_core_content1_description=2132020567;

    public final static int glp1_health_settings_confirmation_core_content1_title=2132020568;

    public final static int glp1_health_settings_confirmation_core_content2_description=2132020569;

    public final static int glp1_health_settings_confirmation_core_content2_title=2132020570;

    public final static int glp1_health_settings_confirmation_core_content3_description=2132020571;

    public final static int glp1_health_settings_confirmation_core_content3_title=2132020572;

    public final static int glp1_health_settings_confirmation_core_content4_description=2132020573;

    public final static int glp1_health_settings_confirmation_core_content4_title=2132020574;

    public final static int glp1_health_settings_confirmation_core_cta=2132020575;

    public final static int glp1_health_settings_confirmation_core_description=2132020576;

    public final static int glp1_health_settings_confirmation_core_title=2132020577;

    public final static int glp1_health_settings_confirmation_glp_content1_description=2132020578;

    public final static int glp1_health_settings_confirmation_glp_content1_title=2132020579;

    public final static int glp1_health_settings_confirmation_glp_content2_description=2132020580;

    public final static int glp1_health_settings_confirmation_glp_content2_title=2132020581;

    public final static int glp1_health_settings_confirmation_glp_content3_description=2132020582;

    public final static int glp1_health_settings_confirmation_glp_content3_title=2132020583;

    public final static int glp1_health_settings_confirmation_glp_content4_description=2132020584;

    public final static int glp1_health_settings_confirmation_glp_content4_title=2132020585;

    public final static int glp1_health_settings_confirmation_glp_cta=2132020586;

    public final static int glp1_health_settings_confirmation_glp_description=2132020587;

    public final static int glp1_health_settings_confirmation_glp_title=2132020588;

    public final static int glp1_health_settings_diabetes_description=2132020589;

    public final static int glp1_health_settings_diabetes_title=2132020590;

    public final static int glp1_health_settings_glp_description=2132020591;

    public final static int glp1_health_settings_glp_description_note=2132020592;

    public final static int glp1_health_settings_glp_note=2132020593;

    public final static int glp1_health_settings_glp_title=2132020594;

    public final static int glp1_health_settings_weight_entry_description=2132020595;

    public final static int glp1_health_settings_weight_entry_title=2132020596;

    public final static int glp1_lunch=2132020597;

    public final static int glp1_lunch_cta=2132020598;

    public final static int glp1_lunch_cta_empty=2132020599;

    /**
     * glp1_next_button is 2132020602. The two values 2132020600 and 2132020601 after
     * glp1_lunch_cta_empty are not declared here.
     */
    public final static int glp1_next_button=2132020602;

    public final static int glp1_nutrition_dashboard_link_text=2132020603;

    public final static int glp1_nutrition_dashboard_link_url=2132020604;

    public final static int glp1_nutrition_info_button=2132020605;

    public final static int glp1_nutrition_search_placeholder=2132020606;

    public final static int glp1_nutrition_search_tab_glp_approved=2132020607;

    public final static int glp1_nutrition_search_tab_recently_tracked=2132020608;

    public final static int glp1_nutrition_search_tab_saved=2132020609;

    /**
     * All glp1_onb_ fields (2132020610 to 2132020625) sort before the glp1_onboarding_ fields,
     * because after "onb" the '_' (0x5F) is lower than 'o' (0x6F).
     */
    public final static int glp1_onb_main_body=2132020610;

    public final static int glp1_onb_main_header=2132020611;

    public final static int glp1_onb_main_subheader=2132020612;

    public final static int glp1_onb_produce_body=2132020613;

    public final static int glp1_onb_produce_header=2132020614;

    public final static int glp1_onb_produce_subheader=2132020615;

    public final static int glp1_onb_produce_tip=2132020616;

    public final static int glp1_onb_protein_body=2132020617;

    public final static int glp1_onb_protein_header=2132020618;

    public final static int glp1_onb_protein_subheader=2132020619;

    public final static int glp1_onb_protein_tip=2132020620;

    public final static int glp1_onb_title=2132020621;

    public final static int glp1_onb_water_body=2132020622;

    public final static int glp1_onb_water_header=2132020623;

    public final static int glp1_onb_water_subheader=2132020624;

    public final static int glp1_onb_water_tip=2132020625;

    public final static int glp1_onboarding_how_points_work_body=2132020626;

    /**
     * This name has "works" while its partner at 2132020626 has "work". "how_points_work_body"
     * sorts first because '_' < 's', so the title ends up one value above the body.
     */
    public final static int glp1_onboarding_how_points_works_title=2132020627;

    public final static int glp1_onboarding_intro_body=2132020628;

    public final static int glp1_onboarding_intro_button=2132020629;

    public final static int glp1_onboarding_intro_subtitle=2132020630;

    public final static int glp1_onboarding_intro_title=2132020631;

    public final static int glp1_onboarding_overview_body=2132020632;

    public final static int glp1_onboarding_points_arrow_down_text=2132020633;

    public final static int glp1_onboarding_points_arrow_up_text=2132020634;

    public final static int glp1_onboarding_points_card_body=2132020635;

    public final static int glp1_onboarding_points_card_title=2132020636;

    public final static int glp1_onboarding_points_header=2132020637;

    public final static int glp1_onboarding_points_recommendation_body=2132020638;

    public final static int glp1_onboarding_points_recommendation_title=2132020639;

    public final static int glp1_onboarding_points_ring_text=2132020640;

    public final static int glp1_onboarding_points_subheader=2132020641;

    public final static int glp1_onboarding_targets_header=2132020642;

    public final static int glp1_onboarding_targets_produce=2132020643;

    public final static int glp1_onboarding_targets_protein=2132020644;

    public final static int glp1_onboarding_targets_subheader=2132020645;

    public final static int glp1_onboarding_targets_water=2132020646;

    public final static int glp1_points_remaining=2132020647;

    public final static int glp1_points_used=2132020648;

    public final static int glp1_pro_tip=2132020649;

    public final static int glp1_produce=2132020650;

    /**
     * glp1_protein is 2132020652, one above the unnamed 2132020651 that follows glp1_produce at
     * 2132020650.
     */
    public final static int glp1_protein=2132020652;

    public final static int glp1_protein_categories_title=2132020653;

    public final static int glp1_remove=2132020654;

    public final static int glp1_servings=2132020655;

    public final static int glp1_snacks=2132020656;

    public final static int glp1_snacks_cta=2132020657;

    public final static int glp1_snacks_cta_empty=2132020658;

    /**
     * glp1_step (2132020659) and glp1_steps (2132020660) are separate adjacent fields. The shorter
     * name sorts first as a prefix of the longer.
     */
    public final static int glp1_step=2132020659;

    public final static int glp1_steps=2132020660;

    /**
     * The glp1_subcategory_ fields form ten description/title pairs from 2132020663 to 2132020682.
     * In each pair the title is the description + 1, because "description" < "title". The pair for
     * egg comes first and yogurt_and_cheeses last.
     */
    public final static int glp1_subcategory_egg_description=2132020663;

    public final static int glp1_subcategory_egg_title=2132020664;

    public final static int glp1_subcategory_fruit_description=2132020665;

    public final static int glp1_subcategory_fruit_title=2132020666;

    public final static int glp1_subcategory_legume_description=2132020667;

    public final static int glp1_subcategory_legume_title=2132020668;

    public final static int glp1_subcategory_non_starchy_veggies_description=2132020669;

    public final static int glp1_subcategory_non_starchy_veggies_title=2132020670;

    public final static int glp1_subcategory_plant_proteins_description=2132020671;

    public final static int glp1_subcategory_plant_proteins_title=2132020672;

    public final static int glp1_subcategory_poultry_description=2132020673;

    public final static int glp1_subcategory_poultry_title=2132020674;

    public final static int glp1_subcategory_seafood_description=2132020675;

    public final static int glp1_subcategory_seafood_title=2132020676;

    public final static int glp1_subcategory_snack_proteins_description=2132020677;

    public final static int glp1_subcategory_snack_proteins_title=2132020678;

    public final static int glp1_subcategory_starchy_veggies_description=2132020679;

    public final static int glp1_subcategory_starchy_veggies_title=2132020680;

    public final static int glp1_subcategory_yogurt_and_cheeses_description=2132020681;

    public final static int glp1_subcategory_yogurt_and_cheeses_title=2132020682;

    public final static int glp1_today=2132020683;

    public final static int glp1_value_with_unit_format=2132020684;

    public final static int glp1_water=2132020685;

    public final static int glp1_water_cta=2132020686;

    /**
     * The glp1_weight_ fields end the glp1_ run at 2132020694 (weight_log_since_start). The
     * weight_log_ four (amount, change, date, since_start) fill 2132020691 to 2132020694.
     */
    public final static int glp1_weight_change_since_last_weigh_in=2132020687;

    public final static int glp1_weight_change_since_start=2132020688;

    public final static int glp1_weight_cta=2132020689;

    public final static int glp1_weight_cta_empty=2132020690;

    public final static int glp1_weight_log_amount=2132020691;

    public final static int glp1_weight_log_change=2132020692;

    public final static int glp1_weight_log_date=2132020693;

    public final static int glp1_weight_log_since_start=2132020694;

    public final static int glucose_metrics=2132020704;

    public final static int go_to_play_store=2132020724;

    /**
     * The six google_health_connect_ fields (2132020757 to 2132020762) sort under "google", far
     * from the health_connect_ block at 2132021122. Code must not expect the two families to share
     * a range.
     */
    public final static int google_health_connect_is_setup_message=2132020757;

    public final static int google_health_connect_legal_disclaimer=2132020758;

    public final static int google_health_connect_not_installed_message=2132020759;

    public final static int google_health_connect_not_setup_message=2132020760;

    public final static int google_health_connect_set_up=2132020761;

    public final static int google_health_connect_sync_tips=2132020762;

    public final static int guidance_banner_dismiss_ada=2132020872;

    public final static int gxp_personal_assessment_url=2132021067;

    public final static int gxp_personal_assessment_url_post_paywall=2132021068;

    public final static int gxp_welcome_activate_pass=2132021103;

    public final static int gxp_welcome_learnmore=2132021104;

    public final static int gxp_welcome_login=2132021105;

    public final static int gxp_welcome_logo_accessibility_label=2132021106;

    public final static int gxp_welcome_signup=2132021107;

    public final static int gxp_welcome_take_personal_assessment=2132021108;

    public final static int gxp_welcome_try_for_free_and_subscribe=2132021109;

    public final static int hamburger_menu_get_started=2132021110;

    /**
     * The health_connect_ fields fill 2132021122 to 2132021207 with no hole: 2132021207 −
     * 2132021122 + 1 = 86 fields, each a separate activity name.
     */
    public final static int health_connect_back_extension=2132021122;

    public final static int health_connect_background_sync=2132021123;

    public final static int health_connect_badminton=2132021124;

    public final static int health_connect_barbell_shoulder_press=2132021125;

    public final static int health_connect_baseball=2132021126;

    public final static int health_connect_basketball=2132021127;

    public final static int health_connect_bench_press=2132021128;

    public final static int health_connect_bench_sit_up=2132021129;

    public final static int health_connect_biking=2132021130;

    public final static int health_connect_biking_stationary=2132021131;

    public final static int health_connect_boot_camp=2132021132;

    public final static int health_connect_boxing=2132021133;

    public final static int health_connect_burpee=2132021134;

    public final static int health_connect_calisthenics=2132021135;

    public final static int health_connect_cricket=2132021136;

    public final static int health_connect_crunch=2132021137;

    public final static int health_connect_dancing=2132021138;

    public final static int health_connect_deadlift=2132021139;

    /**
     * For the left and right variants, left always sorts first ('l' < 'r'): dumbbell_curl_left_arm
     * 2132021140, right_arm 2132021141. The triceps_extension trio runs left 2132021144, right
     * 2132021145, two_arm 2132021146.
     */
    public final static int health_connect_dumbbell_curl_left_arm=2132021140;

    public final static int health_connect_dumbbell_curl_right_arm=2132021141;

    public final static int health_connect_dumbbell_front_raise=2132021142;

    public final static int health_connect_dumbbell_lateral_raise=2132021143;

    public final static int health_connect_dumbbell_triceps_extension_left_arm=2132021144;

    public final static int health_connect_dumbbell_triceps_extension_right_arm=2132021145;

    public final static int health_connect_dumbbell_triceps_extension_two_arm=2132021146;

    public final static int health_connect_elliptical=2132021147;

    public final static int health_connect_exercise_class=2132021148;

    public final static int health_connect_fencing=2132021149;

    public final static int health_connect_football_american=2132021150;

    public final static int health_connect_football_australian=2132021151;

    public final static int health_connect_forward_twist=2132021152;

    public final static int health_connect_frisbee_disc=2132021153;

    public final static int health_connect_generic_exercise=2132021154;

    public final static int health_connect_golf=2132021155;

    public final static int health_connect_guided_breathing=2132021156;

    public final static int health_connect_gymnastics=2132021157;

    public final static int health_connect_handball=2132021158;

    public final static int health_connect_high_intensity_interval_training=2132021159;

    public final static int health_connect_hiking=2132021160;

    public final static int health_connect_ice_hockey=2132021161;

    public final static int health_connect_ice_skating=2132021162;

    public final static int health_connect_jump_rope=2132021163;

    public final static int health_connect_jumping_jack=2132021164;

    public final static int health_connect_lat_pull_down=2132021165;

    public final static int health_connect_lunge=2132021166;

    public final static int health_connect_martial_arts=2132021167;

    public final static int health_connect_meditation=2132021168;

    public final static int health_connect_paddling=2132021169;

    public final static int health_connect_para_gliding=2132021170;

    public final static int health_connect_pilates=2132021171;

    public final static int health_connect_plank=2132021172;

    public final static int health_connect_racquetball=2132021173;

    public final static int health_connect_rock_climbing=2132021174;

    public final static int health_connect_roller_hockey=2132021175;

    public final static int health_connect_rowing=2132021176;

    public final static int health_connect_rowing_machine=2132021177;

    public final static int health_connect_rugby=2132021178;

    /**
     * A base name precedes its longer variant: running 2132021179 is just below running_treadmill
     * 2132021180, and swimming_open_water 2132021196 is below swimming_pool 2132021197 because 'o'
     * < 'p'.
     */
    public final static int health_connect_running=2132021179;

    public final static int health_connect_running_treadmill=2132021180;

    public final static int health_connect_sailing=2132021181;

    public final static int health_connect_scuba_diving=2132021182;

    public final static int health_connect_skating=2132021183;

    public final static int health_connect_skiing=2132021184;

    public final static int health_connect_snowboarding=2132021185;

    public final static int health_connect_snowshoeing=2132021186;

    public final static int health_connect_soccer=2132021187;

    public final static int health_connect_softball=2132021188;

    public final static int health_connect_squash=2132021189;

    public final static int health_connect_squat=2132021190;

    public final static int health_connect_stair_climbing=2132021191;

    public final static int health_connect_stair_climbing_machine=2132021192;

    public final static int health_connect_strength_training=2132021193;

    public final static int health_connect_stretching=2132021194;

    public final static int health_connect_surfing=2132021195;

    public final static int health_connect_swimming_open_water=2132021196;

    public final static int health_connect_swimming_pool=2132021197;

    public final static int health_connect_table_tennis=2132021198;

    public final static int health_connect_tennis=2132021199;

    public final static int health_connect_upper_twist=2132021200;

    public final static int health_connect_volleyball=2132021201;

    public final static int health_connect_walking=2132021202;

    public final static int health_connect_water_polo=2132021203;

    public final static int health_connect_weightlifting=2132021204;

    public final static int health_connect_wheelchair=2132021205;

    public final static int health_connect_workout=2132021206;

    public final static int health_connect_yoga=2132021207;

    public final static int hide_bottom_view_on_scroll_behavior=2132021232;

    public final static int hts_connection_invalid_title_copy=2132021258;

    public final static int hts_disconnect_unsuccessful_title=2132021259;

    public final static int hts_disconnection_unsuccessful_copy=2132021260;

    public final static int hts_reconnect_cta=2132021261;

    public final static int icon_content_description=2132021326;

    public final static int identity_cleanup_account_not_created_header=2132021327;

    public final static int identity_cleanup_account_not_created_message=2132021328;

    public final static int identity_cleanup_account_recovery_login=2132021329;

    public final static int identity_cleanup_credential_not_found=2132021330;

    public final static int identity_cleanup_email_label=2132021331;

    public final static int identity_cleanup_hint_text=2132021332;

    public final static int identity_cleanup_invalid_credential=2132021333;

    public final static int identity_cleanup_login_header=2132021334;

    public final static int identity_cleanup_next_text=2132021335;

    /**
     * identity_cleanup_ runs from 2132021327 to 2132021337 with one hole: 2132021336 between
     * next_text and username_label has no name here.
     */
    public final static int identity_cleanup_username_label=2132021337;

    public final static int image_tracking=2132021356;

    public final static int in_progress=2132021368;

    public final static int indeterminate=2132021370;

    public final static int install_google_health_connect=2132021378;

    public final static int install_health_connect_dialog_cta=2132021379;

    public final static int install_health_connect_dialog_desc=2132021380;

    public final static int install_health_connect_dialog_title=2132021381;

    public final static int invalid_connected_device_time_limit_in_hours=2132021389;

    public final static int invalid_password_body=2132021392;

    public final static int invalid_password_title=2132021393;

    public final static int item_view_role_description=2132021407;

    public final static int joda_time_android_date_time=2132021408;

    public final static int joda_time_android_preposition_for_date=2132021409;

    public final static int joda_time_android_preposition_for_time=2132021410;

    public final static int joda_time_android_relative_time=2132021411;

    /**
     * The key_connect_pref_ values are 2132021498, 2132021499, then 2132021502 to 2132021504. The
     * two values 2132021500 and 2132021501 are not declared in this class.
     */
    public final static int key_connect_pref_flash_mode=2132021498;

    public final static int key_connect_pref_privacy=2132021499;

    /**
     * The name mentions a ping interval, but the field holds only the entry identifier 2132021502,
     * in sequence with its neighbours. No interval length can be read from it.
     */
    public final static int key_connect_pref_ugc_encoding_ping_interval=2132021502;

    public final static int key_connect_pref_ugc_max_video_length=2132021503;

    public final static int key_connect_pref_video_autoplay=2132021504;

    public final static int labelquickaddedfood=2132021552;

    public final static int labelservingscolon=2132021554;

    public final static int loading=2132021606;

    public final static int log_weight_for=2132021610;

    public final static int login=2132021611;

    public final static int login_email_username_linked_error_body=2132021612;

    public final static int login_email_username_linked_error_title=2132021613;

    public final static int login_lets_sign_you_in=2132021614;

    /**
     * Although these names end in "_null", the fields are primitive ints and can never hold null.
     * Each is just the constant identifier 2132021615 or 2132021616.
     */
    public final static int login_screen_alert_dialog_password_null=2132021615;

    public final static int login_screen_alert_dialog_username_null=2132021616;

    public final static int login_screen_forgot_username_password=2132021617;

    public final static int login_with_password_button=2132021618;

    public final static int login_with_password_title=2132021619;

    /**
     * The m3_ fields (2132021634 to 2132021649) continue straight into the m3c_ fields (2132021650
     * to 2132021706), so 73 values in a row have names. "m3_" sorts before "m3c" because '_' <
     * 'c'.
     */
    public final static int m3_exceed_max_badge_text_suffix=2132021634;

    public final static int m3_ref_typeface_brand_medium=2132021635;

    public final static int m3_ref_typeface_brand_regular=2132021636;

    public final static int m3_ref_typeface_plain_medium=2132021637;

    public final static int m3_ref_typeface_plain_regular=2132021638;

    public final static int m3_sys_motion_easing_emphasized=2132021639;

    public final static int m3_sys_motion_easing_emphasized_accelerate=2132021640;

    public final static int m3_sys_motion_easing_emphasized_decelerate=2132021641;

    public final static int m3_sys_motion_easing_emphasized_path_data=2132021642;

    public final static int m3_sys_motion_easing_legacy=2132021643;

    public final static int m3_sys_motion_easing_legacy_accelerate=2132021644;

    public final static int m3_sys_motion_easing_legacy_decelerate=2132021645;

    public final static int m3_sys_motion_easing_linear=2132021646;

    public final static int m3_sys_motion_easing_standard=2132021647;

    public final static int m3_sys_motion_easing_standard_accelerate=2132021648;

    public final static int m3_sys_motion_easing_standard_decelerate=2132021649;

    public final static int m3c_bottom_sheet_collapse_description=2132021650;

    public final static int m3c_bottom_sheet_dismiss_description=2132021651;

    public final static int m3c_bottom_sheet_drag_handle_description=2132021652;

    public final static int m3c_bottom_sheet_expand_description=2132021653;

    public final static int m3c_bottom_sheet_pane_title=2132021654;

    public final static int m3c_date_input_headline=2132021655;

    public final static int m3c_date_input_headline_description=2132021656;

    public final static int m3c_date_input_invalid_for_pattern=2132021657;

    public final static int m3c_date_input_invalid_not_allowed=2132021658;

    public final static int m3c_date_input_invalid_year_range=2132021659;

    public final static int m3c_date_input_label=2132021660;

    public final static int m3c_date_input_no_input_description=2132021661;

    public final static int m3c_date_input_title=2132021662;

    public final static int m3c_date_picker_headline=2132021663;

    public final static int m3c_date_picker_headline_description=2132021664;

    public final static int m3c_date_picker_navigate_to_year_description=2132021665;

    public final static int m3c_date_picker_no_selection_description=2132021666;

    public final static int m3c_date_picker_scroll_to_earlier_years=2132021667;

    public final static int m3c_date_picker_scroll_to_later_years=2132021668;

    public final static int m3c_date_picker_switch_to_calendar_mode=2132021669;

    public final static int m3c_date_picker_switch_to_day_selection=2132021670;

    public final static int m3c_date_picker_switch_to_input_mode=2132021671;

    public final static int m3c_date_picker_switch_to_next_month=2132021672;

    public final static int m3c_date_picker_switch_to_previous_month=2132021673;

    public final static int m3c_date_picker_switch_to_year_selection=2132021674;

    public final static int m3c_date_picker_title=2132021675;

    public final static int m3c_date_picker_today_description=2132021676;

    public final static int m3c_date_picker_year_picker_pane_title=2132021677;

    public final static int m3c_date_range_input_invalid_range_input=2132021678;

    public final static int m3c_date_range_input_title=2132021679;

    public final static int m3c_date_range_picker_day_in_range=2132021680;

    public final static int m3c_date_range_picker_end_headline=2132021681;

    public final static int m3c_date_range_picker_scroll_to_next_month=2132021682;

    public final static int m3c_date_range_picker_scroll_to_previous_month=2132021683;

    public final static int m3c_date_range_picker_start_headline=2132021684;

    public final static int m3c_date_range_picker_title=2132021685;

    public final static int m3c_dialog=2132021686;

    public final static int m3c_dropdown_menu_collapsed=2132021687;

    public final static int m3c_dropdown_menu_expanded=2132021688;

    public final static int m3c_dropdown_menu_toggle=2132021689;

    public final static int m3c_search_bar_search=2132021690;

    public final static int m3c_snackbar_dismiss=2132021691;

    public final static int m3c_suggestions_available=2132021692;

    public final static int m3c_time_picker_am=2132021693;

    public final static int m3c_time_picker_hour=2132021694;

    public final static int m3c_time_picker_hour_24h_suffix=2132021695;

    public final static int m3c_time_picker_hour_selection=2132021696;

    public final static int m3c_time_picker_hour_suffix=2132021697;

    public final static int m3c_time_picker_hour_text_field=2132021698;

    public final static int m3c_time_picker_minute=2132021699;

    public final static int m3c_time_picker_minute_selection=2132021700;

    public final static int m3c_time_picker_minute_suffix=2132021701;

    public final static int m3c_time_picker_minute_text_field=2132021702;

    public final static int m3c_time_picker_period_toggle_description=2132021703;

    public final static int m3c_time_picker_pm=2132021704;

    public final static int m3c_tooltip_long_press_label=2132021705;

    public final static int m3c_tooltip_pane_description=2132021706;

    /**
     * macro_max_range (2132021714) is smaller than macro_min_range (2132021715) only because 'a' <
     * 'i'. The values are identifiers and say nothing about which bound is larger.
     */
    public final static int macro_max_range=2132021714;

    public final static int macro_min_range=2132021715;

    /**
     * magic_link_ runs from 2132021723 to 2132021743, but 2132021740 and 2132021742 have no name
     * here. That leaves magic_link_subtitle and magic_link_title each standing alone.
     */
    public final static int magic_link_confirmation_button=2132021723;

    public final static int magic_link_confirmation_resend_button=2132021724;

    public final static int magic_link_confirmation_subtitle=2132021725;

    public final static int magic_link_confirmation_title=2132021726;

    public final static int magic_link_email_button=2132021727;

    public final static int magic_link_error_empty_email=2132021728;

    public final static int magic_link_error_invalid_email=2132021729;

    public final static int magic_link_error_invalid_key=2132021730;

    public final static int magic_link_error_max_keys=2132021731;

    public final static int magic_link_error_no_email_app=2132021732;

    public final static int magic_link_icon_description=2132021733;

    public final static int magic_link_login_email=2132021734;

    public final static int magic_link_login_email_resend=2132021735;

    public final static int magic_link_login_email_resend_failed=2132021736;

    public final static int magic_link_login_forgot_password=2132021737;

    public final static int magic_link_login_multiple_accounts=2132021738;

    public final static int magic_link_login_no_account=2132021739;

    public final static int magic_link_subtitle=2132021741;

    public final static int magic_link_title=2132021743;

    public final static int manage_settings=2132021747;

    public final static int manage_settings_message=2132021748;

    /**
     * The 12 marketing_deep_link_ fields are four stems (coaching, email, notification, shop).
     * Each comes as base, _br and _se at base, base + 1 and base + 2, so coaching is 2132021750,
     * _br 2132021751 and _se 2132021752.
     */
    public final static int marketing_deep_link_coaching=2132021750;

    public final static int marketing_deep_link_coaching_br=2132021751;

    public final static int marketing_deep_link_coaching_se=2132021752;

    public final static int marketing_deep_link_email=2132021753;

    public final static int marketing_deep_link_email_br=2132021754;

    public final static int marketing_deep_link_email_se=2132021755;

    public final static int marketing_deep_link_notification=2132021756;

    public final static int marketing_deep_link_notification_br=2132021757;

    public final static int marketing_deep_link_notification_se=2132021758;

    public final static int marketing_deep_link_shop=2132021759;

    public final static int marketing_deep_link_shop_br=2132021760;

    public final static int marketing_deep_link_shop_se=2132021761;

    /**
     * The material_ fields fill 2132021762 to 2132021783, 22 in a row. They start one above
     * marketing_deep_link_shop_se, so marketing_ and material_ together cover 2132021750 to
     * 2132021783 without a hole.
     */
    public final static int material_clock_display_divider=2132021762;

    public final static int material_clock_toggle_content_description=2132021763;

    public final static int material_hour_24h_suffix=2132021764;

    public final static int material_hour_selection=2132021765;

    public final static int material_hour_suffix=2132021766;

    public final static int material_minute_selection=2132021767;

    public final static int material_minute_suffix=2132021768;

    public final static int material_motion_easing_accelerated=2132021769;

    public final static int material_motion_easing_decelerated=2132021770;

    public final static int material_motion_easing_emphasized=2132021771;

    public final static int material_motion_easing_linear=2132021772;

    public final static int material_motion_easing_standard=2132021773;

    public final static int material_slider_range_end=2132021774;

    public final static int material_slider_range_start=2132021775;

    public final static int material_slider_value=2132021776;

    public final static int material_timepicker_am=2132021777;

    public final static int material_timepicker_clock_mode_description=2132021778;

    public final static int material_timepicker_hour=2132021779;

    public final static int material_timepicker_minute=2132021780;

    public final static int material_timepicker_pm=2132021781;

    public final static int material_timepicker_select_time=2132021782;

    public final static int material_timepicker_text_input_mode_description=2132021783;

    /**
     * The maxpointssimple_ fields form two triples of base, _diabetes and _menopause. The caption
     * triple (2132021791 to 2132021793) precedes the category triple (2132021794 to 2132021796)
     * because "capt" < "cate".
     */
    public final static int maxpointssimple_zpf_list_page_veggie_caption_expanded=2132021791;

    public final static int maxpointssimple_zpf_list_page_veggie_caption_expanded_diabetes=2132021792;

    public final static int maxpointssimple_zpf_list_page_veggie_caption_expanded_menopause=2132021793;

    public final static int maxpointssimple_zpf_list_page_veggie_category_expanded=2132021794;

    public final static int maxpointssimple_zpf_list_page_veggie_category_expanded_diabetes=2132021795;

    public final static int maxpointssimple_zpf_list_page_veggie_category_expanded_menopause=2132021796;

    public final static int mc2_snackbar_pane_title=2132021798;

    public final static int meal_log_breakfast_track_cta=2132021853;

    public final static int meal_log_dinner_track_cta=2132021875;

    public final static int meal_log_lunch_track_cta=2132021876;

    public final static int meal_log_snack_track_cta=2132021877;

    public final static int meals=2132022002;

    public final static int menopause_get_started=2132022091;

    public final static int menopause_settings=2132022117;

    /**
     * The mfa_ fields fill 2132022140 to 2132022151 with no hole, 12 fields.
     */
    public final static int mfa_body=2132022140;

    public final static int mfa_code_resend=2132022141;

    public final static int mfa_code_resend_error=2132022142;

    public final static int mfa_code_resend_failure=2132022143;

    public final static int mfa_code_resend_success=2132022144;

    public final static int mfa_confirm_button=2132022145;

    public final static int mfa_label=2132022146;

    public final static int mfa_resend_fail=2132022147;

    public final static int mfa_resend_success=2132022148;

    public final static int mfa_resend_verification=2132022149;

    public final static int mfa_submit_otp_error=2132022150;

    public final static int mfa_title=2132022151;

    public final static int millions_suffix=2132022154;

    /**
     * Units come as full/abbreviated pairs one apart, full first: minutes_unit 2132022169 and
     * 2132022170. The same holds for points_unit, produce_unit, protein_unit, steps_unit and
     * water_unit.
     */
    public final static int minutes_unit=2132022169;

    public final static int minutes_unit_abbreviated=2132022170;

    public final static int moderate=2132022173;

    public final static int month_day_format=2132022183;

    public final static int month_day_year=2132022184;

    /**
     * The mtrl_ fields fill 2132022215 to 2132022276 without a hole: 2132022276 − 2132022215 + 1 =
     * 62 fields.
     */
    public final static int mtrl_badge_numberless_content_description=2132022215;

    public final static int mtrl_checkbox_button_icon_path_checked=2132022216;

    public final static int mtrl_checkbox_button_icon_path_group_name=2132022217;

    public final static int mtrl_checkbox_button_icon_path_indeterminate=2132022218;

    public final static int mtrl_checkbox_button_icon_path_name=2132022219;

    public final static int mtrl_checkbox_button_path_checked=2132022220;

    public final static int mtrl_checkbox_button_path_group_name=2132022221;

    public final static int mtrl_checkbox_button_path_name=2132022222;

    public final static int mtrl_checkbox_button_path_unchecked=2132022223;

    public final static int mtrl_checkbox_state_description_checked=2132022224;

    public final static int mtrl_checkbox_state_description_indeterminate=2132022225;

    public final static int mtrl_checkbox_state_description_unchecked=2132022226;

    public final static int mtrl_chip_close_icon_content_description=2132022227;

    public final static int mtrl_exceed_max_badge_number_content_description=2132022228;

    public final static int mtrl_exceed_max_badge_number_suffix=2132022229;

    public final static int mtrl_picker_a11y_next_month=2132022230;

    public final static int mtrl_picker_a11y_prev_month=2132022231;

    public final static int mtrl_picker_announce_current_range_selection=2132022232;

    public final static int mtrl_picker_announce_current_selection=2132022233;

    public final static int mtrl_picker_announce_current_selection_none=2132022234;

    public final static int mtrl_picker_cancel=2132022235;

    public final static int mtrl_picker_confirm=2132022236;

    public final static int mtrl_picker_date_header_selected=2132022237;

    public final static int mtrl_picker_date_header_title=2132022238;

    public final static int mtrl_picker_date_header_unselected=2132022239;

    public final static int mtrl_picker_day_of_week_column_header=2132022240;

    public final static int mtrl_picker_end_date_description=2132022241;

    public final static int mtrl_picker_invalid_format=2132022242;

    public final static int mtrl_picker_invalid_format_example=2132022243;

    public final static int mtrl_picker_invalid_format_use=2132022244;

    public final static int mtrl_picker_invalid_range=2132022245;

    public final static int mtrl_picker_navigate_to_current_year_description=2132022246;

    public final static int mtrl_picker_navigate_to_year_description=2132022247;

    public final static int mtrl_picker_out_of_range=2132022248;

    public final static int mtrl_picker_range_header_only_end_selected=2132022249;

    public final static int mtrl_picker_range_header_only_start_selected=2132022250;

    public final static int mtrl_picker_range_header_selected=2132022251;

    public final static int mtrl_picker_range_header_title=2132022252;

    public final static int mtrl_picker_range_header_unselected=2132022253;

    public final static int mtrl_picker_save=2132022254;

    public final static int mtrl_picker_start_date_description=2132022255;

    public final static int mtrl_picker_text_input_date_hint=2132022256;

    public final static int mtrl_picker_text_input_date_range_end_hint=2132022257;

    public final static int mtrl_picker_text_input_date_range_start_hint=2132022258;

    public final static int mtrl_picker_text_input_day_abbr=2132022259;

    public final static int mtrl_picker_text_input_month_abbr=2132022260;

    public final static int mtrl_picker_text_input_year_abbr=2132022261;

    public final static int mtrl_picker_today_description=2132022262;

    public final static int mtrl_picker_toggle_to_calendar_input_mode=2132022263;

    public final static int mtrl_picker_toggle_to_day_selection=2132022264;

    public final static int mtrl_picker_toggle_to_text_input_mode=2132022265;

    public final static int mtrl_picker_toggle_to_year_selection=2132022266;

    public final static int mtrl_switch_thumb_group_name=2132022267;

    public final static int mtrl_switch_thumb_path_checked=2132022268;

    public final static int mtrl_switch_thumb_path_morphing=2132022269;

    public final static int mtrl_switch_thumb_path_name=2132022270;

    public final static int mtrl_switch_thumb_path_pressed=2132022271;

    public final static int mtrl_switch_thumb_path_unchecked=2132022272;

    public final static int mtrl_switch_track_decoration_path=2132022273;

    public final static int mtrl_switch_track_path=2132022274;

    public final static int mtrl_timepicker_cancel=2132022275;

    public final static int mtrl_timepicker_confirm=2132022276;

    public final static int multi_tracking_cta=2132022277;

    public final static int multi_tracking_items_cta=2132022278;

    public final static int my_day=2132022283;

    public final static int my_foods=2132022347;

    public final static int my_ww=2132022420;

    public final static int myday_card_dismiss_popup_message=2132022448;

    public final static int myday_card_dismiss_popup_negative_label=2132022449;

    public final static int myday_card_dismiss_popup_positive_label=2132022450;

    public final static int myday_card_dismiss_popup_title=2132022451;

    public final static int na=2132022547;

    public final static int nav_about=2132022554;

    public final static int nav_about_new=2132022555;

    public final static int nav_app_help=2132022556;

    public final static int nav_barcode_scanner=2132022557;

    public final static int nav_chat_title=2132022559;

    public final static int nav_coaching=2132022561;

    public final static int nav_connect=2132022562;

    public final static int nav_contact_us=2132022563;

    /**
     * Unlike mtrl_, the nav_drawer_ values are scattered (2132022566, 2132022584, 2132022592,
     * 2132022596, 2132022604, 2132022609, 2132022610). The holes are values not declared in this
     * class.
     */
    public final static int nav_drawer_activity=2132022566;

    public final static int nav_drawer_food=2132022584;

    public final static int nav_drawer_my_foods=2132022592;

    public final static int nav_drawer_open_icon=2132022596;

    public final static int nav_drawer_saved=2132022604;

    public final static int nav_drawer_trackers=2132022609;

    public final static int nav_drawer_weekly_plan=2132022610;

    public final static int nav_favorites=2132022617;

    public final static int nav_journey=2132022618;

    public final static int nav_log_out=2132022619;

    public final static int nav_meeting_finder=2132022620;

    public final static int nav_monthly_pass=2132022621;

    public final static int nav_settings=2132022622;

    public final static int nav_tracker_title=2132022623;

    public final static int nav_tracking_title=2132022624;

    public final static int navigation_menu=2132022631;

    /**
     * networkError (2132022632) comes before networkErrorMessage (2132022633) because it is that
     * name's prefix. serverErrorMessage at 2132024328 has no networkError-style partner here.
     */
    public final static int networkError=2132022632;

    public final static int networkErrorMessage=2132022633;

    public final static int next=2132022681;

    /**
     * The "no" names order by character code: no 2132022686, noInternet 2132022687, noItems
     * 2132022688 ('n' < 't'), then no_points 2132022697 ('_' > 'I'), then nomatching 2132022706
     * ('m' > '_').
     */
    public final static int no=2132022686;

    public final static int noInternet=2132022687;

    public final static int noItems=2132022688;

    public final static int no_points=2132022697;

    public final static int nomatching=2132022706;

    public final static int not_connected=2132022713;

    public final static int not_now=2132022717;

    public final static int not_selected=2132022719;

    public final static int not_set=2132022720;

    public final static int notification_channel_default=2132022724;

    public final static int notification_permission_dialog_message=2132022725;

    public final static int notification_settings_push_notifications_label=2132022732;

    public final static int notification_settings_push_notifications_master_switch_label=2132022733;

    public final static int notification_settings_section_title=2132022734;

    public final static int notifications_reminders_delete_reminder=2132022738;

    public final static int notifications_settings_go_to_phone_settings=2132022739;

    public final static int notifications_settings_reminders_title=2132022740;

    public final static int notifications_settings_turned_off_title=2132022741;

    public final static int notifications_turning_on=2132022742;

    /**
     * Each nutrition_ unit has a full name and an _abbreviated name one value higher: energy
     * 2132022775 and 2132022776, grams 2132022782 and 2132022783, kilocalories 2132022787 and
     * 2132022788, milligrams 2132022790 and 2132022791, servings 2132022824 and 2132022825.
     */
    public final static int nutrition_energy=2132022775;

    public final static int nutrition_energy_abbreviated=2132022776;

    public final static int nutrition_grams=2132022782;

    public final static int nutrition_grams_abbreviated=2132022783;

    public final static int nutrition_kilocalories=2132022787;

    public final static int nutrition_kilocalories_abbreviated=2132022788;

    public final static int nutrition_milligrams=2132022790;

    public final static int nutrition_milligrams_abbreviated=2132022791;

    public final static int nutrition_servings=2132022824;

    public final static int nutrition_servings_abbreviated=2132022825;

    /**
     * ok (2132022869), alert_ok_button_title (2132017747) and ID_SYDALIO_OK (2132017194) are three
     * distinct fields. Picking one over another picks a different entry.
     */
    public final static int ok=2132022869;

    public final static int onboarding_building_program_button_title=2132022906;

    /**
     * As with the password rules, loading_list_one (2132022907), loading_list_three (2132022908)
     * and loading_list_two (2132022909) follow spelling. The "two" entry ends up with the largest
     * value.
     */
    public final static int onboarding_building_program_loading_list_one=2132022907;

    public final static int onboarding_building_program_loading_list_three=2132022908;

    public final static int onboarding_building_program_loading_list_two=2132022909;

    public final static int onboarding_building_program_title=2132022910;

    public final static int onboarding_day1_points_budget_daily_points_pro_tip=2132022925;

    public final static int onboarding_devices_pro_tip_description=2132022951;

    public final static int onboarding_placeholder_text=2132022956;

    public final static int open_link_failure=2132022975;

    public final static int override=2132023003;

    public final static int override_device_dialog_subtitle=2132023004;

    public final static int override_device_dialog_title=2132023005;

    public final static int pagination_back_accessibility=2132023007;

    public final static int pagination_forward_accessibility=2132023008;

    public final static int pagination_page_accessibility=2132023009;

    public final static int password=2132023013;

    public final static int password_toggle_content_description=2132023019;

    public final static int path_password_eye=2132023020;

    public final static int path_password_eye_mask_strike_through=2132023021;

    public final static int path_password_eye_mask_visible=2132023022;

    public final static int path_password_strike_through=2132023023;

    public final static int pending_activation_text=2132023035;

    public final static int permission_plural=2132023037;

    public final static int permission_single=2132023038;

    public final static int pointcoin_talkback=2132023123;

    public final static int points_coin_ada_label=2132023125;

    public final static int points_plus_coin_ada_label=2132023130;

    public final static int points_unit=2132023131;

    public final static int points_unit_abbreviated=2132023132;

    public final static int poll_button_vote=2132023135;

    public final static int poll_responses=2132023146;

    public final static int portion_display=2132023149;

    public final static int post=2132023152;

    public final static int power_of_zero_point_foods_info_bottom_banner_description=2132023175;

    public final static int power_of_zero_point_foods_info_bottom_banner_title=2132023176;

    public final static int preference_copied=2132023183;

    public final static int privacy_policy=2132023189;

    public final static int privacy_policy_url=2132023191;

    public final static int produce_tag_icon_content_description=2132023193;

    public final static int produce_unit=2132023194;

    public final static int produce_unit_abbreviated=2132023195;

    public final static int profile=2132023202;

    /**
     * profile_achievements is 2132023203 and profile_my_achievements is 2132023395. The 191 values
     * between them have no name here, so the two related names are not neighbours in value.
     */
    public final static int profile_achievements=2132023203;

    public final static int profile_my_achievements=2132023395;

    public final static int profile_start_earning_achievements=2132023410;

    /**
     * program_blue 2132023416, program_green 2132023418 and program_purple 2132023462 are ordered
     * only by spelling. The gaps between them are undeclared values.
     */
    public final static int program_blue=2132023416;

    public final static int program_green=2132023418;

    public final static int program_maxPointsBaseline=2132023459;

    public final static int program_max_plan=2132023460;

    public final static int program_points_plus=2132023461;

    public final static int program_purple=2132023462;

    /**
     * The program_results_clinic_ fields fill 2132023465 to 2132023475, 11 in a row. The three
     * info_line_ entries follow the one/three/two spelling order.
     */
    public final static int program_results_clinic_clinic_tab_label=2132023465;

    public final static int program_results_clinic_connect_tab_label=2132023466;

    public final static int program_results_clinic_heading=2132023467;

    public final static int program_results_clinic_info_heading=2132023468;

    public final static int program_results_clinic_info_line_one=2132023469;

    public final static int program_results_clinic_info_line_three=2132023470;

    public final static int program_results_clinic_info_line_two=2132023471;

    public final static int program_results_clinic_my_day_tab_label=2132023472;

    public final static int program_results_clinic_progress_tab_label=2132023473;

    public final static int program_results_clinic_subheading=2132023474;

    public final static int program_results_clinic_wte_tab_label=2132023475;

    public final static int program_results_im_ready=2132023485;

    public final static int program_smartPointsBaseline=2132023519;

    public final static int protein_tag_icon_content_description=2132023524;

    public final static int protein_unit=2132023526;

    public final static int protein_unit_abbreviated=2132023527;

    /**
     * The provider_ names fill 2132023528 to 2132023535. provider_screen_route takes 2132023535
     * after provider_health_connect because 's' > 'h', and providers_ names follow from 2132023536
     * because '_' < 's'.
     */
    public final static int provider_abbott=2132023528;

    public final static int provider_apple_health=2132023529;

    public final static int provider_conair=2132023530;

    public final static int provider_fitbit=2132023531;

    public final static int provider_garmin=2132023532;

    public final static int provider_google_fit=2132023533;

    public final static int provider_health_connect=2132023534;

    public final static int provider_screen_route=2132023535;

    public final static int providers_list_intro_body_text=2132023536;

    public final static int providers_list_onboarding_cta_done=2132023537;

    public final static int providers_list_onboarding_cta_skip=2132023538;

    public final static int providers_list_onboarding_header_title=2132023539;

    /**
     * quickAdd (2132023541) and quick_add (2132023542) are two separate fields. The camel-case one
     * sorts first because 'A' (0x41) < '_' (0x5F).
     */
    public final static int quickAdd=2132023541;

    public final static int quick_add=2132023542;

    /**
     * The order is range_end 2132023555, range_slider_end 2132023556, range_slider_start
     * 2132023557, range_start 2132023558. "slider" sorts before "start" because 'l' < 't', so the
     * plain start comes last.
     */
    public final static int range_end=2132023555;

    public final static int range_slider_end=2132023556;

    public final static int range_slider_start=2132023557;

    public final static int range_start=2132023558;

    public final static int reauthenticate_action=2132023582;

    public final static int reauthenticate_provider_desc=2132023583;

    public final static int reauthenticate_provider_title=2132023584;

    public final static int recipes=2132023681;

    public final static int recommended_workshop_group_check_it_out=2132023682;

    public final static int reconnect_health_connect_dialog_cta=2132023687;

    public final static int reconnect_health_connect_dialog_desc=2132023688;

    public final static int reconnect_health_connect_dialog_title=2132023689;

    public final static int reconnect_provider_dialog_cta=2132023690;

    public final static int refresh=2132023732;

    /**
     * The region_ names fill 2132023734 to 2132023752, 19 in a row. region_check_body and
     * region_check_title fall between canada_french and france because "check" sorts between
     * "canada" and "france".
     */
    public final static int region_australia=2132023734;

    public final static int region_belgium=2132023735;

    public final static int region_belgium_french=2132023736;

    public final static int region_brazil=2132023737;

    public final static int region_canada=2132023738;

    public final static int region_canada_french=2132023739;

    public final static int region_check_body=2132023740;

    public final static int region_check_title=2132023741;

    public final static int region_france=2132023742;

    public final static int region_germany=2132023743;

    public final static int region_ireland=2132023744;

    public final static int region_netherlands=2132023745;

    public final static int region_new_zealand=2132023746;

    public final static int region_sweden=2132023747;

    public final static int region_switzerland_french=2132023748;

    public final static int region_switzerland_german=2132023749;

    public final static int region_united_kingdom=2132023750;

    public final static int region_united_states=2132023751;

    public final static int region_world=2132023752;

    public final static int registered_screen_username=2132023753;

    public final static int registered_user_learn_about=2132023754;

    public final static int registered_user_login_attempt=2132023755;

    public final static int registered_user_text=2132023756;

    public final static int registered_username=2132023757;

    public final static int retry=2132023829;

    public final static int search=2132024219;

    public final static int search_button=2132024223;

    public final static int search_cancel=2132024224;

    public final static int search_food=2132024243;

    public final static int search_footer_text=2132024245;

    public final static int search_header_activity=2132024247;

    public final static int search_header_food=2132024248;

    public final static int search_header_food_items=2132024249;

    public final static int search_header_recent_activity=2132024250;

    public final static int search_header_recent_food=2132024251;

    public final static int search_header_recipes=2132024252;

    public final static int search_header_top_hits=2132024253;

    public final static int search_menu_title=2132024254;

    public final static int search_no_results=2132024255;

    public final static int search_query_edittext_label=2132024256;

    public final static int searchbar_scrolling_view_behavior=2132024277;

    public final static int searchview_clear_text_content_description=2132024278;

    public final static int searchview_navigation_content_description=2132024279;

    public final static int select=2132024296;

    public final static int select_items=2132024301;

    public final static int selected=2132024303;

    public final static int serverErrorMessage=2132024328;

    public final static int servingsplural=2132024336;

    public final static int set=2132024338;

    public final static int settings_privacy_private_title=2132024363;

    public final static int settings_privacy_public_title=2132024365;

    public final static int settings_row_menopause_description=2132024366;

    public final static int settings_row_menopause_description_info=2132024367;

    public final static int settings_row_menopause_title=2132024368;

    public final static int share_badge_content_hint=2132024376;

    public final static int share_police=2132024377;

    public final static int share_post_content_hint=2132024378;

    public final static int share_post_done_action=2132024379;

    public final static int share_post_done_message=2132024380;

    public final static int share_to_connect=2132024381;

    public final static int side_sheet_accessibility_pane_title=2132024542;

    public final static int side_sheet_behavior=2132024543;

    public final static int signup=2132024546;

    public final static int sleep=2132024768;

    public final static int smartpoints_in_action_subtitle_suffix=2132024777;

    public final static int snackbar_pane_title=2132024784;

    public final static int spinner_loading=2132024798;

    public final static int splash_screen_ww_background_transition=2132024799;

    public final static int splash_screen_ww_logo_transition=2132024800;

    public final static int start_tracking=2132024802;

    public final static int state_empty=2132024808;

    public final static int state_off=2132024811;

    public final static int state_on=2132024813;

    public final static int status_bar_notification_info_overflow=2132024817;

    public final static int steps_unit=2132024822;

    public final static int steps_unit_abbreviated=2132024823;

    public final static int submit=2132024906;

    public final static int summary_collapsed_preference_list=2132024925;

    public final static int switch_role=2132024940;

    public final static int sync_health_connect_service_content_title=2132024966;

    public final static int sync_settings=2132024967;

    public final static int tab=2132024971;

    public final static int tap_to_retry=2132024982;

    public final static int template_percent=2132024986;

    /**
     * test_sydalio_ota is 2132024990. The test_weight_badge_earned_ group fills 2132024992 to
     * 2132024998, so 2132024991 has no name here.
     */
    public final static int test_sydalio_ota=2132024990;

    public final static int test_weight_badge_earned_button_title_1=2132024992;

    public final static int test_weight_badge_earned_button_title_2=2132024993;

    public final static int test_weight_badge_earned_date=2132024994;

    public final static int test_weight_badge_earned_desc=2132024995;

    public final static int test_weight_badge_earned_header=2132024996;

    public final static int test_weight_badge_earned_image=2132024997;

    public final static int test_weight_badge_earned_title=2132024998;

    public final static int theme_settings_title=2132025020;

    public final static int things_to_help=2132025022;

    public final static int thousands_suffix=2132025026;

    public final static int thumbnail=2132025027;

    public final static int time_format=2132025040;

    public final static int time_to_upgrade=2132025042;

    /**
     * today (2132025068) and tomorrow (2132025072) are distinct from app_ia_calendar_today and
     * app_ia_calendar_tomorrow near 2132017766. The two sets are separate entries.
     */
    public final static int today=2132025068;

    public final static int tomorrow=2132025072;

    public final static int tooltip_description=2132025076;

    public final static int tooltip_label=2132025077;

    public final static int track=2132025084;

    public final static int track_food=2132025094;

    public final static int track_x_items=2132025123;

    public final static int tracked_to_date=2132025132;

    public final static int tracking_tools=2132025153;

    public final static int transition_id_video=2132025159;

    public final static int unknown=2132025457;

    public final static int update=2132025459;

    public final static int update_failure_snackbar_message=2132025460;

    public final static int update_now=2132025465;

    public final static int update_permission_dialog_subtitle=2132025466;

    public final static int update_permission_dialog_title=2132025467;

    public final static int update_weight_for=2132025472;

    public final static int upgrade_force_text=2132025475;

    public final static int upgrade_message=2132025476;

    public final static int upgrade_prompt_text=2132025477;

    public final static int url_monthly_pass_activation_path=2132025483;

    public final static int url_view_meeting_plans=2132025484;

    public final static int url_web_sign_up_tag=2132025485;

    public final static int username=2132025496;

    /**
     * Off comes before on wherever both exist, because 'f' < 'n'. Here that is v7_preference_off
     * 2132025505 and _on 2132025506, and likewise state_off 2132024811 with state_on 2132024813,
     * and barcode_flash_off 2132018039 with barcode_flash_on 2132018040.
     */
    public final static int v7_preference_off=2132025505;

    public final static int v7_preference_on=2132025506;

    public final static int value_with_unit_format=2132025526;

    public final static int video_error=2132025543;

    public final static int video_failed_title=2132025544;

    public final static int video_fast_forward=2132025545;

    public final static int video_next=2132025547;

    public final static int video_pause=2132025548;

    public final static int video_play=2132025549;

    public final static int video_previous=2132025550;

    public final static int video_rewind=2132025551;

    public final static int video_seek=2132025552;

    public final static int video_title_content_description=2132025554;

    public final static int vote_on_poll=2132025583;

    public final static int water_unit=2132025611;

    public final static int water_unit_abbreviated=2132025612;

    public final static int weekday_month_day_format=2132025671;

    public final static int weekday_month_day_separated_format=2132025672;

    public final static int weekly_plan=2132025691;

    public final static int weigh_in_reminder_caption=2132025708;

    public final static int weigh_in_reminder_settings_label=2132025709;

    public final static int weighin_reminder_fail=2132025710;

    public final static int weighin_reminder_screen_title=2132025711;

    public final static int weighin_reminder_success=2132025712;

    public final static int weight=2132025713;

    public final static int weight_in_reminder_notification_channel_name=2132025743;

    public final static int weight_reminder_description=2132025883;

    public final static int weight_reminder_done_button=2132025884;

    public final static int weight_reminder_every_week=2132025885;

    public final static int weight_reminder_main_header=2132025886;

    public final static int weight_reminder_not_now_button=2132025887;

    public final static int weight_reminder_save_button=2132025888;

    public final static int weight_reminder_time=2132025889;

    /**
     * The weight_unit_ fields are three full/abbreviated pairs one apart: kilograms 2132025904 and
     * 2132025905, pounds 2132025906 and 2132025907, stones 2132025908 and 2132025909.
     */
    public final static int weight_unit_kilograms=2132025904;

    public final static int weight_unit_kilograms_abbreviated=2132025905;

    public final static int weight_unit_pounds=2132025906;

    public final static int weight_unit_pounds_abbreviated=2132025907;

    public final static int weight_unit_stones=2132025908;

    public final static int weight_unit_stones_abbreviated=2132025909;

    /**
     * The welcome_screen_ fields fill 2132025917 to 2132025968, 52 in a row. design_one,
     * design_three and design_two appear in spelling order, and within each design the four, one,
     * three, two suffixes also follow spelling.
     */
    public final static int welcome_screen_design_one_disclaimer_four=2132025917;

    public final static int welcome_screen_design_one_disclaimer_one=2132025918;

    public final static int welcome_screen_design_one_disclaimer_three=2132025919;

    public final static int welcome_screen_design_one_disclaimer_two=2132025920;

    public final static int welcome_screen_design_one_image_four_ada=2132025921;

    public final static int welcome_screen_design_one_image_one_ada=2132025922;

    public final static int welcome_screen_design_one_image_three_ada=2132025923;

    public final static int welcome_screen_design_one_image_two_ada=2132025924;

    public final static int welcome_screen_design_one_title_four=2132025925;

    public final static int welcome_screen_design_one_title_one=2132025926;

    public final static int welcome_screen_design_one_title_three=2132025927;

    public final static int welcome_screen_design_one_title_two=2132025928;

    public final static int welcome_screen_design_one_ww_member_four_name=2132025929;

    public final static int welcome_screen_design_one_ww_member_one_name=2132025930;

    public final static int welcome_screen_design_one_ww_member_three_name=2132025931;

    public final static int welcome_screen_design_one_ww_member_two_name=2132025932;

    public final static int welcome_screen_design_three_disclaimer_four=2132025933;

    public final static int welcome_screen_design_three_disclaimer_one=2132025934;

    public final static int welcome_screen_design_three_disclaimer_three=2132025935;

    public final static int welcome_screen_design_three_disclaimer_two=2132025936;

    public final static int welcome_screen_design_three_image_four_ada=2132025937;

    public final static int welcome_screen_design_three_image_one_ada=2132025938;

    public final static int welcome_screen_design_three_image_three_ada=2132025939;

    public final static int welcome_screen_design_three_image_two_ada=2132025940;

    public final static int welcome_screen_design_three_title_four=2132025941;

    public final static int welcome_screen_design_three_title_one=2132025942;

    public final static int welcome_screen_design_three_title_three=2132025943;

    public final static int welcome_screen_design_three_title_two=2132025944;

    public final static int welcome_screen_design_three_ww_member_three_name=2132025945;

    /**
     * design_two has only the disclaimer_four and disclaimer_three fields and only the member_four
     * and member_three names. Code that builds all four numbered variants for every design would
     * find no design_two disclaimer_one or disclaimer_two.
     */
    public final static int welcome_screen_design_two_disclaimer_four=2132025946;

    public final static int welcome_screen_design_two_disclaimer_three=2132025947;

    public final static int welcome_screen_design_two_image_four_ada=2132025948;

    public final static int welcome_screen_design_two_image_one_ada=2132025949;

    public final static int welcome_screen_design_two_image_three_ada=2132025950;

    public final static int welcome_screen_design_two_image_two_ada=2132025951;

    public final static int welcome_screen_design_two_title_four=2132025952;

    public final static int welcome_screen_design_two_title_one=2132025953;

    public final static int welcome_screen_design_two_title_three=2132025954;

    public final static int welcome_screen_design_two_title_two=2132025955;

    public final static int welcome_screen_design_two_ww_member_four_name=2132025956;

    public final static int welcome_screen_design_two_ww_member_three_name=2132025957;

    public final static int welcome_screen_disclaimer_dismiss_button=2132025958;

    public final static int welcome_screen_disclaimer_title=2132025959;

    public final static int welcome_screen_info_52_week_plane_study=2132025960;

    public final static int welcome_screen_info_doctors_who_recommend_weight_loss=2132025961;

    public final static int welcome_screen_info_rank_report=2132025962;

    public final static int welcome_screen_info_twelve_month_comparing_research=2132025963;

    public final static int welcome_screen_primary_cta_text=2132025964;

    public final static int welcome_screen_see_details=2132025965;

    public final static int welcome_screen_see_disclaimers=2132025966;

    public final static int welcome_screen_title_losing_weight_for_two_years=2132025967;

    public final static int welcome_screen_ww_member_lost_weight=2132025968;

    public final static int what_to_eat_tab_navigation_title=2132026205;

    public final static int ww_logo=2132026322;

    public final static int ww_privacy_policy_connected=2132026323;

    public final static int ww_privacy_policy_not_connected_1=2132026324;

    public final static int ww_privacy_policy_not_connected_2=2132026325;

    public final static int x_selected=2132026329;

    public final static int yes=2132026330;

    public final static int yesterday=2132026331;

    /**
     * The zero_point_category_ fields fill 2132026342 to 2132026359, 18 in a row. These names use
     * "_diabetic", while the expanded_zpf_ and maxpointssimple_ names use "_diabetes", so the
     * suffix cannot be shared when names are matched up.
     */
    public final static int zero_point_category_chicken_turkey_expanded=2132026342;

    public final static int zero_point_category_chicken_turkey_expanded_diabetic=2132026343;

    public final static int zero_point_category_chicken_turkey_expanded_menopause=2132026344;

    public final static int zero_point_category_lean_meat=2132026345;

    public final static int zero_point_category_lean_meat_description=2132026346;

    public final static int zero_point_category_lean_meat_description_diabetic=2132026347;

    public final static int zero_point_category_lean_meat_description_menopause=2132026348;

    public final static int zero_point_category_lean_meat_diabetic=2132026349;

    public final static int zero_point_category_lean_meat_menopause=2132026350;

    public final static int zero_point_category_oatmeal_description=2132026351;

    public final static int zero_point_category_oatmeal_description_diabetic=2132026352;

    public final static int zero_point_category_oatmeal_description_menopause=2132026353;

    public final static int zero_point_category_oatmeal_expanded=2132026354;

    public final static int zero_point_category_oatmeal_expanded_diabetic=2132026355;

    public final static int zero_point_category_oatmeal_expanded_menopause=2132026356;

    public final static int zero_point_category_poultry_description_expanded=2132026357;

    public final static int zero_point_category_poultry_description_expanded_diabetic=2132026358;

    public final static int zero_point_category_poultry_description_expanded_menopause=2132026359;

    /**
     * Each zero_point_foods_help_ item has a description directly below its header, because
     * "description" < "header". item1 is description 2132026363 and header 2132026364, continuing
     * through item3 at 2132026367 and 2132026368.
     */
    public final static int zero_point_foods_help_item1_description=2132026363;

    public final static int zero_point_foods_help_item1_header=2132026364;

    public final static int zero_point_foods_help_item2_description=2132026365;

    public final static int zero_point_foods_help_item2_header=2132026366;

    public final static int zero_point_foods_help_item3_description=2132026367;

    public final static int zero_point_foods_help_item3_header=2132026368;

    public final static int zero_point_foods_help_subtitle=2132026369;

    public final static int zero_point_foods_help_title=2132026370;

    public final static int zero_point_foods_title=2132026371;

    /**
     * zero_points_foods_results_description comes after zero_point_foods_title (2132026371)
     * because '_' < 's' after "zero_point". 2132026420 leaves 48 values between them undeclared.
     */
    public final static int zero_points_foods_results_description=2132026420;

    /**
     * zpf_changed_message_diabetic is 2132035686, so the 9265 values from 2132026421 to 2132035685
     * have no name in this class.
     */
    public final static int zpf_changed_message_diabetic=2132035686;

    /**
     * The 14 zpf_description_ fields run avocado through yogurt, 2132035687 to 2132035700. The
     * four zpf_diabetes_ fields fill 2132035701 to 2132035704 before the zpf_item_ list begins.
     */
    public final static int zpf_description_avocado=2132035687;

    public final static int zpf_description_egg=2132035688;

    public final static int zpf_description_fish=2132035689;

    public final static int zpf_description_fruit=2132035690;

    public final static int zpf_description_grain=2132035691;

    public final static int zpf_description_legume=2132035692;

    public final static int zpf_description_oatmeal=2132035693;

    public final static int zpf_description_popcorn=2132035694;

    public final static int zpf_description_potato=2132035695;

    public final static int zpf_description_poultry=2132035696;

    public final static int zpf_description_tofu=2132035697;

    public final static int zpf_description_vegetables=2132035698;

    public final static int zpf_description_wwpasta=2132035699;

    public final static int zpf_description_yogurt=2132035700;

    public final static int zpf_diabetes_off_caption=2132035701;

    public final static int zpf_diabetes_off_title=2132035702;

    public final static int zpf_diabetes_on_caption=2132035703;

    public final static int zpf_diabetes_on_title=2132035704;

    /**
     * The 14 zpf_item_ names repeat the description list in the same order, so each item is its
     * description + 18. avocado is 2132035687 and 2132035705, yogurt is 2132035700 and 2132035718.
     */
    public final static int zpf_item_avocado=2132035705;

    public final static int zpf_item_egg=2132035706;

    public final static int zpf_item_fish=2132035707;

    public final static int zpf_item_fruit=2132035708;

    public final static int zpf_item_grain=2132035709;

    public final static int zpf_item_legume=2132035710;

    public final static int zpf_item_oatmeal=2132035711;

    public final static int zpf_item_popcorn=2132035712;

    public final static int zpf_item_potato=2132035713;

    public final static int zpf_item_poultry=2132035714;

    public final static int zpf_item_tofu=2132035715;

    public final static int zpf_item_vegetables=2132035716;

    public final static int zpf_item_wwpasta=2132035717;

    public final static int zpf_item_yogurt=2132035718;

    /**
     * zpf_menopause_caption is 2132035727, so the eight values 2132035719 to 2132035726 after
     * zpf_item_yogurt are not declared here.
     */
    public final static int zpf_menopause_caption=2132035727;

    public final static int zpf_menopause_title=2132035728;

    /**
     * The remaining zpf_ names are scattered: mix_switching_list_title 2132035761, the toggle pair
     * 2132035792 and 2132035793, update_info_screen 2132035812 and 2132035813, and updated_title
     * 2132035814. "update_" sorts before "updated" because '_' < 'd'.
     */
    public final static int zpf_mix_switching_list_title=2132035761;

    public final static int zpf_toggle_off_screen_caption=2132035792;

    public final static int zpf_toggle_on_screen_caption=2132035793;

    public final static int zpf_update_info_screen_cta=2132035812;

    public final static int zpf_update_info_screen_heading=2132035813;

    public final static int zpf_updated_title=2132035814;

    /**
     * The four fields at the end fill 2132035815 to 2132035818. 2132035818 is the highest value in
     * the class, 2147483647 − 2132035818 = 15447829 below Integer.MAX_VALUE, so every value is a
     * positive int. The table spans 2132035818 − 2132017154 = 18664 from lowest to highest.
     */
    public final static int zxing_app_name=2132035815;

    public final static int zxing_button_ok=2132035816;

    public final static int zxing_msg_camera_framework_bug=2132035817;

    public final static int zxing_msg_default_status=2132035818;

    /**
     * The only constructor, with an empty body. Being private, it stops code outside the class
     * from creating an instance, which matches a holder that is used only through its static
     * constants.
     */
    private R$string() {
    }
}
