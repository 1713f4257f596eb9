package com.belvarex.appia.tabs;

/**
 * Declare the id for the string resources that are used in this module
 */
public final class R$string {
  /**
   * Ids of the string resources this module reads, such as tab titles and a deeplink.
   */
  public static final int deeplink_assessment_activity = 2132019433;

  public static final int activity_tab_title = 2132017688;

  public static final int weight_tab_title = 2132025895;

  public static final int nutrition_tab_title = 2132022829;

  public static final int blood_sugar_tab_title = 2132018153;

  public static final int glucose_tab_title = 2132020712;

  public static final int food_tab_title = 2132020325;
}
