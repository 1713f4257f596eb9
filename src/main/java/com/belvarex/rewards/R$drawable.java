/*
 * Holds one int constant per drawable name. Together they form a lookup table that other code
 * reads by field name to get the numeric id it passes wherever a drawable id is expected. Every
 * field is public static final with a literal initializer, so each is a compile-time constant and
 * no method ever runs here. The values rise strictly from the first field to the last and no two
 * fields share a value, so each id maps back to exactly one name. The names also follow character
 * order, with one exception noted at sydalio_spinner_selector.
 */
package com.belvarex.rewards;

/**
 * Declared final and given only a private constructor, so callers read the fields statically, as
 * in R$drawable.ic_search, and never need an object. Each field is a constant expression, so other
 * classes store the number itself rather than a link to the field. A changed value here reaches
 * only classes compiled again against it. Because no two values repeat, any set of these fields
 * can serve as switch case labels, which Java rejects when two labels are equal. No value is zero
 * or negative, so 0 or -1 used as a "no drawable" marker cannot collide with a field.
 */
public final class R$drawable {
  /**
   * Opens a run of abc_ names whose values have no gaps. From 2131231116 here to 2131231194 at
   * abc_vector_test is 78 steps across 79 fields, one value per field. Names sort as characters:
   * abc_btn_check_material precedes abc_btn_check_material_anim because a name sorts before its
   * longer forms. abc_btn_check_to_on_mtrl_000 precedes abc_btn_check_to_on_mtrl_015 because '0'
   * sorts before '1'.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131231116;

  public static final int abc_action_bar_item_background_material = 2131231117;

  public static final int abc_btn_borderless_material = 2131231118;

  public static final int abc_btn_check_material = 2131231119;

  public static final int abc_btn_check_material_anim = 2131231120;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131231121;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131231122;

  public static final int abc_btn_colored_material = 2131231123;

  public static final int abc_btn_default_mtrl_shape = 2131231124;

  public static final int abc_btn_radio_material = 2131231125;

  public static final int abc_btn_radio_material_anim = 2131231126;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131231127;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131231128;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231129;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231130;

  public static final int abc_cab_background_internal_bg = 2131231131;

  public static final int abc_cab_background_top_material = 2131231132;

  public static final int abc_cab_background_top_mtrl_alpha = 2131231133;

  public static final int abc_control_background_material = 2131231134;

  public static final int abc_dialog_material_background = 2131231135;

  public static final int abc_edit_text_material = 2131231136;

  public static final int abc_ic_ab_back_material = 2131231137;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131231138;

  public static final int abc_ic_clear_material = 2131231139;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231140;

  public static final int abc_ic_go_search_api_material = 2131231141;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231142;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131231143;

  public static final int abc_ic_menu_overflow_material = 2131231144;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231145;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231146;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131231147;

  public static final int abc_ic_search_api_material = 2131231148;

  public static final int abc_ic_voice_search_api_material = 2131231149;

  public static final int abc_item_background_holo_dark = 2131231150;

  public static final int abc_item_background_holo_light = 2131231151;

  public static final int abc_list_divider_material = 2131231152;

  public static final int abc_list_divider_mtrl_alpha = 2131231153;

  public static final int abc_list_focused_holo = 2131231154;

  public static final int abc_list_longpressed_holo = 2131231155;

  public static final int abc_list_pressed_holo_dark = 2131231156;

  public static final int abc_list_pressed_holo_light = 2131231157;

  public static final int abc_list_selector_background_transition_holo_dark = 2131231158;

  public static final int abc_list_selector_background_transition_holo_light = 2131231159;

  public static final int abc_list_selector_disabled_holo_dark = 2131231160;

  public static final int abc_list_selector_disabled_holo_light = 2131231161;

  public static final int abc_list_selector_holo_dark = 2131231162;

  public static final int abc_list_selector_holo_light = 2131231163;

  /**
   * Position check inside the unbroken abc_ run: this field is 48 places after the first, and
   * 2131231116 plus 48 gives its value 2131231164. That arithmetic holds only while the run has no
   * gap.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231164;

  public static final int abc_popup_background_mtrl_mult = 2131231165;

  public static final int abc_ratingbar_indicator_material = 2131231166;

  public static final int abc_ratingbar_material = 2131231167;

  public static final int abc_ratingbar_small_material = 2131231168;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131231169;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231170;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231171;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131231172;

  public static final int abc_scrubber_track_mtrl_alpha = 2131231173;

  public static final int abc_seekbar_thumb_material = 2131231174;

  public static final int abc_seekbar_tick_mark_material = 2131231175;

  public static final int abc_seekbar_track_material = 2131231176;

  public static final int abc_spinner_mtrl_am_alpha = 2131231177;

  public static final int abc_spinner_textfield_background_material = 2131231178;

  public static final int abc_star_black_48dp = 2131231179;

  public static final int abc_star_half_black_48dp = 2131231180;

  public static final int abc_switch_thumb_material = 2131231181;

  public static final int abc_switch_track_mtrl_alpha = 2131231182;

  public static final int abc_tab_indicator_material = 2131231183;

  public static final int abc_tab_indicator_mtrl_alpha = 2131231184;

  public static final int abc_text_cursor_material = 2131231185;

  public static final int abc_text_select_handle_left_mtrl = 2131231186;

  public static final int abc_text_select_handle_middle_mtrl = 2131231187;

  public static final int abc_text_select_handle_right_mtrl = 2131231188;

  public static final int abc_textfield_activated_mtrl_alpha = 2131231189;

  public static final int abc_textfield_default_mtrl_alpha = 2131231190;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131231191;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131231192;

  public static final int abc_textfield_search_material = 2131231193;

  /**
   * Closes the abc_ run. The next field jumps to 2131231197, so 2131231195 and 2131231196 belong
   * to no name in this table, and a reverse lookup of either finds nothing here.
   */
  public static final int abc_vector_test = 2131231194;

  public static final int account_recovery_validation_drawable_selector = 2131231197;

  /**
   * Sits in value order, not name order. Its 2131231210 falls between 2131231197 above and
   * 2131231223 below, keeping the values ascending. Its name, though, does not sort between
   * account_recovery_validation_drawable_selector and assets_images_programguide_buildmeal the way
   * neighbouring names do elsewhere. Across the whole file, only the ascending order of values
   * holds without exception.
   */
  public static final int sydalio_spinner_selector = 2131231210;

  /**
   * Starts 20 assets_images_ entries with unbroken values from 2131231223 to 2131231242. The
   * programguide_ names come first because 'p' sorts before 'z', then the zpf_ names in character
   * order. For example, leanmeat at 2131231232 precedes legume at 2131231233 because 'a' sorts
   * before 'g'.
   */
  public static final int assets_images_programguide_buildmeal = 2131231223;

  public static final int assets_images_programguide_pointsactivity = 2131231224;

  public static final int assets_images_programguide_pointsfood = 2131231225;

  public static final int assets_images_zpf_avocado_avocado = 2131231226;

  public static final int assets_images_zpf_corn_corn = 2131231227;

  public static final int assets_images_zpf_egg_egg = 2131231228;

  public static final int assets_images_zpf_fish_fish = 2131231229;

  public static final int assets_images_zpf_fruit_fruit = 2131231230;

  public static final int assets_images_zpf_grain_grain = 2131231231;

  public static final int assets_images_zpf_leanmeat_leanmeat = 2131231232;

  public static final int assets_images_zpf_legume_legume = 2131231233;

  public static final int assets_images_zpf_oatmeal_oatmeal = 2131231234;

  public static final int assets_images_zpf_otherpoultry_otherpoultry = 2131231235;

  public static final int assets_images_zpf_potato_potato = 2131231236;

  public static final int assets_images_zpf_poultry_poultry = 2131231237;

  public static final int assets_images_zpf_proteinshake_proteinshake = 2131231238;

  public static final int assets_images_zpf_tofu_tofu = 2131231239;

  public static final int assets_images_zpf_vegetableexpanded_vegetableexpanded = 2131231240;

  public static final int assets_images_zpf_wwpasta_wwpasta = 2131231241;

  public static final int assets_images_zpf_yogurt_yogurt = 2131231242;

  /**
   * Continues the assets_images_ run without a break at 2131231243, and
   * autofill_inline_suggestion_chip_background takes 2131231244. After that the values skip to
   * 2131231249, so the four values in between carry no name here.
   */
  public static final int audio_card_type_icon = 2131231243;

  public static final int autofill_inline_suggestion_chip_background = 2131231244;

  /**
   * The hide and show pair sits on adjacent values, 2131231249 and 2131231250, simply because no
   * other name sorts between them. The m3_ and design_ password entries later in the file each
   * hold their own separate ids.
   */
  public static final int avd_hide_password = 2131231249;

  public static final int avd_show_password = 2131231250;

  /**
   * The placeholder at 2131231257 is followed by the two barcode_ selectors at 2131231270 and
   * 2131231271. Neighbouring values can differ by any amount, so no id can be found by adding a
   * fixed step to another.
   */
  public static final int badge_challenges_earned_placeholder = 2131231257;

  public static final int barcode_flash_selector = 2131231270;

  public static final int barcode_focus_selector = 2131231271;

  /**
   * blue_gradient jumps 24 from the barcode_ selectors to 2131231295. bookmark_outlined skips one
   * more, to 2131231297, and bottom_dialog_background follows at 2131231298.
   */
  public static final int blue_gradient = 2131231295;

  public static final int bookmark_outlined = 2131231297;

  public static final int bottom_dialog_background = 2131231298;

  /**
   * Four checkbox entries take 2131231314 to 2131231317. After four unnamed values, four radio
   * entries take 2131231322 to 2131231325. In each set the plain checked or off name sorts before
   * its _to_ transition name because 'm' in mtrl precedes 't'.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231314;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231315;

  public static final int btn_checkbox_unchecked_mtrl = 2131231316;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231317;

  public static final int btn_radio_off_mtrl = 2131231322;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231323;

  public static final int btn_radio_on_mtrl = 2131231324;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231325;

  /**
   * card_banner_background, card_close and card_default take 2131231352 to 2131231354, and
   * cards_ic_close lands at 2131231358. The card_ names come first because '_' sorts before 's'.
   */
  public static final int card_banner_background = 2131231352;

  public static final int card_close = 2131231353;

  public static final int card_default = 2131231354;

  public static final int cards_ic_close = 2131231358;

  /**
   * Sits at 2131231377, one below the first charm_ value, so the run of values carries straight
   * into the charm_ block without a gap.
   */
  public static final int challenge_state_tag = 2131231377;

  /**
   * Begins the plain charm_ block: 28 fields from 2131231378 to 2131231405 with no gaps. Names
   * sort as text, not by weight. charm_100kg precedes charm_10kg because '0' sorts before 'k', and
   * charm_35kg at 2131231395 precedes charm_3kg at 2131231396 because '5' sorts before 'k'. Code
   * that lists these by weight must order them itself.
   */
  public static final int charm_100kg = 2131231378;

  public static final int charm_100lb = 2131231379;

  /**
   * The kg and lb names do not form full pairs. 125lb, 14lb, 150lb, 200lb, 21lb and 7lb have no kg
   * entry, and 3kg and 35kg have no lb entry. A lookup that swaps the unit suffix on a name can
   * therefore reach a name with no field.
   */
  public static final int charm_10kg = 2131231380;

  public static final int charm_10lb = 2131231381;

  public static final int charm_125lb = 2131231382;

  public static final int charm_14lb = 2131231383;

  public static final int charm_150lb = 2131231384;

  public static final int charm_15kg = 2131231385;

  public static final int charm_15lb = 2131231386;

  public static final int charm_200lb = 2131231387;

  public static final int charm_20kg = 2131231388;

  public static final int charm_20lb = 2131231389;

  public static final int charm_21lb = 2131231390;

  public static final int charm_25kg = 2131231391;

  public static final int charm_25lb = 2131231392;

  public static final int charm_30kg = 2131231393;

  public static final int charm_30lb = 2131231394;

  public static final int charm_35kg = 2131231395;

  public static final int charm_3kg = 2131231396;

  public static final int charm_40kg = 2131231397;

  public static final int charm_40lb = 2131231398;

  public static final int charm_50kg = 2131231399;

  public static final int charm_50lb = 2131231400;

  public static final int charm_5kg = 2131231401;

