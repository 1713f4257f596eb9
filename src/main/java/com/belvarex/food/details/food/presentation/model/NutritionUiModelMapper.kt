/*
 * Turns FoodItemDetails into a NutritionUiModel for the food details screen. invoke returns
 * NoNutrition when the selected portion has no nutrition. Otherwise createLoadedNutritionUiModel
 * copies the nutrients and derives the servings coefficient, the shown weight and the alcohol text
 * through getWeight and formatPercentAlcohol. A missing region defaults to the United States
 * before any formatting happens.
 */
package com.belvarex.food.details.food.presentation.model

import com.belvarex.food.common.model.PointsInfo
import com.belvarex.food.details.food.domain.FoodItemDetails
import com.belvarex.food.details.food.domain.ServingsInfo
import com.belvarex.food.foods.model.Nutrition
import com.belvarex.food.foods.model.NutritionNavigatorTag
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.localization.getDecimalFormatSymbols
import com.belvarex.networking.Region
import java.text.DecimalFormat

class NutritionUiModelMapper {
    operator fun invoke(
        data: FoodItemDetails,
        region: Region? = null
    ): NutritionUiModel {
        // Nutrition comes from the selected portion rather than the item, so the values change
        // with the chosen portion.
        val nutrition = data.portion.nutrition
        return if (nutrition != null) {
            createLoadedNutritionUiModel(
                isMemberFood = data.item.isMemberFood(),
                servingsInfo = data.servingsInfo,
                portion = data.portion,
                nutrition = nutrition,
                region = region ?: Region.UNITED_STATES,
                pointsTags = data.item.pointsTags,
                zpfComp = data.item.pointsInfo?.zpfComp?.toMutableMap()
            ) ?: NutritionUiModel.NoNutrition
        } else {
            NutritionUiModel.NoNutrition
        }
    }

    /**
     * servingsCoefficient divides the tracked servings by the portion size, and a missing size
     * counts as 1; for example, 2 servings of a portion sized 0.5 give 4, and 3 servings with no
     * size give 3.
     */
    private fun createLoadedNutritionUiModel(
        isMemberFood: Boolean,
        servingsInfo: ServingsInfo,
        portion: Portion,
        nutrition: Nutrition,
        region: Region,
        pointsTags: List<NutritionNavigatorTag>?,
        zpfComp: MutableMap<String, Float>?
    ) = NutritionUiModel.LoadedNutritionUiModel(
        servingsCoefficient = servingsInfo.servings / (portion.size ?: 1F),
        weight = getWeight(isMemberFood, portion),
        weightType = portion.weightType,
        calories = nutrition.calories,
        fat = nutrition.fat,
        saturatedFat = nutrition.saturatedFat,
        carbohydrates = nutrition.carbs,
        fiber = nutrition.fiber,
        sugar = nutrition.sugar,
        protein = nutrition.protein,
        salt = nutrition.salt,
        sodium = nutrition.sodium,
        addedSugar = nutrition.addedSugar,
        percentAlcohol = formatPercentAlcohol(region, nutrition.percentAlcohol),
        pointsTags = pointsTags,
        zpfComp = zpfComp
    )

    private fun formatPercentAlcohol(
        region: Region,
        percentAlcohol: Float?
    ): String? {
        // The formatted text uses the region's separator, e.g. "5,25" for a comma
        // locale; a null region was already mapped to United States.
        val decimalSeparator = region.locale.getDecimalFormatSymbols().decimalSeparator
        // The stored value is a fraction that is multiplied by 100, so 0.0525 gives 5.25. The
        // pattern 0.## keeps at most two decimals and drops trailing zeros, so 0.05 gives 5. A
        // null input yields null.
        return percentAlcohol?.let { it ->
            DecimalFormat("0.##", region.locale.getDecimalFormatSymbols()).format(it * 100).toString()
                .replace('.', decimalSeparator)
        }
    }

    /**
     * Weight is shown only when the food is not a member food and its portion allows display; in
     * every other case it is null.
     */
    private fun getWeight(
        isMemberFood: Boolean,
        portion: Portion
    ): Float? {
        return if (isMemberFood.not() && portion.displayWeight) {
            portion.weight
        } else null
    }
}
