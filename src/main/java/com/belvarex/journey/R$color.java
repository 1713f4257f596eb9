/*
 * Declares 1497 public static final int constants and a private constructor, so the class is a
 * namespace of numbers with no state, no logic and no calls. Every value is a hex literal whose
 * upper sixteen bits are 0x7f06, rising from 0x7f06000c on the first field to 0x7f060f66 on the
 * last, with stretches of numbers that no field takes. Each field is a compile-time constant, so
 * javac copies the number into every class that names it. Callers therefore keep the value they
 * were compiled against until they are recompiled.
 */
package com.belvarex.journey;

/**
 * Being final with only a private constructor, the type cannot be subclassed or instantiated from
 * outside, and its members are read statically as R$color.someName. The dollar sign is an ordinary
 * legal identifier character in Java, so the class name is used exactly as written. Declaration
 * order has no effect on behavior because no constant refers to another.
 */
public final class R$color {
  /**
   * The abc_ entries run from 0x7f06000c to 0x7f060024 with no holes. That makes 0x24 minus 0x0c,
   * which is 24, plus one, giving 25 fields for 25 lines. Since these are constant expressions,
   * they may appear as switch case labels. Two fields given the same number would make such a
   * switch fail to compile with a duplicate case label.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f06000c;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f06000d;

  public static final int abc_btn_colored_borderless_text_material = 0x7f06000e;

  public static final int abc_btn_colored_text_material = 0x7f06000f;

  public static final int abc_color_highlight_material = 0x7f060010;

  public static final int abc_decor_view_status_guard = 0x7f060011;

  public static final int abc_decor_view_status_guard_light = 0x7f060012;

  public static final int abc_hint_foreground_material_dark = 0x7f060013;

  public static final int abc_hint_foreground_material_light = 0x7f060014;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060015;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060016;

  public static final int abc_primary_text_material_dark = 0x7f060017;

  public static final int abc_primary_text_material_light = 0x7f060018;

  public static final int abc_search_url_text = 0x7f060019;

  public static final int abc_search_url_text_normal = 0x7f06001a;

  public static final int abc_search_url_text_pressed = 0x7f06001b;

  public static final int abc_search_url_text_selected = 0x7f06001c;

  public static final int abc_secondary_text_material_dark = 0x7f06001d;

  public static final int abc_secondary_text_material_light = 0x7f06001e;

  public static final int abc_tint_btn_checkable = 0x7f06001f;

  public static final int abc_tint_default = 0x7f060020;

  public static final int abc_tint_edittext = 0x7f060021;

  public static final int abc_tint_seek_thumb = 0x7f060022;

  public static final int abc_tint_spinner = 0x7f060023;

  public static final int abc_tint_switch_track = 0x7f060024;

  /**
   * No field here takes 0x7f060025, which lies between abc_tint_switch_track at 0x7f060024 and
   * this entry at 0x7f060026. An identifier can therefore never be found by adding one to its
   * neighbour; always refer to the field by name.
   */
  public static final int accent_material_dark = 0x7f060026;

  public static final int accent_material_light = 0x7f060027;

  /**
   * The four achievement_ fields are consecutive, from 0x7f060028 to 0x7f06002b. Only the name
   * suffixes tell them apart, so they can be reordered in the file without changing any value.
   */
  public static final int achievement_content_background = 0x7f060028;

  public static final int achievement_ww120 = 0x7f060029;

  public static final int achievement_ww540 = 0x7f06002a;

  public static final int achievement_ww560 = 0x7f06002b;

  /**
   * Three numbers are skipped here: 0x7f06002c, 0x7f06002d and 0x7f06002e fall between
   * achievement_ww560 and this field at 0x7f06002f.
   */
  public static final int address_highlight_color = 0x7f06002f;

  /**
   * These two androidx_core_ fields follow address_highlight_color directly at 0x7f060030 and
   * 0x7f060031. Identifiers in camelCase such as appBackground sit among the snake_case ones, and
   * their placement follows character codes. The lowercase n in androidx sorts before the p in
   * appBackground, so those values run 0x30, 0x31, 0x32.
   */
  public static final int androidx_core_ripple_material_light = 0x7f060030;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060031;

  /**
   * Renaming a constant like appBackground changes the identifier that every referencing source
   * file spells. Each of those files must be edited and recompiled together with this one, or the
   * build stops at the first unresolved name.
   */
  public static final int appBackground = 0x7f060032;

  /**
   * The ten appia_calendar_ and appia_tabs_ fields span 0x7f060033 through 0x7f06003c with no
   * holes. The last one, appia_tabs_bg_color, closes the run at 0x3c.
   */
  public static final int appia_calendar_component_color = 0x7f060033;

  public static final int appia_calendar_date_picker_bg_color = 0x7f060034;

  public static final int appia_calendar_day_selected_bg = 0x7f060035;

  public static final int appia_calendar_day_text_selected = 0x7f060036;

  public static final int appia_calendar_text_disabled = 0x7f060037;

  public static final int appia_calendar_text_unselected = 0x7f060038;

  public static final int appia_calendar_week_selected_bg = 0x7f060039;

  public static final int appia_calendar_week_text_selected = 0x7f06003a;

  public static final int appia_calendar_week_today_bg = 0x7f06003b;

  public static final int appia_tabs_bg_color = 0x7f06003c;

  /**
   * Values mostly follow the character-code order of the names, and these four sydalio_ fields are
   * the exception. They take 0x7f06003d to 0x7f060040 directly after appia_tabs_bg_color, yet they
   * sit before available_wins_header, whose name sorts earlier. Do not infer a field's number from
   * where its name would fall alphabetically.
   */
  public static final int sydalio_blue = 0x7f06003d;

  public static final int sydalio_light_blue = 0x7f06003e;

  public static final int sydalio_light_grey = 0x7f06003f;

  public static final int sydalio_white = 0x7f060040;

  /**
   * Forty-three numbers, 0x7f060041 through 0x7f06006b, belong to no field before this one at
   * 0x7f06006c. The count comes from 0x6c minus 0x41, which is 108 minus 65.
   */
  public static final int available_wins_header = 0x7f06006c;

  public static final int available_wins_header_background = 0x7f06006d;

  /**
   * back_button_color is 0x7f06006f. That skips 0x7f06006e after available_wins_header_background
   * at 0x7f06006d.
   */
  public static final int back_button_color = 0x7f06006f;

  /**
   * Ten numbers, 0x7f060070 through 0x7f060079, are skipped before
   * background_floating_material_dark at 0x7f06007a. The four background_ fields then run
   * consecutively to 0x7f06007d.
   */
  public static final int background_floating_material_dark = 0x7f06007a;

  public static final int background_floating_material_light = 0x7f06007b;

  public static final int background_material_dark = 0x7f06007c;

  public static final int background_material_light = 0x7f06007d;

  /**
   * The eight badge_ fields occupy 0x7f06007e to 0x7f060085 with no holes, since 0x85 minus 0x7e
   * is 7 and adding one gives 8. The bento_card_ and bg_ fields continue straight on at 0x86
   * through 0x8a.
   */
  public static final int badge_info_bg = 0x7f06007e;

  public static final int badge_info_description = 0x7f06007f;

  public static final int badge_section_bg = 0x7f060080;

  public static final int badge_section_title = 0x7f060081;

  public static final int badge_title_color = 0x7f060082;

  public static final int badge_title_earned = 0x7f060083;

  public static final int badge_title_unearned = 0x7f060084;

  public static final int badge_unearned = 0x7f060085;

  public static final int bento_card_bg = 0x7f060086;

  public static final int bento_card_highlight = 0x7f060087;

  public static final int bg_dark = 0x7f060088;

  public static final int bg_grey = 0x7f060089;

  public static final int bg_light = 0x7f06008a;

  /**
   * The black group has fourteen consecutive fields from 0x7f06008b to 0x7f060098. The digits
   * after the underscore are part of the name and do not encode the value. For example, black_100
   * is 0x7f060090 and black_900 is 0x7f060098: they differ by 8 because of their positions, not by
   * 800.
   */
  public static final int black = 0x7f06008b;

  public static final int black_020 = 0x7f06008c;

  public static final int black_040 = 0x7f06008d;

  public static final int black_060 = 0x7f06008e;

  public static final int black_080 = 0x7f06008f;

  public static final int black_100 = 0x7f060090;

  public static final int black_200 = 0x7f060091;

  public static final int black_300 = 0x7f060092;

  public static final int black_400 = 0x7f060093;

  public static final int black_500 = 0x7f060094;

  public static final int black_600 = 0x7f060095;

  public static final int black_700 = 0x7f060096;

  public static final int black_800 = 0x7f060097;

  public static final int black_900 = 0x7f060098;

  /**
   * The three black_transparent_ fields take 0x7f06009a to 0x7f06009c. 0x7f060099 is left untaken
   * right after black_900.
   */
  public static final int black_transparent_10 = 0x7f06009a;

  public static final int black_transparent_30 = 0x7f06009b;

  public static final int black_transparent_60 = 0x7f06009c;

  /**
   * The blue_corn_ run of twelve fields, 0x7f06009d to 0x7f0600a8, is followed immediately by the
   * eleven blurple_ fields, 0x7f0600a9 to 0x7f0600b3. That gives twenty-three consecutive numbers
   * across the two prefixes.
   */
  public static final int blue_corn_050 = 0x7f06009d;

  public static final int blue_corn_100 = 0x7f06009e;

  public static final int blue_corn_200 = 0x7f06009f;

  public static final int blue_corn_300 = 0x7f0600a0;

  public static final int blue_corn_400 = 0x7f0600a1;

  public static final int blue_corn_500 = 0x7f0600a2;

  public static final int blue_corn_600 = 0x7f0600a3;

  public static final int blue_corn_700 = 0x7f0600a4;

  public static final int blue_corn_800 = 0x7f0600a5;

  public static final int blue_corn_900 = 0x7f0600a6;

  public static final int blue_corn_transparent_10 = 0x7f0600a7;

  public static final int blue_corn_transparent_20 = 0x7f0600a8;

  public static final int blurple_050 = 0x7f0600a9;

  public static final int blurple_100 = 0x7f0600aa;

  public static final int blurple_200 = 0x7f0600ab;

  public static final int blurple_300 = 0x7f0600ac;

  public static final int blurple_400 = 0x7f0600ad;

  public static final int blurple_500 = 0x7f0600ae;

  public static final int blurple_600 = 0x7f0600af;

  public static final int blurple_700 = 0x7f0600b0;

  public static final int blurple_800 = 0x7f0600b1;

  public static final int blurple_900 = 0x7f0600b2;

  public static final int blurple_transparent_20 = 0x7f0600b3;

  /**
   * body_1_text_color is 0x7f0600b4 and border is 0x7f0600b6. No field takes 0x7f0600b5 between
   * them.
   */
  public static final int body_1_text_color = 0x7f0600b4;

  public static final int border = 0x7f0600b6;

  /**
   * Twenty-four numbers, 0x7f0600b7 to 0x7f0600ce, lie between border and border_dashed. The
   * border_ fields that follow are then consecutive up to border_white at 0x7f0600d3.
   */
  public static final int border_dashed = 0x7f0600cf;

  public static final int border_destructive = 0x7f0600d0;

  public static final int border_disabled = 0x7f0600d1;

  public static final int border_light = 0x7f0600d2;

  public static final int border_white = 0x7f0600d3;

  /**
   * bottomNavBackground, at 0x7f0600d4, comes before bottom_dialog_bg_color, at 0x7f0600d7. The
   * uppercase N has code 78 and the underscore has code 95, so the camelCase names sort first.
   */
  public static final int bottomNavBackground = 0x7f0600d4;

  public static final int bottomNavIcon = 0x7f0600d5;

  public static final int bottomNavIconSelected = 0x7f0600d6;

  public static final int bottom_dialog_bg_color = 0x7f0600d7;

  public static final int bottom_tab_text_color_selector = 0x7f0600d8;

  /**
   * The six bright_foreground_ fields run from 0x7f0600d9 to 0x7f0600de without holes. Each name
   * has a _dark and a _light form side by side, dark first.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7f0600d9;

  public static final int bright_foreground_disabled_material_light = 0x7f0600da;

  public static final int bright_foreground_inverse_material_dark = 0x7f0600db;

  public static final int bright_foreground_inverse_material_light = 0x7f0600dc;

  public static final int bright_foreground_material_dark = 0x7f0600dd;

  public static final int bright_foreground_material_light = 0x7f0600de;

  public static final int browse_rewards_card_background = 0x7f0600df;

  public static final int browse_rewards_card_wins = 0x7f0600e0;

  /**
   * The four browser_actions_ fields are consecutive, 0x7f0600e1 to 0x7f0600e4, following the two
   * browse_rewards_card_ fields at 0xdf and 0xe0.
   */
  public static final int browser_actions_bg_grey = 0x7f0600e1;

  public static final int browser_actions_divider_color = 0x7f0600e2;

  public static final int browser_actions_text_color = 0x7f0600e3;

  public static final int browser_actions_title_color = 0x7f0600e4;

  /**
   * Thirty consecutive button fields span 0x7f0600e5 to 0x7f060102. buttonPrimaryDark and
   * buttonPrimaryLight each have 6 entries, at 0xe5 to 0xea and 0xeb to 0xf0. buttonSecondaryDark
   * and buttonSecondaryLight each have 9, at 0xf1 to 0xf9 and 0xfa to 0x102, because the secondary
   * sets add three Stroke entries that the primary sets lack. The sum is 6 + 6 + 9 + 9 = 30.
   */
  public static final int buttonPrimaryDark = 0x7f0600e5;

  public static final int buttonPrimaryDarkDisabled = 0x7f0600e6;

  public static final int buttonPrimaryDarkDisabledText = 0x7f0600e7;

  public static final int buttonPrimaryDarkSelected = 0x7f0600e8;

  public static final int buttonPrimaryDarkSelectedText = 0x7f0600e9;

  public static final int buttonPrimaryDarkText = 0x7f0600ea;

  public static final int buttonPrimaryLight = 0x7f0600eb;

  public static final int buttonPrimaryLightDisabled = 0x7f0600ec;

  public static final int buttonPrimaryLightDisabledText = 0x7f0600ed;

  public static final int buttonPrimaryLightSelected = 0x7f0600ee;

  public static final int buttonPrimaryLightSelectedText = 0x7f0600ef;

  public static final int buttonPrimaryLightText = 0x7f0600f0;

  public static final int buttonSecondaryDark = 0x7f0600f1;

  public static final int buttonSecondaryDarkDisabled = 0x7f0600f2;

  public static final int buttonSecondaryDarkDisabledStroke = 0x7f0600f3;

  public static final int buttonSecondaryDarkDisabledText = 0x7f0600f4;

  public static final int buttonSecondaryDarkSelected = 0x7f0600f5;

  public static final int buttonSecondaryDarkSelectedStroke = 0x7f0600f6;

  public static final int buttonSecondaryDarkSelectedText = 0x7f0600f7;

  public static final int buttonSecondaryDarkStroke = 0x7f0600f8;

  public static final int buttonSecondaryDarkText = 0x7f0600f9;

  public static final int buttonSecondaryLight = 0x7f0600fa;

  public static final int buttonSecondaryLightDisabled = 0x7f0600fb;

  public static final int buttonSecondaryLightDisabledStroke = 0x7f0600fc;

  public static final int buttonSecondaryLightDisabledText = 0x7f0600fd;

  public static final int buttonSecondaryLightSelected = 0x7f0600fe;

  public static final int buttonSecondaryLightSelectedStroke = 0x7f0600ff;

  public static final int buttonSecondaryLightSelectedText = 0x7f060100;

