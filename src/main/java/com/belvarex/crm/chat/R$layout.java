/*
 * Holds the integer layout resource id for the new chat activity.
 */
package com.belvarex.crm.chat;

public final class R$layout {
  public static final int activity_new_chat = 2131558494;
}
