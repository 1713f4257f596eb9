/*
 * Holds int IDs of array resources (type byte 0x03) whose entry indices run from 0x0003 to 0x0012
 * with gaps; each value names an array, read with a call such as Resources.getStringArray, not the
 * array itself.
 */
package com.belvarex.rewards;

public final class R$array {
  public static final int excluded_packages = 0x7f030003;

  public static final int exo_controls_playback_speeds = 0x7f030004;

  public static final int glp1_weight_log_columns = 0x7f030005;

  public static final int marketing_deep_links = 0x7f030009;

  public static final int meal_time_hours = 0x7f03000a;

  public static final int rewards_v3_my_ww_pager_images = 0x7f03000b;

  public static final int weight_banner_messages = 0x7f030011;

  public static final int weight_tracked_celebration_list = 0x7f030012;

  private R$array() {}
}