  public static final int buttonSecondaryLightStroke = 0x7f060101;

  public static final int buttonSecondaryLightText = 0x7f060102;

  /**
   * 0x7f060103 is skipped between buttonSecondaryLightText and button_material_dark at 0x7f060104.
   */
  public static final int button_material_dark = 0x7f060104;

  public static final int button_material_light = 0x7f060105;

  /**
   * Four numbers, 0x7f060106 to 0x7f060109, are untaken before call_notification_answer_color at
   * 0x7f06010a.
   */
  public static final int call_notification_answer_color = 0x7f06010a;

  public static final int call_notification_decline_color = 0x7f06010b;

  /**
   * card_default_ takes four consecutive numbers, 0x7f06010c to 0x7f06010f, and cardview_ takes
   * the next four, 0x7f060110 to 0x7f060113.
   */
  public static final int card_default_background = 0x7f06010c;

  public static final int card_default_description_color = 0x7f06010d;

  public static final int card_default_header_color = 0x7f06010e;

  public static final int card_default_title_color = 0x7f06010f;

  public static final int cardview_dark_background = 0x7f060110;

  public static final int cardview_light_background = 0x7f060111;

  public static final int cardview_shadow_end_color = 0x7f060112;

  public static final int cardview_shadow_start_color = 0x7f060113;

  public static final int carousel_item_background = 0x7f060114;

  public static final int carousel_text_item_background = 0x7f060115;

  public static final int carousel_text_item_title = 0x7f060116;

  /**
   * The two catalyst_ fields are 0x7f060117 and 0x7f060118, directly after the carousel_ fields,
   * which end at 0x7f060116.
   */
  public static final int catalyst_logbox_background = 0x7f060117;

  public static final int catalyst_redbox_background = 0x7f060118;

  /**
   * Nineteen challenge_ fields run without holes from 0x7f060119 to 0x7f06012b, which is 281 to
   * 299 in decimal. challenge_join_next_text_color and its _default and _disabled forms are three
   * separate constants at 0x126, 0x127 and 0x128.
   */
  public static final int challenge_banner_background = 0x7f060119;

  public static final int challenge_card_color = 0x7f06011a;

  public static final int challenge_card_divider = 0x7f06011b;

  public static final int challenge_carousel_item_category = 0x7f06011c;

  public static final int challenge_carousel_item_header = 0x7f06011d;

  public static final int challenge_category = 0x7f06011e;

  public static final int challenge_category_joined = 0x7f06011f;

  public static final int challenge_default_background = 0x7f060120;

  public static final int challenge_description = 0x7f060121;

  public static final int challenge_error_description_color = 0x7f060122;

  public static final int challenge_error_title_color = 0x7f060123;

  public static final int challenge_header_background = 0x7f060124;

  public static final int challenge_join_confirmation_checkmark = 0x7f060125;

  public static final int challenge_join_next_text_color = 0x7f060126;

  public static final int challenge_join_next_text_color_default = 0x7f060127;

  public static final int challenge_join_next_text_color_disabled = 0x7f060128;

  public static final int challenge_secondary_text = 0x7f060129;

  public static final int challenge_sub_header = 0x7f06012a;

  public static final int challenge_tag_text = 0x7f06012b;

  /**
   * Forty-five numbers, 0x7f06012c to 0x7f060158, are not taken by any field between
   * challenge_tag_text and chip_ripplecolor. The count is 0x159 minus 0x12c, or 345 minus 300.
   */
  public static final int chip_ripplecolor = 0x7f060159;

  /**
   * coin_smart_grey_outline is 0x7f060161, after seven untaken numbers from 0x7f06015a to
   * 0x7f060160.
   */
  public static final int coin_smart_grey_outline = 0x7f060161;

  /**
   * The nine color_accent_ fields run from 0x7f060165 to 0x7f06016d. Three numbers, 0x7f060162 to
   * 0x7f060164, are skipped before them.
   */
  public static final int color_accent_black = 0x7f060165;

  public static final int color_accent_bluecorn = 0x7f060166;

  public static final int color_accent_blurple = 0x7f060167;

  public static final int color_accent_coral = 0x7f060168;

  public static final int color_accent_grey = 0x7f060169;

  public static final int color_accent_purple = 0x7f06016a;

  public static final int color_accent_teal = 0x7f06016b;

  public static final int color_accent_white = 0x7f06016c;

  public static final int color_accent_yellow = 0x7f06016d;

  /**
   * This is the widest jump so far. 246 numbers, 0x7f06016e to 0x7f060263, come before
   * com_braze_card_background at 0x7f060264. The com_braze_ run then has thirty-seven consecutive
   * fields through com_braze_title at 0x7f060288, which is 612 to 648 in decimal.
   */
  public static final int com_braze_card_background = 0x7f060264;

  public static final int com_braze_card_background_border = 0x7f060265;

  public static final int com_braze_card_background_shadow = 0x7f060266;

  public static final int com_braze_card_title_container = 0x7f060267;

  public static final int com_braze_content_card_background = 0x7f060268;

  public static final int com_braze_content_card_background_border = 0x7f060269;

  public static final int com_braze_content_card_background_shadow = 0x7f06026a;

  public static final int com_braze_content_card_empty_text_color = 0x7f06026b;

  public static final int com_braze_content_card_focus_scrim = 0x7f06026c;

  public static final int com_braze_content_cards_action_hint_text_color = 0x7f06026d;

  public static final int com_braze_content_cards_description = 0x7f06026e;

  public static final int com_braze_content_cards_display_background_color = 0x7f06026f;

  /**
   * The four com_braze_content_cards_swipe_refresh_color_ fields take 0x7f060270 to 0x7f060273.
   * The trailing digit matches their order, so _1 is lowest and _4 is highest.
   */
  public static final int com_braze_content_cards_swipe_refresh_color_1 = 0x7f060270;

  public static final int com_braze_content_cards_swipe_refresh_color_2 = 0x7f060271;

  public static final int com_braze_content_cards_swipe_refresh_color_3 = 0x7f060272;

  public static final int com_braze_content_cards_swipe_refresh_color_4 = 0x7f060273;

  public static final int com_braze_content_cards_title = 0x7f060274;

  public static final int com_braze_content_cards_unread_bar_color = 0x7f060275;

  public static final int com_braze_description = 0x7f060276;

  public static final int com_braze_domain = 0x7f060277;

  public static final int com_braze_inappmessage_background_light = 0x7f060278;

  public static final int com_braze_inappmessage_background_slideup = 0x7f060279;

  public static final int com_braze_inappmessage_button_bg_light = 0x7f06027a;

  public static final int com_braze_inappmessage_button_ripple = 0x7f06027b;

  public static final int com_braze_inappmessage_button_text_light = 0x7f06027c;

  public static final int com_braze_inappmessage_chevron = 0x7f06027d;

  public static final int com_braze_inappmessage_frame_light = 0x7f06027e;

  public static final int com_braze_inappmessage_header_text = 0x7f06027f;

  public static final int com_braze_inappmessage_icon = 0x7f060280;

  public static final int com_braze_inappmessage_icon_background = 0x7f060281;

  public static final int com_braze_inappmessage_text = 0x7f060282;

  public static final int com_braze_inappmessage_text_slideup = 0x7f060283;

  /**
   * The newsfeed swipe refresh colors repeat the same four-step pattern at 0x7f060284 to
   * 0x7f060287. They are separate constants from the content_cards set, so changing one set leaves
   * the other as it is.
   */
  public static final int com_braze_newsfeed_swipe_refresh_color_1 = 0x7f060284;

  public static final int com_braze_newsfeed_swipe_refresh_color_2 = 0x7f060285;

  public static final int com_braze_newsfeed_swipe_refresh_color_3 = 0x7f060286;

  public static final int com_braze_newsfeed_swipe_refresh_color_4 = 0x7f060287;

  public static final int com_braze_title = 0x7f060288;

  /**
   * The eleven common_google_signin_btn_ fields are consecutive, 0x7f060289 to 0x7f060293. Each of
   * _dark and _light has a bare name followed by _default, _disabled, _focused and _pressed forms,
   * and _tint closes the run.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f060289;

  public static final int common_google_signin_btn_text_dark_default = 0x7f06028a;

  public static final int common_google_signin_btn_text_dark_disabled = 0x7f06028b;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f06028c;

  public static final int common_google_signin_btn_text_dark_pressed = 0x7f06028d;

  public static final int common_google_signin_btn_text_light = 0x7f06028e;

  public static final int common_google_signin_btn_text_light_default = 0x7f06028f;

  public static final int common_google_signin_btn_text_light_disabled = 0x7f060290;

  public static final int common_google_signin_btn_text_light_focused = 0x7f060291;

  public static final int common_google_signin_btn_text_light_pressed = 0x7f060292;

  public static final int common_google_signin_btn_tint = 0x7f060293;

  /**
   * The three common_popup_bottom_dialog_ fields end at 0x7f060296. After them, twenty-one
   * numbers, 0x7f060297 to 0x7f0602ab, go untaken.
   */
  public static final int common_popup_bottom_dialog_background = 0x7f060294;

  public static final int common_popup_bottom_dialog_cta = 0x7f060295;

  public static final int common_popup_bottom_dialog_desc = 0x7f060296;

  /**
   * The seven completed_engagement_ fields run from 0x7f0602ac to 0x7f0602b2 without holes.
   */
  public static final int completed_engagement_activity = 0x7f0602ac;

  public static final int completed_engagement_breakfast = 0x7f0602ad;

  public static final int completed_engagement_dinner = 0x7f0602ae;

  public static final int completed_engagement_lunch = 0x7f0602af;

  public static final int completed_engagement_meeting_weight = 0x7f0602b0;

  public static final int completed_engagement_points_text = 0x7f0602b1;

  public static final int completed_engagement_title = 0x7f0602b2;

  /**
   * connect_icon_default_tint is 0x7f0602b7, after four untaken numbers from 0x7f0602b3 to
   * 0x7f0602b6. connectedProvidersOnboardingBgColor follows at 0x7f0602b8.
   */
  public static final int connect_icon_default_tint = 0x7f0602b7;

  public static final int connectedProvidersOnboardingBgColor = 0x7f0602b8;

  /**
   * Eleven numbers, 0x7f0602b9 to 0x7f0602c3, are skipped before this field at 0x7f0602c4.
   */
  public static final int consolidated_tracking_filter_filled_button_selector = 0x7f0602c4;

  /**
   * contentBackground at 0x7f0602c6 skips 0x7f0602c5. The eight contenthub_ fields then skip
   * 0x7f0602c7 and run from 0x7f0602c8 to 0x7f0602cf.
   */
  public static final int contentBackground = 0x7f0602c6;

  public static final int contenthub_cta_color = 0x7f0602c8;

  public static final int contenthub_error_retry = 0x7f0602c9;

  public static final int contenthub_exclusive = 0x7f0602ca;

  public static final int contenthub_searchbar_background = 0x7f0602cb;

  public static final int contenthub_searchbar_text = 0x7f0602cc;

  public static final int contenthub_section_gradient_gray = 0x7f0602cd;

  public static final int contenthub_section_gradient_white = 0x7f0602ce;

  public static final int contenthub_text_accent = 0x7f0602cf;

  /**
   * The ten coral_ fields continue directly from contenthub_text_accent at 0x7f0602cf, taking
   * 0x7f0602d0 to 0x7f0602d9. As with black_, the suffix digits are names, not offsets.
   */
  public static final int coral_050 = 0x7f0602d0;

  public static final int coral_100 = 0x7f0602d1;

  public static final int coral_200 = 0x7f0602d2;

  public static final int coral_300 = 0x7f0602d3;

  public static final int coral_400 = 0x7f0602d4;

  public static final int coral_500 = 0x7f0602d5;

  public static final int coral_600 = 0x7f0602d6;

  public static final int coral_700 = 0x7f0602d7;

  public static final int coral_800 = 0x7f0602d8;

  public static final int coral_900 = 0x7f0602d9;

  /**
   * Ten numbers, 0x7f0602da to 0x7f0602e3, lie between coral_900 and the five daily_poll_ fields.
   * Those fields run 0x7f0602e4 to 0x7f0602e8.
   */
  public static final int daily_poll_button_color = 0x7f0602e4;

  public static final int daily_poll_button_disabled = 0x7f0602e5;

  public static final int daily_poll_button_text_color = 0x7f0602e6;

  public static final int daily_poll_button_text_color_disabled = 0x7f0602e7;

  public static final int daily_poll_option_selected = 0x7f0602e8;

  public static final int darkToolbarBackArrow = 0x7f0602e9;

  /**
   * dashboard_text_color is 0x7f0602ec. It skips 0x7f0602ea and 0x7f0602eb after
   * darkToolbarBackArrow at 0x7f0602e9.
   */
  public static final int dashboard_text_color = 0x7f0602ec;

  /**
   * The design_ run has thirty-eight consecutive fields, 0x7f0602fa to 0x7f06031f. Inside it,
   * design_dark_default_color_ and design_default_color_ each have 13 entries with the same
   * suffixes in the same order. They take 0x2fc to 0x308 and 0x309 to 0x315.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f0602fa;

  public static final int design_box_stroke_color = 0x7f0602fb;

  public static final int design_dark_default_color_background = 0x7f0602fc;

  public static final int design_dark_default_color_error = 0x7f0602fd;

  public static final int design_dark_default_color_on_background = 0x7f0602fe;

  public static final int design_dark_default_color_on_error = 0x7f0602ff;

  public static final int design_dark_default_color_on_primary = 0x7f060300;

  public static final int design_dark_default_color_on_secondary = 0x7f060301;

  public static final int design_dark_default_color_on_surface = 0x7f060302;

  public static final int design_dark_default_color_primary = 0x7f060303;

  public static final int design_dark_default_color_primary_dark = 0x7f060304;

  public static final int design_dark_default_color_primary_variant = 0x7f060305;

  public static final int design_dark_default_color_secondary = 0x7f060306;

  public static final int design_dark_default_color_secondary_variant = 0x7f060307;

  public static final int design_dark_default_color_surface = 0x7f060308;

  public static final int design_default_color_background = 0x7f060309;

  public static final int design_default_color_error = 0x7f06030a;

  public static final int design_default_color_on_background = 0x7f06030b;

  public static final int design_default_color_on_error = 0x7f06030c;

  public static final int design_default_color_on_primary = 0x7f06030d;

  public static final int design_default_color_on_secondary = 0x7f06030e;

  public static final int design_default_color_on_surface = 0x7f06030f;

  public static final int design_default_color_primary = 0x7f060310;

  public static final int design_default_color_primary_dark = 0x7f060311;

  public static final int design_default_color_primary_variant = 0x7f060312;

  public static final int design_default_color_secondary = 0x7f060313;

  public static final int design_default_color_secondary_variant = 0x7f060314;

  public static final int design_default_color_surface = 0x7f060315;

  public static final int design_error = 0x7f060316;

  public static final int design_fab_shadow_end_color = 0x7f060317;

  public static final int design_fab_shadow_mid_color = 0x7f060318;

  public static final int design_fab_shadow_start_color = 0x7f060319;

  public static final int design_fab_stroke_end_inner_color = 0x7f06031a;

  public static final int design_fab_stroke_end_outer_color = 0x7f06031b;

  public static final int design_fab_stroke_top_inner_color = 0x7f06031c;

  public static final int design_fab_stroke_top_outer_color = 0x7f06031d;

  public static final int design_icon_tint = 0x7f06031e;

  public static final int design_snackbar_background_color = 0x7f06031f;

  /**
   * Eight numbers, 0x7f060320 to 0x7f060327, come before the four dim_foreground_ fields at
   * 0x7f060328 to 0x7f06032b.
   */
  public static final int dim_foreground_disabled_material_dark = 0x7f060328;

