/*
 * Holds int identifiers for the tab container and for each top tab view, one constant per tab,
 * referenced by name.
 */
package com.belvarex.appia.tabs;

public final class R$id {
  public static final int activity_top_tab_id = 2131361977;

  public static final int tabs_container_id = 2131368247;

  public static final int blood_sugar_top_tab_id = 2131362288;

  public static final int food_top_tab_id = 2131364471;

  public static final int glucose_top_tab_id = 2131364547;

  public static final int weight_top_tab_id = 2131370032;
}
