/*
 * Binds string resource names to fixed int IDs, so other code can refer to a string by field name
 * and pass the number to the platform lookup that returns the text. No method runs here; each
 * field is a compile-time constant. All values share the upper 16 bits 0x7f14, and the lower 16
 * bits rise strictly in the same order as the field names, with gaps where no field is bound.
 */
package com.belvarex.journey;

/**
 * Every member is static, so an instance of this final class would carry no state and reads go
 * through the class name. Because $ is a legal identifier character, R$string is an ordinary
 * top-level name, and references must spell it with the $.
 */
public final class R$string {

    /**
     * The lowest value in the class: 0x7f140000 is 127 × 16777216 + 20 × 65536 = 2132017152, so
     * 0x7f140002 is 2132017154, a positive int because the top hex digit 7 leaves the sign bit
     * clear.
     */
    public static final int CO_Phase1_enrollment_date=0x7f140002; //"CO_Phase1_enrollment_date"

    /**
     * Phase1 comes before Phase2 because the digit 1 sorts before 2, and the values follow that
     * order, 0x7f140002 then 0x7f140003.
     */
    public static final int CO_Phase2_enrollment_date=0x7f140003; //"CO_Phase2_enrollment_date"

    /**
     * The step from 0x7f140003 to 0x7f140007 skips 0x7f140004 through 0x7f140006, so a reverse
     * lookup by raw number in those three values matches no field of this class.
     */
    public static final int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_BODY=0x7f140007; //"ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_BODY"

    /**
     * From here to the end of the ID_SYDALIO_ run the low bits run from 0x07 to 0x2f with no gap,
     * which is 41 consecutive values for 41 fields.
     */
    public static final int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS=0x7f140008; //"ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS"

    public static final int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_TITLE=0x7f140009; //"ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_TITLE"

    /**
     * Hex digits a to f continue the count without a break: 0x7f140009 is followed by 0x7f14000a,
     * which is low value 10, so field order and numeric order still agree here.
     */
    public static final int ID_SYDALIO_DRAFTMENU_CANCEL_ISSUE=0x7f14000a; //"ID_SYDALIO_DRAFTMENU_CANCEL_ISSUE"

    public static final int ID_SYDALIO_DRAFTMENU_CANCEL_SCREEN_CAPTURE=0x7f14000b; //"ID_SYDALIO_DRAFTMENU_CANCEL_SCREEN_CAPTURE"

    public static final int ID_SYDALIO_DRAFTMENU_CAPTURESCREEN=0x7f14000c; //"ID_SYDALIO_DRAFTMENU_CAPTURESCREEN"

    public static final int ID_SYDALIO_DRAFTMENU_CHANGE_BRANCH=0x7f14000d; //"ID_SYDALIO_DRAFTMENU_CHANGE_BRANCH"

    public static final int ID_SYDALIO_DRAFTMENU_CLOSE=0x7f14000e; //"ID_SYDALIO_DRAFTMENU_CLOSE"

    /**
     * CONFIRM_CHANGE_BRANCH sorts after CLOSE because the character O sorts before the character R
     * at the first differing position ("CLO" against "CON" is decided by L against N first), and
     * the value 0x7f14000f follows 0x7f14000e to match.
     */
    public static final int ID_SYDALIO_DRAFTMENU_CONFIRM_CHANGE_BRANCH=0x7f14000f; //"ID_SYDALIO_DRAFTMENU_CONFIRM_CHANGE_BRANCH"

    public static final int ID_SYDALIO_DRAFTMENU_CONFIRM_SCREEN_CAPTURE=0x7f140010; //"ID_SYDALIO_DRAFTMENU_CONFIRM_SCREEN_CAPTURE"

    public static final int ID_SYDALIO_DRAFTMENU_CREATE_ISSUE=0x7f140011; //"ID_SYDALIO_DRAFTMENU_CREATE_ISSUE"

    public static final int ID_SYDALIO_DRAFTMENU_ENTER_SCREEN_NAME_HINT=0x7f140012; //"ID_SYDALIO_DRAFTMENU_ENTER_SCREEN_NAME_HINT"

    public static final int ID_SYDALIO_DRAFTMENU_EXIT=0x7f140013; //"ID_SYDALIO_DRAFTMENU_EXIT"

    public static final int ID_SYDALIO_DRAFTMENU_ISSUE_DESCRIPTION=0x7f140014; //"ID_SYDALIO_DRAFTMENU_ISSUE_DESCRIPTION"

    public static final int ID_SYDALIO_DRAFTMENU_ISSUE_TITLE=0x7f140015; //"ID_SYDALIO_DRAFTMENU_ISSUE_TITLE"

    public static final int ID_SYDALIO_DRAFTMENU_SELECT_SCREEN_NAME=0x7f140016; //"ID_SYDALIO_DRAFTMENU_SELECT_SCREEN_NAME"

    public static final int ID_SYDALIO_DRAFTMENU_TAGSELECT=0x7f140017; //"ID_SYDALIO_DRAFTMENU_TAGSELECT"