  public static final int dim_foreground_disabled_material_light = 0x7f060329;

  public static final int dim_foreground_material_dark = 0x7f06032a;

  public static final int dim_foreground_material_light = 0x7f06032b;

  /**
   * dividerColor is 0x7f060338, after twelve untaken numbers from 0x7f06032c to 0x7f060337.
   * drawerBackground and drawerTextColor follow consecutively.
   */
  public static final int dividerColor = 0x7f060338;

  public static final int drawerBackground = 0x7f060339;

  public static final int drawerTextColor = 0x7f06033a;

  /**
   * editTextAccent at 0x7f06033c skips 0x7f06033b. engagement_detail_button_background then skips
   * four more and lands on 0x7f060341.
   */
  public static final int editTextAccent = 0x7f06033c;

  public static final int engagement_detail_button_background = 0x7f060341;

  /**
   * The error_ fields are not consecutive. error_button_text is 0x7f060347, the two
   * error_color_material_ fields are 0x348 and 0x349, and then five numbers, 0x34a to 0x34e, are
   * skipped before error_textview_text at 0x34f.
   */
  public static final int error_button_text = 0x7f060347;

  public static final int error_color_material_dark = 0x7f060348;

  public static final int error_color_material_light = 0x7f060349;

  public static final int error_textview_text = 0x7f06034f;

  public static final int error_view_background = 0x7f060350;

  /**
   * The eight exo_ fields occupy 0x7f060351 to 0x7f060358 with no holes.
   */
  public static final int exo_black_opacity_60 = 0x7f060351;

  public static final int exo_black_opacity_70 = 0x7f060352;

  public static final int exo_bottom_bar_background = 0x7f060353;

  public static final int exo_edit_mode_background_color = 0x7f060354;

  public static final int exo_error_message_background_color = 0x7f060355;

  public static final int exo_styled_error_message_background = 0x7f060356;

  public static final int exo_white = 0x7f060357;

  public static final int exo_white_opacity_70 = 0x7f060358;

  /**
   * Fourteen numbers, 0x7f060359 to 0x7f060366, precede fab_menu_background at 0x7f060367. Eleven
   * more, 0x7f060368 to 0x7f060372, precede the three feedback_button_ selectors.
   */
  public static final int fab_menu_background = 0x7f060367;

  public static final int feedback_button_background_selector = 0x7f060373;

  public static final int feedback_button_stroke_selector = 0x7f060374;

  public static final int feedback_button_text_selector = 0x7f060375;

  /**
   * The fill_ names split into two runs. The first has 23 fields, from fill_announcement at
   * 0x7f060378 to fill_divider at 0x7f06038e, which is 888 to 910 in decimal.
   */
  public static final int fill_announcement = 0x7f060378;

  public static final int fill_avatar = 0x7f060379;

  public static final int fill_brand = 0x7f06037a;

  public static final int fill_brand_dark = 0x7f06037b;

  public static final int fill_brand_extralight = 0x7f06037c;

  public static final int fill_brand_light = 0x7f06037d;

  public static final int fill_brand_light_active = 0x7f06037e;

  public static final int fill_card = 0x7f06037f;

  public static final int fill_data_carbs = 0x7f060380;

  public static final int fill_data_fats = 0x7f060381;

  public static final int fill_data_protein = 0x7f060382;

  public static final int fill_data_viz = 0x7f060383;

  public static final int fill_day_disabled = 0x7f060384;

  public static final int fill_day_in_range = 0x7f060385;

  public static final int fill_day_selected_dark = 0x7f060386;

  public static final int fill_day_selected_light = 0x7f060387;

  public static final int fill_destructive = 0x7f060388;

  public static final int fill_destructive_active = 0x7f060389;

  public static final int fill_destructive_bg = 0x7f06038a;

  public static final int fill_disabled = 0x7f06038b;

  public static final int fill_disabled_secondary = 0x7f06038c;

  public static final int fill_disabled_tertiary = 0x7f06038d;

  public static final int fill_divider = 0x7f06038e;

  /**
   * The second fill_ run starts at 0x7f0603af, after 32 untaken numbers from 0x7f06038f to
   * 0x7f0603ae. It has 17 consecutive fields through fill_white at 0x7f0603bf.
   */
  public static final int fill_inactive = 0x7f0603af;

  public static final int fill_ios_indicator = 0x7f0603b0;

  public static final int fill_nav = 0x7f0603b1;

  public static final int fill_nav_tab = 0x7f0603b2;

  public static final int fill_nav_tab_active = 0x7f0603b3;

  public static final int fill_notification = 0x7f0603b4;

  public static final int fill_overlay = 0x7f0603b5;

  public static final int fill_overlay_light = 0x7f0603b6;

  public static final int fill_recommendation_card = 0x7f0603b7;

  public static final int fill_secondary_active = 0x7f0603b8;

  public static final int fill_sheet = 0x7f0603b9;

  public static final int fill_spiral_bg = 0x7f0603ba;

  public static final int fill_success = 0x7f0603bb;

  public static final int fill_success_bg = 0x7f0603bc;

  public static final int fill_toast = 0x7f0603bd;

  public static final int fill_transparent = 0x7f0603be;

  public static final int fill_white = 0x7f0603bf;

  public static final int filterTintColor = 0x7f0603c0;

  /**
   * Twelve numbers, 0x7f0603c1 to 0x7f0603cc, lie between filterTintColor and the two
   * foreground_material_ fields.
   */
  public static final int foreground_material_dark = 0x7f0603cd;

  public static final int foreground_material_light = 0x7f0603ce;

  /**
   * The forty glance_ fields run without holes from 0x7f0603d2 to 0x7f0603f9, which is 978 to 1017
   * in decimal. Three numbers before them, 0x7f0603cf to 0x7f0603d1, are untaken.
   */
  public static final int glance_colorBackground = 0x7f0603d2;

  public static final int glance_colorError = 0x7f0603d3;

  public static final int glance_colorErrorContainer = 0x7f0603d4;

  public static final int glance_colorOnBackground = 0x7f0603d5;

  public static final int glance_colorOnError = 0x7f0603d6;

  public static final int glance_colorOnErrorContainer = 0x7f0603d7;

  public static final int glance_colorOnPrimary = 0x7f0603d8;

  public static final int glance_colorOnPrimaryContainer = 0x7f0603d9;

  public static final int glance_colorOnSecondary = 0x7f0603da;

  public static final int glance_colorOnSecondaryContainer = 0x7f0603db;

  public static final int glance_colorOnSurface = 0x7f0603dc;

  public static final int glance_colorOnSurfaceInverse = 0x7f0603dd;

  public static final int glance_colorOnSurfaceVariant = 0x7f0603de;

  public static final int glance_colorOnTertiary = 0x7f0603df;

  public static final int glance_colorOnTertiaryContainer = 0x7f0603e0;

  public static final int glance_colorOutline = 0x7f0603e1;

  public static final int glance_colorPrimary = 0x7f0603e2;

  public static final int glance_colorPrimaryContainer = 0x7f0603e3;

  public static final int glance_colorPrimaryInverse = 0x7f0603e4;

  public static final int glance_colorSecondary = 0x7f0603e5;

  public static final int glance_colorSecondaryContainer = 0x7f0603e6;

  public static final int glance_colorSurface = 0x7f0603e7;

  public static final int glance_colorSurfaceInverse = 0x7f0603e8;

  public static final int glance_colorSurfaceVariant = 0x7f0603e9;

  public static final int glance_colorTertiary = 0x7f0603ea;

  public static final int glance_colorTertiaryContainer = 0x7f0603eb;

  public static final int glance_colorWidgetBackground = 0x7f0603ec;

  public static final int glance_default_check_box = 0x7f0603ed;

  public static final int glance_default_radio_button = 0x7f0603ee;

  public static final int glance_default_switch_thumb = 0x7f0603ef;

  public static final int glance_default_switch_track = 0x7f0603f0;

  public static final int glance_switch_off_ambient_shadow = 0x7f0603f1;

  public static final int glance_switch_off_key_shadow = 0x7f0603f2;

  public static final int glance_switch_on_ambient_shadow = 0x7f0603f3;

  public static final int glance_switch_on_key_shadow = 0x7f0603f4;

  public static final int glance_switch_thumb_disabled_material_dark = 0x7f0603f5;

  public static final int glance_switch_thumb_disabled_material_light = 0x7f0603f6;

  public static final int glance_switch_thumb_normal_material_dark = 0x7f0603f7;

  public static final int glance_switch_thumb_normal_material_light = 0x7f0603f8;

  public static final int glance_white_disabled_material_anim = 0x7f0603f9;

  /**
   * glp1_ and glp_1_ are different prefixes that appear as written in the code. glp1_ holds ten
   * fields, 0x7f0603fa to 0x7f060403, and glp_1_ holds ten, 0x7f060404 to 0x7f06040d. Within
   * glp1_, each base name is followed by its _light form.
   */
  public static final int glp1_activity = 0x7f0603fa;

  public static final int glp1_activity_light = 0x7f0603fb;

  public static final int glp1_produce = 0x7f0603fc;

  public static final int glp1_produce_light = 0x7f0603fd;

  public static final int glp1_protein = 0x7f0603fe;

  public static final int glp1_protein_light = 0x7f0603ff;

  public static final int glp1_steps = 0x7f060400;

  public static final int glp1_steps_light = 0x7f060401;

  public static final int glp1_water = 0x7f060402;

  public static final int glp1_water_light = 0x7f060403;

  public static final int glp_1_blue = 0x7f060404;

  public static final int glp_1_blue_light = 0x7f060405;

  public static final int glp_1_green = 0x7f060406;

  public static final int glp_1_green_light = 0x7f060407;

  public static final int glp_1_orange = 0x7f060408;

  public static final int glp_1_orange_light = 0x7f060409;

  /**
   * glp_1_purple_2 at 0x7f06040b sits between glp_1_purple and glp_1_purple_light because the
   * digit 2 sorts before the letter l.
   */
  public static final int glp_1_purple = 0x7f06040a;

  public static final int glp_1_purple_2 = 0x7f06040b;

  public static final int glp_1_purple_2_light = 0x7f06040c;

  public static final int glp_1_purple_light = 0x7f06040d;

  /**
   * Only three green_ fields exist, _100, _500 and _900, at 0x7f06040e to 0x7f060410. They are not
   * a full ten-step run like coral_ or teal_.
   */
  public static final int green_100 = 0x7f06040e;

  public static final int green_500 = 0x7f06040f;

  public static final int green_900 = 0x7f060410;

  /**
   * The two group_content_text_only_background_gradient_ fields have _end at 0x7f060411 and _start
   * at 0x7f060412. The number order comes from their names, not from any start-to-end meaning.
   */
  public static final int group_content_text_only_background_gradient_end = 0x7f060411;

  public static final int group_content_text_only_background_gradient_start = 0x7f060412;

  /**
   * The five groups_content_ fields follow directly, 0x7f060413 to 0x7f060417. They form a prefix
   * distinct from group_content_ above.
   */
  public static final int groups_content_heart_reply = 0x7f060413;

  public static final int groups_content_pinned = 0x7f060414;

  public static final int groups_content_poll_option_stroke = 0x7f060415;

  public static final int groups_content_poll_option_text = 0x7f060416;

  public static final int groups_content_text_only = 0x7f060417;

  public static final int guidanceBannerBodyTextColor = 0x7f060418;

  /**
   * The two health_connect_ fields are 0x7f06041b and 0x7f06041c. They skip 0x7f060419 and
   * 0x7f06041a after guidanceBannerBodyTextColor.
   */
  public static final int health_connect_1 = 0x7f06041b;

  public static final int health_connect_2 = 0x7f06041c;

  public static final int hidden_raffle_ticket_shadow = 0x7f06041d;

  public static final int highlighted_text_material_dark = 0x7f06041f;

  public static final int highlighted_text_material_light = 0x7f060420;

  /**
   * ic_journey is 0x7f060424, after three untaken numbers from 0x7f060421 to 0x7f060423.
   * ice_blue_300 follows at 0x425.
   */
  public static final int ic_journey = 0x7f060424;

  public static final int ice_blue_300 = 0x7f060425;

  public static final int iconNormal = 0x7f060426;

  public static final int iconNormalSelected = 0x7f060427;

  /**
   * The icon_ fields from 0x7f060428 to 0x7f06043d have holes. 0x430 is skipped before
   * icon_grey_inverse, eight numbers from 0x432 to 0x439 are skipped before icon_light, and 0x43c
   * is skipped before icon_private.
   */
  public static final int icon_bluecorn = 0x7f060428;

  public static final int icon_bluecorn_inverse = 0x7f060429;

  public static final int icon_dark = 0x7f06042a;

  public static final int icon_dark_inverse = 0x7f06042b;

  public static final int icon_default_tint = 0x7f06042c;

  public static final int icon_destructive = 0x7f06042d;

  public static final int icon_destructive_inverse = 0x7f06042e;

  public static final int icon_disabled = 0x7f06042f;

  public static final int icon_grey_inverse = 0x7f060431;

  public static final int icon_light = 0x7f06043a;

  public static final int icon_light_inverse = 0x7f06043b;

  public static final int icon_private = 0x7f06043d;

  /**
   * The five incomplete_engagement_ fields take 0x7f060440 to 0x7f060444. 0x7f06043e and
   * 0x7f06043f are left between them and icon_private.
   */
  public static final int incomplete_engagement = 0x7f060440;

  public static final int incomplete_engagement_background = 0x7f060441;

  public static final int incomplete_engagement_points_text = 0x7f060442;

  public static final int incomplete_engagement_stroke = 0x7f060443;

  public static final int incomplete_engagement_title = 0x7f060444;

  /**
   * Six numbers, 0x7f060445 to 0x7f06044a, are untaken before the six input_ fields at 0x7f06044b
   * to 0x7f060450.
   */
  public static final int input_border = 0x7f06044b;

  public static final int input_border_active = 0x7f06044c;

  public static final int input_border_destructive = 0x7f06044d;

  public static final int input_border_disabled = 0x7f06044e;

  public static final int input_fill = 0x7f06044f;

  public static final int input_fill_control = 0x7f060450;

  /**
   * list_selected_background is 0x7f06045f, after fourteen untaken numbers. The three logo_ fields
   * continue at 0x460 to 0x462.
   */
  public static final int list_selected_background = 0x7f06045f;

  public static final int logo_brand = 0x7f060460;

  public static final int logo_brand_light = 0x7f060461;

  public static final int logo_inverse = 0x7f060462;

  /**
   * From this field at 0x7f060463 to m3_tonal_button_ripple_color_selector at 0x7f060615 there are
   * 435 m3_ fields with no hole. That is 1123 through 1557 in decimal, so 1557 minus 1123 plus one
   * gives 435.
   */
  public static final int m3_appbar_overlay_color = 0x7f060463;

  public static final int m3_assist_chip_icon_tint_color = 0x7f060464;

  public static final int m3_assist_chip_stroke_color = 0x7f060465;

  public static final int m3_bottom_sheet_drag_handle_color = 0x7f060466;

  public static final int m3_button_background_color_selector = 0x7f060467;

  public static final int m3_button_foreground_color_selector = 0x7f060468;

  public static final int m3_button_outline_color_selector = 0x7f060469;

  public static final int m3_button_ripple_color = 0x7f06046a;

  public static final int m3_button_ripple_color_selector = 0x7f06046b;

  public static final int m3_calendar_item_disabled_text = 0x7f06046c;

