/*
 * Int constants naming the views inside this module's layouts. The binding classes look views up
 * by these constants and, when one is absent, turn the number back into its resource name for the
 * error. Most names come in pairs, such as calories and calories_value, and each member of a pair
 * is a separate view with its own lookup.
 */
package com.belvarex.nutritionscanner.presentation;

public final class R$id {
  public static final int action_help = 2131361949;

  public static final int added_sugar = 2131362023;

  public static final int added_sugar_value = 2131362027;

  public static final int calories = 2131362874;

  public static final int calories_value = 2131362879;

  public static final int carbohydrates = 2131362902;

  public static final int carbohydrates_value = 2131362903;

  /**
   * Looked up by ActivityNutritionScannerBinding.
   */
  public static final int container = 2131363622;

  /**
   * Looked up by DialogNutritionScannerHelpBinding.
   */
  public static final int dismiss_button = 2131363849;

  public static final int fat = 2131364297;

  public static final int fat_value = 2131364302;

  public static final int fiber = 2131364331;

  public static final int fiber_value = 2131364336;

  public static final int header_background = 2131364647;

  public static final int loading_view = 2131365658;

  public static final int manual_entry_button = 2131365705;

  public static final int preview_view = 2131367119;

  public static final int protein = 2131367171;

  public static final int protein_value = 2131367176;

  public static final int salt = 2131367521;

  public static final int salt_value = 2131367526;

  public static final int saturated_fat = 2131367529;

  public static final int saturated_fat_value = 2131367533;

  public static final int sugar = 2131368161;

  public static final int sugar_value = 2131368166;

  public static final int toggle_flash_button = 2131368512;
}
