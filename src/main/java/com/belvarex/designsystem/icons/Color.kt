/*
 * Groups icons as singleton data objects, each implementing WWIcon.Color by returning one fixed
 * drawable resource id from iconRes. Callers pick an icon by referring to the object and read the
 * id from it when drawing. None of the objects holds mutable state.
 */
package com.belvarex.designsystem.icons

/**
 * Icon Set
 */
object Color {
  /**
   * Entries are in alphabetical order and mix two kinds of drawable, ic_color_restaurant_* and
   * ic_color_cuisine_*. The drawable prefix, not the object's position, shows which group an entry
   * belongs to.
   */
  data object ChicFilA : WWIcon.Color {
    /**
     * iconRes is an R.drawable constant, so renaming or deleting the drawable breaks the build
     * instead of failing at runtime.
     */
    override val iconRes: Int = R.drawable.ic_color_restaurant_chic_fil_a
  }
  /**
   * Cuisine entries follow the same pattern as the restaurant entries and share the same
   * WWIcon.Color type.
   */
  data object Chinese : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_cuisine_chinese
  }
  data object Chipotle : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_chipotle
  }
  data object CostaCoffee : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_costa_coffee
  }
  data object Greggs : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_greggs
  }
  data object Indian : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_cuisine_indian
  }
  data object Italian : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_cuisine_italian
  }
  data object Japanese : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_cuisine_japanese
  }
  data object KFC : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_kfc
  }
  data object McDonalds : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_mcdonalds
  }
  data object Mexican : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_cuisine_mexican
  }
  data object Panera : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_panera
  }
  data object Starbucks : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_starbucks
  }
  data object Subway : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_subway
  }
  data object SwissChalet : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_swiss_chalet
  }
  data object Thai : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_cuisine_thai
  }
  data object TimHortons : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_restaurant_tim_hortons
  }
  /**
   * New icons should keep the alphabetical order and point at an existing drawable.
   */
  data object Vietnamese : WWIcon.Color {
    override val iconRes: Int = R.drawable.ic_color_cuisine_vietnamese
  }
}