  public static final int m3_calendar_item_stroke_color = 0x7f06046d;

  public static final int m3_card_foreground_color = 0x7f06046e;

  public static final int m3_card_ripple_color = 0x7f06046f;

  public static final int m3_card_stroke_color = 0x7f060470;

  public static final int m3_checkbox_button_icon_tint = 0x7f060471;

  public static final int m3_checkbox_button_tint = 0x7f060472;

  public static final int m3_chip_assist_text_color = 0x7f060473;

  public static final int m3_chip_background_color = 0x7f060474;

  public static final int m3_chip_ripple_color = 0x7f060475;

  public static final int m3_chip_stroke_color = 0x7f060476;

  public static final int m3_chip_text_color = 0x7f060477;

  public static final int m3_dark_default_color_primary_text = 0x7f060478;

  public static final int m3_dark_default_color_secondary_text = 0x7f060479;

  public static final int m3_dark_highlighted_text = 0x7f06047a;

  public static final int m3_dark_hint_foreground = 0x7f06047b;

  public static final int m3_dark_primary_text_disable_only = 0x7f06047c;

  public static final int m3_default_color_primary_text = 0x7f06047d;

  public static final int m3_default_color_secondary_text = 0x7f06047e;

  public static final int m3_dynamic_dark_default_color_primary_text = 0x7f06047f;

  public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f060480;

  public static final int m3_dynamic_dark_highlighted_text = 0x7f060481;

  public static final int m3_dynamic_dark_hint_foreground = 0x7f060482;

  public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f060483;

  public static final int m3_dynamic_default_color_primary_text = 0x7f060484;

  public static final int m3_dynamic_default_color_secondary_text = 0x7f060485;

  public static final int m3_dynamic_highlighted_text = 0x7f060486;

  public static final int m3_dynamic_hint_foreground = 0x7f060487;

  public static final int m3_dynamic_primary_text_disable_only = 0x7f060488;

  public static final int m3_efab_ripple_color_selector = 0x7f060489;

  public static final int m3_elevated_chip_background_color = 0x7f06048a;

  public static final int m3_fab_efab_background_color_selector = 0x7f06048b;

  public static final int m3_fab_efab_foreground_color_selector = 0x7f06048c;

  public static final int m3_fab_ripple_color_selector = 0x7f06048d;

  public static final int m3_filled_icon_button_container_color_selector = 0x7f06048e;

  public static final int m3_highlighted_text = 0x7f06048f;

  public static final int m3_hint_foreground = 0x7f060490;

  public static final int m3_icon_button_icon_color_selector = 0x7f060491;

  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f060492;

  public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f060493;

  public static final int m3_navigation_bar_ripple_color_selector = 0x7f060494;

  public static final int m3_navigation_item_background_color = 0x7f060495;

  public static final int m3_navigation_item_icon_tint = 0x7f060496;

  public static final int m3_navigation_item_ripple_color = 0x7f060497;

  public static final int m3_navigation_item_text_color = 0x7f060498;

  public static final int m3_navigation_rail_item_with_indicator_icon_tint = 0x7f060499;

  public static final int m3_navigation_rail_item_with_indicator_label_tint = 0x7f06049a;

  public static final int m3_navigation_rail_ripple_color_selector = 0x7f06049b;

  public static final int m3_popupmenu_overlay_color = 0x7f06049c;

  public static final int m3_primary_text_disable_only = 0x7f06049d;

  public static final int m3_radiobutton_button_tint = 0x7f06049e;

  public static final int m3_radiobutton_ripple_tint = 0x7f06049f;

  /**
   * The m3_ref_palette_ block starts with _black at 0x7f0604a0 and ends with _white at 0x7f060551.
   * It holds 178 consecutive fields, which is 1184 to 1361 in decimal.
   */
  public static final int m3_ref_palette_black = 0x7f0604a0;

  /**
   * The numeric suffixes here are ordered as text, not as numbers.
   * m3_ref_palette_dynamic_neutral100, at 0x7f0604a3, comes before neutral12, at 0x7f0604a4, and
   * neutral4, at 0x7f0604aa, falls between neutral30 and neutral40. The 24 dynamic_neutral fields
   * span 0x7f0604a1 to 0x7f0604b8.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 0x7f0604a1;

  public static final int m3_ref_palette_dynamic_neutral10 = 0x7f0604a2;

  public static final int m3_ref_palette_dynamic_neutral100 = 0x7f0604a3;

  public static final int m3_ref_palette_dynamic_neutral12 = 0x7f0604a4;

  public static final int m3_ref_palette_dynamic_neutral17 = 0x7f0604a5;

  public static final int m3_ref_palette_dynamic_neutral20 = 0x7f0604a6;

  public static final int m3_ref_palette_dynamic_neutral22 = 0x7f0604a7;

  public static final int m3_ref_palette_dynamic_neutral24 = 0x7f0604a8;

  public static final int m3_ref_palette_dynamic_neutral30 = 0x7f0604a9;

  public static final int m3_ref_palette_dynamic_neutral4 = 0x7f0604aa;

  public static final int m3_ref_palette_dynamic_neutral40 = 0x7f0604ab;

  public static final int m3_ref_palette_dynamic_neutral50 = 0x7f0604ac;

  public static final int m3_ref_palette_dynamic_neutral6 = 0x7f0604ad;

  public static final int m3_ref_palette_dynamic_neutral60 = 0x7f0604ae;

  public static final int m3_ref_palette_dynamic_neutral70 = 0x7f0604af;

  public static final int m3_ref_palette_dynamic_neutral80 = 0x7f0604b0;

  public static final int m3_ref_palette_dynamic_neutral87 = 0x7f0604b1;

  public static final int m3_ref_palette_dynamic_neutral90 = 0x7f0604b2;

  public static final int m3_ref_palette_dynamic_neutral92 = 0x7f0604b3;

  public static final int m3_ref_palette_dynamic_neutral94 = 0x7f0604b4;

  public static final int m3_ref_palette_dynamic_neutral95 = 0x7f0604b5;

  public static final int m3_ref_palette_dynamic_neutral96 = 0x7f0604b6;

  public static final int m3_ref_palette_dynamic_neutral98 = 0x7f0604b7;

  public static final int m3_ref_palette_dynamic_neutral99 = 0x7f0604b8;

  /**
   * m3_ref_palette_dynamic_neutral_variant repeats the same 24 suffixes in the same order, at
   * 0x7f0604b9 to 0x7f0604d0. A suffix's position in one set therefore matches its position in the
   * other.
   */
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f0604b9;

  public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f0604ba;

  public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f0604bb;

  public static final int m3_ref_palette_dynamic_neutral_variant12 = 0x7f0604bc;

  public static final int m3_ref_palette_dynamic_neutral_variant17 = 0x7f0604bd;

  public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f0604be;

  public static final int m3_ref_palette_dynamic_neutral_variant22 = 0x7f0604bf;

  public static final int m3_ref_palette_dynamic_neutral_variant24 = 0x7f0604c0;

  public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f0604c1;

  public static final int m3_ref_palette_dynamic_neutral_variant4 = 0x7f0604c2;

  public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f0604c3;

  public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f0604c4;

  public static final int m3_ref_palette_dynamic_neutral_variant6 = 0x7f0604c5;

  public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f0604c6;

  public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f0604c7;

  public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f0604c8;

  public static final int m3_ref_palette_dynamic_neutral_variant87 = 0x7f0604c9;

  public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f0604ca;

  public static final int m3_ref_palette_dynamic_neutral_variant92 = 0x7f0604cb;

  public static final int m3_ref_palette_dynamic_neutral_variant94 = 0x7f0604cc;

  public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f0604cd;

  public static final int m3_ref_palette_dynamic_neutral_variant96 = 0x7f0604ce;

  public static final int m3_ref_palette_dynamic_neutral_variant98 = 0x7f0604cf;

  public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f0604d0;

  /**
   * The dynamic primary, secondary and tertiary sets have 13 fields each, with suffixes 0, 10,
   * 100, 20 through 90, 95 and 99. They take 0x7f0604d1 to 0x7f0604dd, 0x7f0604de to 0x7f0604ea,
   * and 0x7f0604eb to 0x7f0604f7.
   */
  public static final int m3_ref_palette_dynamic_primary0 = 0x7f0604d1;

  public static final int m3_ref_palette_dynamic_primary10 = 0x7f0604d2;

  public static final int m3_ref_palette_dynamic_primary100 = 0x7f0604d3;

  public static final int m3_ref_palette_dynamic_primary20 = 0x7f0604d4;

  public static final int m3_ref_palette_dynamic_primary30 = 0x7f0604d5;

  public static final int m3_ref_palette_dynamic_primary40 = 0x7f0604d6;

  public static final int m3_ref_palette_dynamic_primary50 = 0x7f0604d7;

  public static final int m3_ref_palette_dynamic_primary60 = 0x7f0604d8;

  public static final int m3_ref_palette_dynamic_primary70 = 0x7f0604d9;

  public static final int m3_ref_palette_dynamic_primary80 = 0x7f0604da;

  public static final int m3_ref_palette_dynamic_primary90 = 0x7f0604db;

  public static final int m3_ref_palette_dynamic_primary95 = 0x7f0604dc;

  public static final int m3_ref_palette_dynamic_primary99 = 0x7f0604dd;

  public static final int m3_ref_palette_dynamic_secondary0 = 0x7f0604de;

  public static final int m3_ref_palette_dynamic_secondary10 = 0x7f0604df;

  public static final int m3_ref_palette_dynamic_secondary100 = 0x7f0604e0;

  public static final int m3_ref_palette_dynamic_secondary20 = 0x7f0604e1;

  public static final int m3_ref_palette_dynamic_secondary30 = 0x7f0604e2;

  public static final int m3_ref_palette_dynamic_secondary40 = 0x7f0604e3;

  public static final int m3_ref_palette_dynamic_secondary50 = 0x7f0604e4;

  public static final int m3_ref_palette_dynamic_secondary60 = 0x7f0604e5;

  public static final int m3_ref_palette_dynamic_secondary70 = 0x7f0604e6;

  public static final int m3_ref_palette_dynamic_secondary80 = 0x7f0604e7;

  public static final int m3_ref_palette_dynamic_secondary90 = 0x7f0604e8;

  public static final int m3_ref_palette_dynamic_secondary95 = 0x7f0604e9;

  public static final int m3_ref_palette_dynamic_secondary99 = 0x7f0604ea;

  public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f0604eb;

  public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f0604ec;

  public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f0604ed;

  public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f0604ee;

  public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f0604ef;

  public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f0604f0;

  public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f0604f1;

  public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f0604f2;

  public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f0604f3;

  public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f0604f4;

  public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f0604f5;

  public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f0604f6;

  public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f0604f7;

  /**
   * The thirteen m3_ref_palette_error fields run 0x7f0604f8 to 0x7f060504. They use the same 13
   * suffixes as the dynamic primary set.
   */
  public static final int m3_ref_palette_error0 = 0x7f0604f8;

  public static final int m3_ref_palette_error10 = 0x7f0604f9;

  public static final int m3_ref_palette_error100 = 0x7f0604fa;

  public static final int m3_ref_palette_error20 = 0x7f0604fb;

  public static final int m3_ref_palette_error30 = 0x7f0604fc;

  public static final int m3_ref_palette_error40 = 0x7f0604fd;

  public static final int m3_ref_palette_error50 = 0x7f0604fe;

  public static final int m3_ref_palette_error60 = 0x7f0604ff;

  public static final int m3_ref_palette_error70 = 0x7f060500;

  public static final int m3_ref_palette_error80 = 0x7f060501;

  public static final int m3_ref_palette_error90 = 0x7f060502;

  public static final int m3_ref_palette_error95 = 0x7f060503;

  public static final int m3_ref_palette_error99 = 0x7f060504;

  /**
   * m3_ref_palette_neutral has the full 24-suffix list, at 0x7f060505 to 0x7f06051c. This matches
   * the dynamic_neutral set.
   */
  public static final int m3_ref_palette_neutral0 = 0x7f060505;

  public static final int m3_ref_palette_neutral10 = 0x7f060506;

  public static final int m3_ref_palette_neutral100 = 0x7f060507;

  public static final int m3_ref_palette_neutral12 = 0x7f060508;

  public static final int m3_ref_palette_neutral17 = 0x7f060509;

  public static final int m3_ref_palette_neutral20 = 0x7f06050a;

  public static final int m3_ref_palette_neutral22 = 0x7f06050b;

  public static final int m3_ref_palette_neutral24 = 0x7f06050c;

  public static final int m3_ref_palette_neutral30 = 0x7f06050d;

  public static final int m3_ref_palette_neutral4 = 0x7f06050e;

  public static final int m3_ref_palette_neutral40 = 0x7f06050f;

  public static final int m3_ref_palette_neutral50 = 0x7f060510;

  public static final int m3_ref_palette_neutral6 = 0x7f060511;

  public static final int m3_ref_palette_neutral60 = 0x7f060512;

  public static final int m3_ref_palette_neutral70 = 0x7f060513;

  public static final int m3_ref_palette_neutral80 = 0x7f060514;

  public static final int m3_ref_palette_neutral87 = 0x7f060515;

  public static final int m3_ref_palette_neutral90 = 0x7f060516;

  public static final int m3_ref_palette_neutral92 = 0x7f060517;

  public static final int m3_ref_palette_neutral94 = 0x7f060518;

  public static final int m3_ref_palette_neutral95 = 0x7f060519;

  public static final int m3_ref_palette_neutral96 = 0x7f06051a;

  public static final int m3_ref_palette_neutral98 = 0x7f06051b;

  public static final int m3_ref_palette_neutral99 = 0x7f06051c;

  /**
   * m3_ref_palette_neutral_variant has only 13 fields, at 0x7f06051d to 0x7f060529, without the
   * 12, 17, 22 and similar steps. So it does not line up entry for entry with the 24-field
   * dynamic_neutral_variant set above.
   */
  public static final int m3_ref_palette_neutral_variant0 = 0x7f06051d;

  public static final int m3_ref_palette_neutral_variant10 = 0x7f06051e;

  public static final int m3_ref_palette_neutral_variant100 = 0x7f06051f;

  public static final int m3_ref_palette_neutral_variant20 = 0x7f060520;

  public static final int m3_ref_palette_neutral_variant30 = 0x7f060521;

  public static final int m3_ref_palette_neutral_variant40 = 0x7f060522;

  public static final int m3_ref_palette_neutral_variant50 = 0x7f060523;

  public static final int m3_ref_palette_neutral_variant60 = 0x7f060524;

  public static final int m3_ref_palette_neutral_variant70 = 0x7f060525;

  public static final int m3_ref_palette_neutral_variant80 = 0x7f060526;

  public static final int m3_ref_palette_neutral_variant90 = 0x7f060527;

  public static final int m3_ref_palette_neutral_variant95 = 0x7f060528;

  public static final int m3_ref_palette_neutral_variant99 = 0x7f060529;

  /**
   * The non-dynamic primary, secondary and tertiary sets each have 13 consecutive fields. They
   * take 0x7f06052a to 0x7f060536, 0x7f060537 to 0x7f060543, and 0x7f060544 to 0x7f060550, and
   * _white closes the block.
   */
  public static final int m3_ref_palette_primary0 = 0x7f06052a;

  public static final int m3_ref_palette_primary10 = 0x7f06052b;

  public static final int m3_ref_palette_primary100 = 0x7f06052c;

  public static final int m3_ref_palette_primary20 = 0x7f06052d;

  public static final int m3_ref_palette_primary30 = 0x7f06052e;

  public static final int m3_ref_palette_primary40 = 0x7f06052f;