  public static final int charm_5lb = 2131231402;

  public static final int charm_75kg = 2131231403;

  public static final int charm_75lb = 2131231404;

  public static final int charm_7lb = 2131231405;

  /**
   * Begins the angled block. It repeats the same 28 weight suffixes in the same order at values
   * exactly 28 higher. For example, charm_100kg is 2131231378 and charm_angled_100kg is
   * 2131231406, and 2131231406 minus 2131231378 is 28. The offset follows only from the layout of
   * names and values shown, so adding or removing any charm_ name would shift it.
   */
  public static final int charm_angled_100kg = 2131231406;

  public static final int charm_angled_100lb = 2131231407;

  public static final int charm_angled_10kg = 2131231408;

  public static final int charm_angled_10lb = 2131231409;

  public static final int charm_angled_125lb = 2131231410;

  public static final int charm_angled_14lb = 2131231411;

  public static final int charm_angled_150lb = 2131231412;

  public static final int charm_angled_15kg = 2131231413;

  public static final int charm_angled_15lb = 2131231414;

  public static final int charm_angled_200lb = 2131231415;

  public static final int charm_angled_20kg = 2131231416;

  public static final int charm_angled_20lb = 2131231417;

  public static final int charm_angled_21lb = 2131231418;

  public static final int charm_angled_25kg = 2131231419;

  public static final int charm_angled_25lb = 2131231420;

  public static final int charm_angled_30kg = 2131231421;

  public static final int charm_angled_30lb = 2131231422;

  public static final int charm_angled_35kg = 2131231423;

  public static final int charm_angled_3kg = 2131231424;

  public static final int charm_angled_40kg = 2131231425;

  public static final int charm_angled_40lb = 2131231426;

  public static final int charm_angled_50kg = 2131231427;

  public static final int charm_angled_50lb = 2131231428;

  public static final int charm_angled_5kg = 2131231429;

  public static final int charm_angled_5lb = 2131231430;

  public static final int charm_angled_75kg = 2131231431;

  public static final int charm_angled_75lb = 2131231432;

  /**
   * The last angled weight, 2131231433, is 28 above charm_7lb at 2131231405, completing the
   * pattern. The goal pair breaks it, because charm_angled_goal sorts before charm_goal ('a'
   * before 'g') and so sits one below it rather than 28 above.
   */
  public static final int charm_angled_7lb = 2131231433;

  public static final int charm_angled_goal = 2131231434;

  public static final int charm_goal = 2131231435;

  /**
   * Three indicator entries hold 2131231459 to 2131231461, and 2131231462 is unnamed. Six
   * circle_streak_ entries then cover 2131231463 to 2131231468, a pending and a tracked form for
   * each meal name. The meals appear in text order (breakfast, dinner, lunch), not in order of the
   * day.
   */
  public static final int circle_indicator = 2131231459;

  public static final int circle_indicator_selected = 2131231460;

  public static final int circle_indicator_unselected = 2131231461;

  public static final int circle_streak_breakfast_pending = 2131231463;

  public static final int circle_streak_breakfast_tracked = 2131231464;

  public static final int circle_streak_dinner_pending = 2131231465;

  public static final int circle_streak_dinner_tracked = 2131231466;

  public static final int circle_streak_lunch_pending = 2131231467;

  public static final int circle_streak_lunch_tracked = 2131231468;

  /**
   * circular_check_box at 2131231469 ends that short run. coin_loader then jumps to 2131231480,
   * leaving ten values unnamed.
   */
  public static final int circular_check_box = 2131231469;

  public static final int coin_loader = 2131231480;

  /**
   * Starts 19 com_braze_ entries that run from 2131231481 to 2131231499 without gaps, continuing
   * straight on from coin_loader at 2131231480. com_braze_ sorts before common_ because '_' comes
   * before 'm'.
   */
  public static final int com_braze_card_background = 2131231481;

  public static final int com_braze_content_card_background = 2131231482;

  public static final int com_braze_content_card_icon_pinned = 2131231483;

  public static final int com_braze_content_card_icon_read = 2131231484;

  public static final int com_braze_content_card_icon_unread = 2131231485;

  public static final int com_braze_content_card_scrim = 2131231486;

  public static final int com_braze_content_card_scrim_focused = 2131231487;

  public static final int com_braze_content_cards_rounded_corner_background = 2131231488;

  public static final int com_braze_content_cards_unread_bar_background = 2131231489;

  public static final int com_braze_inappmessage_button_background = 2131231490;

  public static final int com_braze_inappmessage_button_close = 2131231491;

  public static final int com_braze_inappmessage_button_close_focused = 2131231492;

  public static final int com_braze_inappmessage_chevron = 2131231493;

  public static final int com_braze_inappmessage_close_button_selector = 2131231494;

  public static final int com_braze_inappmessage_icon_background = 2131231495;

  public static final int com_braze_inappmessage_modal_background = 2131231496;

  public static final int com_braze_inappmessage_slideup_background = 2131231497;

  public static final int com_braze_push_ic_left_arrow = 2131231498;

  public static final int com_braze_push_ic_right_arrow = 2131231499;

  public static final int common_full_open_on_phone = 2131231500;

  /**
   * Eighteen sign-in button entries fill 2131231501 to 2131231518, nine for icon_ and nine for
   * text_. In each half the order is dark, dark_focused, dark_normal, dark_normal_background,
   * disabled, then the four light forms. This is text order, since "da" precedes "di" and 'd'
   * precedes 'l'.
   */
  public static final int common_google_signin_btn_icon_dark = 2131231501;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231502;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231503;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231504;

  public static final int common_google_signin_btn_icon_disabled = 2131231505;

  public static final int common_google_signin_btn_icon_light = 2131231506;

  public static final int common_google_signin_btn_icon_light_focused = 2131231507;

  public static final int common_google_signin_btn_icon_light_normal = 2131231508;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231509;

  public static final int common_google_signin_btn_text_dark = 2131231510;

  public static final int common_google_signin_btn_text_dark_focused = 2131231511;

  public static final int common_google_signin_btn_text_dark_normal = 2131231512;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231513;

  public static final int common_google_signin_btn_text_disabled = 2131231514;

  public static final int common_google_signin_btn_text_light = 2131231515;

  public static final int common_google_signin_btn_text_light_focused = 2131231516;

  public static final int common_google_signin_btn_text_light_normal = 2131231517;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231518;

  /**
   * The four content_hub_ entries at 2131231531 to 2131231534 come before the contenthub_ entries
   * at 2131231535 and 2131231536 because '_' sorts before 'h'. The two spellings are distinct
   * fields, and neither can be reached through the other.
   */
  public static final int content_hub_audio_type_icon = 2131231531;

  public static final int content_hub_thumbs_down = 2131231532;

  public static final int content_hub_thumbs_up = 2131231533;

  public static final int content_hub_video_type_icon = 2131231534;

  public static final int contenthub_card_gradient = 2131231535;

  public static final int contenthub_section_gradient = 2131231536;

  /**
   * controls_default_background at 2131231539 and cursor_color at 2131231548 stand alone between
   * the content and design_ names, with unnamed values on either side.
   */
  public static final int controls_default_background = 2131231539;

  public static final int cursor_color = 2131231548;

  /**
   * The five design_ entries run from 2131231558 to 2131231562 without a gap. design_password_eye
   * sits between design_ic_visibility_off and design_snackbar_background purely by name order.
   */
  public static final int design_fab_background = 2131231558;

  public static final int design_ic_visibility = 2131231559;

  public static final int design_ic_visibility_off = 2131231560;

  public static final int design_password_eye = 2131231561;

  public static final int design_snackbar_background = 2131231562;

  /**
   * From here to email_mobile, each neighbour is separated by a gap. The values are 2131231567,
   * 2131231574, 2131231580 and 2131231599, so the steps are 7, 6 and 19.
   */
  public static final int dinner_selector = 2131231567;

  public static final int dismiss = 2131231574;

  public static final int double_circular_points_coin = 2131231580;

  public static final int email_mobile = 2131231599;

  /**
   * Begins the 82 exo_ entries from 2131231617 to 2131231698, unbroken. The subsets follow text
   * order: controls_, edit_mode_logo, ic_, icon_, media_action_, notification_, rounded_rectangle,
   * then styled_controls_. exo_ic_ names precede exo_icon_ names because '_' sorts before 'o'.
   */
  public static final int exo_controls_fastforward = 2131231617;

  public static final int exo_controls_fullscreen_enter = 2131231618;

  public static final int exo_controls_fullscreen_exit = 2131231619;

  public static final int exo_controls_next = 2131231620;

  public static final int exo_controls_pause = 2131231621;

  /**
   * Similar names in different exo_ subsets hold different ids. The play entries alone are
   * exo_controls_play 2131231622, exo_icon_play 2131231655, exo_notification_play 2131231671 and
   * exo_styled_controls_play 2131231686, so swapping one of these fields for another changes the
   * id passed along.
   */
  public static final int exo_controls_play = 2131231622;

  public static final int exo_controls_previous = 2131231623;

  public static final int exo_controls_repeat_all = 2131231624;

  public static final int exo_controls_repeat_off = 2131231625;

  public static final int exo_controls_repeat_one = 2131231626;

  public static final int exo_controls_rewind = 2131231627;

  public static final int exo_controls_shuffle_off = 2131231628;

  public static final int exo_controls_shuffle_on = 2131231629;

  public static final int exo_controls_vr = 2131231630;

  public static final int exo_edit_mode_logo = 2131231631;

  public static final int exo_ic_audiotrack = 2131231632;

  public static final int exo_ic_check = 2131231633;

  public static final int exo_ic_chevron_left = 2131231634;

  public static final int exo_ic_chevron_right = 2131231635;

  public static final int exo_ic_default_album_image = 2131231636;

  public static final int exo_ic_forward = 2131231637;

  public static final int exo_ic_fullscreen_enter = 2131231638;

  public static final int exo_ic_fullscreen_exit = 2131231639;

  public static final int exo_ic_pause_circle_filled = 2131231640;

  public static final int exo_ic_play_circle_filled = 2131231641;

  public static final int exo_ic_rewind = 2131231642;

  public static final int exo_ic_settings = 2131231643;

  public static final int exo_ic_skip_next = 2131231644;

  public static final int exo_ic_skip_previous = 2131231645;

  public static final int exo_ic_speed = 2131231646;

  public static final int exo_ic_subtitle_off = 2131231647;

  public static final int exo_ic_subtitle_on = 2131231648;

  /**
   * exo_icon_circular_play takes 2131231649, one past exo_ic_subtitle_on at 2131231648. The 16
   * icon_ entries run from here to exo_icon_vr at 2131231664.
   */
  public static final int exo_icon_circular_play = 2131231649;

  public static final int exo_icon_fastforward = 2131231650;

  public static final int exo_icon_fullscreen_enter = 2131231651;

  public static final int exo_icon_fullscreen_exit = 2131231652;

  public static final int exo_icon_next = 2131231653;

  public static final int exo_icon_pause = 2131231654;

  public static final int exo_icon_play = 2131231655;

  public static final int exo_icon_previous = 2131231656;

  public static final int exo_icon_repeat_all = 2131231657;

  public static final int exo_icon_repeat_off = 2131231658;

  public static final int exo_icon_repeat_one = 2131231659;

  public static final int exo_icon_rewind = 2131231660;

  public static final int exo_icon_shuffle_off = 2131231661;

  public static final int exo_icon_shuffle_on = 2131231662;

  public static final int exo_icon_stop = 2131231663;

  public static final int exo_icon_vr = 2131231664;

  public static final int exo_media_action_repeat_all = 2131231665;

  public static final int exo_media_action_repeat_off = 2131231666;

  public static final int exo_media_action_repeat_one = 2131231667;

  public static final int exo_notification_fastforward = 2131231668;

  public static final int exo_notification_next = 2131231669;

  public static final int exo_notification_pause = 2131231670;

  public static final int exo_notification_play = 2131231671;

  public static final int exo_notification_previous = 2131231672;

  public static final int exo_notification_rewind = 2131231673;

  public static final int exo_notification_small_icon = 2131231674;

  public static final int exo_notification_stop = 2131231675;

  public static final int exo_rounded_rectangle = 2131231676;

