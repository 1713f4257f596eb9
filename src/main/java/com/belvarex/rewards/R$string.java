/*
 * Holds the int ids of string resources, one public static final field per string name, for
 * passing to lookups such as Context.getString or TextView.setText(int). Each field is set from an
 * int literal, so the class has no mutable state, needs no set-up and has no call order. Javac
 * copies each value into any class that reads it, so a changed value only reaches classes that are
 * recompiled. Values rise strictly in declaration order, and declaration order follows name sort
 * order with uppercase-initial names first. The steps between neighbours vary, so an id must be
 * taken from its field and never computed from another id.
 */
package com.belvarex.rewards;

/**
 * Final, so nothing can extend it. It declares no constructor, so Java supplies a public no-arg
 * one, but an instance would carry nothing because every member is static.
 */
public final class R$string {
  /**
   * These two ids are consecutive, 0x7f140002 then 0x7f140003. Java field names are
   * case-sensitive, so the mixed-case spelling must be matched exactly, for example
   * CO_Phase1_enrollment_date and not CO_PHASE1_ENROLLMENT_DATE.
   */
  public static final int CO_Phase1_enrollment_date=0x7f140002;
  public static final int CO_Phase2_enrollment_date=0x7f140003;

  /**
   * The id after 0x7f140003 is 0x7f140007, a jump of 4. Adding one to a neighbour's id would not
   * reach this field, which is why callers must use the name.
   */
  public static final int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_BODY=0x7f140007;

  public static final int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS=0x7f140008;

  /**
   * Printed with Integer.toString, these ids show in decimal. For example, 0x7f140009 is
   * 0x7f000000 (2130706432) plus 0x140000 (1310720) plus 9, which gives 2132017161.
   */
  public static final int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_TITLE=0x7f140009;

  /**
   * Hex digits a to f carry on the run without a break. 0x7f14000a (decimal 2132017162) comes
   * right after TITLE's 0x7f140009, and ids then go up by one through 0x7f14000f.
   */
  public static final int ID_SYDALIO_DRAFTMENU_CANCEL_ISSUE=0x7f14000a;

  public static final int ID_SYDALIO_DRAFTMENU_CANCEL_SCREEN_CAPTURE=0x7f14000b;

  public static final int ID_SYDALIO_DRAFTMENU_CAPTURESCREEN=0x7f14000c;

  public static final int ID_SYDALIO_DRAFTMENU_CHANGE_BRANCH=0x7f14000d;

  public static final int ID_SYDALIO_DRAFTMENU_CLOSE=0x7f14000e;

  public static final int ID_SYDALIO_DRAFTMENU_CONFIRM_CHANGE_BRANCH=0x7f14000f;

  public static final int ID_SYDALIO_DRAFTMENU_CONFIRM_SCREEN_CAPTURE=0x7f140010;

  public static final int ID_SYDALIO_DRAFTMENU_CREATE_ISSUE=0x7f140011;

  public static final int ID_SYDALIO_DRAFTMENU_ENTER_SCREEN_NAME_HINT=0x7f140012;

  public static final int ID_SYDALIO_DRAFTMENU_EXIT=0x7f140013;

  public static final int ID_SYDALIO_DRAFTMENU_ISSUE_DESCRIPTION=0x7f140014;

  public static final int ID_SYDALIO_DRAFTMENU_ISSUE_TITLE=0x7f140015;

  public static final int ID_SYDALIO_DRAFTMENU_SELECT_SCREEN_NAME=0x7f140016;

  public static final int ID_SYDALIO_DRAFTMENU_TAGSELECT=0x7f140017;

