/*
 * Works out from an Activity's launch Intent whether it was opened to add a recipe or meal
 * ingredient; get never returns null, and it falls back to NOT_INGREDIENT when the activity, its
 * intent or both extras are missing.
 */
package com.belvarex.food.common.model

import android.app.Activity
import android.content.Intent
import com.belvarex.food.common.Arguments

enum class IngredientType {
    NOT_INGREDIENT,
    RECIPE_INGREDIENT,
    MEAL_INGREDIENT;

    companion object {
        @JvmStatic
        fun get(activity: Activity?): IngredientType {
            if (activity != null && activity.intent != null) {
                getIngredientType(activity.intent)?.let {
                    return it
                }
            }
            return NOT_INGREDIENT
        }

        fun isAddIngredient(activity: Activity?): Boolean {
            return get(activity) != NOT_INGREDIENT
        }

        private fun getIngredientType(intent: Intent): IngredientType? {
            var type: IngredientType? = null
            val ingredientType = intent.getSerializableExtra("ingredient_key") as IngredientType?
            if (ingredientType != null) {
                type = ingredientType
            } else {
                // Checked only when the direct extra is absent, so the direct extra wins if both
                // are set.
                val parcelableExtra = intent.getParcelableExtra<Arguments>("arguments")
                parcelableExtra?.let {
                    type = it.ingredientType
                }
            }
            return type
        }
    }
}