  /**
   * The 22 styled_controls_ entries fill 2131231677 to 2131231698 and close the exo_ run. The
   * overflow_hide and overflow_show pair sits at 2131231683 and 2131231684.
   */
  public static final int exo_styled_controls_audiotrack = 2131231677;

  public static final int exo_styled_controls_check = 2131231678;

  public static final int exo_styled_controls_fastforward = 2131231679;

  public static final int exo_styled_controls_fullscreen_enter = 2131231680;

  public static final int exo_styled_controls_fullscreen_exit = 2131231681;

  public static final int exo_styled_controls_next = 2131231682;

  public static final int exo_styled_controls_overflow_hide = 2131231683;

  public static final int exo_styled_controls_overflow_show = 2131231684;

  public static final int exo_styled_controls_pause = 2131231685;

  public static final int exo_styled_controls_play = 2131231686;

  public static final int exo_styled_controls_previous = 2131231687;

  public static final int exo_styled_controls_repeat_all = 2131231688;

  public static final int exo_styled_controls_repeat_off = 2131231689;

  public static final int exo_styled_controls_repeat_one = 2131231690;

  public static final int exo_styled_controls_rewind = 2131231691;

  public static final int exo_styled_controls_settings = 2131231692;

  public static final int exo_styled_controls_shuffle_off = 2131231693;

  public static final int exo_styled_controls_shuffle_on = 2131231694;

  public static final int exo_styled_controls_speed = 2131231695;

  public static final int exo_styled_controls_subtitle_off = 2131231696;

  public static final int exo_styled_controls_subtitle_on = 2131231697;

  public static final int exo_styled_controls_vr = 2131231698;

  /**
   * fav_star and feature_intro_modal_image hold 2131231702 and 2131231703. 2131231704 is unnamed
   * before the fill_ coins start.
   */
  public static final int fav_star = 2131231702;

  public static final int feature_intro_modal_image = 2131231703;

  /**
   * Six fill_ coin entries run from 2131231705 to 2131231710 without gaps. fill_zpf_coin comes
   * last because 'z' sorts after the 't' of fill_tier3_points_coin.
   */
  public static final int fill_fit_points_coin = 2131231705;

  public static final int fill_free_style_coin = 2131231706;

  public static final int fill_max_points_coin = 2131231707;

  public static final int fill_smart_points_coin = 2131231708;

  public static final int fill_tier3_points_coin = 2131231709;

  public static final int fill_zpf_coin = 2131231710;

  /**
   * Five foundation_ entries take 2131231728 to 2131231732, ordered close, left, plus, right,
   * share by their final words.
   */
  public static final int foundation_ic_close = 2131231728;

  public static final int foundation_ic_left = 2131231729;

  public static final int foundation_ic_plus = 2131231730;

  public static final int foundation_ic_right = 2131231731;

  public static final int foundation_ic_share = 2131231732;

  /**
   * Starts 29 glance_ entries from 2131231734 to 2131231762, with no gaps. They continue straight
   * into glp1_onb_arrow_down, glp1_onb_arrow_up, glyph and goal_flags, so 33 consecutive values
   * end at 2131231766.
   */
  public static final int glance_abc_btn_check_material_anim_enabled = 2131231734;

  public static final int glance_btn_checkbox_checked_mtrl = 2131231735;

  public static final int glance_btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231736;

  public static final int glance_btn_checkbox_unchecked_mtrl = 2131231737;

  public static final int glance_btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231738;

  public static final int glance_btn_radio_material_anim = 2131231739;

  public static final int glance_btn_radio_off_mtrl = 2131231740;

  public static final int glance_btn_radio_off_to_on_mtrl_animation = 2131231741;

  public static final int glance_btn_radio_on_mtrl = 2131231742;

  public static final int glance_btn_radio_on_to_off_mtrl_animation = 2131231743;

  public static final int glance_button_outline = 2131231744;

  public static final int glance_button_ripple = 2131231745;

  public static final int glance_component_btn_circle = 2131231746;

  public static final int glance_component_btn_filled = 2131231747;

  public static final int glance_component_btn_outline = 2131231748;

  public static final int glance_component_btn_square = 2131231749;

  public static final int glance_component_circle_button_ripple = 2131231750;

  public static final int glance_component_m3_button_ripple = 2131231751;

  public static final int glance_component_square_button_ripple = 2131231752;

  public static final int glance_error_layout_background = 2131231753;

  public static final int glance_loading_layout_background = 2131231754;

  public static final int glance_progress_horizontal = 2131231755;

  public static final int glance_ripple = 2131231756;

  public static final int glance_switch_thumb_animated = 2131231757;

  public static final int glance_switch_thumb_off = 2131231758;

  public static final int glance_switch_thumb_off_to_on = 2131231759;

  public static final int glance_switch_thumb_on = 2131231760;

  public static final int glance_switch_thumb_on_to_off = 2131231761;

  public static final int glance_switch_track = 2131231762;

  public static final int glp1_onb_arrow_down = 2131231763;

  public static final int glp1_onb_arrow_up = 2131231764;

  public static final int glyph = 2131231765;

  public static final int goal_flags = 2131231766;

  /**
   * The googleg_ pair holds 2131231781 and 2131231782, and green_gradient follows at 2131231790
   * after seven unnamed values.
   */
  public static final int googleg_disabled_color_18 = 2131231781;

  public static final int googleg_standard_color_18 = 2131231782;

  public static final int green_gradient = 2131231790;

  /**
   * group_content_text_only_background precedes groupie_cards_shadow and
   * groups_content_poll_option_selector because '_' sorts before 'i' and before 's'. Their values
   * are 2131231795, 2131231796 and 2131231798, leaving 2131231797 unnamed.
   */
  public static final int group_content_text_only_background = 2131231795;

  public static final int groupie_cards_shadow = 2131231796;

  public static final int groups_content_poll_option_selector = 2131231798;

  public static final int gxp_cinema_fallback = 2131231799;

  /**
   * The two health_settings_confirmation_ entries take 2131231801 and 2131231802, and four more
   * single names follow one value apart up to horizontal_list_divider at 2131231805.
   */
  public static final int health_settings_confirmation_core = 2131231801;

  public static final int health_settings_confirmation_glp = 2131231802;

  public static final int healthy_diet_fruit = 2131231803;

  public static final int highlight_text_view_bg = 2131231804;

  public static final int horizontal_list_divider = 2131231805;

  /**
   * Begins the ic_ names, which run until ic_weight_zoom_out at 2131233165. Scattered single
   * entries, separated by gaps of varied size, alternate with long unbroken sets such as
   * ic_one_color_, ic_tintable_ and ic_two_color_. The first step, from here at 2131231813 to
   * ic_activity at 2131231819, is six.
   */
  public static final int ic_abbott = 2131231813;

  public static final int ic_activity = 2131231819;

  public static final int ic_activity_background = 2131231820;

  public static final int ic_activity_device = 2131231822;

  public static final int ic_activity_ring = 2131231824;

  public static final int ic_amazon_halo = 2131231833;

  public static final int ic_apple_health = 2131231864;

  /**
   * The arrow_back forms take 2131231866, 2131231868, 2131231869, 2131231872 and 2131231873.
   * ic_arrow_back_tinted_selector follows ic_arrow_back_tinted because a name sorts before its own
   * longer forms.
   */
  public static final int ic_arrow_back = 2131231866;

  public static final int ic_arrow_back_black_24 = 2131231868;

  public static final int ic_arrow_back_disabled = 2131231869;

  public static final int ic_arrow_back_tinted = 2131231872;

  public static final int ic_arrow_back_tinted_selector = 2131231873;

  public static final int ic_arrow_down_24dp = 2131231875;

  /**
   * The ic_audio_ entries are 2131231885 for back_interval, then 2131231897 to 2131231900 for
   * forward_interval, image, pause_button and play_button. This places the two interval controls
   * twelve values apart.
   */
  public static final int ic_audio_back_interval = 2131231885;

  public static final int ic_audio_forward_interval = 2131231897;

  public static final int ic_audio_image = 2131231898;

  public static final int ic_audio_pause_button = 2131231899;

  public static final int ic_audio_play_button = 2131231900;

  public static final int ic_barcode = 2131231910;

  public static final int ic_bds_day_in_range = 2131231913;

  public static final int ic_bds_scale = 2131231914;

  /**
   * ic_breakfast and ic_breakfast_streak hold 2131231926 and 2131231927. Unlike dinner and lunch
   * later, breakfast has no _background or _interaction form here.
   */
  public static final int ic_breakfast = 2131231926;

  public static final int ic_breakfast_streak = 2131231927;

  public static final int ic_breethe_logo = 2131231928;

  public static final int ic_breethe_logo_horizontal = 2131231929;

  /**
   * Six ic_call_ entries fill 2131231937 to 2131231942 without gaps. Each answer or decline name
   * is directly followed by its _low form, because the shorter name sorts first.
   */
  public static final int ic_call_answer = 2131231937;

  public static final int ic_call_answer_low = 2131231938;

  public static final int ic_call_answer_video = 2131231939;

  public static final int ic_call_answer_video_low = 2131231940;

  public static final int ic_call_decline = 2131231941;

  public static final int ic_call_decline_low = 2131231942;

  public static final int ic_cancel_ww540_24dp = 2131231948;

  public static final int ic_check = 2131231959;

  /**
   * Three streak checkmarks at 2131231966 to 2131231968 run straight into the chevron entries that
   * start at 2131231969. ic_chevron_right at 2131231973 leaves 2131231972 unnamed between it and
   * ic_chevron_down_rounded.
   */
  public static final int ic_checkmark_breakfast_streak = 2131231966;

  public static final int ic_checkmark_dinner_streak = 2131231967;

  public static final int ic_checkmark_lunch_streak = 2131231968;

  public static final int ic_chevron_disable = 2131231969;

  public static final int ic_chevron_down = 2131231970;

  public static final int ic_chevron_down_rounded = 2131231971;

  public static final int ic_chevron_right = 2131231973;

  public static final int ic_chevron_up = 2131231974;

  public static final int ic_chevron_up_rounded = 2131231975;

  public static final int ic_circle_checked_checkbox = 2131231977;

  public static final int ic_circle_unselected_checkbox = 2131231980;

  public static final int ic_clear_black_24 = 2131231981;

  public static final int ic_clock_black_24dp = 2131231982;

  public static final int ic_close_grey = 2131231986;

  public static final int ic_close_white = 2131231989;

  /**
   * Seven ic_color_cuisine_ entries fill 2131231993 to 2131231999. The first ic_color_restaurant_
   * name then jumps to 2131232028, and the eleven restaurant entries run without gaps to
   * 2131232038.
   */
  public static final int ic_color_cuisine_chinese = 2131231993;

  public static final int ic_color_cuisine_indian = 2131231994;

  public static final int ic_color_cuisine_italian = 2131231995;

  public static final int ic_color_cuisine_japanese = 2131231996;

  public static final int ic_color_cuisine_mexican = 2131231997;

  public static final int ic_color_cuisine_thai = 2131231998;

  public static final int ic_color_cuisine_vietnamese = 2131231999;

  public static final int ic_color_restaurant_chic_fil_a = 2131232028;

  public static final int ic_color_restaurant_chipotle = 2131232029;

  public static final int ic_color_restaurant_costa_coffee = 2131232030;

  public static final int ic_color_restaurant_greggs = 2131232031;

  public static final int ic_color_restaurant_kfc = 2131232032;

  public static final int ic_color_restaurant_mcdonalds = 2131232033;

  public static final int ic_color_restaurant_panera = 2131232034;

  public static final int ic_color_restaurant_starbucks = 2131232035;

  public static final int ic_color_restaurant_subway = 2131232036;

  public static final int ic_color_restaurant_swiss_chalet = 2131232037;

  public static final int ic_color_restaurant_tim_hortons = 2131232038;

  public static final int ic_conair = 2131232042;

  public static final int ic_confirmation_checkmark = 2131232043;

  public static final int ic_day_in_range = 2131232064;

  /**
   * ic_dinner, its _background and _interaction forms, and ic_dinner_streak take 2131232074 to
   * 2131232077. The same four forms for lunch appear later at 2131232323 to 2131232326, again in
   * that order.
   */
  public static final int ic_dinner = 2131232074;

  public static final int ic_dinner_background = 2131232075;

  public static final int ic_dinner_interaction = 2131232076;

