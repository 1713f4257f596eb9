/*
 * Holds int IDs of interpolator resources, type byte 0x0c, with entries 0x0000 through 0x0017 in
 * unbroken sequence, 24 in all.
 */
package com.belvarex.rewards;

public final class R$interpolator {
  /**
   * Such an ID is turned into an Interpolator with AnimationUtils.loadInterpolator; the int itself
   * performs no easing.
   */
  public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0c0000;

  public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0c0001;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0c0002;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0c0003;

  public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0c0004;

  public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0c0005;

  /**
   * Values are compile-time constants, so callers compiled against a different table keep the old
   * number until rebuilt.
   */
  public static final int fast_out_slow_in = 0x7f0c0006;

  public static final int glance_btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0c0007;

  public static final int glance_btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0c0008;

  public static final int glance_btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0c0009;

  public static final int glance_btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0c000a;

  public static final int glance_btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0c000b;

  public static final int glance_btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0c000c;

  /**
   * Entry 0x000d, 13 in decimal; the seven m3_sys_motion_easing fields occupy 0x000d to 0x0013
   * consecutively.
   */
  public static final int m3_sys_motion_easing_emphasized = 0x7f0c000d;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f0c000e;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f0c000f;

  public static final int m3_sys_motion_easing_linear = 0x7f0c0010;

  public static final int m3_sys_motion_easing_standard = 0x7f0c0011;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f0c0012;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f0c0013;

  public static final int mtrl_fast_out_linear_in = 0x7f0c0014;

  public static final int mtrl_fast_out_slow_in = 0x7f0c0015;

  public static final int mtrl_linear = 0x7f0c0016;

  /**
   * Last and highest entry, 0x0017 (23), so valid IDs here run from 0x7f0c0000 to 0x7f0c0017.
   */
  public static final int mtrl_linear_out_slow_in = 0x7f0c0017;

  /**
   * The private constructor prevents instances; access is static only.
   */
  private R$interpolator() {}
}