  public static final int m3_ref_palette_primary50 = 0x7f060530;

  public static final int m3_ref_palette_primary60 = 0x7f060531;

  public static final int m3_ref_palette_primary70 = 0x7f060532;

  public static final int m3_ref_palette_primary80 = 0x7f060533;

  public static final int m3_ref_palette_primary90 = 0x7f060534;

  public static final int m3_ref_palette_primary95 = 0x7f060535;

  public static final int m3_ref_palette_primary99 = 0x7f060536;

  public static final int m3_ref_palette_secondary0 = 0x7f060537;

  public static final int m3_ref_palette_secondary10 = 0x7f060538;

  public static final int m3_ref_palette_secondary100 = 0x7f060539;

  public static final int m3_ref_palette_secondary20 = 0x7f06053a;

  public static final int m3_ref_palette_secondary30 = 0x7f06053b;

  public static final int m3_ref_palette_secondary40 = 0x7f06053c;

  public static final int m3_ref_palette_secondary50 = 0x7f06053d;

  public static final int m3_ref_palette_secondary60 = 0x7f06053e;

  public static final int m3_ref_palette_secondary70 = 0x7f06053f;

  public static final int m3_ref_palette_secondary80 = 0x7f060540;

  public static final int m3_ref_palette_secondary90 = 0x7f060541;

  public static final int m3_ref_palette_secondary95 = 0x7f060542;

  public static final int m3_ref_palette_secondary99 = 0x7f060543;

  public static final int m3_ref_palette_tertiary0 = 0x7f060544;

  public static final int m3_ref_palette_tertiary10 = 0x7f060545;

  public static final int m3_ref_palette_tertiary100 = 0x7f060546;

  public static final int m3_ref_palette_tertiary20 = 0x7f060547;

  public static final int m3_ref_palette_tertiary30 = 0x7f060548;

  public static final int m3_ref_palette_tertiary40 = 0x7f060549;

  public static final int m3_ref_palette_tertiary50 = 0x7f06054a;

  public static final int m3_ref_palette_tertiary60 = 0x7f06054b;

  public static final int m3_ref_palette_tertiary70 = 0x7f06054c;

  public static final int m3_ref_palette_tertiary80 = 0x7f06054d;

  public static final int m3_ref_palette_tertiary90 = 0x7f06054e;

  public static final int m3_ref_palette_tertiary95 = 0x7f06054f;

  public static final int m3_ref_palette_tertiary99 = 0x7f060550;

  public static final int m3_ref_palette_white = 0x7f060551;

  public static final int m3_selection_control_ripple_color_selector = 0x7f060552;

  public static final int m3_simple_item_ripple_color = 0x7f060553;

  public static final int m3_slider_active_track_color = 0x7f060554;

  public static final int m3_slider_active_track_color_legacy = 0x7f060555;

  public static final int m3_slider_halo_color_legacy = 0x7f060556;

  public static final int m3_slider_inactive_track_color = 0x7f060557;

  public static final int m3_slider_inactive_track_color_legacy = 0x7f060558;

  public static final int m3_slider_thumb_color = 0x7f060559;

  public static final int m3_slider_thumb_color_legacy = 0x7f06055a;

  public static final int m3_switch_thumb_tint = 0x7f06055b;

  public static final int m3_switch_track_tint = 0x7f06055c;

  /**
   * Four m3_sys_color_ blocks of 34 fields each list the same suffixes in the same order: dark at
   * 0x55d, dynamic_dark at 0x57f, dynamic_light at 0x5a1 and light at 0x5cf. For example, _primary
   * is 19 places in: 0x55d plus 19 gives 0x570 for dark, and 0x5cf plus 19 gives 0x5e2 for light.
   * This pattern only describes the listed fields, so refer to entries by name.
   */
  public static final int m3_sys_color_dark_background = 0x7f06055d;

  public static final int m3_sys_color_dark_error = 0x7f06055e;

  public static final int m3_sys_color_dark_error_container = 0x7f06055f;

  public static final int m3_sys_color_dark_inverse_on_surface = 0x7f060560;

  public static final int m3_sys_color_dark_inverse_primary = 0x7f060561;

  public static final int m3_sys_color_dark_inverse_surface = 0x7f060562;

  public static final int m3_sys_color_dark_on_background = 0x7f060563;

  public static final int m3_sys_color_dark_on_error = 0x7f060564;

  public static final int m3_sys_color_dark_on_error_container = 0x7f060565;

  public static final int m3_sys_color_dark_on_primary = 0x7f060566;

  public static final int m3_sys_color_dark_on_primary_container = 0x7f060567;

  public static final int m3_sys_color_dark_on_secondary = 0x7f060568;

  public static final int m3_sys_color_dark_on_secondary_container = 0x7f060569;

  public static final int m3_sys_color_dark_on_surface = 0x7f06056a;

  public static final int m3_sys_color_dark_on_surface_variant = 0x7f06056b;

  public static final int m3_sys_color_dark_on_tertiary = 0x7f06056c;

  public static final int m3_sys_color_dark_on_tertiary_container = 0x7f06056d;

  public static final int m3_sys_color_dark_outline = 0x7f06056e;

  public static final int m3_sys_color_dark_outline_variant = 0x7f06056f;

  public static final int m3_sys_color_dark_primary = 0x7f060570;

  public static final int m3_sys_color_dark_primary_container = 0x7f060571;

  public static final int m3_sys_color_dark_secondary = 0x7f060572;

  public static final int m3_sys_color_dark_secondary_container = 0x7f060573;

  public static final int m3_sys_color_dark_surface = 0x7f060574;

  public static final int m3_sys_color_dark_surface_bright = 0x7f060575;

  public static final int m3_sys_color_dark_surface_container = 0x7f060576;

  public static final int m3_sys_color_dark_surface_container_high = 0x7f060577;

  public static final int m3_sys_color_dark_surface_container_highest = 0x7f060578;

  public static final int m3_sys_color_dark_surface_container_low = 0x7f060579;

  public static final int m3_sys_color_dark_surface_container_lowest = 0x7f06057a;

  public static final int m3_sys_color_dark_surface_dim = 0x7f06057b;

  public static final int m3_sys_color_dark_surface_variant = 0x7f06057c;

  public static final int m3_sys_color_dark_tertiary = 0x7f06057d;

  public static final int m3_sys_color_dark_tertiary_container = 0x7f06057e;

  /**
   * The m3_sys_color_dynamic_dark_ block runs from 0x7f06057f to 0x7f0605a0. Its _primary entry is
   * 0x7f060592, which is 0x57f plus 19, consistent with the dark block.
   */
  public static final int m3_sys_color_dynamic_dark_background = 0x7f06057f;

  public static final int m3_sys_color_dynamic_dark_error = 0x7f060580;

  public static final int m3_sys_color_dynamic_dark_error_container = 0x7f060581;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f060582;

  public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f060583;

  public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f060584;

  public static final int m3_sys_color_dynamic_dark_on_background = 0x7f060585;

  public static final int m3_sys_color_dynamic_dark_on_error = 0x7f060586;

  public static final int m3_sys_color_dynamic_dark_on_error_container = 0x7f060587;

  public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f060588;

  public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f060589;

  public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f06058a;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f06058b;

  public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f06058c;

  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f06058d;

  public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f06058e;

  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f06058f;

  public static final int m3_sys_color_dynamic_dark_outline = 0x7f060590;

  public static final int m3_sys_color_dynamic_dark_outline_variant = 0x7f060591;

  public static final int m3_sys_color_dynamic_dark_primary = 0x7f060592;

  public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f060593;

  public static final int m3_sys_color_dynamic_dark_secondary = 0x7f060594;

  public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f060595;

  public static final int m3_sys_color_dynamic_dark_surface = 0x7f060596;

  public static final int m3_sys_color_dynamic_dark_surface_bright = 0x7f060597;

  public static final int m3_sys_color_dynamic_dark_surface_container = 0x7f060598;

  public static final int m3_sys_color_dynamic_dark_surface_container_high = 0x7f060599;

  public static final int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f06059a;

  public static final int m3_sys_color_dynamic_dark_surface_container_low = 0x7f06059b;

  public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f06059c;

  public static final int m3_sys_color_dynamic_dark_surface_dim = 0x7f06059d;

  public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f06059e;

  public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f06059f;

  public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0605a0;

  /**
   * The m3_sys_color_dynamic_light_ block runs from 0x7f0605a1 to 0x7f0605c2. Its _primary entry
   * is 0x7f0605b4, which is 0x5a1 plus 19.
   */
  public static final int m3_sys_color_dynamic_light_background = 0x7f0605a1;

  public static final int m3_sys_color_dynamic_light_error = 0x7f0605a2;

  public static final int m3_sys_color_dynamic_light_error_container = 0x7f0605a3;

  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0605a4;

  public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f0605a5;

  public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f0605a6;

  public static final int m3_sys_color_dynamic_light_on_background = 0x7f0605a7;

  public static final int m3_sys_color_dynamic_light_on_error = 0x7f0605a8;

  public static final int m3_sys_color_dynamic_light_on_error_container = 0x7f0605a9;

  public static final int m3_sys_color_dynamic_light_on_primary = 0x7f0605aa;

  public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f0605ab;

  public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f0605ac;

  public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0605ad;

  public static final int m3_sys_color_dynamic_light_on_surface = 0x7f0605ae;

  public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0605af;

  public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f0605b0;

  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0605b1;

  public static final int m3_sys_color_dynamic_light_outline = 0x7f0605b2;

  public static final int m3_sys_color_dynamic_light_outline_variant = 0x7f0605b3;

  public static final int m3_sys_color_dynamic_light_primary = 0x7f0605b4;

  public static final int m3_sys_color_dynamic_light_primary_container = 0x7f0605b5;

  public static final int m3_sys_color_dynamic_light_secondary = 0x7f0605b6;

  public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f0605b7;

  public static final int m3_sys_color_dynamic_light_surface = 0x7f0605b8;

  public static final int m3_sys_color_dynamic_light_surface_bright = 0x7f0605b9;

  public static final int m3_sys_color_dynamic_light_surface_container = 0x7f0605ba;

  public static final int m3_sys_color_dynamic_light_surface_container_high = 0x7f0605bb;

  public static final int m3_sys_color_dynamic_light_surface_container_highest = 0x7f0605bc;

  public static final int m3_sys_color_dynamic_light_surface_container_low = 0x7f0605bd;

  public static final int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f0605be;

  public static final int m3_sys_color_dynamic_light_surface_dim = 0x7f0605bf;

  public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f0605c0;

  public static final int m3_sys_color_dynamic_light_tertiary = 0x7f0605c1;

  public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f0605c2;

  /**
   * The twelve m3_sys_color_dynamic_ fixed entries take 0x7f0605c3 to 0x7f0605ce. The on_ forms
   * come first, because the letter o sorts before p, s and t.
   */
  public static final int m3_sys_color_dynamic_on_primary_fixed = 0x7f0605c3;

  public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f0605c4;

  public static final int m3_sys_color_dynamic_on_secondary_fixed = 0x7f0605c5;

  public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f0605c6;

  public static final int m3_sys_color_dynamic_on_tertiary_fixed = 0x7f0605c7;

  public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7f0605c8;

  public static final int m3_sys_color_dynamic_primary_fixed = 0x7f0605c9;

  public static final int m3_sys_color_dynamic_primary_fixed_dim = 0x7f0605ca;

  public static final int m3_sys_color_dynamic_secondary_fixed = 0x7f0605cb;

  public static final int m3_sys_color_dynamic_secondary_fixed_dim = 0x7f0605cc;

  public static final int m3_sys_color_dynamic_tertiary_fixed = 0x7f0605cd;

  public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7f0605ce;

  /**
   * The m3_sys_color_light_ block spans 0x7f0605cf to 0x7f0605f0, which is 34 numbers: 1487 to
   * 1520 in decimal.
   */
  public static final int m3_sys_color_light_background = 0x7f0605cf;

  public static final int m3_sys_color_light_error = 0x7f0605d0;

  public static final int m3_sys_color_light_error_container = 0x7f0605d1;

  public static final int m3_sys_color_light_inverse_on_surface = 0x7f0605d2;

  public static final int m3_sys_color_light_inverse_primary = 0x7f0605d3;

  public static final int m3_sys_color_light_inverse_surface = 0x7f0605d4;

  public static final int m3_sys_color_light_on_background = 0x7f0605d5;

  public static final int m3_sys_color_light_on_error = 0x7f0605d6;

  public static final int m3_sys_color_light_on_error_container = 0x7f0605d7;

  public static final int m3_sys_color_light_on_primary = 0x7f0605d8;

  public static final int m3_sys_color_light_on_primary_container = 0x7f0605d9;

  public static final int m3_sys_color_light_on_secondary = 0x7f0605da;

  public static final int m3_sys_color_light_on_secondary_container = 0x7f0605db;

  public static final int m3_sys_color_light_on_surface = 0x7f0605dc;

  public static final int m3_sys_color_light_on_surface_variant = 0x7f0605dd;

  public static final int m3_sys_color_light_on_tertiary = 0x7f0605de;

  public static final int m3_sys_color_light_on_tertiary_container = 0x7f0605df;

  public static final int m3_sys_color_light_outline = 0x7f0605e0;

  public static final int m3_sys_color_light_outline_variant = 0x7f0605e1;

  public static final int m3_sys_color_light_primary = 0x7f0605e2;

  public static final int m3_sys_color_light_primary_container = 0x7f0605e3;

  public static final int m3_sys_color_light_secondary = 0x7f0605e4;

  public static final int m3_sys_color_light_secondary_container = 0x7f0605e5;

  public static final int m3_sys_color_light_surface = 0x7f0605e6;

  public static final int m3_sys_color_light_surface_bright = 0x7f0605e7;

  public static final int m3_sys_color_light_surface_container = 0x7f0605e8;

  public static final int m3_sys_color_light_surface_container_high = 0x7f0605e9;

  public static final int m3_sys_color_light_surface_container_highest = 0x7f0605ea;

  public static final int m3_sys_color_light_surface_container_low = 0x7f0605eb;

  public static final int m3_sys_color_light_surface_container_lowest = 0x7f0605ec;

  public static final int m3_sys_color_light_surface_dim = 0x7f0605ed;

  public static final int m3_sys_color_light_surface_variant = 0x7f0605ee;

  public static final int m3_sys_color_light_tertiary = 0x7f0605ef;

  public static final int m3_sys_color_light_tertiary_container = 0x7f0605f0;

  /**
   * The twelve non-dynamic fixed entries mirror the dynamic ones in the same order, at 0x7f0605f1
   * to 0x7f0605fc. Each is 0x2e above its dynamic counterpart; for example, 0x5c3 plus 0x2e gives
   * 0x5f1.
   */
  public static final int m3_sys_color_on_primary_fixed = 0x7f0605f1;

  public static final int m3_sys_color_on_primary_fixed_variant = 0x7f0605f2;

  public static final int m3_sys_color_on_secondary_fixed = 0x7f0605f3;

  public static final int m3_sys_color_on_secondary_fixed_variant = 0x7f0605f4;

  public static final int m3_sys_color_on_tertiary_fixed = 0x7f0605f5;

  public static final int m3_sys_color_on_tertiary_fixed_variant = 0x7f0605f6;

  public static final int m3_sys_color_primary_fixed = 0x7f0605f7;

  public static final int m3_sys_color_primary_fixed_dim = 0x7f0605f8;

  public static final int m3_sys_color_secondary_fixed = 0x7f0605f9;

  public static final int m3_sys_color_secondary_fixed_dim = 0x7f0605fa;

