/*
 * Holds int IDs of boolean resources under type byte 0x05.
 */
package com.belvarex.rewards;

public final class R$bool {
  /**
   * Each field is an int ID, not a boolean; the actual true or false value comes from
   * Resources.getBoolean at run time and can vary by device configuration.
   */
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  public static final int config_materialPreferenceIconSpaceReserved = 0x7f050002;

  public static final int enable_system_alarm_service_default = 0x7f050005;

  public static final int enable_system_foreground_service_default = 0x7f050006;

  public static final int enable_system_job_service_default = 0x7f050007;

  public static final int glance_appwidget_available = 0x7f050008;

  public static final int hardware_acceleration_enabled = 0x7f050009;

  public static final int has_new_line = 0x7f05000a;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f05000d;

  public static final int workmanager_test_configuration = 0x7f05000e;

  private R$bool() {}
}