  public static final int ic_dinner_streak = 2131232077;

  public static final int ic_edit = 2131232102;

  /**
   * Five emoji entries fill 2131232109 to 2131232113 in text order: non_tired, tired, very_tired,
   * very_well_rested, well_rested. Any ranking among them has to be written out by the code that
   * uses them, because neither names nor values carry one.
   */
  public static final int ic_emoji_non_tired = 2131232109;

  public static final int ic_emoji_tired = 2131232110;

  public static final int ic_emoji_very_tired = 2131232111;

  public static final int ic_emoji_very_well_rested = 2131232112;

  public static final int ic_emoji_well_rested = 2131232113;

  public static final int ic_empty_avatar = 2131232115;

  public static final int ic_error = 2131232137;

  public static final int ic_exoplayer_close = 2131232141;

  public static final int ic_filter_and_sort = 2131232156;

  public static final int ic_fire = 2131232159;

  public static final int ic_fire_white = 2131232160;

  public static final int ic_fitbit = 2131232162;

  public static final int ic_flag = 2131232164;

  /**
   * flash_off precedes flash_on, and focus_off precedes focus_on, because 'f' sorts before 'n'.
   * The four take 2131232166 to 2131232169 with no gaps and are distinct from the barcode_
   * selectors near the top of the file.
   */
  public static final int ic_flash_off = 2131232166;

  public static final int ic_flash_on = 2131232167;

  public static final int ic_focus_off = 2131232168;

  public static final int ic_focus_on = 2131232169;

  public static final int ic_food_ring = 2131232175;

  public static final int ic_food_scanner_icon = 2131232176;

  public static final int ic_garmin = 2131232220;

  public static final int ic_google_fit = 2131232225;

  public static final int ic_google_health_connect = 2131232226;

  public static final int ic_gray_check_mark = 2131232227;

  public static final int ic_green_check_mark = 2131232228;

  public static final int ic_hamburger = 2131232255;

  public static final int ic_heart_readonly = 2131232260;

  public static final int ic_heavycheck = 2131232262;

  public static final int ic_heavycheck_no_theme = 2131232263;

  public static final int ic_info_ww540_24dp = 2131232304;

  public static final int ic_intro_challenges = 2131232306;

  public static final int ic_keyboard_black_24dp = 2131232311;

  public static final int ic_language = 2131232312;

  public static final int ic_logo_skeleton = 2131232322;

  public static final int ic_lunch = 2131232323;

  public static final int ic_lunch_background = 2131232324;

  public static final int ic_lunch_interaction = 2131232325;

  public static final int ic_lunch_streak = 2131232326;

  /**
   * The m3 chip entries at 2131232329 to 2131232331 and the mtrl chip entries at 2131232359 to
   * 2131232362 are separate ids for similar names. Between 2131232331 and 2131232359, only
   * 2131232346 and 2131232356 are named here.
   */
  public static final int ic_m3_chip_check = 2131232329;

  public static final int ic_m3_chip_checked_circle = 2131232330;

  public static final int ic_m3_chip_close = 2131232331;

  public static final int ic_mini_post_reply_readonly = 2131232346;

  public static final int ic_more_vert_white = 2131232356;

  public static final int ic_mtrl_checked_circle = 2131232359;

  public static final int ic_mtrl_chip_checked_black = 2131232360;

  public static final int ic_mtrl_chip_checked_circle = 2131232361;

  public static final int ic_mtrl_chip_close_circle = 2131232362;

  /**
   * ic_my_progress and ic_my_progress2 hold adjacent values, 2131232383 and 2131232384, because a
   * name sorts directly before itself with a digit appended.
   */
  public static final int ic_my_progress = 2131232383;

  public static final int ic_my_progress2 = 2131232384;

  public static final int ic_navigation_arrow = 2131232386;

  public static final int ic_obe_logo = 2131232400;

  /**
   * Begins 133 unbroken ic_one_color_ entries, from 2131232404 to 2131232536. While the run stays
   * unbroken, an entry's id is 2131232404 plus its position counted from zero. ic_one_color_add is
   * position 2 and holds 2131232406.
   */
  public static final int ic_one_color_aaptive = 2131232404;

  public static final int ic_one_color_activity = 2131232405;

  public static final int ic_one_color_add = 2131232406;

  public static final int ic_one_color_add_to_calendar = 2131232407;

  public static final int ic_one_color_airplay = 2131232408;

  public static final int ic_one_color_alarm = 2131232409;

  public static final int ic_one_color_alert = 2131232410;

  public static final int ic_one_color_app_site = 2131232411;

  public static final int ic_one_color_app_store = 2131232412;

  public static final int ic_one_color_arrow_down = 2131232413;

  public static final int ic_one_color_arrow_left = 2131232414;

  public static final int ic_one_color_arrow_right = 2131232415;

  public static final int ic_one_color_arrow_up = 2131232416;

  public static final int ic_one_color_article = 2131232417;

  public static final int ic_one_color_article_locked = 2131232418;

  public static final int ic_one_color_article_with_image = 2131232419;

  public static final int ic_one_color_badge = 2131232420;

  public static final int ic_one_color_bar_chart = 2131232421;

  public static final int ic_one_color_barcode = 2131232422;

  public static final int ic_one_color_bookmark = 2131232423;

  public static final int ic_one_color_breakfast = 2131232424;

  public static final int ic_one_color_calculator = 2131232425;

  public static final int ic_one_color_calendar = 2131232426;

  public static final int ic_one_color_calendar_star = 2131232427;

  public static final int ic_one_color_card = 2131232428;

  public static final int ic_one_color_cart = 2131232429;

  public static final int ic_one_color_challenge = 2131232430;

  public static final int ic_one_color_chart = 2131232431;

  /**
   * The filled and outlined chat bubbles sit side by side at 2131232432 and 2131232433 because
   * they share every character up to the final word, and 'f' sorts before 'o'.
   */
  public static final int ic_one_color_chat_bubble_filled = 2131232432;

  public static final int ic_one_color_chat_bubble_outlined = 2131232433;

  public static final int ic_one_color_check = 2131232434;

  public static final int ic_one_color_check_badge = 2131232435;

  public static final int ic_one_color_check_circle = 2131232436;

  public static final int ic_one_color_check_square = 2131232437;

  public static final int ic_one_color_chef = 2131232438;

  public static final int ic_one_color_chevron_down = 2131232439;

  public static final int ic_one_color_chevron_left = 2131232440;

  public static final int ic_one_color_chevron_right = 2131232441;

  public static final int ic_one_color_chevron_up = 2131232442;

  public static final int ic_one_color_close = 2131232443;

  public static final int ic_one_color_coach = 2131232444;

  public static final int ic_one_color_community = 2131232445;

  public static final int ic_one_color_cook = 2131232446;

  public static final int ic_one_color_create_food = 2131232447;

  public static final int ic_one_color_delete = 2131232448;

  public static final int ic_one_color_dietary_dairy = 2131232449;

  public static final int ic_one_color_dietary_gluten = 2131232450;

  public static final int ic_one_color_dietary_nut = 2131232451;

  public static final int ic_one_color_dietary_vegan = 2131232452;

  public static final int ic_one_color_dietary_vegetarian = 2131232453;

  public static final int ic_one_color_digital_studio = 2131232454;

  public static final int ic_one_color_dinner = 2131232455;

  public static final int ic_one_color_document = 2131232456;

  public static final int ic_one_color_droplet = 2131232457;

  public static final int ic_one_color_edit = 2131232458;

  public static final int ic_one_color_expand = 2131232459;

  public static final int ic_one_color_eye = 2131232460;

  public static final int ic_one_color_eye_crossed_out = 2131232461;

  public static final int ic_one_color_face_id = 2131232462;

  public static final int ic_one_color_facebook = 2131232463;

  /**
   * ic_one_color_fast_forward_15 at 2131232464 and ic_one_color_rewind_15 at 2131232510 lie far
   * apart because they sort by their first word. Code that pairs the two controls has to name both
   * fields.
   */
  public static final int ic_one_color_fast_forward_15 = 2131232464;

  public static final int ic_one_color_filter = 2131232465;

  public static final int ic_one_color_filter_funnel = 2131232466;

  public static final int ic_one_color_fit_on = 2131232467;

  public static final int ic_one_color_flash_off = 2131232468;

  public static final int ic_one_color_flexible = 2131232469;

  public static final int ic_one_color_food = 2131232470;

  public static final int ic_one_color_food_setting = 2131232471;

  public static final int ic_one_color_gallery = 2131232472;

  public static final int ic_one_color_getting_started = 2131232473;

  public static final int ic_one_color_glp_approved = 2131232474;

  public static final int ic_one_color_grid = 2131232475;

  public static final int ic_one_color_groceries = 2131232476;

  public static final int ic_one_color_heart = 2131232477;

  public static final int ic_one_color_heart_outline = 2131232478;

  public static final int ic_one_color_history = 2131232479;

  public static final int ic_one_color_info = 2131232480;

  public static final int ic_one_color_instagram = 2131232481;

  public static final int ic_one_color_journey = 2131232482;

  public static final int ic_one_color_keys = 2131232483;

  public static final int ic_one_color_list = 2131232484;

  public static final int ic_one_color_loading = 2131232485;

  public static final int ic_one_color_location = 2131232486;

  public static final int ic_one_color_lunch = 2131232487;

  public static final int ic_one_color_mail = 2131232488;

  public static final int ic_one_color_manual_search = 2131232489;

  public static final int ic_one_color_microphone = 2131232490;

  public static final int ic_one_color_mindset = 2131232491;

  public static final int ic_one_color_music = 2131232492;

  public static final int ic_one_color_obe = 2131232493;

  public static final int ic_one_color_pause = 2131232494;

  public static final int ic_one_color_people = 2131232495;

  public static final int ic_one_color_person = 2131232496;

  public static final int ic_one_color_personal_coach = 2131232497;

  public static final int ic_one_color_photo = 2131232498;

  public static final int ic_one_color_pin = 2131232499;

  public static final int ic_one_color_pinterest = 2131232500;

  public static final int ic_one_color_placeholder = 2131232501;

  public static final int ic_one_color_play = 2131232502;

  public static final int ic_one_color_present = 2131232503;

  public static final int ic_one_color_print = 2131232504;

  public static final int ic_one_color_quick_add = 2131232505;

  public static final int ic_one_color_recipes = 2131232506;

  public static final int ic_one_color_refresh = 2131232507;

  public static final int ic_one_color_reply = 2131232508;

  public static final int ic_one_color_restaurants = 2131232509;

  public static final int ic_one_color_rewind_15 = 2131232510;

  public static final int ic_one_color_scale_knife = 2131232511;

  public static final int ic_one_color_scale_lock = 2131232512;

  public static final int ic_one_color_search = 2131232513;

  public static final int ic_one_color_servings = 2131232514;

  public static final int ic_one_color_settings = 2131232515;

  public static final int ic_one_color_sleep = 2131232516;

  public static final int ic_one_color_sleep_zzz = 2131232517;

  public static final int ic_one_color_snack = 2131232518;

  public static final int ic_one_color_star = 2131232519;

  public static final int ic_one_color_star_circle = 2131232520;

  public static final int ic_one_color_subtract = 2131232521;

  public static final int ic_one_color_sync = 2131232522;

  public static final int ic_one_color_target = 2131232523;

  public static final int ic_one_color_tennis = 2131232524;

  public static final int ic_one_color_three_dots = 2131232525;

  public static final int ic_one_color_three_lines = 2131232526;

  public static final int ic_one_color_thumbs_down = 2131232527;

  public static final int ic_one_color_thumbs_up = 2131232528;

  public static final int ic_one_color_tips = 2131232529;

  public static final int ic_one_color_touch_id = 2131232530;

  public static final int ic_one_color_twitter = 2131232531;

  public static final int ic_one_color_watch = 2131232532;

  public static final int ic_one_color_weight = 2131232533;

  public static final int ic_one_color_ww = 2131232534;

  public static final int ic_one_color_youtube = 2131232535;

  public static final int ic_one_color_zero_point_food = 2131232536;

  /**
   * ic_password_hide and ic_password_show sit at 2131232540 and 2131232541. This pair is separate
   * from the avd_, m3_ and design_ password entries, each of which has its own id.
   */
  public static final int ic_participants = 2131232538;