  public static final int m3_sys_color_tertiary_fixed = 0x7f0605fb;

  public static final int m3_sys_color_tertiary_fixed_dim = 0x7f0605fc;

  /**
   * The six m3_tabs_ fields take 0x7f0605fd to 0x7f060602. Each name has a _secondary form
   * directly after it.
   */
  public static final int m3_tabs_icon_color = 0x7f0605fd;

  public static final int m3_tabs_icon_color_secondary = 0x7f0605fe;

  public static final int m3_tabs_ripple_color = 0x7f0605ff;

  public static final int m3_tabs_ripple_color_secondary = 0x7f060600;

  public static final int m3_tabs_text_color = 0x7f060601;

  public static final int m3_tabs_text_color_secondary = 0x7f060602;

  public static final int m3_text_button_background_color_selector = 0x7f060603;

  public static final int m3_text_button_foreground_color_selector = 0x7f060604;

  public static final int m3_text_button_ripple_color_selector = 0x7f060605;

  /**
   * The five m3_textfield_ fields take 0x7f060606 to 0x7f06060a, and the ten m3_timepicker_ fields
   * follow at 0x7f06060b to 0x7f060614.
   */
  public static final int m3_textfield_filled_background_color = 0x7f060606;

  public static final int m3_textfield_indicator_text_color = 0x7f060607;

  public static final int m3_textfield_input_text_color = 0x7f060608;

  public static final int m3_textfield_label_color = 0x7f060609;

  public static final int m3_textfield_stroke_color = 0x7f06060a;

  public static final int m3_timepicker_button_background_color = 0x7f06060b;

  public static final int m3_timepicker_button_ripple_color = 0x7f06060c;

  public static final int m3_timepicker_button_text_color = 0x7f06060d;

  public static final int m3_timepicker_clock_text_color = 0x7f06060e;

  public static final int m3_timepicker_display_background_color = 0x7f06060f;

  public static final int m3_timepicker_display_ripple_color = 0x7f060610;

  public static final int m3_timepicker_display_text_color = 0x7f060611;

  public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f060612;

  public static final int m3_timepicker_secondary_text_button_text_color = 0x7f060613;

  public static final int m3_timepicker_time_input_stroke_color = 0x7f060614;

  public static final int m3_tonal_button_ripple_color_selector = 0x7f060615;

  /**
   * The two mask_ fields, at 0x7f060616 and 0x7f060617, follow the m3_ block directly. So from
   * 0x463 to 0x617 no number is skipped.
   */
  public static final int mask_default = 0x7f060616;

  public static final int mask_transparent = 0x7f060617;

  /**
   * The material_ names start at 0x7f060618 and continue to material_timepicker_modebutton_tint at
   * 0x7f0606be. There are two holes: 0x67d before material_personalized__highlighted_text, and
   * 0x6b2 to 0x6b3 before the slider fields.
   */
  public static final int material_blue_grey_800 = 0x7f060618;

  public static final int material_blue_grey_900 = 0x7f060619;

  public static final int material_blue_grey_950 = 0x7f06061a;

  public static final int material_cursor_color = 0x7f06061b;

  public static final int material_deep_teal_200 = 0x7f06061c;

  public static final int material_deep_teal_500 = 0x7f06061d;

  public static final int material_divider_color = 0x7f06061e;

  /**
   * The eight material_dynamic_color_ fields take 0x7f06061f to 0x7f060626. The dark set comes
   * before the light set, each with error, error_container, on_error and on_error_container.
   */
  public static final int material_dynamic_color_dark_error = 0x7f06061f;

  public static final int material_dynamic_color_dark_error_container = 0x7f060620;

  public static final int material_dynamic_color_dark_on_error = 0x7f060621;

  public static final int material_dynamic_color_dark_on_error_container = 0x7f060622;

  public static final int material_dynamic_color_light_error = 0x7f060623;

  public static final int material_dynamic_color_light_error_container = 0x7f060624;

  public static final int material_dynamic_color_light_on_error = 0x7f060625;

  public static final int material_dynamic_color_light_on_error_container = 0x7f060626;

  /**
   * The five material_dynamic_ palettes (neutral, neutral_variant, primary, secondary and
   * tertiary) have 13 fields each, 65 in total, consecutive from 0x7f060627 to 0x7f060667. Unlike
   * m3_ref_palette_dynamic_neutral, none has the 12, 17 or 22 steps.
   */
  public static final int material_dynamic_neutral0 = 0x7f060627;

  public static final int material_dynamic_neutral10 = 0x7f060628;

  public static final int material_dynamic_neutral100 = 0x7f060629;

  public static final int material_dynamic_neutral20 = 0x7f06062a;

  public static final int material_dynamic_neutral30 = 0x7f06062b;

  public static final int material_dynamic_neutral40 = 0x7f06062c;

  public static final int material_dynamic_neutral50 = 0x7f06062d;

  public static final int material_dynamic_neutral60 = 0x7f06062e;

  public static final int material_dynamic_neutral70 = 0x7f06062f;

  public static final int material_dynamic_neutral80 = 0x7f060630;

  public static final int material_dynamic_neutral90 = 0x7f060631;

  public static final int material_dynamic_neutral95 = 0x7f060632;

  public static final int material_dynamic_neutral99 = 0x7f060633;

  public static final int material_dynamic_neutral_variant0 = 0x7f060634;

  public static final int material_dynamic_neutral_variant10 = 0x7f060635;

  public static final int material_dynamic_neutral_variant100 = 0x7f060636;

  public static final int material_dynamic_neutral_variant20 = 0x7f060637;

  public static final int material_dynamic_neutral_variant30 = 0x7f060638;

  public static final int material_dynamic_neutral_variant40 = 0x7f060639;

  public static final int material_dynamic_neutral_variant50 = 0x7f06063a;

  public static final int material_dynamic_neutral_variant60 = 0x7f06063b;

  public static final int material_dynamic_neutral_variant70 = 0x7f06063c;

  public static final int material_dynamic_neutral_variant80 = 0x7f06063d;

  public static final int material_dynamic_neutral_variant90 = 0x7f06063e;

  public static final int material_dynamic_neutral_variant95 = 0x7f06063f;

  public static final int material_dynamic_neutral_variant99 = 0x7f060640;

  public static final int material_dynamic_primary0 = 0x7f060641;

  public static final int material_dynamic_primary10 = 0x7f060642;

  public static final int material_dynamic_primary100 = 0x7f060643;

  public static final int material_dynamic_primary20 = 0x7f060644;

  public static final int material_dynamic_primary30 = 0x7f060645;

  public static final int material_dynamic_primary40 = 0x7f060646;

  public static final int material_dynamic_primary50 = 0x7f060647;

  public static final int material_dynamic_primary60 = 0x7f060648;

  public static final int material_dynamic_primary70 = 0x7f060649;

  public static final int material_dynamic_primary80 = 0x7f06064a;

  public static final int material_dynamic_primary90 = 0x7f06064b;

  public static final int material_dynamic_primary95 = 0x7f06064c;

  public static final int material_dynamic_primary99 = 0x7f06064d;

  public static final int material_dynamic_secondary0 = 0x7f06064e;

  public static final int material_dynamic_secondary10 = 0x7f06064f;

  public static final int material_dynamic_secondary100 = 0x7f060650;

  public static final int material_dynamic_secondary20 = 0x7f060651;

  public static final int material_dynamic_secondary30 = 0x7f060652;

  public static final int material_dynamic_secondary40 = 0x7f060653;

  public static final int material_dynamic_secondary50 = 0x7f060654;

  public static final int material_dynamic_secondary60 = 0x7f060655;

  public static final int material_dynamic_secondary70 = 0x7f060656;

  public static final int material_dynamic_secondary80 = 0x7f060657;

  public static final int material_dynamic_secondary90 = 0x7f060658;

  public static final int material_dynamic_secondary95 = 0x7f060659;

  public static final int material_dynamic_secondary99 = 0x7f06065a;

  public static final int material_dynamic_tertiary0 = 0x7f06065b;

  public static final int material_dynamic_tertiary10 = 0x7f06065c;

  public static final int material_dynamic_tertiary100 = 0x7f06065d;

  public static final int material_dynamic_tertiary20 = 0x7f06065e;

  public static final int material_dynamic_tertiary30 = 0x7f06065f;

  public static final int material_dynamic_tertiary40 = 0x7f060660;

  public static final int material_dynamic_tertiary50 = 0x7f060661;

  public static final int material_dynamic_tertiary60 = 0x7f060662;

  public static final int material_dynamic_tertiary70 = 0x7f060663;

  public static final int material_dynamic_tertiary80 = 0x7f060664;

  public static final int material_dynamic_tertiary90 = 0x7f060665;

  public static final int material_dynamic_tertiary95 = 0x7f060666;

  public static final int material_dynamic_tertiary99 = 0x7f060667;

  /**
   * The seven material_grey_ fields take 0x7f060668 to 0x7f06066e in text order: 100, 300, 50,
   * 600, 800, 850 and 900. That is why material_grey_50, at 0x66a, sits after material_grey_300.
   */
  public static final int material_grey_100 = 0x7f060668;

  public static final int material_grey_300 = 0x7f060669;

  public static final int material_grey_50 = 0x7f06066a;

  public static final int material_grey_600 = 0x7f06066b;

  public static final int material_grey_800 = 0x7f06066c;

  public static final int material_grey_850 = 0x7f06066d;

  public static final int material_grey_900 = 0x7f06066e;

  /**
   * The four material_harmonized_color_ fields, at 0x66f to 0x672, are followed by the ten
   * material_on_ fields, at 0x673 to 0x67c.
   */
  public static final int material_harmonized_color_error = 0x7f06066f;

  public static final int material_harmonized_color_error_container = 0x7f060670;

  public static final int material_harmonized_color_on_error = 0x7f060671;

  public static final int material_harmonized_color_on_error_container = 0x7f060672;

  public static final int material_on_background_disabled = 0x7f060673;

  public static final int material_on_background_emphasis_high_type = 0x7f060674;

  public static final int material_on_background_emphasis_medium = 0x7f060675;

  public static final int material_on_primary_disabled = 0x7f060676;

  public static final int material_on_primary_emphasis_high_type = 0x7f060677;

  public static final int material_on_primary_emphasis_medium = 0x7f060678;

  public static final int material_on_surface_disabled = 0x7f060679;

  public static final int material_on_surface_emphasis_high_type = 0x7f06067a;

  public static final int material_on_surface_emphasis_medium = 0x7f06067b;

  public static final int material_on_surface_stroke = 0x7f06067c;

  /**
   * This name contains a double underscore and must be spelled exactly that way. The
   * material_personalized_ run has 52 consecutive fields, from 0x7f06067e to 0x7f0606b1, which is
   * 1662 to 1713 in decimal.
   */
  public static final int material_personalized__highlighted_text = 0x7f06067e;

  public static final int material_personalized__highlighted_text_inverse = 0x7f06067f;

  public static final int material_personalized_color_background = 0x7f060680;

  public static final int material_personalized_color_control_activated = 0x7f060681;

  public static final int material_personalized_color_control_highlight = 0x7f060682;

  public static final int material_personalized_color_control_normal = 0x7f060683;

  public static final int material_personalized_color_error = 0x7f060684;

  public static final int material_personalized_color_error_container = 0x7f060685;

  public static final int material_personalized_color_on_background = 0x7f060686;

  public static final int material_personalized_color_on_error = 0x7f060687;

  public static final int material_personalized_color_on_error_container = 0x7f060688;

  public static final int material_personalized_color_on_primary = 0x7f060689;

  public static final int material_personalized_color_on_primary_container = 0x7f06068a;

  public static final int material_personalized_color_on_secondary = 0x7f06068b;

  public static final int material_personalized_color_on_secondary_container = 0x7f06068c;

  public static final int material_personalized_color_on_surface = 0x7f06068d;

  public static final int material_personalized_color_on_surface_inverse = 0x7f06068e;

  public static final int material_personalized_color_on_surface_variant = 0x7f06068f;

  public static final int material_personalized_color_on_tertiary = 0x7f060690;

  public static final int material_personalized_color_on_tertiary_container = 0x7f060691;

  public static final int material_personalized_color_outline = 0x7f060692;

  public static final int material_personalized_color_outline_variant = 0x7f060693;

  public static final int material_personalized_color_primary = 0x7f060694;

  public static final int material_personalized_color_primary_container = 0x7f060695;

  public static final int material_personalized_color_primary_inverse = 0x7f060696;

  public static final int material_personalized_color_primary_text = 0x7f060697;

  public static final int material_personalized_color_primary_text_inverse = 0x7f060698;

  public static final int material_personalized_color_secondary = 0x7f060699;

  public static final int material_personalized_color_secondary_container = 0x7f06069a;

  public static final int material_personalized_color_secondary_text = 0x7f06069b;

  public static final int material_personalized_color_secondary_text_inverse = 0x7f06069c;

  public static final int material_personalized_color_surface = 0x7f06069d;

  public static final int material_personalized_color_surface_bright = 0x7f06069e;

  public static final int material_personalized_color_surface_container = 0x7f06069f;

  public static final int material_personalized_color_surface_container_high = 0x7f0606a0;

  public static final int material_personalized_color_surface_container_highest = 0x7f0606a1;

  public static final int material_personalized_color_surface_container_low = 0x7f0606a2;

  public static final int material_personalized_color_surface_container_lowest = 0x7f0606a3;

  public static final int material_personalized_color_surface_dim = 0x7f0606a4;

  public static final int material_personalized_color_surface_inverse = 0x7f0606a5;

  public static final int material_personalized_color_surface_variant = 0x7f0606a6;

  public static final int material_personalized_color_tertiary = 0x7f0606a7;

  public static final int material_personalized_color_tertiary_container = 0x7f0606a8;

  public static final int material_personalized_color_text_hint_foreground_inverse = 0x7f0606a9;

  public static final int material_personalized_color_text_primary_inverse = 0x7f0606aa;

  public static final int material_personalized_color_text_primary_inverse_disable_only = 0x7f0606ab;

  public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7f0606ac;

  public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7f0606ad;

  public static final int material_personalized_hint_foreground = 0x7f0606ae;

  public static final int material_personalized_hint_foreground_inverse = 0x7f0606af;

  public static final int material_personalized_primary_inverse_text_disable_only = 0x7f0606b0;

  public static final int material_personalized_primary_text_disable_only = 0x7f0606b1;

  /**
   * The six material_slider_ fields take 0x7f0606b4 to 0x7f0606b9, and the five
   * material_timepicker_ fields take 0x7f0606ba to 0x7f0606be.
   */
  public static final int material_slider_active_tick_marks_color = 0x7f0606b4;

  public static final int material_slider_active_track_color = 0x7f0606b5;

  public static final int material_slider_halo_color = 0x7f0606b6;

  public static final int material_slider_inactive_tick_marks_color = 0x7f0606b7;

  public static final int material_slider_inactive_track_color = 0x7f0606b8;

  public static final int material_slider_thumb_color = 0x7f0606b9;

  public static final int material_timepicker_button_background = 0x7f0606ba;

  public static final int material_timepicker_button_stroke = 0x7f0606bb;

  public static final int material_timepicker_clock_text_color = 0x7f0606bc;

  public static final int material_timepicker_clockface = 0x7f0606bd;

  public static final int material_timepicker_modebutton_tint = 0x7f0606be;

  /**
   * maxPointsCoinBackground, at 0x7f0606bf, comes before max_point_gradient_end_color, at
   * 0x7f0606c0. The uppercase P, code 80, sorts before the underscore, code 95.
   */
  public static final int maxPointsCoinBackground = 0x7f0606bf;