  /**
   * From here to WRONG_PIN, 0x7f140018 through 0x7f14002f, the 24 ids rise by exactly one per
   * field. Even so, each one should still be read by name, because that holds only for this
   * stretch.
   */
  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ABORT=0x7f140018;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ENABLE_DRAFT_MODE=0x7f140019;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_ERROR_BRANCH_DOES_NOT_EXIST=0x7f14001a;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_EXPLANATION=0x7f14001b;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHOOSE_YOUR_BRANCH=0x7f14001c;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CLOSING_NOTE=0x7f14001d;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_QUESTION=0x7f14001e;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_TITLE=0x7f14001f;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_REOPEN_APPLICATION=0x7f140020;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_TITLE=0x7f140021;

  /**
   * The whole name is the identifier, so it must be written out in full. The value is 0x7f140022,
   * one above CONFIRMATION_TITLE.
   */
  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS=0x7f140022;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_DISABLE=0x7f140023;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENABLE=0x7f140024;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENTER_DRAFT_MODE_PIN=0x7f140025;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_PIN_EXPLANATION=0x7f140026;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_TITLE=0x7f140027;

  public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_WRONG_PIN=0x7f140028;

  /**
   * LOADING (0x7f140029) through WRONG_PIN (0x7f14002f) carry on the same one-step run as the
   * ENABLE_DRAFT_MODE group.
   */
  public static final int ID_SYDALIO_LOADING=0x7f140029;

  public static final int ID_SYDALIO_OK=0x7f14002a;

  public static final int ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR=0x7f14002b;

  public static final int ID_SYDALIO_SETTINGS_FILE_OUTDATED=0x7f14002c;

  public static final int ID_SYDALIO_TITLE_ERROR=0x7f14002d;

  public static final int ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE=0x7f14002e;

  /**
   * WRONG_PIN here (0x7f14002f) and ENABLE_DRAFT_MODE_DIALOG_WRONG_PIN (0x7f140028) are separate
   * fields with different ids. Swapping one for the other changes which text is shown.
   */
  public static final int ID_SYDALIO_WRONG_PIN=0x7f14002f;

  /**
   * The name starts with R_string_, but it is still a plain field of this class and not a
   * reference to another class. Its id 0x7f140038 is 9 above WRONG_PIN's 0x7f14002f.
   */
  public static final int R_string_weight_removed_from_profile_announcement_description=0x7f140038;

  /**
   * Lowercase-initial names sort after every uppercase-initial one, which is why this field
   * follows R_string_... The ids still rise: 0x7f140038 then 0x7f14006a.
   */
  public static final int abbott_privacy_policy_connected=0x7f14006a;
  public static final int abbott_privacy_policy_not_connected_1=0x7f14006b;

  /**
   * Neighbours in this class need not be close in value. not_connected_1 is 0x7f14006b and this
   * field is 0x7f14006f, a step of 4.
   */
  public static final int abbott_trademark=0x7f14006f;

  /**
   * The abc_ fields run from 0x7f140071 to 0x7f14008b, 27 fields with no step larger than one
   * (0x8b minus 0x71 is 26).
   */
  public static final int abc_action_bar_home_description=0x7f140071;

  public static final int abc_action_bar_up_description=0x7f140072;

  public static final int abc_action_menu_overflow_description=0x7f140073;

  public static final int abc_action_mode_done=0x7f140074;

  public static final int abc_activity_chooser_view_see_all=0x7f140075;

  public static final int abc_activitychooserview_choose_application=0x7f140076;

  public static final int abc_capital_off=0x7f140077;

  public static final int abc_capital_on=0x7f140078;

  public static final int abc_menu_alt_shortcut_label=0x7f140079;

  public static final int abc_menu_ctrl_shortcut_label=0x7f14007a;

  public static final int abc_menu_delete_shortcut_label=0x7f14007b;

  public static final int abc_menu_enter_shortcut_label=0x7f14007c;

  public static final int abc_menu_function_shortcut_label=0x7f14007d;

  public static final int abc_menu_meta_shortcut_label=0x7f14007e;

  public static final int abc_menu_shift_shortcut_label=0x7f14007f;

  public static final int abc_menu_space_shortcut_label=0x7f140080;

  public static final int abc_menu_sym_shortcut_label=0x7f140081;

