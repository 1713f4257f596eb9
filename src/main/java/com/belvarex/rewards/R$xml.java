/*
 * Holds int IDs of XML resources, type byte 0x18, with entries from 0x0004 to 0x0023 that skip
 * values; Resources.getXml turns an ID into a parser over that file.
 */
package com.belvarex.rewards;

public final class R$xml {
  public static final int appsflyer_backup_rules = 0x7f180004;

  public static final int appsflyer_data_extraction_rules = 0x7f180005;

  public static final int ga_ad_services_config = 0x7f180012;

  public static final int image_share_filepaths = 0x7f180013;

  public static final int network_security_config = 0x7f180015;

  public static final int rn_dev_preferences = 0x7f180019;

  public static final int searchable = 0x7f18001b;

  public static final int weight_preferences_kg = 0x7f180021;

  public static final int weight_preferences_lb = 0x7f180022;

  public static final int weight_preferences_stones = 0x7f180023;

  private R$xml() {}
}