  public static final int ic_password_hide = 2131232540;

  public static final int ic_password_show = 2131232541;

  public static final int ic_playback_error = 2131232566;

  public static final int ic_plus_dark = 2131232568;

  public static final int ic_points_ring = 2131232571;

  public static final int ic_pull_refresh = 2131232585;

  public static final int ic_qr_code = 2131232589;

  /**
   * The three ic_qsg_article entries run 2131232590 to 2131232592. Here digit order and value
   * order agree because each number is a single digit.
   */
  public static final int ic_qsg_article1 = 2131232590;

  public static final int ic_qsg_article2 = 2131232591;

  public static final int ic_qsg_article3 = 2131232592;

  public static final int ic_red_cross = 2131232622;

  /**
   * Five refresh names follow. ic_refresh is at 2131232623, its hamburger, hamburger_dot and
   * profile forms take 2131232624 to 2131232626, and ic_refresh_ww540 is at 2131232628, past the
   * unnamed 2131232627. refresh_icon near the end of the file is a different name with its own id.
   */
  public static final int ic_refresh = 2131232623;

  public static final int ic_refresh_hamburger = 2131232624;

  public static final int ic_refresh_hamburger_dot = 2131232625;

  public static final int ic_refresh_profile = 2131232626;

  public static final int ic_refresh_ww540 = 2131232628;

  public static final int ic_resume = 2131232635;

  /**
   * Eight ic_round_ entries fill 2131232640 to 2131232647. Names with digits still sort by their
   * letters first, so forward_10_24 comes before pause_24 and replay_10_24 before skip_next_24.
   */
  public static final int ic_round_forward_10_24 = 2131232640;

  public static final int ic_round_pause_24 = 2131232641;

  public static final int ic_round_play_arrow_24 = 2131232642;

  public static final int ic_round_replay_10_24 = 2131232643;

  public static final int ic_round_skip_next_24 = 2131232644;

  public static final int ic_round_skip_previous_24 = 2131232645;

  public static final int ic_round_thumb_down_24 = 2131232646;

  public static final int ic_round_thumb_up_24 = 2131232647;

  /**
   * ic_search at 2131232658 and ic_search_black_24 at 2131232659 are adjacent. ic_seekbar_thumb
   * follows at 2131232664, because "sea" sorts before "see".
   */
  public static final int ic_search = 2131232658;

  public static final int ic_search_black_24 = 2131232659;

  public static final int ic_seekbar_thumb = 2131232664;

  public static final int ic_server_error = 2131232667;

  public static final int ic_star = 2131232691;

  public static final int ic_star_grey = 2131232692;

  /**
   * Begins the longest unbroken run in the file: 290 ic_tintable_ entries from 2131232716 to
   * 2131233005. ic_tintable_a_z_list_order comes first because '_' sorts before the second 'a' of
   * aaptiv. For example, ic_tintable_check is 57 places in, and 2131232716 plus 57 gives its value
   * 2131232773.
   */
  public static final int ic_tintable_a_z_list_order = 2131232716;

  public static final int ic_tintable_aaptiv = 2131232717;

  public static final int ic_tintable_activity = 2131232718;

  public static final int ic_tintable_add_plus = 2131232719;

  public static final int ic_tintable_add_plus_circle = 2131232720;

  public static final int ic_tintable_add_plus_mini = 2131232721;

  public static final int ic_tintable_airplay = 2131232722;

  public static final int ic_tintable_alarm = 2131232723;

  public static final int ic_tintable_alert = 2131232724;

  public static final int ic_tintable_apple = 2131232725;

  public static final int ic_tintable_apple_slice = 2131232726;

  public static final int ic_tintable_arrow_down = 2131232727;

  public static final int ic_tintable_arrow_downward = 2131232728;

  public static final int ic_tintable_arrow_expand = 2131232729;

  public static final int ic_tintable_arrow_left = 2131232730;

  public static final int ic_tintable_arrow_loading = 2131232731;

  public static final int ic_tintable_arrow_refresh_sync = 2131232732;

  public static final int ic_tintable_arrow_right = 2131232733;

  public static final int ic_tintable_arrow_shuffle = 2131232734;

  public static final int ic_tintable_arrow_switch = 2131232735;

  public static final int ic_tintable_arrow_up = 2131232736;

  public static final int ic_tintable_arrow_upward = 2131232737;

  public static final int ic_tintable_artichoke = 2131232738;

  public static final int ic_tintable_audio = 2131232739;

  public static final int ic_tintable_avocado = 2131232740;

  public static final int ic_tintable_bacon = 2131232741;

  public static final int ic_tintable_badge = 2131232742;

  public static final int ic_tintable_bar_chart = 2131232743;

  public static final int ic_tintable_barcode = 2131232744;

  public static final int ic_tintable_barcode_manual_search = 2131232745;

  public static final int ic_tintable_bell_pepper = 2131232746;

  public static final int ic_tintable_block_cancel = 2131232747;

  public static final int ic_tintable_blood_drop = 2131232748;

  public static final int ic_tintable_book_open = 2131232749;

  public static final int ic_tintable_bookmark = 2131232750;

  public static final int ic_tintable_bookmark_filled = 2131232751;

  public static final int ic_tintable_brain_mind = 2131232752;

  public static final int ic_tintable_bread = 2131232753;

  public static final int ic_tintable_bread_slice = 2131232754;

  public static final int ic_tintable_breakfast = 2131232755;

  public static final int ic_tintable_bulb_idea = 2131232756;

  public static final int ic_tintable_burger = 2131232757;

  public static final int ic_tintable_burger_drink = 2131232758;

  public static final int ic_tintable_cake_birthday = 2131232759;

  public static final int ic_tintable_cake_slice = 2131232760;

  public static final int ic_tintable_calculator = 2131232761;

  public static final int ic_tintable_calendar = 2131232762;

  public static final int ic_tintable_calendar_add = 2131232763;

  public static final int ic_tintable_calendar_add_filled = 2131232764;

  public static final int ic_tintable_calendar_schedule = 2131232765;

  public static final int ic_tintable_calendar_star = 2131232766;

  public static final int ic_tintable_calendar_workshop = 2131232767;

  public static final int ic_tintable_carrot = 2131232768;

  public static final int ic_tintable_chat = 2131232769;

  public static final int ic_tintable_chat_bubble = 2131232770;

  public static final int ic_tintable_chat_bubble_filled = 2131232771;

  public static final int ic_tintable_chat_filled = 2131232772;

  public static final int ic_tintable_check = 2131232773;

  public static final int ic_tintable_check_circle = 2131232774;

  public static final int ic_tintable_check_circle_filled = 2131232775;

  public static final int ic_tintable_check_mini = 2131232776;

  public static final int ic_tintable_checkbox = 2131232777;

  public static final int ic_tintable_checkbox_filled = 2131232778;

  public static final int ic_tintable_checkmark_badge = 2131232779;

  public static final int ic_tintable_cheese = 2131232780;

  public static final int ic_tintable_chef_hat = 2131232781;

  public static final int ic_tintable_cherry = 2131232782;

  /**
   * The four tintable chevrons take 2131232783 to 2131232786 in the order down, left, right, up.
   * That is text order, unrelated to the earlier ic_chevron_ entries and their values.
   */
  public static final int ic_tintable_chevron_down = 2131232783;

  public static final int ic_tintable_chevron_left = 2131232784;

  public static final int ic_tintable_chevron_right = 2131232785;

  public static final int ic_tintable_chevron_up = 2131232786;

  public static final int ic_tintable_chicken_leg = 2131232787;

  public static final int ic_tintable_clinic = 2131232788;

  public static final int ic_tintable_clinic_filled = 2131232789;

  public static final int ic_tintable_clinical_notes = 2131232790;

  public static final int ic_tintable_clipboard = 2131232791;

  public static final int ic_tintable_clipboard_check = 2131232792;

  public static final int ic_tintable_clipboard_checklist = 2131232793;

  public static final int ic_tintable_clipboard_write_edit = 2131232794;

  public static final int ic_tintable_clock = 2131232795;

  public static final int ic_tintable_clock_history = 2131232796;

  public static final int ic_tintable_close = 2131232797;

  public static final int ic_tintable_close_circle = 2131232798;

  public static final int ic_tintable_close_mini = 2131232799;

  public static final int ic_tintable_coach = 2131232800;

  public static final int ic_tintable_coffee = 2131232801;

  public static final int ic_tintable_connect = 2131232802;

  public static final int ic_tintable_connect_filled = 2131232803;

  public static final int ic_tintable_cook = 2131232804;

  public static final int ic_tintable_cooking_fork_knife = 2131232805;

  public static final int ic_tintable_copy = 2131232806;

  public static final int ic_tintable_credit_card = 2131232807;

  public static final int ic_tintable_croissant = 2131232808;

  public static final int ic_tintable_delete = 2131232809;

  public static final int ic_tintable_dietary_beef_meat = 2131232810;

  public static final int ic_tintable_dietary_dairy = 2131232811;

  public static final int ic_tintable_dietary_gluten = 2131232812;

  public static final int ic_tintable_dietary_nut = 2131232813;

  public static final int ic_tintable_dietary_vegan = 2131232814;

  public static final int ic_tintable_dietary_vegetarian = 2131232815;

  public static final int ic_tintable_dietary_wheat_grain = 2131232816;

  public static final int ic_tintable_dinner = 2131232817;

  public static final int ic_tintable_direction = 2131232818;

  public static final int ic_tintable_doctor_nurse = 2131232819;

  public static final int ic_tintable_document = 2131232820;

  public static final int ic_tintable_document_checklist = 2131232821;

  public static final int ic_tintable_document_food_list = 2131232822;

  public static final int ic_tintable_document_image = 2131232823;

  public static final int ic_tintable_document_letter = 2131232824;

  public static final int ic_tintable_document_lock = 2131232825;

  public static final int ic_tintable_donut = 2131232826;

  public static final int ic_tintable_drag_left = 2131232827;

  public static final int ic_tintable_drag_right = 2131232828;

  public static final int ic_tintable_drink = 2131232829;

  public static final int ic_tintable_drug_pills = 2131232830;

  public static final int ic_tintable_dumbbell = 2131232831;

  public static final int ic_tintable_edit = 2131232832;

  public static final int ic_tintable_eggs = 2131232833;

  public static final int ic_tintable_eggs_yolk = 2131232834;

  public static final int ic_tintable_email_write = 2131232835;

  public static final int ic_tintable_emoticon_happy_laugh = 2131232836;

  public static final int ic_tintable_emoticon_happy_smile = 2131232837;

  public static final int ic_tintable_emoticon_neutral = 2131232838;

  public static final int ic_tintable_emoticon_sad_frown = 2131232839;

  public static final int ic_tintable_eye = 2131232840;

  public static final int ic_tintable_eye_hide = 2131232841;

  public static final int ic_tintable_face_id = 2131232842;

  public static final int ic_tintable_facebook = 2131232843;

  public static final int ic_tintable_filter = 2131232844;

  public static final int ic_tintable_fire = 2131232845;

  public static final int ic_tintable_fire_filled = 2131232846;

  public static final int ic_tintable_fiton = 2131232847;

  public static final int ic_tintable_flag = 2131232848;

  public static final int ic_tintable_flash = 2131232849;

  public static final int ic_tintable_flash_no_circle = 2131232850;

  public static final int ic_tintable_flash_off = 2131232851;

  public static final int ic_tintable_flash_off_no_circle = 2131232852;

  public static final int ic_tintable_food = 2131232853;

  public static final int ic_tintable_forward = 2131232854;

  /**
   * forward_10 and forward_15 sit next to each other at 2131232855 and 2131232856, just as
   * rewind_10 and rewind_15 do later at 2131232936 and 2131232937. The one-color and round sets
   * use their own ids for similar controls.
   */
  public static final int ic_tintable_forward_10 = 2131232855;

  public static final int ic_tintable_forward_15 = 2131232856;

  public static final int ic_tintable_french_fries = 2131232857;

  public static final int ic_tintable_fridge = 2131232858;

  public static final int ic_tintable_gift = 2131232859;

  public static final int ic_tintable_globe = 2131232860;

  public static final int ic_tintable_glucose = 2131232861;

  public static final int ic_tintable_grapes = 2131232862;

  public static final int ic_tintable_grid = 2131232863;