    /**
     * The ENABLE_DRAFT_MODE names come after every DRAFTMENU name because E sorts before M only
     * from the seventh character on, and at that point "EN" is compared with "DR", where D sorts
     * before E.
     */
    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ABORT=0x7f140018; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ABORT"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ENABLE_DRAFT_MODE=0x7f140019; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ENABLE_DRAFT_MODE"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_ERROR_BRANCH_DOES_NOT_EXIST=0x7f14001a; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_ERROR_BRANCH_DOES_NOT_EXIST"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_EXPLANATION=0x7f14001b; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_EXPLANATION"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHOOSE_YOUR_BRANCH=0x7f14001c; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHOOSE_YOUR_BRANCH"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CLOSING_NOTE=0x7f14001d; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CLOSING_NOTE"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_QUESTION=0x7f14001e; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_QUESTION"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_TITLE=0x7f14001f; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_TITLE"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_REOPEN_APPLICATION=0x7f140020; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_REOPEN_APPLICATION"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_TITLE=0x7f140021; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_TITLE"

    /**
     * The values are plain ints, so they can stand as case labels in a switch statement. That
     * works only while every value stays a constant expression as it is now.
     */
    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS=0x7f140022; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_DISABLE=0x7f140023; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_DISABLE"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENABLE=0x7f140024; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENABLE"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENTER_DRAFT_MODE_PIN=0x7f140025; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENTER_DRAFT_MODE_PIN"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_PIN_EXPLANATION=0x7f140026; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_PIN_EXPLANATION"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_TITLE=0x7f140027; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_TITLE"

    public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_WRONG_PIN=0x7f140028; //"ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_WRONG_PIN"

    /**
     * LOADING holds low value 0x29, which is 41; it sorts after the ENABLE_ names because L sorts
     * after E.
     */
    public static final int ID_SYDALIO_LOADING=0x7f140029; //"ID_SYDALIO_LOADING"

    public static final int ID_SYDALIO_OK=0x7f14002a; //"ID_SYDALIO_OK"

    public static final int ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR=0x7f14002b; //"ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR"

    public static final int ID_SYDALIO_SETTINGS_FILE_OUTDATED=0x7f14002c; //"ID_SYDALIO_SETTINGS_FILE_OUTDATED"

    public static final int ID_SYDALIO_TITLE_ERROR=0x7f14002d; //"ID_SYDALIO_TITLE_ERROR"

    /**
     * A field holds only the resource ID; comparing two IDs with == tells whether they name the
     * same entry and says nothing about whether the texts behind them are equal.
     */
    public static final int ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE=0x7f14002e; //"ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE"

    /**
     * Last of the 41-value run: the low value 0x2f is 47, and no field here holds 0x30 through
     * 0x37.
     */
    public static final int ID_SYDALIO_WRONG_PIN=0x7f14002f; //"ID_SYDALIO_WRONG_PIN"

    /**
     * The low value 0x38 is 56, so eight values (48 through 55) lie between this field and the one
     * before. The name starts with R, which sorts after I, so it follows every ID_ name.
     */
    public static final int R_string_weight_removed_from_profile_announcement_description=0x7f140038; //"R_string_weight_removed_from_profile_announcement_description"

    /**
     * The first lowercase name: uppercase letters carry codes 65 to 90 and lowercase 97 to 122, so
     * each name that starts with a capital sorts ahead of every name that starts with a small
     * letter. Its low value is 0x6a, which is 106.
     */
    public static final int abbott_privacy_policy_connected=0x7f14006a; //"abbott_privacy_policy_connected"

    public static final int abbott_privacy_policy_not_connected_1=0x7f14006b; //"abbott_privacy_policy_not_connected_1"

    /**
     * The jump from 0x6b to 0x6f leaves 0x6c, 0x6d and 0x6e without a field.
     */
    public static final int abbott_trademark=0x7f14006f; //"abbott_trademark"

    /**
     * From here through abc_toolbar_collapse_description the values run 0x71 to 0x8b without a
     * gap, 27 values for 27 fields, so each value in that run can be found by adding the field's
     * position in the run to 0x71.
     */
    public static final int abc_action_bar_home_description=0x7f140071; //"abc_action_bar_home_description"

    public static final int abc_action_bar_up_description=0x7f140072; //"abc_action_bar_up_description"

    public static final int abc_action_menu_overflow_description=0x7f140073; //"abc_action_menu_overflow_description"

    public static final int abc_action_mode_done=0x7f140074; //"abc_action_mode_done"

    public static final int abc_activity_chooser_view_see_all=0x7f140075; //"abc_activity_chooser_view_see_all"

    public static final int abc_activitychooserview_choose_application=0x7f140076; //"abc_activitychooserview_choose_application"

    public static final int abc_capital_off=0x7f140077; //"abc_capital_off"

    public static final int abc_capital_on=0x7f140078; //"abc_capital_on"

    public static final int abc_menu_alt_shortcut_label=0x7f140079; //"abc_menu_alt_shortcut_label"

    public static final int abc_menu_ctrl_shortcut_label=0x7f14007a; //"abc_menu_ctrl_shortcut_label"

