/*
 * Layout resource IDs passed to LayoutInflater or setContentView to build view hierarchies.
 */
package com.belvarex.wwchat;

public final class R$layout {
  public static final int activity_chat_landing = 2131558453;
  public static final int fragment_chat = 2131559064;
  public static final int view_emoji_reaction_list = 2131560574;
}
