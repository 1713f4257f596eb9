/*
 * Holds int IDs of integer resources under type byte 0x0b, each a public static final constant
 * that Java inlines into readers at compile time. A field's value is the resource's identifier,
 * not the number it stands for: that number is obtained at run time through Resources.getInteger
 * and may differ between device configurations. Entry indices run from 0x0000 to 0x005f with
 * several gaps, so IDs cannot be derived from each other by arithmetic.
 */
package com.belvarex.rewards;

public final class R$integer {
  /**
   * Worked split: 0x7f0b0000 gives package 0x7f, type 0x0b (11) and entry 0x0000.
   */
  public static final int abc_config_activityDefaultDur = 0x7f0b0000;

  public static final int abc_config_activityShortDur = 0x7f0b0001;

  public static final int app_bar_elevation_anim_duration = 0x7f0b0002;

  public static final int bottom_sheet_slide_duration = 0x7f0b0003;

  public static final int browse_rewards_span_count = 0x7f0b0004;

  public static final int cancel_button_image_alpha = 0x7f0b0005;

  /**
   * Index jumps from 0x0005 on the previous field to 0x0009 here.
   */
  public static final int config_tooltipAnimTime = 0x7f0b0009;

  /**
   * Using this field directly as a count would yield 0x7f0b000a, above two billion, rather than
   * the configured number; read it through Resources.getInteger first.
   */
  public static final int days_in_week = 0x7f0b000a;

  public static final int design_snackbar_text_max_lines = 0x7f0b000d;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0b000e;

  public static final int exo_media_button_opacity_percentage_disabled = 0x7f0b000f;

  public static final int exo_media_button_opacity_percentage_enabled = 0x7f0b0010;

  /**
   * Another gap precedes this entry: 0x0010 on the previous field, 0x0014 here.
   */
  public static final int google_play_services_version = 0x7f0b0014;

  public static final int hide_password_duration = 0x7f0b0015;

  /**
   * From this entry, 0x0017, the indices run without a gap to 0x003b on material_motion_path, 37
   * IDs in all.
   */
  public static final int m3_badge_max_number = 0x7f0b0017;

  public static final int m3_btn_anim_delay_ms = 0x7f0b0018;

  public static final int m3_btn_anim_duration_ms = 0x7f0b0019;

  public static final int m3_card_anim_delay_ms = 0x7f0b001a;

  public static final int m3_card_anim_duration_ms = 0x7f0b001b;

  public static final int m3_chip_anim_duration = 0x7f0b001c;

  public static final int m3_sys_motion_duration_extra_long1 = 0x7f0b001d;

  public static final int m3_sys_motion_duration_extra_long2 = 0x7f0b001e;

  public static final int m3_sys_motion_duration_extra_long3 = 0x7f0b001f;

  public static final int m3_sys_motion_duration_extra_long4 = 0x7f0b0020;

  public static final int m3_sys_motion_duration_long1 = 0x7f0b0021;

  public static final int m3_sys_motion_duration_long2 = 0x7f0b0022;

  public static final int m3_sys_motion_duration_long3 = 0x7f0b0023;

  public static final int m3_sys_motion_duration_long4 = 0x7f0b0024;

  public static final int m3_sys_motion_duration_medium1 = 0x7f0b0025;

  public static final int m3_sys_motion_duration_medium2 = 0x7f0b0026;

  public static final int m3_sys_motion_duration_medium3 = 0x7f0b0027;

  public static final int m3_sys_motion_duration_medium4 = 0x7f0b0028;

  public static final int m3_sys_motion_duration_short1 = 0x7f0b0029;

  public static final int m3_sys_motion_duration_short2 = 0x7f0b002a;

  public static final int m3_sys_motion_duration_short3 = 0x7f0b002b;

  public static final int m3_sys_motion_duration_short4 = 0x7f0b002c;

  public static final int m3_sys_motion_path = 0x7f0b002d;

  public static final int m3_sys_shape_corner_extra_large_corner_family = 0x7f0b002e;

  public static final int m3_sys_shape_corner_extra_small_corner_family = 0x7f0b002f;

  public static final int m3_sys_shape_corner_full_corner_family = 0x7f0b0030;

  public static final int m3_sys_shape_corner_large_corner_family = 0x7f0b0031;

  public static final int m3_sys_shape_corner_medium_corner_family = 0x7f0b0032;

  public static final int m3_sys_shape_corner_small_corner_family = 0x7f0b0033;

  public static final int m3c_window_layout_in_display_cutout_mode = 0x7f0b0034;

  public static final int material_motion_duration_long_1 = 0x7f0b0035;

  public static final int material_motion_duration_long_2 = 0x7f0b0036;

  public static final int material_motion_duration_medium_1 = 0x7f0b0037;

  public static final int material_motion_duration_medium_2 = 0x7f0b0038;

  public static final int material_motion_duration_short_1 = 0x7f0b0039;

  public static final int material_motion_duration_short_2 = 0x7f0b003a;

  public static final int material_motion_path = 0x7f0b003b;

  /**
   * Index jumps from 0x003b to 0x0042 here, after which entries again run consecutively to 0x005a.
   */
  public static final int mtrl_badge_max_character_count = 0x7f0b0042;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0b0043;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0b0044;

  public static final int mtrl_calendar_header_orientation = 0x7f0b0045;

  public static final int mtrl_calendar_selection_text_lines = 0x7f0b0046;

  public static final int mtrl_calendar_year_selector_span = 0x7f0b0047;

  public static final int mtrl_card_anim_delay_ms = 0x7f0b0048;

  public static final int mtrl_card_anim_duration_ms = 0x7f0b0049;

  public static final int mtrl_chip_anim_duration = 0x7f0b004a;

  public static final int mtrl_switch_thumb_motion_duration = 0x7f0b004b;

  public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f0b004c;

  public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f0b004d;

  public static final int mtrl_switch_thumb_pressed_duration = 0x7f0b004e;

  public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f0b004f;

  public static final int mtrl_switch_thumb_viewport_size = 0x7f0b0050;

  public static final int mtrl_switch_track_viewport_height = 0x7f0b0051;

  public static final int mtrl_switch_track_viewport_width = 0x7f0b0052;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0053;

  /**
   * Values such as mtrl_view_gone and mtrl_view_visible are still resource IDs; they are not the
   * View.GONE or View.VISIBLE constants and must not be passed to setVisibility directly.
   */
  public static final int mtrl_view_gone = 0x7f0b0054;

  public static final int mtrl_view_invisible = 0x7f0b0055;

  public static final int mtrl_view_visible = 0x7f0b0056;

  public static final int preferences_detail_pane_weight = 0x7f0b0057;

  public static final int preferences_header_pane_weight = 0x7f0b0058;

  /**
   * Resolving this ID yields the configured port number; the ID itself, 0x7f0b0059, is far outside
   * the 0 to 65535 port range.
   */
  public static final int react_native_dev_server_port = 0x7f0b0059;

  public static final int show_password_duration = 0x7f0b005a;

  /**
   * Gap again: entry 0x005a precedes 0x005d here.
   */
  public static final int status_bar_notification_info_maxnum = 0x7f0b005d;

  public static final int weight_note_max_length = 0x7f0b005e;

  /**
   * Highest index in the class, 0x005f, 95 in decimal.
   */
  public static final int weight_note_max_lines = 0x7f0b005f;

  /**
   * Private sole constructor; the class is used only through its static fields.
   */
  private R$integer() {}
}