    public static final int abc_menu_delete_shortcut_label=0x7f14007b; //"abc_menu_delete_shortcut_label"

    public static final int abc_menu_enter_shortcut_label=0x7f14007c; //"abc_menu_enter_shortcut_label"

    public static final int abc_menu_function_shortcut_label=0x7f14007d; //"abc_menu_function_shortcut_label"

    public static final int abc_menu_meta_shortcut_label=0x7f14007e; //"abc_menu_meta_shortcut_label"

    public static final int abc_menu_shift_shortcut_label=0x7f14007f; //"abc_menu_shift_shortcut_label"

    public static final int abc_menu_space_shortcut_label=0x7f140080; //"abc_menu_space_shortcut_label"

    public static final int abc_menu_sym_shortcut_label=0x7f140081; //"abc_menu_sym_shortcut_label"

    /**
     * The underscore has code 95, which sorts after the capital letters and before the small
     * letters, so abc_prepend sorts after every abc_menu_ name by the letter p and not by
     * underscore placement.
     */
    public static final int abc_prepend_shortcut_label=0x7f140082; //"abc_prepend_shortcut_label"

    public static final int abc_search_hint=0x7f140083; //"abc_search_hint"

    public static final int abc_searchview_description_clear=0x7f140084; //"abc_searchview_description_clear"

    public static final int abc_searchview_description_query=0x7f140085; //"abc_searchview_description_query"

    public static final int abc_searchview_description_search=0x7f140086; //"abc_searchview_description_search"

    public static final int abc_searchview_description_submit=0x7f140087; //"abc_searchview_description_submit"

    public static final int abc_searchview_description_voice=0x7f140088; //"abc_searchview_description_voice"

    public static final int abc_shareactionprovider_share_with=0x7f140089; //"abc_shareactionprovider_share_with"

    public static final int abc_shareactionprovider_share_with_application=0x7f14008a; //"abc_shareactionprovider_share_with_application"

    /**
     * Last of the 27-value run at 0x8b, which is 139; the next field jumps to 0x8e, leaving 0x8c
     * and 0x8d unbound.
     */
    public static final int abc_toolbar_collapse_description=0x7f14008b; //"abc_toolbar_collapse_description"

    public static final int accessibility_actions_available=0x7f14008e; //"accessibility_actions_available"

    public static final int accessibility_avatar=0x7f140092; //"accessibility_avatar"

    public static final int accessibility_back_content_description=0x7f140094; //"accessibility_back_content_description"

    public static final int accessibility_character_count=0x7f140099; //"accessibility_character_count"

    public static final int accessibility_clear_text=0x7f14009b; //"accessibility_clear_text"

    public static final int accessibility_close=0x7f14009c; //"accessibility_close"

    public static final int accessibility_close_content_description=0x7f14009d; //"accessibility_close_content_description"

    public static final int accessibility_collapse=0x7f14009e; //"accessibility_collapse"

    public static final int accessibility_collapsed=0x7f14009f; //"accessibility_collapsed"

    public static final int accessibility_content=0x7f1400a0; //"accessibility_content"

    /**
     * A name sorts ahead of longer names that begin with it, so accessibility_counter (0xa1)
     * precedes accessibility_counter_minus (0xa2) and accessibility_counter_plus (0xa3).
     */
    public static final int accessibility_counter=0x7f1400a1; //"accessibility_counter"

    public static final int accessibility_counter_minus=0x7f1400a2; //"accessibility_counter_minus"

    public static final int accessibility_counter_plus=0x7f1400a3; //"accessibility_counter_plus"

    public static final int accessibility_descriptor_audio=0x7f1400a4; //"accessibility_descriptor_audio"

    public static final int accessibility_descriptor_image=0x7f1400a5; //"accessibility_descriptor_image"

    public static final int accessibility_descriptor_video=0x7f1400a6; //"accessibility_descriptor_video"

    /**
     * The value 0x7f1400a8 follows 0x7f1400a6, leaving 0xa7 unbound, while the next three fields
     * run 0xa8 to 0xaa with no gap.
     */
    public static final int accessibility_example_reward=0x7f1400a8; //"accessibility_example_reward"

    public static final int accessibility_expand=0x7f1400a9; //"accessibility_expand"

    public static final int accessibility_expanded=0x7f1400aa; //"accessibility_expanded"

    public static final int accessibility_hide_password=0x7f1400ab; //"accessibility_hide_password"

    public static final int accessibility_item_badge=0x7f1400ad; //"accessibility_item_badge"

    public static final int accessibility_item_heading=0x7f1400ae; //"accessibility_item_heading"

    public static final int accessibility_learn_more=0x7f1400af; //"accessibility_learn_more"

    /**
     * The jump from 0xaf to 0xb3 leaves three values without a field; a value stepped up by one
     * from accessibility_learn_more does not land on accessibility_more_options.
     */
    public static final int accessibility_more_options=0x7f1400b3; //"accessibility_more_options"

    public static final int accessibility_new_notifications=0x7f1400b4; //"accessibility_new_notifications"

    public static final int accessibility_open_menu=0x7f1400b5; //"accessibility_open_menu"

