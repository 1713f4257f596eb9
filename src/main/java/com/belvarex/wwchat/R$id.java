/*
 * View IDs that match android:id entries in layouts, used with findViewById or view binding to
 * locate views such as the title, unread-count and nickname text views.
 */
package com.belvarex.wwchat;

public final class R$id {
  public static final int alertPanel = 2131362052;
  public static final int chat_container_view = 2131363046;
  public static final int chat_landing_fragment_content = 2131363049;
  public static final int compose_chat_button_group = 2131363556;
  public static final int compose_chat_toolbar = 2131363557;
  public static final int ivMoreIcon = 2131365242;
  public static final int ivProfile = 2131365254;
  public static final int ovOgtag = 2131366459;
  public static final int tvLastMessage = 2131368707;
  public static final int tvMemberCount = 2131368712;
  public static final int tvNickname = 2131368727;
  public static final int tvSentAt = 2131368775;
  public static final int tvTitle = 2131368803;
  /**
   * IDs in this class are distinct and rise with the names' alphabetical order, from 2131362052 to
   * 2131368814.
   */
  public static final int tvUnreadCount = 2131368814;
}
