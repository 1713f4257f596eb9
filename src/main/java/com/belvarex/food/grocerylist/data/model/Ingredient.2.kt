package com.belvarex.food.grocerylist.data.model

import com.belvarex.food.common.util.FractionUtil

/**
 * Turns quantity into a display fraction and follows it with the portion, separated by one space.
 * Quantity is narrowed to Float first, so very precise values lose digits.
 */
val Ingredient.servingDescription: String
  get() = FractionUtil.getDisplayString(quantity.toFloat()) + " $portion"
