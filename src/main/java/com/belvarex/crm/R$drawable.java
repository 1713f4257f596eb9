/*
 * Holds the integer drawable resource ids for the back arrows and the thumbs-up and thumbs-down
 * icons.
 */
package com.belvarex.crm;

public final class R$drawable {
  public static final int ic_arrow_back = 2131231866;

  public static final int ic_arrow_back_tinted = 2131231872;

  public static final int ic_back_arrow_night = 2131231905;

  /**
   * thumb_down, thumb_down_tinted, thumb_up and thumb_up_tinted take the consecutive values
   * 2131233964 to 2131233967.
   */
  public static final int thumb_down = 2131233964;

  public static final int thumb_down_tinted = 2131233965;

  public static final int thumb_up = 2131233966;

  public static final int thumb_up_tinted = 2131233967;
}
