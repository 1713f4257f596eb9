/*
 * Defines compile-time int constants that identify color resources; Java inlines such constants
 * into every class that reads them, so a changed value here reaches those classes only after they
 * are recompiled.
 */
package com.belvarex.accountmanagement;

public final class R$color {
  public static final int buttonPrimaryLight = 0x7f0600eb;

  public static final int buttonPrimaryLightDisabled = 0x7f0600ec;

  public static final int buttonPrimaryLightDisabledText = 0x7f0600ed;

  public static final int buttonPrimaryLightSelectedText = 0x7f0600ef;

  public static final int buttonSecondaryLight = 0x7f0600fa;

  public static final int buttonSecondaryLightDisabledText = 0x7f0600fd;

  public static final int buttonSecondaryLightText = 0x7f060102;

  public static final int editTextAccent = 0x7f06033c;

  public static final int splitViewHeaderBackground = 0x7f0608a1;

  public static final int splitViewHeaderText = 0x7f0608a2;

  public static final int textButtonPrimaryLightText = 0x7f060913;

  /**
   * The ww-prefixed fields are used by these exact names, and their values rise with the numeric
   * part of each name.
   */
  public static final int ww000 = 0x7f060a00;

  public static final int ww040 = 0x7f060a04;

  public static final int ww100 = 0x7f060a05;

  public static final int ww410 = 0x7f060a26;

  public static final int ww500 = 0x7f060a28;

  public static final int ww540 = 0x7f060a30;

  public static final int ww570 = 0x7f060a34;
}