    public static final int accessibility_page_counter=0x7f1400b6; //"accessibility_page_counter"

    public static final int accessibility_runner_up_prize=0x7f1400ba; //"accessibility_runner_up_prize"

    public static final int accessibility_search_food_navigate_up_button=0x7f1400bb; //"accessibility_search_food_navigate_up_button"

    public static final int accessibility_select_more_entries=0x7f1400bc; //"accessibility_select_more_entries"

    public static final int accessibility_sheet_drag_handle=0x7f1400bf; //"accessibility_sheet_drag_handle"

    public static final int accessibility_show_password=0x7f1400c0; //"accessibility_show_password"

    public static final int accessibility_tracked_duration_desc=0x7f1400c5; //"accessibility_tracked_duration_desc"

    public static final int accessibility_unread_notifications=0x7f1400c9; //"accessibility_unread_notifications"

    public static final int accessibility_up_navigation=0x7f1400ca; //"accessibility_up_navigation"

    public static final int accessibility_wins_info_icon=0x7f1400cf; //"accessibility_wins_info_icon"

    public static final int accessibility_word_count=0x7f1400d0; //"accessibility_word_count"

    public static final int accessibility_ww_good_badge=0x7f1400d1; //"accessibility_ww_good_badge"

    /**
     * Last accessibility_ field at 0xd2, which is 210; the next field starts at 0xe3, which is
     * 227, so 16 values lie between them.
     */
    public static final int accessibility_zero_wins=0x7f1400d2; //"accessibility_zero_wins"

    public static final int account_deletion_permanently_delete_my_data=0x7f1400e3; //"account_deletion_permanently_delete_my_data"

    public static final int account_lock_warning_message=0x7f1400e8; //"account_lock_warning_message"

    public static final int account_lock_warning_title=0x7f1400e9; //"account_lock_warning_title"

    public static final int account_locked_body=0x7f1400ea; //"account_locked_body"

    public static final int account_locked_title=0x7f1400eb; //"account_locked_title"

    /**
     * The largest gap so far: from 0xeb (235) to 0x150 (336) no field holds any of the 100 values
     * 236 through 335.
     */
    public static final int account_recovery_cta_password=0x7f140150; //"account_recovery_cta_password"

    public static final int account_recovery_cta_username=0x7f140151; //"account_recovery_cta_username"

    public static final int account_recovery_full_cta=0x7f140153; //"account_recovery_full_cta"

    public static final int account_recovery_password_doesnt_meet_criteria=0x7f140161; //"account_recovery_password_doesnt_meet_criteria"

    public static final int account_recovery_password_meet_criteria=0x7f140164; //"account_recovery_password_meet_criteria"

    public static final int account_recovery_password_rule_doesnt_meet_criteria=0x7f140167; //"account_recovery_password_rule_doesnt_meet_criteria"

    public static final int account_recovery_password_rule_meet_criteria=0x7f140168; //"account_recovery_password_rule_meet_criteria"

    /**
     * The three rule fields sort by the spelled-out word, not by the number it names: one is
     * 0x169, three is 0x16a, two is 0x16b. Adding 1 to rule_one's value therefore gives
     * rule_three, not rule_two.
     */
    public static final int account_recovery_password_rule_one=0x7f140169; //"account_recovery_password_rule_one"

    public static final int account_recovery_password_rule_three=0x7f14016a; //"account_recovery_password_rule_three"

    public static final int account_recovery_password_rule_two=0x7f14016b; //"account_recovery_password_rule_two"

    public static final int achievements_ada_button=0x7f140170; //"achievements_ada_button"

    public static final int achievements_ada_heading=0x7f140171; //"achievements_ada_heading"

    /**
     * text1 holds 0x172 and text2 holds 0x173; unlike the spelled-out rule names above, single
     * digits keep numeric and name order the same.
     */
    public static final int achievements_challenges_empty_state_text1=0x7f140172; //"achievements_challenges_empty_state_text1"

    public static final int achievements_challenges_empty_state_text2=0x7f140173; //"achievements_challenges_empty_state_text2"

    public static final int achievements_challenges_header=0x7f140174; //"achievements_challenges_header"

    public static final int achievements_challenges_view_all=0x7f140175; //"achievements_challenges_view_all"

    public static final int achievements_empty_description=0x7f140176; //"achievements_empty_description"

    public static final int achievements_join_challenge=0x7f140177; //"achievements_join_challenge"

    public static final int achievements_no_badges=0x7f140178; //"achievements_no_badges"

    public static final int action_plan_goal_text_button=0x7f140179; //"action_plan_goal_text_button"

    public static final int action_row_remove=0x7f14017a; //"action_row_remove"

    public static final int action_row_remove_item=0x7f14017b; //"action_row_remove_item"

    public static final int active_account_body=0x7f14017c; //"active_account_body"

    public static final int active_account_button=0x7f14017d; //"active_account_button"

    public static final int active_account_title=0x7f14017e; //"active_account_title"

    /**
     * "activities" sorts before "activity" because i sorts before y at the eighth character. Their
     * values, 0x180 and 0x182, leave 0x181 unbound.
     */
    public static final int activities=0x7f140180; //"activities"

