package com.belvarex.appia.calendar;

/**
 * Declare the id for the day selected string in the calendar date picker
 */
public final class R$string {
  /**
   * Resource id the calendar date picker uses for its day-selected string.
   */
  public static final int my_day_date_picker_day_selected = 2132022311;
}