  public static final int ic_tintable_grocery_basket = 2131232864;

  public static final int ic_tintable_grocery_basket_empty = 2131232865;

  public static final int ic_tintable_grocery_list = 2131232866;

  public static final int ic_tintable_guides = 2131232867;

  public static final int ic_tintable_hands_clapping = 2131232868;

  public static final int ic_tintable_heart = 2131232869;

  public static final int ic_tintable_heart_filled = 2131232870;

  public static final int ic_tintable_heart_like_notification = 2131232871;

  public static final int ic_tintable_home = 2131232872;

  public static final int ic_tintable_ice_cream = 2131232873;

  public static final int ic_tintable_ice_cream_sundae = 2131232874;

  public static final int ic_tintable_incoming_mailbox = 2131232875;

  public static final int ic_tintable_info = 2131232876;

  public static final int ic_tintable_instagram = 2131232877;

  public static final int ic_tintable_journey = 2131232878;

  public static final int ic_tintable_keyboard_hide = 2131232879;

  public static final int ic_tintable_keyboard_show = 2131232880;

  public static final int ic_tintable_keys = 2131232881;

  public static final int ic_tintable_lemon_slice = 2131232882;

  public static final int ic_tintable_line_chart_trending_down = 2131232883;

  public static final int ic_tintable_line_chart_trending_up = 2131232884;

  public static final int ic_tintable_link = 2131232885;

  public static final int ic_tintable_list = 2131232886;

  public static final int ic_tintable_location = 2131232887;

  public static final int ic_tintable_lock = 2131232888;

  public static final int ic_tintable_log_out_arrow_left = 2131232889;

  public static final int ic_tintable_lunch = 2131232890;

  public static final int ic_tintable_mail = 2131232891;

  public static final int ic_tintable_meal_plan = 2131232892;

  public static final int ic_tintable_meat_steak = 2131232893;

  public static final int ic_tintable_medical_card_hand = 2131232894;

  public static final int ic_tintable_megaphone = 2131232895;

  public static final int ic_tintable_menopause = 2131232896;

  public static final int ic_tintable_menu = 2131232897;

  public static final int ic_tintable_message_send = 2131232898;

  public static final int ic_tintable_microphone = 2131232899;

  public static final int ic_tintable_milk = 2131232900;

  public static final int ic_tintable_mobile_display = 2131232901;

  public static final int ic_tintable_mobile_star = 2131232902;

  public static final int ic_tintable_mobile_user = 2131232903;

  public static final int ic_tintable_monthly_pass = 2131232904;

  public static final int ic_tintable_more = 2131232905;

  public static final int ic_tintable_mushrooms = 2131232906;

  public static final int ic_tintable_music = 2131232907;

  public static final int ic_tintable_myday = 2131232908;

  public static final int ic_tintable_myday_filled = 2131232909;

  public static final int ic_tintable_notepad_checklist = 2131232910;

  public static final int ic_tintable_notepad_write = 2131232911;

  public static final int ic_tintable_notification = 2131232912;

  public static final int ic_tintable_number_list_order = 2131232913;

  public static final int ic_tintable_onions = 2131232914;

  public static final int ic_tintable_orange_slice = 2131232915;

  public static final int ic_tintable_pause = 2131232916;

  public static final int ic_tintable_photo = 2131232917;

  public static final int ic_tintable_photo_camera = 2131232918;

  public static final int ic_tintable_photo_camera_select = 2131232919;

  public static final int ic_tintable_pie_chart = 2131232920;

  public static final int ic_tintable_pin = 2131232921;

  public static final int ic_tintable_pinterest = 2131232922;

  public static final int ic_tintable_pizza = 2131232923;

  public static final int ic_tintable_play = 2131232924;

  public static final int ic_tintable_play_circle = 2131232925;

  public static final int ic_tintable_points = 2131232926;

  public static final int ic_tintable_popcorn = 2131232927;

  public static final int ic_tintable_prescription = 2131232928;

  public static final int ic_tintable_printer = 2131232929;

  public static final int ic_tintable_question = 2131232930;

  public static final int ic_tintable_radio_button = 2131232931;

  public static final int ic_tintable_radio_button_filled = 2131232932;

  public static final int ic_tintable_recipe_cook_book = 2131232933;

  public static final int ic_tintable_reply = 2131232934;

  public static final int ic_tintable_restaurant = 2131232935;

  public static final int ic_tintable_rewind_10 = 2131232936;

  public static final int ic_tintable_rewind_15 = 2131232937;

  public static final int ic_tintable_road_map = 2131232938;

  public static final int ic_tintable_salad = 2131232939;

  public static final int ic_tintable_seafood_fish = 2131232940;

  public static final int ic_tintable_seafood_sushi = 2131232941;

  public static final int ic_tintable_search = 2131232942;

  public static final int ic_tintable_serving_platter = 2131232943;

  public static final int ic_tintable_settings = 2131232944;

  public static final int ic_tintable_share = 2131232945;

  public static final int ic_tintable_shopping_cart = 2131232946;

  public static final int ic_tintable_shrimp = 2131232947;

  public static final int ic_tintable_sleep = 2131232948;

  public static final int ic_tintable_sleep_zzz = 2131232949;

  public static final int ic_tintable_snack = 2131232950;

  public static final int ic_tintable_star = 2131232951;

  public static final int ic_tintable_star_circle = 2131232952;

  public static final int ic_tintable_stars_sparkle = 2131232953;

  public static final int ic_tintable_stethescope = 2131232954;

  public static final int ic_tintable_strawberry = 2131232955;

  public static final int ic_tintable_subtract_minus = 2131232956;

  public static final int ic_tintable_subtract_minus_circle = 2131232957;

  public static final int ic_tintable_subtract_minus_mini = 2131232958;

  public static final int ic_tintable_support = 2131232959;

  public static final int ic_tintable_swipe_left = 2131232960;

  public static final int ic_tintable_swipe_right = 2131232961;

  public static final int ic_tintable_tap = 2131232962;

  public static final int ic_tintable_target_goal = 2131232963;

  public static final int ic_tintable_tea = 2131232964;

  public static final int ic_tintable_tennis_racquet = 2131232965;

  public static final int ic_tintable_thumbs_down = 2131232966;

  public static final int ic_tintable_thumbs_down_filled = 2131232967;

  public static final int ic_tintable_thumbs_up = 2131232968;

  public static final int ic_tintable_thumbs_up_filled = 2131232969;

  public static final int ic_tintable_thumbs_up_notification = 2131232970;

  public static final int ic_tintable_timer = 2131232971;

  public static final int ic_tintable_tomato = 2131232972;

  public static final int ic_tintable_touch = 2131232973;

  public static final int ic_tintable_touch_id = 2131232974;

  public static final int ic_tintable_trending = 2131232975;

  public static final int ic_tintable_trends = 2131232976;

  public static final int ic_tintable_trends_filled = 2131232977;

  public static final int ic_tintable_trophy = 2131232978;

  public static final int ic_tintable_truck_delivery = 2131232979;

  public static final int ic_tintable_turkey = 2131232980;

  public static final int ic_tintable_twitter = 2131232981;

  public static final int ic_tintable_unlock = 2131232982;

  public static final int ic_tintable_user = 2131232983;

  public static final int ic_tintable_user_add = 2131232984;

  /**
   * user_group_2 and user_group_3 take 2131232985 and 2131232986. The trailing digit orders them
   * only because both are single digits.
   */
  public static final int ic_tintable_user_group_2 = 2131232985;

  public static final int ic_tintable_user_group_3 = 2131232986;

  public static final int ic_tintable_user_profile = 2131232987;

  public static final int ic_tintable_vegetables_broccoli = 2131232988;

  public static final int ic_tintable_video = 2131232989;

  public static final int ic_tintable_watch = 2131232990;

  public static final int ic_tintable_water = 2131232991;

  public static final int ic_tintable_water_filled = 2131232992;

  public static final int ic_tintable_watermelon_slice = 2131232993;

  public static final int ic_tintable_weight_scale = 2131232994;

  public static final int ic_tintable_weight_scale_knife = 2131232995;

  public static final int ic_tintable_weight_scale_lock = 2131232996;

  public static final int ic_tintable_wine_glass_bottle = 2131232997;

  public static final int ic_tintable_wrap_burrito = 2131232998;

  public static final int ic_tintable_wte = 2131232999;

  public static final int ic_tintable_wte_filled = 2131233000;

  public static final int ic_tintable_ww = 2131233001;

  public static final int ic_tintable_youtube = 2131233002;

  public static final int ic_tintable_zero_point_food = 2131233003;

  public static final int ic_tintable_zoom_in = 2131233004;

  /**
   * Ends the ic_tintable_ run at 2131233005. ic_trash jumps to 2131233021, so the 15 values in
   * between carry no name here.
   */
  public static final int ic_tintable_zoom_out = 2131233005;

  public static final int ic_trash = 2131233021;

  public static final int ic_ttd_more_options = 2131233025;

  /**
   * Begins 81 unbroken ic_two_color_ entries, from 2131233026 to 2131233106, and 247support comes
   * first because digits sort before letters. The calendar names sort as text: calendar,
   * calendar1, calendar10, calendar11, calendar12, then calendar2 at 2131233041. So calendar10 at
   * 2131233038 precedes calendar2, and a calendar entry cannot be picked by adding its number to a
   * base value.
   */
  public static final int ic_two_color_247support = 2131233026;

  public static final int ic_two_color_action_plan = 2131233027;

  public static final int ic_two_color_activation = 2131233028;

  public static final int ic_two_color_activities2 = 2131233029;

  public static final int ic_two_color_alert = 2131233030;

  public static final int ic_two_color_app_store = 2131233031;

  public static final int ic_two_color_apple_watch = 2131233032;

  public static final int ic_two_color_barcode = 2131233033;

  public static final int ic_two_color_breakfast = 2131233034;

  public static final int ic_two_color_calc = 2131233035;

  public static final int ic_two_color_calendar = 2131233036;

  public static final int ic_two_color_calendar1 = 2131233037;

  public static final int ic_two_color_calendar10 = 2131233038;

  public static final int ic_two_color_calendar11 = 2131233039;

  public static final int ic_two_color_calendar12 = 2131233040;

  public static final int ic_two_color_calendar2 = 2131233041;

  public static final int ic_two_color_calendar3 = 2131233042;

  public static final int ic_two_color_calendar4 = 2131233043;

  public static final int ic_two_color_calendar5 = 2131233044;

  public static final int ic_two_color_calendar6 = 2131233045;

  public static final int ic_two_color_calendar7 = 2131233046;

  public static final int ic_two_color_calendar8 = 2131233047;

  public static final int ic_two_color_calendar9 = 2131233048;

  public static final int ic_two_color_cart = 2131233049;

  public static final int ic_two_color_circle_check = 2131233050;

  public static final int ic_two_color_community = 2131233051;

  public static final int ic_two_color_cook_time = 2131233052;

  public static final int ic_two_color_custom_activities = 2131233053;

  public static final int ic_two_color_demos = 2131233054;

  public static final int ic_two_color_difficulty = 2131233055;

  public static final int ic_two_color_digital_studio = 2131233056;

  public static final int ic_two_color_dinner = 2131233057;

  public static final int ic_two_color_dislike = 2131233058;

  public static final int ic_two_color_entertainment = 2131233059;

  public static final int ic_two_color_excursions = 2131233060;

  public static final int ic_two_color_expand = 2131233061;

  public static final int ic_two_color_flexible = 2131233062;

  public static final int ic_two_color_food = 2131233063;

  public static final int ic_two_color_food_no_image = 2131233064;

  public static final int ic_two_color_gallery = 2131233065;

  public static final int ic_two_color_gift = 2131233066;

  public static final int ic_two_color_global_notifications = 2131233067;

  public static final int ic_two_color_groceries = 2131233068;

  public static final int ic_two_color_info = 2131233069;

  public static final int ic_two_color_keys = 2131233070;

  public static final int ic_two_color_like = 2131233071;

  public static final int ic_two_color_location = 2131233072;

  public static final int ic_two_color_locked_article = 2131233073;

  public static final int ic_two_color_lunch = 2131233074;

  public static final int ic_two_color_mail = 2131233075;

  public static final int ic_two_color_meetings = 2131233076;

  public static final int ic_two_color_no_article_image = 2131233077;