  public static final int abc_prepend_shortcut_label=0x7f140082;

  public static final int abc_search_hint=0x7f140083;

  public static final int abc_searchview_description_clear=0x7f140084;

  public static final int abc_searchview_description_query=0x7f140085;

  public static final int abc_searchview_description_search=0x7f140086;

  public static final int abc_searchview_description_submit=0x7f140087;

  public static final int abc_searchview_description_voice=0x7f140088;

  public static final int abc_shareactionprovider_share_with=0x7f140089;

  public static final int abc_shareactionprovider_share_with_application=0x7f14008a;

  public static final int abc_toolbar_collapse_description=0x7f14008b;

  /**
   * In the accessibility_ fields the step changes from one pair to the next: 0x8e to 0x92 is 4,
   * 0x92 to 0x94 is 2, and 0x94 to 0x99 is 5.
   */
  public static final int accessibility_actions_available=0x7f14008e;

  public static final int accessibility_avatar=0x7f140092;

  public static final int accessibility_back_content_description=0x7f140094;

  public static final int accessibility_character_count=0x7f140099;

  public static final int accessibility_clear_text=0x7f14009b;

  public static final int accessibility_close=0x7f14009c;

  public static final int accessibility_close_content_description=0x7f14009d;

  public static final int accessibility_collapse=0x7f14009e;

  public static final int accessibility_collapsed=0x7f14009f;

  public static final int accessibility_content=0x7f1400a0;

  public static final int accessibility_counter=0x7f1400a1;

  public static final int accessibility_counter_minus=0x7f1400a2;

  public static final int accessibility_counter_plus=0x7f1400a3;

  public static final int accessibility_descriptor_audio=0x7f1400a4;

  public static final int accessibility_descriptor_image=0x7f1400a5;

  public static final int accessibility_descriptor_video=0x7f1400a6;

  public static final int accessibility_example_reward=0x7f1400a8;

  public static final int accessibility_expand=0x7f1400a9;

  public static final int accessibility_expanded=0x7f1400aa;

  public static final int accessibility_hide_password=0x7f1400ab;

  public static final int accessibility_item_badge=0x7f1400ad;

  public static final int accessibility_item_heading=0x7f1400ae;

  public static final int accessibility_learn_more=0x7f1400af;

  public static final int accessibility_more_options=0x7f1400b3;

  public static final int accessibility_new_notifications=0x7f1400b4;

  public static final int accessibility_open_menu=0x7f1400b5;

  public static final int accessibility_page_counter=0x7f1400b6;

  public static final int accessibility_runner_up_prize=0x7f1400ba;

  public static final int accessibility_search_food_navigate_up_button=0x7f1400bb;

  public static final int accessibility_select_more_entries=0x7f1400bc;

  public static final int accessibility_sheet_drag_handle=0x7f1400bf;

  public static final int accessibility_show_password=0x7f1400c0;

  public static final int accessibility_tracked_duration_desc=0x7f1400c5;

  public static final int accessibility_unread_notifications=0x7f1400c9;

  public static final int accessibility_up_navigation=0x7f1400ca;

  public static final int accessibility_wins_info_icon=0x7f1400cf;

  public static final int accessibility_word_count=0x7f1400d0;

  public static final int accessibility_ww_good_badge=0x7f1400d1;

  public static final int accessibility_zero_wins=0x7f1400d2;

  /**
   * Every field here is a constant expression, so code that compiles against this class can use it
   * as a case label in a switch over an int id. Two labels with the same value would not compile,
   * and all the values shown are distinct.
   */
  public static final int account_deletion_permanently_delete_my_data=0x7f1400e3;

  public static final int account_lock_warning_message=0x7f1400e8;

  public static final int account_lock_warning_title=0x7f1400e9;

  public static final int account_locked_body=0x7f1400ea;

  public static final int account_locked_title=0x7f1400eb;

