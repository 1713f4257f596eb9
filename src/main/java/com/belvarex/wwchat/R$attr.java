/*
 * Theme attribute IDs for four components, resolved against the current theme rather than pointing
 * at one fixed resource.
 */
package com.belvarex.wwchat;

public final class R$attr {
  public static final int sb_component_channel_message_input = 2130970127;
  public static final int sb_component_header = 2130970132;
  public static final int sb_component_list = 2130970133;
  public static final int sb_component_status = 2130970141;
}