    public static final int activity=0x7f140182; //"activity"

    /**
     * Low value 0x1c8 is 456; after activity at 0x182 (386), the 69 values 387 through 455 are
     * unbound here.
     */
    public static final int activity_dashboard_no_activities_tracked=0x7f1401c8; //"activity_dashboard_no_activities_tracked"

    /**
     * Low value 0x1ff is 511; the next field starts at 0x218 (536), so the ascending order holds
     * across sparse stretches as well as contiguous runs.
     */
    public static final int activity_search_view_more=0x7f1401ff; //"activity_search_view_more"

    public static final int activity_tab_title=0x7f140218; //"activity_tab_title"

    public static final int ada_heading=0x7f140222; //"ada_heading"

    public static final int ada_range=0x7f140223; //"ada_range"

    public static final int ada_week_of=0x7f140228; //"ada_week_of"

    /**
     * The short name add (0x22e) still sorts after ada_week_of because d sorts before d only up to
     * the second letter, where "ad" ties and the third characters a and d decide.
     */
    public static final int add=0x7f14022e; //"add"

    public static final int add_ingredient_title=0x7f140232; //"add_ingredient_title"

    public static final int address1_placeholder=0x7f140247; //"address1_placeholder"

    public static final int address2_placeholder=0x7f140248; //"address2_placeholder"

    public static final int addtrackeritem_favorites=0x7f140249; //"addtrackeritem_favorites"

    public static final int addtrackeritem_restaurants=0x7f14024a; //"addtrackeritem_restaurants"

    public static final int alert_description=0x7f140252; //"alert_description"

    public static final int alert_ok_button_title=0x7f140253; //"alert_ok_button_title"

    public static final int all=0x7f140254; //"all"

    public static final int allow=0x7f140259; //"allow"

    public static final int androidx_startup=0x7f14025f; //"androidx_startup"

    /**
     * From here through app_name the values run 0x262 to 0x26f without a gap: 14 values for 14
     * fields.
     */
    public static final int app_ia_abbott_connect_device_desc=0x7f140262; //"app_ia_abbott_connect_device_desc"

    public static final int app_ia_abbott_connect_device_title=0x7f140263; //"app_ia_abbott_connect_device_title"

    public static final int app_ia_activity_connect_device_card_description=0x7f140264; //"app_ia_activity_connect_device_card_description"

    public static final int app_ia_activity_connect_device_card_title=0x7f140265; //"app_ia_activity_connect_device_card_title"

    public static final int app_ia_calendar_today=0x7f140266; //"app_ia_calendar_today"

    public static final int app_ia_calendar_tomorrow=0x7f140267; //"app_ia_calendar_tomorrow"

    public static final int app_ia_calendar_view_ada=0x7f140268; //"app_ia_calendar_view_ada"

    public static final int app_ia_calendar_view_collapsed_ada=0x7f140269; //"app_ia_calendar_view_collapsed_ada"

    public static final int app_ia_calendar_view_expanded_ada=0x7f14026a; //"app_ia_calendar_view_expanded_ada"

    public static final int app_ia_calendar_yesterday=0x7f14026b; //"app_ia_calendar_yesterday"

    public static final int app_ia_conair_connect_device_desc=0x7f14026c; //"app_ia_conair_connect_device_desc"

    public static final int app_ia_conair_connect_device_title=0x7f14026d; //"app_ia_conair_connect_device_title"

    public static final int app_ia_enrollment_date=0x7f14026e; //"app_ia_enrollment_date"

    public static final int app_name=0x7f14026f; //"app_name"

    /**
     * 0x275 follows app_name at 0x26f, leaving the five values 0x270 through 0x274 without a
     * field.
     */
    public static final int appbar_scrolling_view_behavior=0x7f140275; //"appbar_scrolling_view_behavior"

    /**
     * A mixed-case name sorts character by character like any other: "ar" follows "ap" because r
     * sorts after p, and the capital Y later in the name plays no part in its position.
     */
    public static final int areYouSureDelete=0x7f14027d; //"areYouSureDelete"

    /**
     * Low value 0x33f is 831; after areYouSureDelete at 0x27d (637), the 193 values 638 through
     * 830 carry no field.
     */
    public static final int attend_meeting=0x7f14033f; //"attend_meeting"

    public static final int attended_meeting_subtitle=0x7f140340; //"attended_meeting_subtitle"

    public static final int attended_meeting_title=0x7f140341; //"attended_meeting_title"

    public static final int audio_notification_channel=0x7f140342; //"audio_notification_channel"

    public static final int audio_notification_channel_description=0x7f140343; //"audio_notification_channel_description"

    /**
     * Like every field here, this holds only the resource ID 0x7f140344, which is 2132017988; the
     * number is not any amount of time or count, and the text must be fetched through the ID.
     */
    public static final int audio_player_seek_interval=0x7f140344; //"audio_player_seek_interval"

    public static final int autofill=0x7f140346; //"autofill"

    public static final int autologin_cta_login=0x7f140347; //"autologin_cta_login"