  public static final int max_point_gradient_end_color = 0x7f0606c0;

  /**
   * Fifty-nine numbers, 0x7f0606c1 to 0x7f0606fb, go untaken before monthly_pass_alert_background
   * at 0x7f0606fc.
   */
  public static final int monthly_pass_alert_background = 0x7f0606fc;

  public static final int monthly_pass_alert_button_text = 0x7f0606fd;

  /**
   * The mtrl_ run has fifty-five fields with no hole, from 0x7f0606fe to 0x7f060734, which is 1790
   * to 1844 in decimal.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f0606fe;

  public static final int mtrl_btn_ripple_color = 0x7f0606ff;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060700;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060701;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060702;

  public static final int mtrl_btn_text_color_disabled = 0x7f060703;

  public static final int mtrl_btn_text_color_selector = 0x7f060704;

  public static final int mtrl_btn_transparent_bg_color = 0x7f060705;

  public static final int mtrl_calendar_item_stroke_color = 0x7f060706;

  public static final int mtrl_calendar_selected_range = 0x7f060707;

  public static final int mtrl_card_view_foreground = 0x7f060708;

  public static final int mtrl_card_view_ripple = 0x7f060709;

  public static final int mtrl_chip_background_color = 0x7f06070a;

  public static final int mtrl_chip_close_icon_tint = 0x7f06070b;

  public static final int mtrl_chip_surface_color = 0x7f06070c;

  public static final int mtrl_chip_text_color = 0x7f06070d;

  public static final int mtrl_choice_chip_background_color = 0x7f06070e;

  public static final int mtrl_choice_chip_ripple_color = 0x7f06070f;

  public static final int mtrl_choice_chip_text_color = 0x7f060710;

  public static final int mtrl_error = 0x7f060711;

  public static final int mtrl_fab_bg_color_selector = 0x7f060712;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f060713;

  public static final int mtrl_fab_ripple_color = 0x7f060714;

  public static final int mtrl_filled_background_color = 0x7f060715;

  public static final int mtrl_filled_icon_tint = 0x7f060716;

  public static final int mtrl_filled_stroke_color = 0x7f060717;

  public static final int mtrl_indicator_text_color = 0x7f060718;

  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060719;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f06071a;

  public static final int mtrl_navigation_bar_item_tint = 0x7f06071b;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f06071c;

  public static final int mtrl_navigation_item_background_color = 0x7f06071d;

  public static final int mtrl_navigation_item_icon_tint = 0x7f06071e;

  public static final int mtrl_navigation_item_text_color = 0x7f06071f;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060720;

  public static final int mtrl_on_surface_ripple_color = 0x7f060721;

  public static final int mtrl_outlined_icon_tint = 0x7f060722;

  public static final int mtrl_outlined_stroke_color = 0x7f060723;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060724;

  public static final int mtrl_scrim_color = 0x7f060725;

  public static final int mtrl_switch_thumb_icon_tint = 0x7f060726;

  public static final int mtrl_switch_thumb_tint = 0x7f060727;

  public static final int mtrl_switch_track_decoration_tint = 0x7f060728;

  public static final int mtrl_switch_track_tint = 0x7f060729;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f06072a;

  public static final int mtrl_tabs_icon_color_selector = 0x7f06072b;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06072c;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06072d;

  public static final int mtrl_tabs_ripple_color = 0x7f06072e;

  public static final int mtrl_text_btn_text_color_selector = 0x7f06072f;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060730;

  public static final int mtrl_textinput_disabled_color = 0x7f060731;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060732;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060733;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060734;

  /**
   * The two multi_tracking_ fields take 0x7f060736 and 0x7f060737, skipping 0x7f060735 after the
   * last mtrl_ field.
   */
  public static final int multi_tracking_check_box = 0x7f060736;

  public static final int multi_tracking_cta = 0x7f060737;

  /**
   * my_day_ and myday_ are separate prefixes. my_day_chip_text_color is 0x7f060742, after ten
   * untaken numbers. Eighteen more, 0x7f060743 to 0x7f060754, pass before the three myday_refresh_
   * fields at 0x755 to 0x757.
   */
  public static final int my_day_chip_text_color = 0x7f060742;

  public static final int myday_refresh_icon_tint = 0x7f060755;

  public static final int myday_refresh_search_background = 0x7f060756;

  public static final int myday_refresh_search_barcode_tint = 0x7f060757;

  public static final int nav_bar_icon = 0x7f060759;

  /**
   * The notification_ fields alternate with holes. Single numbers 0x75a, 0x75c and 0x75e are
   * skipped, and the three notification_reminder_ fields then run consecutively from 0x760 to
   * 0x762.
   */
  public static final int notification_action_color_filter = 0x7f06075b;

  public static final int notification_icon_bg_color = 0x7f06075d;

  public static final int notification_material_background_media_default_color = 0x7f06075f;

  public static final int notification_reminder_content_background = 0x7f060760;

  public static final int notification_reminder_title_background = 0x7f060761;

  public static final int notification_reminder_title_text = 0x7f060762;

  public static final int oatmilk_100 = 0x7f060763;

  /**
   * Forty-five numbers, 0x7f060764 to 0x7f060790, lie between oatmilk_100 and
   * partnership_background_color at 0x7f060791.
   */
  public static final int partnership_background_color = 0x7f060791;

  public static final int player_background = 0x7f060797;

  public static final int plusIconColor = 0x7f060798;

  /**
   * poll_card_default_background is 0x7f0607a8, after fifteen untaken numbers from 0x7f060799 to
   * 0x7f0607a7.
   */
  public static final int poll_card_default_background = 0x7f0607a8;

  public static final int poll_default_background = 0x7f0607a9;

  public static final int preference_fallback_accent_color = 0x7f0607b2;

  /**
   * The eight primary_dark_ fields take 0x7f0607b9 to 0x7f0607c0. They include
   * primary_dark_material_dark and primary_dark_material_light at 0x7bd and 0x7be, because those
   * names share the primary_dark_ prefix. The five primary_light_ fields follow at 0x7c4 to 0x7c8,
   * skipping 0x7c1 to 0x7c3.
   */
  public static final int primary_dark_button_selector = 0x7f0607b9;

  public static final int primary_dark_button_selector_notheme = 0x7f0607ba;

  public static final int primary_dark_button_text_selector = 0x7f0607bb;

  public static final int primary_dark_button_text_selector_notheme = 0x7f0607bc;

  public static final int primary_dark_material_dark = 0x7f0607bd;

  public static final int primary_dark_material_light = 0x7f0607be;

  public static final int primary_dark_no_theme_text_button_text_selector = 0x7f0607bf;

  public static final int primary_dark_text_button_text_selector = 0x7f0607c0;

  public static final int primary_light_button_selector = 0x7f0607c4;

  public static final int primary_light_button_selector_notheme = 0x7f0607c5;

  public static final int primary_light_button_text_selector = 0x7f0607c6;

  public static final int primary_light_button_text_selector_notheme = 0x7f0607c7;

  public static final int primary_light_text_button_text_selector = 0x7f0607c8;

  /**
   * primary_material_dark, at 0x7f0607ca, skips 0x7f0607c9. The four primary_text_ fields that
   * follow are consecutive, through 0x7f0607cf.
   */
  public static final int primary_material_dark = 0x7f0607ca;

  public static final int primary_material_light = 0x7f0607cb;

  public static final int primary_text_default_material_dark = 0x7f0607cc;

  public static final int primary_text_default_material_light = 0x7f0607cd;

  public static final int primary_text_disabled_material_dark = 0x7f0607ce;

  public static final int primary_text_disabled_material_light = 0x7f0607cf;

  /**
   * Twenty-eight numbers, 0x7f0607d0 to 0x7f0607eb, come before the ten purple_ fields at
   * 0x7f0607ec to 0x7f0607f5.
   */
  public static final int purple_050 = 0x7f0607ec;

  public static final int purple_100 = 0x7f0607ed;

  public static final int purple_200 = 0x7f0607ee;

  public static final int purple_300 = 0x7f0607ef;

  public static final int purple_400 = 0x7f0607f0;

  public static final int purple_500 = 0x7f0607f1;

  public static final int purple_600 = 0x7f0607f2;

  public static final int purple_700 = 0x7f0607f3;

  public static final int purple_800 = 0x7f0607f4;

  public static final int purple_900 = 0x7f0607f5;

  public static final int radioButtonUnselected = 0x7f0607f6;

  /**
   * The six raffle_ fields continue directly from radioButtonUnselected at 0x7f0607f6, taking
   * 0x7f0607f7 to 0x7f0607fc.
   */
  public static final int raffle_chevron = 0x7f0607f7;

  public static final int raffle_confirmation_title = 0x7f0607f8;

  public static final int raffle_desc = 0x7f0607f9;

  public static final int raffle_end_date = 0x7f0607fa;

  public static final int raffle_highlight = 0x7f0607fb;

  public static final int raffle_terms_link = 0x7f0607fc;

  /**
   * Only four red_ fields exist, _100, _300, _500 and _900, at 0x7f060802 to 0x7f060805. Five
   * numbers, 0x7f0607fd to 0x7f060801, are skipped before them.
   */
  public static final int red_100 = 0x7f060802;

  public static final int red_300 = 0x7f060803;

  public static final int red_500 = 0x7f060804;

  public static final int red_900 = 0x7f060805;

  /**
   * The eight rewards_ fields take 0x7f06080a to 0x7f060811, and the two ripple_material_ fields
   * continue at 0x812 and 0x813.
   */
  public static final int rewards_chevron = 0x7f06080a;

  public static final int rewards_interaction_bottom_background = 0x7f06080b;

  public static final int rewards_interaction_header = 0x7f06080c;

  public static final int rewards_light_purple = 0x7f06080d;

  public static final int rewards_purple = 0x7f06080e;

  public static final int rewards_total_wins = 0x7f06080f;

  public static final int rewards_wins_earned_bottom_background = 0x7f060810;

  public static final int rewards_wins_earned_header = 0x7f060811;

  public static final int ripple_material_dark = 0x7f060812;

  public static final int ripple_material_light = 0x7f060813;

  /**
   * Thirteen numbers, 0x7f060814 to 0x7f060820, lie before rose_water at 0x7f060821.
   */
  public static final int rose_water = 0x7f060821;

  public static final int rose_water_light = 0x7f060822;

  public static final int saved_search_background_color = 0x7f060829;

  /**
   * Forty-three numbers, 0x7f06082a to 0x7f060854, lie between saved_search_background_color and
   * searchBarBackground at 0x7f060855.
   */
  public static final int searchBarBackground = 0x7f060855;

  public static final int searchBarIcon = 0x7f060856;

  public static final int searchBarIconRefresh = 0x7f060857;

  public static final int searchDoneColor = 0x7f060858;

  /**
   * secondary_dark_ has six fields, 0x7f060862 to 0x7f060867, each paired with a _notheme form.
   * secondary_light_ has three, 0x7f06086b to 0x7f06086d, with no _notheme forms, so the two sets
   * do not line up one to one.
   */
  public static final int secondary_dark_button_selector = 0x7f060862;

  public static final int secondary_dark_button_selector_notheme = 0x7f060863;

  public static final int secondary_dark_button_stroke_selector = 0x7f060864;

  public static final int secondary_dark_button_stroke_selector_notheme = 0x7f060865;

  public static final int secondary_dark_button_text_selector = 0x7f060866;

  public static final int secondary_dark_button_text_selector_notheme = 0x7f060867;

  public static final int secondary_light_button_selector = 0x7f06086b;

  public static final int secondary_light_button_stroke_selector = 0x7f06086c;

  public static final int secondary_light_button_text_selector = 0x7f06086d;

  /**
   * The four secondary_text_ fields take 0x7f06086f to 0x7f060872, skipping 0x7f06086e.
   */
  public static final int secondary_text_default_material_dark = 0x7f06086f;

  public static final int secondary_text_default_material_light = 0x7f060870;

  public static final int secondary_text_disabled_material_dark = 0x7f060871;

  public static final int secondary_text_disabled_material_light = 0x7f060872;

  public static final int see_all_card_background_v2 = 0x7f060873;

  public static final int see_all_card_text_v2 = 0x7f060874;

  /**
   * semiTransparentBackground is 0x7f06087e, after nine untaken numbers from 0x7f060875 to
   * 0x7f06087d.
   */
  public static final int semiTransparentBackground = 0x7f06087e;

  /**
   * The six share_ fields take 0x7f060885 to 0x7f06088a. share_police is part of that run because
   * its name sorts after share_badge_.
   */
  public static final int share_badge_content = 0x7f060885;

  public static final int share_badge_content_bg = 0x7f060886;

  public static final int share_badge_content_hint = 0x7f060887;

  public static final int share_badge_next = 0x7f060888;

  public static final int share_badge_title = 0x7f060889;

  public static final int share_police = 0x7f06088a;

  public static final int shipping_address_radio_checked = 0x7f06088c;

  public static final int shipping_address_radio_unchecked = 0x7f06088d;

  /**
   * The three snackbar_ fields take 0x7f060895 to 0x7f060897, after seven untaken numbers. The two
   * splitViewHeader fields follow at 0x8a1 and 0x8a2, after nine more.
   */
  public static final int snackbar_background = 0x7f060895;

  public static final int snackbar_button_text_color = 0x7f060896;

  public static final int snackbar_text_color = 0x7f060897;

  public static final int splitViewHeaderBackground = 0x7f0608a1;

  public static final int splitViewHeaderText = 0x7f0608a2;

  /**
   * Fifty-nine numbers, 0x7f0608a3 to 0x7f0608dd, are untaken before the nine streak_ meal fields
   * at 0x7f0608de to 0x7f0608e6. There are three meals, breakfast, dinner and lunch, each with
   * _primary, _secondary and _tertiary.
   */
  public static final int streak_breakfast_primary = 0x7f0608de;

  public static final int streak_breakfast_secondary = 0x7f0608df;

  public static final int streak_breakfast_tertiary = 0x7f0608e0;

  public static final int streak_dinner_primary = 0x7f0608e1;

  public static final int streak_dinner_secondary = 0x7f0608e2;

  public static final int streak_dinner_tertiary = 0x7f0608e3;

  public static final int streak_lunch_primary = 0x7f0608e4;

  public static final int streak_lunch_secondary = 0x7f0608e5;

  public static final int streak_lunch_tertiary = 0x7f0608e6;

  public static final int streak_points = 0x7f0608e7;

  public static final int streak_points_background_complete = 0x7f0608e8;

  public static final int streak_points_complete = 0x7f0608e9;

  /**
   * streak_status_inactive is 0x7f0608eb, skipping 0x7f0608ea. The seven streak_switch_ fields
   * then run 0x8ed to 0x8f3, with _divider at 0x8f1 between the dinner and lunch entries because
   * of name order.
   */
  public static final int streak_status_inactive = 0x7f0608eb;

  public static final int streak_status_inactive_app_ia = 0x7f0608ec;

  public static final int streak_switch_breakfast_active = 0x7f0608ed;

  public static final int streak_switch_breakfast_inactive = 0x7f0608ee;

  public static final int streak_switch_dinner_active = 0x7f0608ef;

  public static final int streak_switch_dinner_inactive = 0x7f0608f0;

  public static final int streak_switch_divider = 0x7f0608f1;

  public static final int streak_switch_lunch_active = 0x7f0608f2;

  public static final int streak_switch_lunch_inactive = 0x7f0608f3;

  /**
   * streaks_ is a different prefix from streak_. Its four tutorial fields take 0x7f0608f7 to
   * 0x7f0608fa, after 0x8f4 to 0x8f6 are skipped.
   */
  public static final int streaks_tutorial_close_button = 0x7f0608f7;