  /**
   * The ids jump from 0x7f1400eb to 0x7f140150 before this field, a step of 101. Even fields with
   * similar names are spread widely, so nearby names give no guide to a value.
   */
  public static final int account_recovery_cta_password=0x7f140150;

  public static final int account_recovery_cta_username=0x7f140151;

  public static final int account_recovery_full_cta=0x7f140153;

  public static final int account_recovery_password_doesnt_meet_criteria=0x7f140161;

  public static final int account_recovery_password_meet_criteria=0x7f140164;

  public static final int account_recovery_password_rule_doesnt_meet_criteria=0x7f140167;

  public static final int account_recovery_password_rule_meet_criteria=0x7f140168;

  /**
   * rule_one (0x7f140169), rule_three (0x7f14016a) and rule_two (0x7f14016b) follow alphabetical
   * name order, not the order of the words one, two, three. Code that shows rules in sequence must
   * pick each field by name, not by id order.
   */
  public static final int account_recovery_password_rule_one=0x7f140169;

  public static final int account_recovery_password_rule_three=0x7f14016a;

  public static final int account_recovery_password_rule_two=0x7f14016b;

  public static final int achievements_ada_button=0x7f140170;

  public static final int achievements_ada_heading=0x7f140171;

  public static final int action_plan_goal_text_button=0x7f140179;

  public static final int action_row_remove=0x7f14017a;

  public static final int action_row_remove_item=0x7f14017b;

  public static final int active_account_body=0x7f14017c;

  public static final int active_account_button=0x7f14017d;

  public static final int active_account_title=0x7f14017e;

  public static final int activities=0x7f140180;

  public static final int activity=0x7f140182;

  public static final int activity_dashboard_no_activities_tracked=0x7f1401c8;

  public static final int activity_search_view_more=0x7f1401ff;

  public static final int activity_tab_title=0x7f140218;

  public static final int ada_heading=0x7f140222;

  public static final int ada_range=0x7f140223;

  public static final int ada_week_of=0x7f140228;

  public static final int add=0x7f14022e;

  public static final int add_ingredient_title=0x7f140232;

  public static final int address1_placeholder=0x7f140247;

  public static final int address2_placeholder=0x7f140248;

  public static final int addtrackeritem_favorites=0x7f140249;

  public static final int addtrackeritem_restaurants=0x7f14024a;

  public static final int alert_description=0x7f140252;

  public static final int alert_ok_button_title=0x7f140253;

  /**
   * Every value here is below 0x80000000, so each is a positive int. A check such as id > 0 holds
   * for all fields shown.
   */
  public static final int all=0x7f140254;

  public static final int allow=0x7f140259;

  public static final int androidx_startup=0x7f14025f;

  public static final int app_ia_abbott_connect_device_desc=0x7f140262;

  public static final int app_ia_abbott_connect_device_title=0x7f140263;

  public static final int app_ia_activity_connect_device_card_description=0x7f140264;

  public static final int app_ia_activity_connect_device_card_title=0x7f140265;

  public static final int app_ia_calendar_today=0x7f140266;

  public static final int app_ia_calendar_tomorrow=0x7f140267;

  public static final int app_ia_calendar_view_ada=0x7f140268;

  public static final int app_ia_calendar_view_collapsed_ada=0x7f140269;

  public static final int app_ia_calendar_view_expanded_ada=0x7f14026a;

  public static final int app_ia_calendar_yesterday=0x7f14026b;

  public static final int app_ia_conair_connect_device_desc=0x7f14026c;

  public static final int app_ia_conair_connect_device_title=0x7f14026d;

  public static final int app_ia_enrollment_date=0x7f14026e;

  public static final int app_name=0x7f14026f;

  public static final int appbar_scrolling_view_behavior=0x7f140275;

  /**
   * camelCase names such as areYouSureDelete sort among the lowercase ones by their first letter.
   * Its id 0x7f14027d sits between appbar_... and attend_meeting.
   */
  public static final int areYouSureDelete=0x7f14027d;