    public static final int autologin_error_general=0x7f140348; //"autologin_error_general"

    public static final int autologin_error_header=0x7f140349; //"autologin_error_header"

    public static final int autologin_error_qr_scan=0x7f14034a; //"autologin_error_qr_scan"

    public static final int autologin_error_user_info=0x7f14034b; //"autologin_error_user_info"

    public static final int autologin_help_content=0x7f14034c; //"autologin_help_content"

    public static final int autologin_help_page_title=0x7f14034d; //"autologin_help_page_title"

    public static final int autologin_toolbar_cta_help=0x7f14034e; //"autologin_toolbar_cta_help"

    public static final int autologin_toolbar_title=0x7f14034f; //"autologin_toolbar_title"

    public static final int back_icon_content_description=0x7f14035b; //"back_icon_content_description"

    /**
     * "bade_details" sorts before "badge" because e sorts before g at the fourth character, giving
     * 0x35f before 0x360.
     */
    public static final int bade_details_share_btn=0x7f14035f; //"bade_details_share_btn"

    /**
     * badge (0x360) precedes badge_details_dismiss_btn (0x361) because a name sorts ahead of the
     * longer names it begins.
     */
    public static final int badge=0x7f140360; //"badge"

    public static final int badge_details_dismiss_btn=0x7f140361; //"badge_details_dismiss_btn"

    public static final int badge_details_share_to_social_media=0x7f140362; //"badge_details_share_to_social_media"

    public static final int badge_earned_date=0x7f140363; //"badge_earned_date"

    public static final int badge_image_description=0x7f140364; //"badge_image_description"

    public static final int badge_previous_amount_earned=0x7f140365; //"badge_previous_amount_earned"

    public static final int badge_share_accessory_subtitle=0x7f140366; //"badge_share_accessory_subtitle"

    public static final int badge_times_completed_description=0x7f140367; //"badge_times_completed_description"

    public static final int badge_track_now=0x7f140368; //"badge_track_now"

    public static final int badges_challenges=0x7f140369; //"badges_challenges"

    public static final int badges_food_tracking=0x7f14036a; //"badges_food_tracking"

    public static final int badges_my_achievements=0x7f14036b; //"badges_my_achievements"

    public static final int badges_special_edition=0x7f14036c; //"badges_special_edition"

    public static final int badges_weight_tracking=0x7f14036d; //"badges_weight_tracking"

    public static final int badges_wins_see_all=0x7f14036e; //"badges_wins_see_all"

    public static final int balance_design_start_date=0x7f14036f; //"balance_design_start_date"

    public static final int banner_announcement_limited_times_challenges_ending_details=0x7f140370; //"banner_announcement_limited_times_challenges_ending_details"

    public static final int banner_announcement_limited_times_challenges_ending_title=0x7f140371; //"banner_announcement_limited_times_challenges_ending_title"

    public static final int banner_announcement_wellness_win_shutdown_details=0x7f140372; //"banner_announcement_wellness_win_shutdown_details"

    public static final int banner_announcement_wellness_win_shutdown_title=0x7f140373; //"banner_announcement_wellness_win_shutdown_title"

    public static final int barcode_flash_off=0x7f140377; //"barcode_flash_off"

    public static final int barcode_flash_on=0x7f140378; //"barcode_flash_on"

    public static final int barcode_focus_off=0x7f140379; //"barcode_focus_off"

    public static final int barcode_focus_on=0x7f14037a; //"barcode_focus_on"

    public static final int barcode_incorrect_barcode=0x7f14037b; //"barcode_incorrect_barcode"

    /**
     * 0x39d after barcode_incorrect_barcode at 0x37b leaves the 33 values 0x37c through 0x39c
     * unbound.
     */
    public static final int bds_empty_weight_path=0x7f14039d; //"bds_empty_weight_path"

    public static final int bds_graph_no_data_available=0x7f1403a2; //"bds_graph_no_data_available"

    /**
     * Low value 0x3dc is 988; the full value 0x7f1403dc is 2132017152 + 988 = 2132018140.
     */
    public static final int billions_suffix=0x7f1403dc; //"billions_suffix"

    public static final int blood_sugar_tab_title=0x7f1403e9; //"blood_sugar_tab_title"

    public static final int bottom_sheet_behavior=0x7f1403fc; //"bottom_sheet_behavior"

    public static final int bottomsheet_action_collapse=0x7f140406; //"bottomsheet_action_collapse"

    public static final int bottomsheet_action_expand=0x7f140407; //"bottomsheet_action_expand"

    public static final int bottomsheet_action_expand_halfway=0x7f140408; //"bottomsheet_action_expand_halfway"

    public static final int bottomsheet_drag_handle_clicked=0x7f140409; //"bottomsheet_drag_handle_clicked"

    public static final int bottomsheet_drag_handle_content_description=0x7f14040a; //"bottomsheet_drag_handle_content_description"

    public static final int breakfast=0x7f14040f; //"breakfast"

    public static final int breethe_referral_card_link=0x7f140414; //"breethe_referral_card_link"

    public static final int breethe_referral_card_link_caption=0x7f140415; //"breethe_referral_card_link_caption"

