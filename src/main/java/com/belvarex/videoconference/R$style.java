/*
 * Holds one integer constant identifying the DayNightTheme style resource.
 */
package com.belvarex.videoconference;

public final class R$style {
  public static final int DayNightTheme = 2132083506;
}
