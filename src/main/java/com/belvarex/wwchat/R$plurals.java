/*
 * One plurals resource, read with getQuantityString so that the text form follows the count passed
 * in.
 */
package com.belvarex.wwchat;

public final class R$plurals {
  public static final int minutes = 2131886139;
}