  public static final int attend_meeting=0x7f14033f;

  public static final int attended_meeting_subtitle=0x7f140340;

  public static final int attended_meeting_title=0x7f140341;

  public static final int audio_notification_channel=0x7f140342;

  public static final int audio_notification_channel_description=0x7f140343;

  /**
   * This id is declared as a string resource, so getString returns text for it. Any numeric use of
   * that text needs the caller to parse it.
   */
  public static final int audio_player_seek_interval=0x7f140344;

  public static final int autofill=0x7f140346;

  public static final int autologin_cta_login=0x7f140347;

  public static final int autologin_error_general=0x7f140348;

  public static final int autologin_error_header=0x7f140349;

  public static final int autologin_error_qr_scan=0x7f14034a;

  public static final int autologin_error_user_info=0x7f14034b;

  public static final int autologin_help_content=0x7f14034c;

  public static final int autologin_help_page_title=0x7f14034d;

  public static final int autologin_toolbar_cta_help=0x7f14034e;

  public static final int autologin_toolbar_title=0x7f14034f;

  public static final int back_icon_content_description=0x7f14035b;

  public static final int badges_challenges=0x7f140369;

  public static final int balance_design_start_date=0x7f14036f;

  public static final int banner_announcement_limited_times_challenges_ending_details=0x7f140370;

  public static final int banner_announcement_limited_times_challenges_ending_title=0x7f140371;

  public static final int banner_announcement_wellness_win_shutdown_details=0x7f140372;

  public static final int banner_announcement_wellness_win_shutdown_title=0x7f140373;

  public static final int barcode_flash_off=0x7f140377;

  public static final int barcode_flash_on=0x7f140378;

  public static final int barcode_focus_off=0x7f140379;

  public static final int barcode_focus_on=0x7f14037a;

  public static final int barcode_incorrect_barcode=0x7f14037b;

  /**
   * The step from barcode_incorrect_barcode (0x7f14037b) to this field (0x7f14039d) is 0x22, or
   * 34.
   */
  public static final int bds_empty_weight_path=0x7f14039d;

  public static final int bds_graph_no_data_available=0x7f1403a2;

  public static final int billions_suffix=0x7f1403dc;

  public static final int blood_sugar_tab_title=0x7f1403e9;

  public static final int bottom_sheet_behavior=0x7f1403fc;

  public static final int bottomsheet_action_collapse=0x7f140406;

  public static final int bottomsheet_action_expand=0x7f140407;

  public static final int bottomsheet_action_expand_halfway=0x7f140408;

  public static final int bottomsheet_drag_handle_clicked=0x7f140409;

  public static final int bottomsheet_drag_handle_content_description=0x7f14040a;

  public static final int breakfast=0x7f14040f;

  public static final int breethe_referral_card_link=0x7f140414;

  public static final int breethe_referral_card_link_caption=0x7f140415;

  public static final int breethe_referral_card_title=0x7f140416;

  public static final int browse_rewards=0x7f140428;

  public static final int browse_rewards_subtitle=0x7f140429;

  public static final int calculator=0x7f140442;

  public static final int calendar_in_budget_accessibility=0x7f14044d;

  public static final int calendar_out_of_budget_accessibility=0x7f14044e;

  public static final int call_center_zoom_14_instructions=0x7f140450;

  public static final int call_center_zoom_14_instructions_title=0x7f140451;

  public static final int call_notification_answer_action=0x7f140452;

  /**
   * The call_notification_ fields go up by one from 0x7f140452 to 0x7f140458. This is the sort
   * order of their suffixes, answer through screening.
   */
  public static final int call_notification_answer_video_action=0x7f140453;

  public static final int call_notification_decline_action=0x7f140454;

  public static final int call_notification_hang_up_action=0x7f140455;

  public static final int call_notification_incoming_text=0x7f140456;

  public static final int call_notification_ongoing_text=0x7f140457;

