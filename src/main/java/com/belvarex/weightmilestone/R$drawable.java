/*
 * Declares int drawable resource identifier constants for the weightmilestone package. As
 * compile-time constants, they are inlined into Java code that reads them. Entries are sorted by
 * name as strings, not by amount. So charm_100kg comes before charm_10kg, and charm_35kg comes
 * before charm_3kg, because '5' orders before 'k'.
 */
package com.belvarex.weightmilestone;

public final class R$drawable {
  /**
   * The kg and lb names do not share one list of amounts. There are 12 kg entries and 16 lb
   * entries: 14lb and 200lb have no kg match, and 3kg and 35kg have no lb match. Values rise by
   * one down the list, from 2131231378 here to 2131231405 at charm_7lb.
   */
  public static final int charm_100kg = 2131231378;

  public static final int charm_100lb = 2131231379;

  public static final int charm_10kg = 2131231380;

  public static final int charm_10lb = 2131231381;

  public static final int charm_125lb = 2131231382;

  public static final int charm_14lb = 2131231383;

  public static final int charm_150lb = 2131231384;

  public static final int charm_15kg = 2131231385;

  public static final int charm_15lb = 2131231386;

  public static final int charm_200lb = 2131231387;

  public static final int charm_20kg = 2131231388;

  public static final int charm_20lb = 2131231389;

  public static final int charm_21lb = 2131231390;

  public static final int charm_25kg = 2131231391;

  public static final int charm_25lb = 2131231392;

  public static final int charm_30kg = 2131231393;

  public static final int charm_30lb = 2131231394;

  public static final int charm_35kg = 2131231395;

  public static final int charm_3kg = 2131231396;

  public static final int charm_40kg = 2131231397;

  public static final int charm_40lb = 2131231398;

  public static final int charm_50kg = 2131231399;

  public static final int charm_50lb = 2131231400;

  public static final int charm_5kg = 2131231401;

  public static final int charm_5lb = 2131231402;

  public static final int charm_75kg = 2131231403;

  public static final int charm_75lb = 2131231404;

  public static final int charm_7lb = 2131231405;

  /**
   * The angled set repeats the same 28 names in the same order. It continues the run of
   * consecutive values, from 2131231406 to 2131231433.
   */
  public static final int charm_angled_100kg = 2131231406;

  public static final int charm_angled_100lb = 2131231407;

  public static final int charm_angled_10kg = 2131231408;

  public static final int charm_angled_10lb = 2131231409;

  public static final int charm_angled_125lb = 2131231410;

  public static final int charm_angled_14lb = 2131231411;

  public static final int charm_angled_150lb = 2131231412;

  public static final int charm_angled_15kg = 2131231413;

  public static final int charm_angled_15lb = 2131231414;

  public static final int charm_angled_200lb = 2131231415;

  public static final int charm_angled_20kg = 2131231416;

  public static final int charm_angled_20lb = 2131231417;

  public static final int charm_angled_21lb = 2131231418;

  public static final int charm_angled_25kg = 2131231419;

  public static final int charm_angled_25lb = 2131231420;

  public static final int charm_angled_30kg = 2131231421;

  public static final int charm_angled_30lb = 2131231422;

  public static final int charm_angled_35kg = 2131231423;

  public static final int charm_angled_3kg = 2131231424;

  public static final int charm_angled_40kg = 2131231425;

  public static final int charm_angled_40lb = 2131231426;

  public static final int charm_angled_50kg = 2131231427;

  public static final int charm_angled_50lb = 2131231428;

  public static final int charm_angled_5kg = 2131231429;

  public static final int charm_angled_5lb = 2131231430;

  public static final int charm_angled_75kg = 2131231431;

  public static final int charm_angled_75lb = 2131231432;

  public static final int charm_angled_7lb = 2131231433;

  public static final int charm_angled_goal = 2131231434;

  /**
   * charm_goal sorts after every angled entry because 'g' follows 'a', so it sits apart from the
   * plain numbered charms.
   */
  public static final int charm_goal = 2131231435;

  /**
   * This value is not next to the charm run, so it cannot be found by counting on from the charm
   * values.
   */
  public static final int ic_arrow_back = 2131231866;
}
