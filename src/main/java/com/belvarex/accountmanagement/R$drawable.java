/*
 * Holds two compile-time int constants identifying drawable resources.
 */
package com.belvarex.accountmanagement;

public final class R$drawable {
  public static final int email_mobile = 0x7f08036f;

  public static final int ic_arrow_back = 0x7f08047a;
}