  public static final int call_notification_screening_text=0x7f140458;

  public static final int cancel=0x7f14045b;

  public static final int cancel_button_title=0x7f14045c;

  public static final int carousel_see_all_title=0x7f140463;

  /**
   * From here through the bronze title, 0x7f14046a to 0x7f140492, 41 fields rise by exactly one.
   * That covers the catalyst_, cd_ and bronze cel_ names together.
   */
  public static final int catalyst_change_bundle_location=0x7f14046a;

  public static final int catalyst_copy_button=0x7f14046b;

  public static final int catalyst_debug_connecting=0x7f14046c;

  public static final int catalyst_debug_error=0x7f14046d;

  public static final int catalyst_debug_open=0x7f14046e;

  public static final int catalyst_debug_open_disabled=0x7f14046f;

  public static final int catalyst_dev_menu_header=0x7f140470;

  public static final int catalyst_dev_menu_sub_header=0x7f140471;

  public static final int catalyst_dismiss_button=0x7f140472;

  public static final int catalyst_heap_capture=0x7f140473;

  public static final int catalyst_hot_reloading=0x7f140474;

  public static final int catalyst_hot_reloading_auto_disable=0x7f140475;

  public static final int catalyst_hot_reloading_auto_enable=0x7f140476;

  public static final int catalyst_hot_reloading_stop=0x7f140477;

  public static final int catalyst_inspector_toggle=0x7f140478;

  public static final int catalyst_loading_from_url=0x7f140479;

  public static final int catalyst_open_debugger_error=0x7f14047a;

  public static final int catalyst_perf_monitor=0x7f14047b;

  public static final int catalyst_perf_monitor_stop=0x7f14047c;

  public static final int catalyst_reload=0x7f14047d;

  public static final int catalyst_reload_button=0x7f14047e;

  public static final int catalyst_reload_error=0x7f14047f;

  public static final int catalyst_report_button=0x7f140480;

  public static final int catalyst_sample_profiler_toggle=0x7f140481;

  public static final int catalyst_settings=0x7f140482;

  public static final int catalyst_settings_title=0x7f140483;

  /**
   * cd_close (0x7f140484) and accessibility_close (0x7f14009c) are separate fields with different
   * ids, even though their names share a word.
   */
  public static final int cd_close=0x7f140484;

  public static final int cd_video_fast_forward=0x7f140485;

  public static final int cd_video_next=0x7f140486;

  public static final int cd_video_previous=0x7f140487;

  public static final int cd_video_rewind=0x7f140488;

  /**
   * The bronze joining_errorMessage id 0x7f140489 sorts before its nine challengeDetails ids,
   * 0x7f14048a through 0x7f140492. This is because the name segment 2553 sorts before 2922.
   */
  public static final int cel_activity_challenges_bronze_eng_2553_001_joining_errorMessage=0x7f140489;

  public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_category=0x7f14048a;

  public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_description=0x7f14048b;

  /**
   * headerGradientColors and imageUrl are string resources. getString returns plain text for them,
   * and turning that text into colours or an address is up to the caller.
   */
  public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_headerGradientColors=0x7f14048c;

  public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_imageUrl=0x7f14048d;

  public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_progress=0x7f14048e;

  public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_rulesDescription=0x7f14048f;

  public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_rulesHeader=0x7f140490;

  public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_shortDescription=0x7f140491;

  public static final int cel_activity_challenges_bronze_eng_2922_001_challengeDetails_title=0x7f140492;

  /**
   * The gold errorMessage id 0x7f1404a2 is 0x19 (25) above bronze's 0x7f140489. The gold
   * challengeDetails ids then run 0x7f1404a3 through 0x7f1404ab in the same field order as bronze.
   */
  public static final int cel_activity_challenges_gold_eng_2553_001_joining_errorMessage=0x7f1404a2;

  public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_category=0x7f1404a3;

  public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_description=0x7f1404a4;

