/*
 * Holds integer IDs for the string resources the details domain code uses; each one is a
 * compile-time constant looked up through Android resources.
 */
package com.belvarex.food.details.domain;

public final class R$string {
  public static final int add_ingredient_title = 0x7f140232;

  public static final int details_share_food_text = 0x7f1409c5;

  public static final int details_share_meal_text = 0x7f1409c6;

  public static final int details_share_recipe_text = 0x7f1409c7;

  public static final int update_ingredient = 0x7f142076;

  public static final int update_item = 0x7f142077;
}
