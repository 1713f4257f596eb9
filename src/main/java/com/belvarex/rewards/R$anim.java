/*
 * Holds compile-time int IDs for animation resources, one public static final field per resource,
 * which the Android resource system resolves at run time. Each value follows the platform's
 * 0xPPTTEEEE layout: package byte 0x7f, type byte 0x01 shared by every field here, and a 16-bit
 * entry index. Java inlines these constant fields into any class that reads them, so a changed
 * value takes effect only after those classes are recompiled.
 */
package com.belvarex.rewards;

public final class R$anim {
  /**
   * Worked example of the layout: 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000,
   * the lowest index in this type.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * Indices are not contiguous: 0x7f01000b is followed by 0x7f01000d, so an ID must never be
   * computed by adding an offset to a neighbouring field.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;

  /**
   * The field holds a resource identifier, not an animation; code passes it to a platform loader
   * such as AnimationUtils.loadAnimation to obtain the Animation object.
   */
  public static final int catalyst_fade_in = 0x7f010019;

  public static final int catalyst_fade_out = 0x7f01001a;

  public static final int catalyst_push_up_in = 0x7f01001b;

  public static final int catalyst_push_up_out = 0x7f01001c;

  public static final int catalyst_slide_down = 0x7f01001d;

  public static final int catalyst_slide_up = 0x7f01001e;

  /**
   * The entry index here is 0x001f, 31 in decimal, and the next field resumes at 0x0021, another
   * skip.
   */
  public static final int cointhin = 0x7f01001f;

  public static final int design_bottom_sheet_slide_in = 0x7f010021;

  public static final int design_bottom_sheet_slide_out = 0x7f010022;

  public static final int design_snackbar_in = 0x7f010023;

  public static final int design_snackbar_out = 0x7f010024;

  /**
   * Index jumps from 0x0024 to 0x002a at this field, yet ordering by name still matches ordering
   * by value throughout the class.
   */
  public static final int fragment_fast_out_extra_slow_in = 0x7f01002a;

  public static final int glance_btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01002b;

  public static final int glance_btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01002c;

  public static final int glance_btn_checkbox_to_checked_icon_null_animation = 0x7f01002d;

  public static final int glance_btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01002e;

  public static final int glance_btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01002f;

  public static final int glance_btn_checkbox_to_unchecked_icon_null_animation = 0x7f010030;

  public static final int glance_btn_radio_to_off_mtrl_dot_group_animation = 0x7f010031;

  public static final int glance_btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010032;

  public static final int glance_btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010033;

  public static final int glance_btn_radio_to_on_mtrl_dot_group_animation = 0x7f010034;

  public static final int glance_btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010035;

  public static final int glance_btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010036;

  public static final int intro_logo_interpolator = 0x7f010037;

  public static final int linear_indeterminate_line1_head_interpolator = 0x7f010038;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010039;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f01003a;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01003b;

  public static final int m3_bottom_sheet_slide_in = 0x7f01003c;

  public static final int m3_bottom_sheet_slide_out = 0x7f01003d;

  public static final int m3_motion_fade_enter = 0x7f01003e;

  public static final int m3_motion_fade_exit = 0x7f01003f;

  public static final int m3_side_sheet_enter_from_left = 0x7f010040;

  public static final int m3_side_sheet_enter_from_right = 0x7f010041;

  public static final int m3_side_sheet_exit_to_left = 0x7f010042;

  public static final int m3_side_sheet_exit_to_right = 0x7f010043;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010044;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010045;

  public static final int mtrl_card_lowers_interpolator = 0x7f010046;

  /**
   * Largest skip in the class: from entry 0x0046 on the previous field to 0x0066 here, a
   * difference of 32.
   */
  public static final int slide_down = 0x7f010066;

  public static final int slide_in_left = 0x7f010068;

  public static final int slide_in_right = 0x7f010069;

  public static final int slide_in_right_long_duration = 0x7f01006a;

  public static final int slide_out_left = 0x7f01006d;

  public static final int slide_out_left_long_duration = 0x7f01006e;

  public static final int slide_out_right = 0x7f01006f;

  public static final int slide_up = 0x7f010071;

  /**
   * Highest entry index in the class, 0x0073, i.e. 115, so every field here lies between
   * 0x7f010000 and 0x7f010073.
   */
  public static final int stay = 0x7f010073;

  /**
   * The private constructor is the only constructor, so the class cannot be instantiated from
   * outside and its fields are read statically, e.g. R$anim.stay.
   */
  private R$anim() {}
}
