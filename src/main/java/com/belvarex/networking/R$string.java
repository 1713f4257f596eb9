/*
 * Holds fifteen int constants, one for each region name listed, which other code reads through the
 * field names. The class has no methods and no state beyond these fixed values.
 */
package com.belvarex.networking;

public final class R$string {
  public static final int region_australia = 2132023734;

  public static final int region_belgium = 2132023735;

  public static final int region_belgium_french = 2132023736;

  public static final int region_brazil = 2132023737;

  public static final int region_canada = 2132023738;

  public static final int region_canada_french = 2132023739;

  /**
   * The values skip numbers in places: canada_french is 2132023739 and france is 2132023742. So no
   * code may work out one region's constant by adding an offset to another's.
   */
  public static final int region_france = 2132023742;

  public static final int region_germany = 2132023743;

  public static final int region_netherlands = 2132023745;

  public static final int region_new_zealand = 2132023746;

  public static final int region_sweden = 2132023747;

  public static final int region_switzerland_french = 2132023748;

  public static final int region_switzerland_german = 2132023749;

  public static final int region_united_kingdom = 2132023750;

  public static final int region_united_states = 2132023751;
}
