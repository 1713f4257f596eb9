package com.belvarex.mealrecommender.ui

import androidx.annotation.StringRes
import com.belvarex.mealrecommender.R

/**
 * The main ingredients the recommender filters by. DEFAULT ("any") adds no ingredient tag and is
 * offered at every meal time; the others belong to breakfast or to lunch and dinner (the filter's
 * two ingredient sheets).
 */
internal enum class Ingredient(@StringRes val displayName: Int, val tag: String?, val isBreakfast: Boolean?) {
    DEFAULT(R.string.meal_recommender_filter_any, null, null),
    AVOCADO(R.string.meal_recommender_filter_avocado, "avocado", true),
    BACON(R.string.meal_recommender_filter_bacon, "bacon", true),
    BREAD(R.string.meal_recommender_filter_bread, "bread", true),
    EGGS(R.string.meal_recommender_filter_eggs, "eggs", true),
    FRUIT(R.string.meal_recommender_filter_fruit, "fruit", true),
    HAM(R.string.meal_recommender_filter_ham, "ham", true),
    OATS(R.string.meal_recommender_filter_oats, "oats", true),
    SAUSAGE(R.string.meal_recommender_filter_sausage, "sausage", true),
    YOGURT(R.string.meal_recommender_filter_yogurt, "yogurt", true),
    BEEF(R.string.meal_recommender_filter_beef, "beef", false),
    CHICKEN(R.string.meal_recommender_filter_chicken, "chicken", false),
    FISH(R.string.meal_recommender_filter_fish, "fish", false),
    LAMB(R.string.meal_recommender_filter_lamb, "lamb", false),
    PASTA(R.string.meal_recommender_filter_pasta, "pasta", false),
    PORK(R.string.meal_recommender_filter_pork, "pork", false),
    SHRIMP(R.string.meal_recommender_filter_shrimp, "shrimp", false),
    TOFU(R.string.meal_recommender_filter_tofu, "tofu", false),
    TURKEY(R.string.meal_recommender_filter_turkey, "turkey", false),
    VEGETABLES(R.string.meal_recommender_filter_vegetables, "vegetables", false);

    companion object {
        fun getAllIngredientsForMealTime(mealTime: MealTime): List<Ingredient> =
            entries.filter { isIngredientAvailableForMealTime(it, mealTime) }

        fun isIngredientAvailableForMealTime(ingredient: Ingredient, mealTime: MealTime): Boolean =
            ingredient.isBreakfast == null || ingredient.isBreakfast == (mealTime == MealTime.BREAKFAST)

        /** The ranker's tags: the meal time's, then the ingredient's unless it is DEFAULT. */
        fun getTags(ingredient: Ingredient, mealTime: MealTime): List<String> =
            listOfNotNull(mealTime.tag, ingredient.tag)
    }
}
