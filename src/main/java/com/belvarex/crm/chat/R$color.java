/*
 * Holds the integer color resource ids for the chat screen's backgrounds, message bubbles and
 * text.
 */
package com.belvarex.crm.chat;

public final class R$color {
  public static final int appBackground = 2131099698;

  public static final int chat_title_background = 2131099992;

  public static final int incoming_message_color = 2131100735;

  public static final int new_chat_background = 2131101530;

  public static final int outgoing_message_color = 2131101580;

  public static final int textColorPrimary = 2131101972;

  /**
   * Shares the value 2131102208 with ww000 in the com.belvarex.crm package.
   */
  public static final int ww000 = 2131102208;
}
