/*
 * View ids for this module, used to find widgets in inflated layouts.
 */
package com.belvarex.tutorial;

public final class R$id {
  /**
   * Each value is an opaque key for view lookups; compare it only with other R ids.
   */
  public static final int btnPrimaryCta = 2131362620;

  public static final int closeBtn = 2131363340;

  public static final int compose_content_view = 2131363558;

  public static final int imvIcon = 2131365035;

  public static final int page = 2131366469;

  public static final int showcase_view = 2131367912;

  public static final int tutorial_id = 2131368629;

  public static final int tvDesc = 2131368670;

  public static final int tvHeader = 2131368700;

  public static final int tvSecondaryCta = 2131368770;
}