  public static final int streaks_tutorial_description = 0x7f0608f8;

  public static final int streaks_tutorial_navigation = 0x7f0608f9;

  public static final int streaks_tutorial_pager_indicator = 0x7f0608fa;

  public static final int swipe_to_refresh_background = 0x7f0608fc;

  public static final int swipe_to_refresh_color_scheme = 0x7f0608fd;

  /**
   * The six switch_thumb_ fields take 0x7f0608fe to 0x7f060903, and the ten teal_ fields continue
   * without a hole at 0x7f060904 to 0x7f06090d.
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f0608fe;

  public static final int switch_thumb_disabled_material_light = 0x7f0608ff;

  public static final int switch_thumb_material_dark = 0x7f060900;

  public static final int switch_thumb_material_light = 0x7f060901;

  public static final int switch_thumb_normal_material_dark = 0x7f060902;

  public static final int switch_thumb_normal_material_light = 0x7f060903;

  public static final int teal_050 = 0x7f060904;

  public static final int teal_100 = 0x7f060905;

  public static final int teal_200 = 0x7f060906;

  public static final int teal_300 = 0x7f060907;

  public static final int teal_400 = 0x7f060908;

  public static final int teal_500 = 0x7f060909;

  public static final int teal_600 = 0x7f06090a;

  public static final int teal_700 = 0x7f06090b;

  public static final int teal_800 = 0x7f06090c;

  public static final int teal_900 = 0x7f06090d;

  /**
   * The six textButtonPrimary fields take 0x7f06090e to 0x7f060913. textColorTertiary, at
   * 0x7f060918, skips 0x7f060917 after textColorSecondary.
   */
  public static final int textButtonPrimaryDarkDisabledText = 0x7f06090e;

  public static final int textButtonPrimaryDarkSelectedText = 0x7f06090f;

  public static final int textButtonPrimaryDarkText = 0x7f060910;

  public static final int textButtonPrimaryLightDisabledText = 0x7f060911;

  public static final int textButtonPrimaryLightSelectedText = 0x7f060912;

  public static final int textButtonPrimaryLightText = 0x7f060913;

  public static final int textColorPrimary = 0x7f060914;

  public static final int textColorPrimaryInverse = 0x7f060915;

  public static final int textColorSecondary = 0x7f060916;

  public static final int textColorTertiary = 0x7f060918;

  /**
   * The sixteen text_ fields span 0x7f060919 to 0x7f06092a, which is eighteen numbers. 0x91c and
   * 0x924 are skipped, and 18 minus 2 leaves 16.
   */
  public static final int text_black_to_white = 0x7f060919;

  public static final int text_bluecorn = 0x7f06091a;

  public static final int text_bluecorn_inverse = 0x7f06091b;

  public static final int text_dark = 0x7f06091d;

  public static final int text_dark_inverse = 0x7f06091e;

  public static final int text_destructive = 0x7f06091f;

  public static final int text_disabled = 0x7f060920;

  public static final int text_grey = 0x7f060921;

  public static final int text_grey_inverse = 0x7f060922;

  public static final int text_light = 0x7f060923;

  public static final int text_light_enabled_inverse = 0x7f060925;

  public static final int text_light_inverse = 0x7f060926;

  public static final int text_link = 0x7f060927;

  public static final int text_link_light = 0x7f060928;

  public static final int text_link_pressed = 0x7f060929;

  public static final int text_placeholder = 0x7f06092a;

  /**
   * Twenty-eight numbers, 0x7f06092b to 0x7f060946, lie before thumbnail_dialog_bg at 0x7f060947.
   * The ticket_ and time_of_day_ fields follow consecutively to 0x94c.
   */
  public static final int thumbnail_dialog_bg = 0x7f060947;

  public static final int ticket_count_active = 0x7f060948;

  public static final int ticket_count_inactive = 0x7f060949;

  public static final int ticket_selector_disabled = 0x7f06094a;

  public static final int time_of_day_icon_selector = 0x7f06094b;

  public static final int time_of_day_icon_selector_inactive = 0x7f06094c;

  /**
   * The toolbar fields run 0x7f060953 to 0x7f060957. toolbar_icon_wds, at 0x95a, skips 0x958 and
   * 0x959, and topNavIcon, at 0x95e, skips 0x95d.
   */
  public static final int toolbarActionText = 0x7f060953;

  public static final int toolbarBackground = 0x7f060954;

  public static final int toolbarIcon = 0x7f060955;

  public static final int toolbarText = 0x7f060956;

  public static final int toolbar_background_wds = 0x7f060957;

  public static final int toolbar_icon_wds = 0x7f06095a;

  public static final int tooltip_background_dark = 0x7f06095b;

  public static final int tooltip_background_light = 0x7f06095c;

  public static final int topNavIcon = 0x7f06095e;

  /**
   * The five track fields take 0x7f06095f to 0x7f060963. transparent, at 0x7f06096a, comes after
   * six untaken numbers.
   */
  public static final int trackBarBackground = 0x7f06095f;

  public static final int trackBarIcon = 0x7f060960;

  public static final int trackBarTextColor = 0x7f060961;

  public static final int trackBarcodeTint = 0x7f060962;

  public static final int trackScreenHeaderBackground = 0x7f060963;

  public static final int transparent = 0x7f06096a;

  public static final int ttd_congrats_subtitle_color = 0x7f060970;

  public static final int ttd_congrats_title_color = 0x7f060971;

  /**
   * The eight tutorial_ fields take 0x7f060976 to 0x7f06097d, after 0x972 to 0x975 are skipped
   * following the two ttd_ fields.
   */
  public static final int tutorial_background = 0x7f060976;

  public static final int tutorial_bottom_dialog_background = 0x7f060977;

  public static final int tutorial_bottom_dialog_cta = 0x7f060978;

  public static final int tutorial_bottom_dialog_desc = 0x7f060979;

  public static final int tutorial_cta = 0x7f06097a;

  public static final int tutorial_cta_selector = 0x7f06097b;

  public static final int tutorial_shade_background = 0x7f06097c;

  public static final int tutorial_text = 0x7f06097d;

  public static final int up_arrow = 0x7f060980;

  public static final int up_arrow_ww120 = 0x7f060981;

  /**
   * The two vector_tint_ fields, at 0x985 and 0x986, skip 0x982 to 0x984 after the up_arrow pair.
   */
  public static final int vector_tint_color = 0x7f060985;

  public static final int vector_tint_theme_color = 0x7f060986;

  /**
   * The view_ fields from 0x7f060990 to 0x7f06099b skip 0x997 and 0x999. The
   * view_points_coin_solid_ entries are therefore not adjacent to the plus_ entries.
   */
  public static final int view_background_gray = 0x7f060990;

  public static final int view_points_coin_gradient_bg_border_color = 0x7f060991;

  public static final int view_points_coin_gradient_bg_end_color = 0x7f060992;

  public static final int view_points_coin_gradient_bg_start_color = 0x7f060993;

  public static final int view_points_coin_gradient_bg_text_color = 0x7f060994;

  public static final int view_points_coin_plus_bg_color = 0x7f060995;

  public static final int view_points_coin_plus_text_color = 0x7f060996;

  public static final int view_points_coin_solid_bg_color = 0x7f060998;

  public static final int view_points_coin_solid_blue_bg_color = 0x7f06099a;

  public static final int view_subtitle_color = 0x7f06099b;

  /**
   * Twenty-seven numbers, 0x7f06099c to 0x7f0609b6, lie before the three week_day_ fields at
   * 0x7f0609b7 to 0x7f0609b9.
   */
  public static final int week_day_selected_shape_background = 0x7f0609b7;

  public static final int week_day_selected_text = 0x7f0609b8;

  public static final int week_day_unselected_text = 0x7f0609b9;

  /**
   * The weight_ fields run from 0x7f0609cd to 0x7f0609dc: eight chart entries, three chip entries
   * and a separator are consecutive. Then 0x9d9 and 0x9da are skipped before the two weight_log_
   * fields.
   */
  public static final int weight_chart_background = 0x7f0609cd;

  public static final int weight_chart_blue = 0x7f0609ce;

  public static final int weight_chart_bottom_text = 0x7f0609cf;

  public static final int weight_chart_fill = 0x7f0609d0;

  public static final int weight_chart_line = 0x7f0609d1;

  public static final int weight_chart_marker = 0x7f0609d2;

  public static final int weight_chart_text = 0x7f0609d3;

  public static final int weight_chart_x_axis = 0x7f0609d4;

  public static final int weight_chip_fill = 0x7f0609d5;

  public static final int weight_chip_stroke = 0x7f0609d6;

  public static final int weight_chip_text = 0x7f0609d7;

  public static final int weight_dashboard_separator = 0x7f0609d8;

  public static final int weight_log_date_text = 0x7f0609db;

  public static final int weight_log_no_entry_text = 0x7f0609dc;

  /**
   * white is 0x7f0609f7, after twenty-six untaken numbers. The five white_transparent_ suffixes
   * are 00, 10, 20, 30 and 60, with no 40 or 50, at 0x9f8 to 0x9fc.
   */
  public static final int white = 0x7f0609f7;

  public static final int white_transparent_00 = 0x7f0609f8;

  public static final int white_transparent_10 = 0x7f0609f9;

  public static final int white_transparent_20 = 0x7f0609fa;

  public static final int white_transparent_30 = 0x7f0609fb;

  public static final int white_transparent_60 = 0x7f0609fc;

  /**
   * The three wins_history_ fields take 0x7f0609fd to 0x7f0609ff. The ww run begins at 0x7f060a00,
   * with no hole between them.
   */
  public static final int wins_history_details = 0x7f0609fd;

  public static final int wins_history_divider = 0x7f0609fe;

  public static final int wins_history_title = 0x7f0609ff;

  /**
   * The ww names span 0x7f060a00 to 0x7f060a3b, which is sixty numbers, and hold fifty-nine
   * fields. Only 0xa37 is skipped, between ww_accent and ww_primary. The names are ordered by
   * character code, so digits come before the underscore and the letter l.
   */
  public static final int ww000 = 0x7f060a00;

  public static final int ww000_35 = 0x7f060a01;

  public static final int ww010 = 0x7f060a02;

  public static final int ww010_notheme = 0x7f060a03;

  public static final int ww040 = 0x7f060a04;

  public static final int ww100 = 0x7f060a05;

  public static final int ww100_altdark = 0x7f060a06;

  public static final int ww100_notheme = 0x7f060a07;

  public static final int ww110 = 0x7f060a08;

  /**
   * ww11010, at 0x7f060a09, falls between ww110 at 0xa08 and ww110_notheme at 0xa0c. Digit codes
   * 48 to 57 are lower than the underscore's 95.
   */
  public static final int ww11010 = 0x7f060a09;

  public static final int ww11010_notheme = 0x7f060a0a;

  public static final int ww11060 = 0x7f060a0b;

  public static final int ww110_notheme = 0x7f060a0c;

  public static final int ww110l_ww120d = 0x7f060a0d;

  public static final int ww120 = 0x7f060a0e;

  public static final int ww12010 = 0x7f060a0f;

  public static final int ww12060 = 0x7f060a10;

  public static final int ww120_altdark = 0x7f060a11;

  public static final int ww120_notheme = 0x7f060a12;

  public static final int ww200 = 0x7f060a13;

  public static final int ww20010 = 0x7f060a14;

  public static final int ww20060 = 0x7f060a15;

  public static final int ww210 = 0x7f060a16;

  public static final int ww21010 = 0x7f060a17;

  public static final int ww21060 = 0x7f060a18;

  public static final int ww210_notheme = 0x7f060a19;

  public static final int ww220 = 0x7f060a1a;

  public static final int ww22010 = 0x7f060a1b;

  public static final int ww22060 = 0x7f060a1c;

  public static final int ww300 = 0x7f060a1d;

  public static final int ww310 = 0x7f060a1e;

  public static final int ww31010 = 0x7f060a1f;

  public static final int ww31060 = 0x7f060a20;

  public static final int ww310_notheme = 0x7f060a21;

  public static final int ww320 = 0x7f060a22;

  public static final int ww32010 = 0x7f060a23;

  public static final int ww32060 = 0x7f060a24;

  public static final int ww400 = 0x7f060a25;

  public static final int ww410 = 0x7f060a26;

  public static final int ww420 = 0x7f060a27;

  public static final int ww500 = 0x7f060a28;

  public static final int ww500_notheme = 0x7f060a29;

  public static final int ww500_transparent = 0x7f060a2a;

  public static final int ww510 = 0x7f060a2b;

  public static final int ww520 = 0x7f060a2c;

  public static final int ww530 = 0x7f060a2d;

  public static final int ww530_notheme = 0x7f060a2e;

  public static final int ww535 = 0x7f060a2f;

  public static final int ww540 = 0x7f060a30;

  public static final int ww540_notheme = 0x7f060a31;

  public static final int ww560 = 0x7f060a32;

  public static final int ww560_notheme = 0x7f060a33;

  public static final int ww570 = 0x7f060a34;

  /**
   * ww_100, at 0x7f060a35, is a different constant from ww100, at 0x7f060a05. Only the underscore
   * separates the two names.
   */
  public static final int ww_100 = 0x7f060a35;

  public static final int ww_accent = 0x7f060a36;

  public static final int ww_primary = 0x7f060a38;

  public static final int ww_primary_dark = 0x7f060a39;

  public static final int wwpp = 0x7f060a3a;

  public static final int wwpp20 = 0x7f060a3b;

  /**
   * The ten yellow_ fields take 0x7f060a3c to 0x7f060a45 with no holes. They are the last of the
   * values below 0x7f060f00.
   */
  public static final int yellow_050 = 0x7f060a3c;

  public static final int yellow_100 = 0x7f060a3d;

  public static final int yellow_200 = 0x7f060a3e;

  public static final int yellow_300 = 0x7f060a3f;

  public static final int yellow_400 = 0x7f060a40;

  public static final int yellow_500 = 0x7f060a41;

  public static final int yellow_600 = 0x7f060a42;

  public static final int yellow_700 = 0x7f060a43;

  public static final int yellow_800 = 0x7f060a44;

  public static final int yellow_900 = 0x7f060a45;

  /**
   * This is the widest jump in the class. zpf_gradient_end_color is 0x7f060f5b, and 1301 numbers,
   * 0x7f060a46 to 0x7f060f5a, come between it and yellow_900. The count is 3931 minus 2630.
   */
  public static final int zpf_gradient_end_color = 0x7f060f5b;

  /**
   * The ten zxing_ fields take 0x7f060f5d to 0x7f060f66, skipping 0x7f060f5c.
   * zxing_viewfinder_mask, at 0x7f060f66, is the highest value in the class. All values stay below
   * 0x7fffffff, so none is negative as an int.
   */
  public static final int zxing_custom_possible_result_points = 0x7f060f5d;

  public static final int zxing_custom_result_view = 0x7f060f5e;

  public static final int zxing_custom_viewfinder_laser = 0x7f060f5f;

  public static final int zxing_custom_viewfinder_mask = 0x7f060f60;

  public static final int zxing_possible_result_points = 0x7f060f61;

  public static final int zxing_result_view = 0x7f060f62;

  public static final int zxing_status_text = 0x7f060f63;

  public static final int zxing_transparent = 0x7f060f64;

  public static final int zxing_viewfinder_laser = 0x7f060f65;

  public static final int zxing_viewfinder_mask = 0x7f060f66;

  /**
   * The private, empty constructor stops other classes from creating instances. Nothing in this
   * class calls it.
   */
  private R$color() {}
}
