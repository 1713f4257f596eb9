/*
 * Holds the integer view id of the chat fragment container.
 */
package com.belvarex.crm.chat;

public final class R$id {
  public static final int chatFragment = 2131363034;
}