    public static final int breethe_referral_card_title=0x7f140416; //"breethe_referral_card_title"

    public static final int browse_rewards=0x7f140428; //"browse_rewards"

    public static final int browse_rewards_subtitle=0x7f140429; //"browse_rewards_subtitle"

    public static final int calculator=0x7f140442; //"calculator"

    public static final int calendar_in_budget_accessibility=0x7f14044d; //"calendar_in_budget_accessibility"

    public static final int calendar_out_of_budget_accessibility=0x7f14044e; //"calendar_out_of_budget_accessibility"

    /**
     * The digits 14 inside the name are part of the identifier only and take no part in the value,
     * which is set by sort position: 0x450 here.
     */
    public static final int call_center_zoom_14_instructions=0x7f140450; //"call_center_zoom_14_instructions"

    public static final int call_center_zoom_14_instructions_title=0x7f140451; //"call_center_zoom_14_instructions_title"

    /**
     * From here through call_notification_screening_text the values run 0x452 to 0x458 without a
     * gap, seven values for seven fields.
     */
    public static final int call_notification_answer_action=0x7f140452; //"call_notification_answer_action"

    public static final int call_notification_answer_video_action=0x7f140453; //"call_notification_answer_video_action"

    public static final int call_notification_decline_action=0x7f140454; //"call_notification_decline_action"

    public static final int call_notification_hang_up_action=0x7f140455; //"call_notification_hang_up_action"

    public static final int call_notification_incoming_text=0x7f140456; //"call_notification_incoming_text"

    public static final int call_notification_ongoing_text=0x7f140457; //"call_notification_ongoing_text"

    public static final int call_notification_screening_text=0x7f140458; //"call_notification_screening_text"

    /**
     * cancel (0x45b) precedes cancel_button_title (0x45c) by the same prefix rule as badge and
     * badge_details_dismiss_btn.
     */
    public static final int cancel=0x7f14045b; //"cancel"

    public static final int cancel_button_title=0x7f14045c; //"cancel_button_title"

    public static final int carousel_see_all_title=0x7f140463; //"carousel_see_all_title"

    /**
     * The longest contiguous run starts here: from 0x46a to the last field at 0x4a4 every value is
     * bound, 59 values for 59 fields.
     */
    public static final int catalyst_change_bundle_location=0x7f14046a; //"catalyst_change_bundle_location"

    public static final int catalyst_copy_button=0x7f14046b; //"catalyst_copy_button"

    public static final int catalyst_debug_connecting=0x7f14046c; //"catalyst_debug_connecting"

    public static final int catalyst_debug_error=0x7f14046d; //"catalyst_debug_error"

    public static final int catalyst_debug_open=0x7f14046e; //"catalyst_debug_open"

    public static final int catalyst_debug_open_disabled=0x7f14046f; //"catalyst_debug_open_disabled"

    public static final int catalyst_dev_menu_header=0x7f140470; //"catalyst_dev_menu_header"

    public static final int catalyst_dev_menu_sub_header=0x7f140471; //"catalyst_dev_menu_sub_header"

    public static final int catalyst_dismiss_button=0x7f140472; //"catalyst_dismiss_button"

    public static final int catalyst_heap_capture=0x7f140473; //"catalyst_heap_capture"

    public static final int catalyst_hot_reloading=0x7f140474; //"catalyst_hot_reloading"

    public static final int catalyst_hot_reloading_auto_disable=0x7f140475; //"catalyst_hot_reloading_auto_disable"

    public static final int catalyst_hot_reloading_auto_enable=0x7f140476; //"catalyst_hot_reloading_auto_enable"

    public static final int catalyst_hot_reloading_stop=0x7f140477; //"catalyst_hot_reloading_stop"

    public static final int catalyst_inspector_toggle=0x7f140478; //"catalyst_inspector_toggle"

    public static final int catalyst_loading_from_url=0x7f140479; //"catalyst_loading_from_url"

    public static final int catalyst_open_debugger_error=0x7f14047a; //"catalyst_open_debugger_error"

    public static final int catalyst_perf_monitor=0x7f14047b; //"catalyst_perf_monitor"

    public static final int catalyst_perf_monitor_stop=0x7f14047c; //"catalyst_perf_monitor_stop"

    /**
     * catalyst_reload (0x47d) precedes catalyst_reload_button (0x47e) and catalyst_reload_error
     * (0x47f); among the two longer names, b sorts before e.
     */
    public static final int catalyst_reload=0x7f14047d; //"catalyst_reload"

    public static final int catalyst_reload_button=0x7f14047e; //"catalyst_reload_button"

    public static final int catalyst_reload_error=0x7f14047f; //"catalyst_reload_error"

    public static final int catalyst_report_button=0x7f140480; //"catalyst_report_button"

    public static final int catalyst_sample_profiler_toggle=0x7f140481; //"catalyst_sample_profiler_toggle"

    public static final int catalyst_settings=0x7f140482; //"catalyst_settings"

    public static final int catalyst_settings_title=0x7f140483; //"catalyst_settings_title"