  /**
   * The numbered entries number1 to number4 take 2131233078 to 2131233081. Unlike the calendar
   * entries, digit order and value order agree here because every number has one digit.
   */
  public static final int ic_two_color_number1 = 2131233078;

  public static final int ic_two_color_number2 = 2131233079;

  public static final int ic_two_color_number3 = 2131233080;

  public static final int ic_two_color_number4 = 2131233081;

  public static final int ic_two_color_personal_coach = 2131233082;

  public static final int ic_two_color_phone = 2131233083;

  public static final int ic_two_color_photo = 2131233084;

  public static final int ic_two_color_podcast = 2131233085;

  public static final int ic_two_color_prep_time = 2131233086;

  public static final int ic_two_color_private_weigh_in = 2131233087;

  public static final int ic_two_color_product_coaching = 2131233088;

  public static final int ic_two_color_product_digital = 2131233089;

  public static final int ic_two_color_product_studio = 2131233090;

  public static final int ic_two_color_protein = 2131233091;

  public static final int ic_two_color_quick_add = 2131233092;

  public static final int ic_two_color_recipes = 2131233093;

  public static final int ic_two_color_restaurants = 2131233094;

  public static final int ic_two_color_rewards = 2131233095;

  public static final int ic_two_color_search = 2131233096;

  public static final int ic_two_color_servings = 2131233097;

  public static final int ic_two_color_settings = 2131233098;

  public static final int ic_two_color_snack = 2131233099;

  public static final int ic_two_color_sync = 2131233100;

  public static final int ic_two_color_tips = 2131233101;

  public static final int ic_two_color_tracking = 2131233102;

  public static final int ic_two_color_vacation = 2131233103;

  public static final int ic_two_color_weight2 = 2131233104;

  /**
   * zero_point_foods_1 at 2131233105 precedes zero_point_foods_apple at 2131233106 because '1'
   * sorts before 'a', and this closes the two-color run.
   */
  public static final int ic_two_color_zero_point_foods_1 = 2131233105;

  public static final int ic_two_color_zero_point_foods_apple = 2131233106;

  public static final int ic_up_arrow_ww500 = 2131233110;

  /**
   * The four ic_video_ entries take 2131233122, 2131233123, 2131233124 and 2131233126, leaving
   * 2131233125 unnamed between expand_fullscreen and play_button.
   */
  public static final int ic_video_closed_captions = 2131233122;

  public static final int ic_video_collapse_fullscreen = 2131233123;

  public static final int ic_video_expand_fullscreen = 2131233124;

  public static final int ic_video_play_button = 2131233126;

  public static final int ic_warning = 2131233143;

  public static final int ic_wds_hamburger = 2131233151;

  public static final int ic_wds_hamburger_dot = 2131233152;

  public static final int ic_wds_profile = 2131233153;

  /**
   * ic_weight is at 2131233159. Then _private, _ring, _scale, _zoom_in and _zoom_out take
   * 2131233161 to 2131233165, leaving 2131233160 unnamed. zoom_in precedes zoom_out because 'i'
   * sorts before 'o'.
   */
  public static final int ic_weight = 2131233159;

  public static final int ic_weight_private = 2131233161;

  public static final int ic_weight_ring = 2131233162;

  public static final int ic_weight_scale = 2131233163;

  public static final int ic_weight_zoom_in = 2131233164;

  public static final int ic_weight_zoom_out = 2131233165;

  /**
   * Falls after every ic_ name and before every icon_ name, because '_' sorts before 'o' and
   * before 'n'. Its value 2131233217 is 52 above ic_weight_zoom_out.
   */
  public static final int ico_time_to_upgrade = 2131233217;

  /**
   * Each meal time has a plain and a _selected form: dinner at 2131233242 and 2131233243, lunch at
   * 2131233261 and 2131233262, morning at 2131233269 and 2131233270, and snack at 2131233293 and
   * 2131233294. icon_meal stands alone at 2131233264. Each selected value is its plain value plus
   * one only because the two names are neighbours.
   */
  public static final int icon_dinner_time = 2131233242;

  public static final int icon_dinner_time_selected = 2131233243;

  public static final int icon_lunch_time = 2131233261;

  public static final int icon_lunch_time_selected = 2131233262;

  public static final int icon_meal = 2131233264;

  public static final int icon_morning_time = 2131233269;

  public static final int icon_morning_time_selected = 2131233270;

  public static final int icon_snack_time = 2131233293;

  public static final int icon_snack_time_selected = 2131233294;

  /**
   * Fifteen illustration_ entries run from 2131233311 to 2131233325 without gaps. They continue
   * straight into image_placeholder_square at 2131233326 and img_breakfast_lm at 2131233327.
   */
  public static final int illustration_activity = 2131233311;

  public static final int illustration_barcode_scanner = 2131233312;

  public static final int illustration_bowl = 2131233313;

  public static final int illustration_clock_time = 2131233314;

  public static final int illustration_coffee_spilled = 2131233315;

  public static final int illustration_empty_inbox = 2131233316;

  public static final int illustration_error = 2131233317;

  public static final int illustration_my_day_budget = 2131233318;

  public static final int illustration_phone_lock = 2131233319;

  public static final int illustration_phone_ww_app = 2131233320;

  public static final int illustration_plate = 2131233321;

  public static final int illustration_search = 2131233322;

  public static final int illustration_search_error = 2131233323;

  public static final int illustration_thumbs_up = 2131233324;

  public static final int illustration_wave = 2131233325;

  public static final int image_placeholder_square = 2131233326;

  public static final int img_breakfast_lm = 2131233327;

  public static final int indeterminate_static = 2131233332;

  /**
   * Begins 59 unbroken journey_ entries, from 2131233343 to 2131233401. The mixed names sort as
   * text: 100kg, 100lb, 10kg, 10lb and 10percent come first. The four-digit names journey_1200 to
   * journey_1211 follow, then journey_1301 and journey_1303, then journey_150kgminigoalrule at
   * 2131233362, since '3' sorts before '5'.
   */
  public static final int journey_100kgminigoalrule = 2131233343;

  public static final int journey_100lbminigoalrule = 2131233344;

  public static final int journey_10kgminigoalrule = 2131233345;

  public static final int journey_10lbminigoalrule = 2131233346;

  public static final int journey_10percentminigoalrule = 2131233347;

  public static final int journey_1200 = 2131233348;

  public static final int journey_1201 = 2131233349;

  public static final int journey_1202 = 2131233350;

  public static final int journey_1203 = 2131233351;

  public static final int journey_1204 = 2131233352;

  public static final int journey_1205 = 2131233353;

  public static final int journey_1206 = 2131233354;

  public static final int journey_1207 = 2131233355;

  public static final int journey_1208 = 2131233356;

  public static final int journey_1209 = 2131233357;

  public static final int journey_1210 = 2131233358;

  public static final int journey_1211 = 2131233359;

  public static final int journey_1301 = 2131233360;

  public static final int journey_1303 = 2131233361;

  public static final int journey_150kgminigoalrule = 2131233362;

  public static final int journey_150lbminigoalrule = 2131233363;

  public static final int journey_15kgminigoalrule = 2131233364;

  public static final int journey_15lbminigoalrule = 2131233365;

  public static final int journey_200kgminigoalrule = 2131233366;

  public static final int journey_200lbminigoalrule = 2131233367;

  public static final int journey_20kgminigoalrule = 2131233368;

  public static final int journey_25kgminigoalrule = 2131233369;

  public static final int journey_25lbminigoalrule = 2131233370;

  public static final int journey_30kgminigoalrule = 2131233371;

  public static final int journey_35kgminigoalrule = 2131233372;

  public static final int journey_35lbminigoalrule = 2131233373;

  /**
   * Where a weight has both an interval and a minigoal rule, the interval rule comes first because
   * 'i' sorts before 'm'. For example, journey_3kgintervalrule is at 2131233374 and
   * journey_3kgminigoalrule at 2131233375. Interval names exist only for 3kg, 5kg, 5lb, 7kg and
   * 7lb.
   */
  public static final int journey_3kgintervalrule = 2131233374;

  public static final int journey_3kgminigoalrule = 2131233375;

  public static final int journey_40kgminigoalrule = 2131233376;

  public static final int journey_40lbminigoalrule = 2131233377;

  public static final int journey_50kgminigoalrule = 2131233378;

  public static final int journey_50lbminigoalrule = 2131233379;

  public static final int journey_5kgintervalrule = 2131233380;

  public static final int journey_5kgminigoalrule = 2131233381;

  public static final int journey_5lbintervalrule = 2131233382;

  public static final int journey_5lbminigoalrule = 2131233383;

  public static final int journey_5percentminigoalrule = 2131233384;

  public static final int journey_75kgminigoalrule = 2131233385;

  public static final int journey_75lbminigoalrule = 2131233386;

  public static final int journey_7kgintervalrule = 2131233387;

  public static final int journey_7kgminigoalrule = 2131233388;

  public static final int journey_7lbintervalrule = 2131233389;

  public static final int journey_7lbminigoalrule = 2131233390;

  /**
   * After the weight and number names, the remaining journey_ names start with letters. They
   * therefore sort after every digit-led name and fill 2131233391 to 2131233401.
   */
  public static final int journey_blue_down_arrow = 2131233391;

  public static final int journey_blue_hollow_circle = 2131233392;

  public static final int journey_calendar_filled_circle = 2131233393;

  public static final int journey_firstrewardrule = 2131233394;

  public static final int journey_goalrule = 2131233395;

  public static final int journey_gray_horizontal_line = 2131233396;

  public static final int journey_secondrewardrule = 2131233397;

  public static final int journey_small_weight_icon = 2131233398;

  public static final int journey_static_messages = 2131233399;

  public static final int journey_weekly_chart_bg_with_rounded_corners = 2131233400;

  public static final int journey_welcome_back = 2131233401;

  public static final int list_divider = 2131233409;

  public static final int list_selector = 2131233410;

  /**
   * From here through material_ic_menu_arrow_up_black_24dp, 24 fields take 24 consecutive values,
   * 2131233412 to 2131233435. The run crosses the logo_, lunch_, m3_ and material_ names without a
   * gap. m3_ sorts before material_ because '3' precedes 'a'.
   */
  public static final int login_editext_background = 2131233412;

  public static final int logo_aaptiv = 2131233413;

  public static final int lunch_selector = 2131233414;

  public static final int m3_avd_hide_password = 2131233415;

  public static final int m3_avd_show_password = 2131233416;

  public static final int m3_bottom_sheet_drag_handle = 2131233417;

  public static final int m3_password_eye = 2131233418;

  public static final int m3_popupmenu_background_overlay = 2131233419;

  public static final int m3_radiobutton_ripple = 2131233420;

  public static final int m3_selection_control_ripple = 2131233421;

  public static final int m3_tabs_background = 2131233422;

  public static final int m3_tabs_line_indicator = 2131233423;

  public static final int m3_tabs_rounded_line_indicator = 2131233424;

  public static final int m3_tabs_transparent_background = 2131233425;

  public static final int material_cursor_drawable = 2131233426;

  public static final int material_ic_calendar_black_24dp = 2131233427;

  public static final int material_ic_clear_black_24dp = 2131233428;

  public static final int material_ic_edit_black_24dp = 2131233429;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233430;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233431;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233432;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233433;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131233434;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131233435;

  /**
   * Three meal_example entries take 2131233446 to 2131233448. meal_example_dark precedes
   * meal_example_no_lines because 'd' sorts before 'n'.
   */
  public static final int meal_example = 2131233446;

  public static final int meal_example_dark = 2131233447;

  public static final int meal_example_no_lines = 2131233448;

  public static final int milestone_background = 2131233479;

  public static final int morning_selector = 2131233480;

