/*
 * Builds a Moshi instance that decodes TrackableItem JSON into a concrete class chosen by its
 * "sourceType" field.
 */
package com.belvarex.food.common

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe

class NetworkModule {
  fun provideMoshi(): Moshi {
    // Several labels share one class: three food labels give Food, two recipe labels give Recipe
    // and two meal labels give Meal, so the class alone does not record which source produced an
    // item.
    return Moshi.Builder()
      .add(
        PolymorphicJsonAdapterFactory.of(TrackableItem::class.java, "sourceType")
          .withSubtype(Food::class.java, "WWFOOD")
          .withSubtype(Food::class.java, "WWVENDORFOOD")
          .withSubtype(Food::class.java, "MEMBERFOOD")
          .withSubtype(Recipe::class.java, "WWRECIPE")
          .withSubtype(Recipe::class.java, "MEMBERRECIPE")
          .withSubtype(Meal::class.java, "WWMEAL")
          .withSubtype(Meal::class.java, "MEMBERMEAL")
      )
      .build()
  }
}