    /**
     * cd_close at 0x484 follows catalyst_settings_title at 0x483 with no gap, so the run goes on
     * across the change of name prefix.
     */
    public static final int cd_close=0x7f140484; //"cd_close"

    public static final int cd_video_fast_forward=0x7f140485; //"cd_video_fast_forward"

    public static final int cd_video_next=0x7f140486; //"cd_video_next"

    public static final int cd_video_previous=0x7f140487; //"cd_video_previous"

    public static final int cd_video_rewind=0x7f140488; //"cd_video_rewind"

    /**
     * The embedded numbers compare digit by digit as text: 2553 sorts before 2922 because 5 sorts
     * before 9 at the second digit, so this field takes 0x489.
     */
    public static final int cel_activity_challenges_bronze_eng_2553_001_joining_errorMessage=0x7f140489; //"cel_activity_challenges_bronze_eng_2553_001_joining_errorMessage"

    public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_category=0x7f14048a; //"cel_activity_challenges_bronze_eng_2922_001_challengeDetails_category"

    public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_description=0x7f14048b; //"cel_activity_challenges_bronze_eng_2922_001_challengeDetails_description"

    public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_headerGradientColors=0x7f14048c; //"cel_activity_challenges_bronze_eng_2922_001_challengeDetails_headerGradientColors"

    public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_imageUrl=0x7f14048d; //"cel_activity_challenges_bronze_eng_2922_001_challengeDetails_imageUrl"

    public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_progress=0x7f14048e; //"cel_activity_challenges_bronze_eng_2922_001_challengeDetails_progress"

    public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_rulesDescription=0x7f14048f; //"cel_activity_challenges_bronze_eng_2922_001_challengeDetails_rulesDescription"

    public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_rulesHeader=0x7f140490; //"cel_activity_challenges_bronze_eng_2922_001_challengeDetails_rulesHeader"

    public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_shortDescription=0x7f140491; //"cel_activity_challenges_bronze_eng_2922_001_challengeDetails_shortDescription"

    public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_title=0x7f140492; //"cel_activity_challenges_bronze_eng_2922_001_challengeDetails_title"

    /**
     * contextualEarnedModel names follow every challengeDetails name because at the second
     * character h sorts before o; the run continues at 0x493.
     */
    public static final int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_backImageUrl=0x7f140493; //"cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_backImageUrl"

    public static final int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_cta1=0x7f140494; //"cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_cta1"

    public static final int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_cta2=0x7f140495; //"cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_cta2"

    public static final int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_description=0x7f140496; //"cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_description"

    public static final int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_header=0x7f140497; //"cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_header"

    public static final int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_imageUrl=0x7f140498; //"cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_imageUrl"

    public static final int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_progress=0x7f140499; //"cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_progress"

    public static final int cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_title=0x7f14049a; //"cel_activity_challenges_bronze_eng_2922_001_contextualEarnedModel_title"

    /**
     * earned names follow the contextualEarnedModel names because e sorts after c; this one holds
     * 0x49b.
     */
    public static final int cel_activity_challenges_bronze_eng_2922_001_earned_cta1=0x7f14049b; //"cel_activity_challenges_bronze_eng_2922_001_earned_cta1"

    public static final int cel_activity_challenges_bronze_eng_2922_001_earned_cta2=0x7f14049c; //"cel_activity_challenges_bronze_eng_2922_001_earned_cta2"

    public static final int cel_activity_challenges_bronze_eng_2922_001_earned_description=0x7f14049d; //"cel_activity_challenges_bronze_eng_2922_001_earned_description"

    public static final int cel_activity_challenges_bronze_eng_2922_001_earned_imageUrl=0x7f14049e; //"cel_activity_challenges_bronze_eng_2922_001_earned_imageUrl"

    public static final int cel_activity_challenges_bronze_eng_2922_001_earned_libraryTitle=0x7f14049f; //"cel_activity_challenges_bronze_eng_2922_001_earned_libraryTitle"

    public static final int cel_activity_challenges_bronze_eng_2922_001_earned_progress=0x7f1404a0; //"cel_activity_challenges_bronze_eng_2922_001_earned_progress"

    public static final int cel_activity_challenges_bronze_eng_2922_001_earned_title=0x7f1404a1; //"cel_activity_challenges_bronze_eng_2922_001_earned_title"

    /**
     * gold names follow every bronze name because g sorts after b; the value 0x4a2 continues the
     * run directly after 0x4a1.
     */
    public static final int cel_activity_challenges_gold_eng_2553_001_joining_errorMessage=0x7f1404a2; //"cel_activity_challenges_gold_eng_2553_001_joining_errorMessage"

    public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_category=0x7f1404a3; //"cel_activity_challenges_gold_eng_2922_001_challengeDetails_category"

    /**
     * The highest value in the class: low value 0x4a4 is 1188, so the full value is 2132017152 +
     * 1188 = 2132018340. Across the class 311 fields span low values 2 through 1188, and no two
     * fields share a value.
     */
    public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_description=0x7f1404a4; //"cel_activity_challenges_gold_eng_2922_001_challengeDetails_description"

}