  /**
   * Starts 37 mtrl_ entries that fill 2131233482 to 2131233518 without gaps.
   * mtrl_checkbox_button_checked_unchecked at 2131233484 precedes mtrl_checkbox_button_icon at
   * 2131233485 because 'c' sorts before 'i'. The icon forms then run through six two-state names
   * in text order, checked_indeterminate to unchecked_indeterminate.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131233482;

  public static final int mtrl_checkbox_button = 2131233483;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131233484;

  public static final int mtrl_checkbox_button_icon = 2131233485;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131233486;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131233487;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131233488;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131233489;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131233490;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131233491;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131233492;

  public static final int mtrl_dialog_background = 2131233493;

  public static final int mtrl_dropdown_arrow = 2131233494;

  public static final int mtrl_ic_arrow_drop_down = 2131233495;

  public static final int mtrl_ic_arrow_drop_up = 2131233496;

  public static final int mtrl_ic_cancel = 2131233497;

  public static final int mtrl_ic_check_mark = 2131233498;

  public static final int mtrl_ic_checkbox_checked = 2131233499;

  public static final int mtrl_ic_checkbox_unchecked = 2131233500;

  public static final int mtrl_ic_error = 2131233501;

  public static final int mtrl_ic_indeterminate = 2131233502;

  public static final int mtrl_navigation_bar_item_background = 2131233503;

  public static final int mtrl_popupmenu_background = 2131233504;

  public static final int mtrl_popupmenu_background_overlay = 2131233505;

  /**
   * The ten mtrl_switch_thumb_ entries span 2131233506 to 2131233515. The plain thumb comes first,
   * and the track and track_decoration entries follow at 2131233516 and 2131233517.
   */
  public static final int mtrl_switch_thumb = 2131233506;

  public static final int mtrl_switch_thumb_checked = 2131233507;

  public static final int mtrl_switch_thumb_checked_pressed = 2131233508;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131233509;

  public static final int mtrl_switch_thumb_pressed = 2131233510;

  public static final int mtrl_switch_thumb_pressed_checked = 2131233511;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131233512;

  public static final int mtrl_switch_thumb_unchecked = 2131233513;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131233514;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131233515;

  public static final int mtrl_switch_track = 2131233516;

  public static final int mtrl_switch_track_decoration = 2131233517;

  public static final int mtrl_tabs_default_indicator = 2131233518;

  public static final int navbar_border = 2131233527;

  public static final int navigation_empty_icon = 2131233528;

  /**
   * Five entries with node_modules_ names take 2131233535 to 2131233539 and run straight into the
   * notification_ entries at 2131233540. Java identifiers have no practical length limit, so these
   * long names need no shortening.
   */
  public static final int node_modules_reactnavigation_elements_lib_commonjs_assets_backicon = 2131233535;

  public static final int node_modules_reactnavigation_elements_lib_commonjs_assets_backiconmask = 2131233536;

  public static final int node_modules_reactnavigation_elements_lib_commonjs_assets_clearicon = 2131233537;

  public static final int node_modules_reactnavigation_elements_lib_commonjs_assets_closeicon = 2131233538;

  public static final int node_modules_reactnavigation_elements_lib_commonjs_assets_searchicon = 2131233539;

  /**
   * notification_ entries run from 2131233540 to 2131233547, skip 2131233548, and resume at
   * notification_icon_background 2131233549 through notification_tile_bg 2131233553.
   * notify_panel_notification_icon_bg follows at 2131233555, because "noti" then 'f' sorts after
   * 'c'.
   */
  public static final int notification_action_background = 2131233540;

  public static final int notification_bg = 2131233541;

  public static final int notification_bg_low = 2131233542;

  public static final int notification_bg_low_normal = 2131233543;

  public static final int notification_bg_low_pressed = 2131233544;

  public static final int notification_bg_normal = 2131233545;

  public static final int notification_bg_normal_pressed = 2131233546;

  public static final int notification_circle = 2131233547;

  public static final int notification_icon_background = 2131233549;

  public static final int notification_oversize_large_icon_bg = 2131233550;

  public static final int notification_template_icon_bg = 2131233551;

  public static final int notification_template_icon_low_bg = 2131233552;

  public static final int notification_tile_bg = 2131233553;

  public static final int notify_panel_notification_icon_bg = 2131233555;

  public static final int onboarding_points = 2131233570;

  /**
   * Four outline_ coin entries hold 2131233576 to 2131233579. The fill_ set has six entries, and
   * its fit_points and zpf names have no outline_ counterpart.
   * thicker_border_outline_max_points_coin near the end is a separate id.
   */
  public static final int outline_free_style_coin = 2131233576;

  public static final int outline_max_points_coin = 2131233577;

  public static final int outline_smart_points_coin = 2131233578;

  public static final int outline_tier3_points_coin = 2131233579;

  public static final int partners_ic_external_link = 2131233587;

  public static final int partnership_logo_background = 2131233588;

  /**
   * The paused_in_debugger_ pair takes 2131233590 and 2131233591, and pill follows at 2131233593.
   */
  public static final int paused_in_debugger_background = 2131233590;

  public static final int paused_in_debugger_dialog_background = 2131233591;

  public static final int pill = 2131233593;

  /**
   * Eighteen plate_full_ entries fill 2131233603 to 2131233620, and 18 plate_half_ entries follow
   * at 2131233621 to 2131233638. Each food holds the same position in both sets, so each half
   * value is its full value plus 18. For example, plate_full_avocado is 2131233603 and
   * plate_half_avocado is 2131233621.
   */
  public static final int plate_full_avocado = 2131233603;

  public static final int plate_full_bean_peas_lentils = 2131233604;

  public static final int plate_full_chicken_turkey = 2131233605;

  public static final int plate_full_chicken_turkey_new = 2131233606;

  public static final int plate_full_corn_popcorn = 2131233607;

  public static final int plate_full_eggs = 2131233608;

  public static final int plate_full_fish_shellfish = 2131233609;

  public static final int plate_full_fruit = 2131233610;

  public static final int plate_full_lean_red_meat = 2131233611;

  public static final int plate_full_non_starchy_veggies = 2131233612;

  public static final int plate_full_oatmeal = 2131233613;

  public static final int plate_full_oats = 2131233614;

  public static final int plate_full_pasta = 2131233615;

  public static final int plate_full_potato = 2131233616;

  public static final int plate_full_protein_powder = 2131233617;

  public static final int plate_full_tofu_tempeh = 2131233618;

  public static final int plate_full_vegtable_with_potatoes = 2131233619;

  public static final int plate_full_yougurt_cottage_cheese = 2131233620;

  /**
   * Within both plate sets, chicken_turkey sorts before chicken_turkey_new because a name precedes
   * its longer forms, and oatmeal sorts before oats because 'm' precedes 's'.
   */
  public static final int plate_half_avocado = 2131233621;

  public static final int plate_half_bean_peas_lentils = 2131233622;

  public static final int plate_half_chicken_turkey = 2131233623;

  public static final int plate_half_chicken_turkey_new = 2131233624;

  public static final int plate_half_corn_popcorn = 2131233625;

  public static final int plate_half_eggs = 2131233626;

  public static final int plate_half_fish_shellfish = 2131233627;

  public static final int plate_half_fruit = 2131233628;

  public static final int plate_half_lean_red_meats = 2131233629;

  public static final int plate_half_non_starchy_veggies = 2131233630;

  public static final int plate_half_oatmeal = 2131233631;

  public static final int plate_half_oats = 2131233632;

  public static final int plate_half_pasta = 2131233633;

  public static final int plate_half_potato = 2131233634;

  public static final int plate_half_protein_powder = 2131233635;

  public static final int plate_half_tofu_tempeh = 2131233636;

  public static final int plate_half_vegetables_with_potatoes = 2131233637;

  public static final int plate_half_yougurt_cottage_cheese = 2131233638;

  public static final int point_cutout = 2131233641;

  public static final int preference_list_divider_material = 2131233653;

  public static final int premium_badge = 2131233655;

  /**
   * The two progress gradients take 2131233673 and 2131233674. redbox_top_border_background then
   * jumps 45, to 2131233719.
   */
  public static final int progress_blue_gradient = 2131233673;

  public static final int progress_gradient = 2131233674;

  public static final int redbox_top_border_background = 2131233719;

  public static final int reflect = 2131233720;

  public static final int refresh_icon = 2131233721;

  public static final int report = 2131233744;

  public static final int ripple_effect = 2131233750;

  public static final int rounded_bg = 2131233758;

  /**
   * search_card_icon at 2131233852 sits 94 above rounded_bg at 2131233758, and none of the values
   * in between is named here.
   */
  public static final int search_card_icon = 2131233852;

  public static final int search_card_shadow = 2131233853;

  public static final int search_inset_divider = 2131233855;

  public static final int sel_password_visibility = 2131233856;

  /**
   * selected_day_shape is at 2131233857, far from unselected_day_shape at 2131233992, because the
   * "un" prefix moves the latter in text order. Code that switches between the two must name both
   * fields.
   */
  public static final int selected_day_shape = 2131233857;

  public static final int sleep_preview_rectangle = 2131233897;

  public static final int smart_points_coin_gray = 2131233899;

  public static final int snack_selector = 2131233901;

  public static final int space_search_icon = 2131233904;

  /**
   * The radius names sort as text. radius_10 at 2131233905 and radius_15 at 2131233906 precede
   * radius_3 at 2131233907 and radius_5 at 2131233908. space_ww540_card_shape_radius_5 follows at
   * 2131233909 because '4' sorts after '3'.
   */
  public static final int space_ww530_card_shape_radius_10 = 2131233905;

  public static final int space_ww530_card_shape_radius_15 = 2131233906;

  public static final int space_ww530_card_shape_radius_3 = 2131233907;

  public static final int space_ww530_card_shape_radius_5 = 2131233908;

  public static final int space_ww540_card_shape_radius_5 = 2131233909;

  /**
   * Ten streak_ entries fill 2131233923 to 2131233932. Each meal name has background,
   * points_incomplete and record_background forms in that order. streak_points_background_complete
   * closes the set because 'p' sorts after 'l'.
   */
  public static final int streak_breakfast_background = 2131233923;

  public static final int streak_breakfast_points_incomplete = 2131233924;

  public static final int streak_breakfast_record_background = 2131233925;

  public static final int streak_dinner_background = 2131233926;

  public static final int streak_dinner_points_incomplete = 2131233927;

  public static final int streak_dinner_record_background = 2131233928;

  public static final int streak_lunch_background = 2131233929;

  public static final int streak_lunch_points_incomplete = 2131233930;

  public static final int streak_lunch_record_background = 2131233931;

  public static final int streak_points_background_complete = 2131233932;

  public static final int tab_background = 2131233941;

  public static final int tag_background = 2131233946;

  /**
   * test_level_drawable and thicker_border_outline_max_points_coin hold adjacent values,
   * 2131233962 and 2131233963, because no name sorts between them.
   */
  public static final int test_level_drawable = 2131233962;

  public static final int thicker_border_outline_max_points_coin = 2131233963;

  /**
   * The dark and light tooltip frames sit at 2131233974 and 2131233975. The three tutorial_
   * entries follow from 2131233989, and unselected_day_shape continues at 2131233992.
   */
  public static final int tooltip_frame_dark = 2131233974;

  public static final int tooltip_frame_light = 2131233975;

  public static final int tutorial_arrow = 2131233989;

  public static final int tutorial_bottom_dialog_background = 2131233990;

  public static final int tutorial_card = 2131233991;

  public static final int unselected_day_shape = 2131233992;

  public static final int user_profile = 2131233994;

  public static final int video_card_type_icon = 2131233997;

  /**
   * weigh_in sorts before weight_callout_background because '_' precedes 't'. The three hold
   * consecutive values, 2131234009 to 2131234011.
   */
  public static final int weigh_in = 2131234009;

  public static final int weight_callout_background = 2131234010;

  public static final int weight_callout_triangle = 2131234011;

  public static final int welcome_test_image_one = 2131234013;

  public static final int wordmark_horizontal = 2131234019;

  public static final int wordmark_stacked = 2131234020;

  /**
   * The three ww_ entries take 2131234029 to 2131234031. ww_logo precedes ww_logo_blue, and
   * ww_splash follows because 'l' sorts before 's'.
   */
  public static final int ww_logo = 2131234029;

  public static final int ww_logo_blue = 2131234030;

  public static final int ww_splash = 2131234031;

  /**
   * The last and largest value, 2131236701, sits 2670 above ww_splash at 2131234031, the widest
   * step in the file. It still fits a Java int, 16246946 below Integer.MAX_VALUE (2147483647), so
   * no value here wraps to a negative number.
   */
  public static final int zpf_badge = 2131236701;

  /**
   * Private and empty, so no code outside the class can create an instance. With the class also
   * final, reading the static fields is the only use left.
   */
  private R$drawable() {
  }
}