  public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_headerGradientColors=0x7f1404a5;

  public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_imageUrl=0x7f1404a6;

  public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_progress=0x7f1404a7;

  public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_rulesDescription=0x7f1404a8;

  public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_rulesHeader=0x7f1404a9;

  public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_shortDescription=0x7f1404aa;

  public static final int cel_activity_challenges_gold_eng_2922_001_challengeDetails_title=0x7f1404ab;

  /**
   * The silver errorMessage id 0x7f1404bb is again 25 above gold's 0x7f1404a2. Its nine
   * challengeDetails ids 0x7f1404bc to 0x7f1404c4 mirror the bronze and gold sets field for field.
   */
  public static final int cel_activity_challenges_silver_eng_2553_001_joining_errorMessage=0x7f1404bb;

  public static final int cel_activity_challenges_silver_eng_2922_001_challengeDetails_category=0x7f1404bc;

  public static final int cel_activity_challenges_silver_eng_2922_001_challengeDetails_description=0x7f1404bd;

  public static final int cel_activity_challenges_silver_eng_2922_001_challengeDetails_headerGradientColors=0x7f1404be;

  public static final int cel_activity_challenges_silver_eng_2922_001_challengeDetails_imageUrl=0x7f1404bf;

  public static final int cel_activity_challenges_silver_eng_2922_001_challengeDetails_progress=0x7f1404c0;

  public static final int cel_activity_challenges_silver_eng_2922_001_challengeDetails_rulesDescription=0x7f1404c1;

  public static final int cel_activity_challenges_silver_eng_2922_001_challengeDetails_rulesHeader=0x7f1404c2;

  public static final int cel_activity_challenges_silver_eng_2922_001_challengeDetails_shortDescription=0x7f1404c3;

  public static final int cel_activity_challenges_silver_eng_2922_001_challengeDetails_title=0x7f1404c4;

  /**
   * The good_week errorMessage id 0x7f1404d4 is 25 above silver's 0x7f1404bb. This group uses
   * challengeModal names and adds iconImageUrl, giving ten ids from 0x7f1404d5 to 0x7f1404de.
   */
  public static final int cel_challenge_good_week_eng_2553_001_joining_errorMessage=0x7f1404d4;

  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_category=0x7f1404d5;

  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_description=0x7f1404d6;

  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_headerGradientColors=0x7f1404d7;

  /**
   * iconImageUrl sorts before imageUrl because "ic" comes before "im". So this field's id
   * 0x7f1404d8 is one below imageUrl's 0x7f1404d9.
   */
  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_iconImageUrl=0x7f1404d8;

  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_imageUrl=0x7f1404d9;

  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_progress=0x7f1404da;

  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_rulesDescription=0x7f1404db;

  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_rulesHeader=0x7f1404dc;

  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_shortDescription=0x7f1404dd;

  public static final int cel_challenge_good_week_eng_2554_001_challengeModal_title=0x7f1404de;

  /**
   * perfect_week's first id 0x7f1404ee is 0x1a (26) above good_week's errorMessage 0x7f1404d4, not
   * the 25 seen between the earlier families. A fixed stride cannot be used to derive these ids.
   */
  public static final int cel_challenge_perfect_week_eng_2553_001_challengeModal_category=0x7f1404ee;

  public static final int cel_challenge_perfect_week_eng_2553_001_challengeModal_description=0x7f1404ef;

  public static final int cel_challenge_perfect_week_eng_2553_001_challengeModal_headerGradientColors=0x7f1404f0;

  public static final int cel_challenge_perfect_week_eng_2553_001_challengeModal_iconImageUrl=0x7f1404f1;

  /**
   * imageUrl (0x7f1404f2) is the highest value in the class. Like its neighbours, its text must be
   * read with getString and not derived from the iconImageUrl id (0x7f1404f1).
   */
  public static final int cel_challenge_perfect_week_eng_2553_001_challengeModal_imageUrl=0x7f1404f2;
}
