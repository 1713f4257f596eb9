/*
 * Turns meal, food and recipe details into one DetailsHeaderUiModel. Each public invoke overload
 * reads its own details type and fills gaps with defaults: an empty title and a false zero-point
 * flag. It then hands the values to the private invoke, which picks the image URL and builds the
 * model. Only the food overload supplies points tags and zpfComp, so meal and recipe headers get
 * null tags and an empty map.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails
import com.belvarex.food.details.food.domain.FoodItemDetails
import com.belvarex.food.details.food.domain.points
import com.belvarex.food.foods.model.NutritionNavigatorTag
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.foundation.auth.user.model.ProgramPlan

class DetailsHeaderUiModelMapper {

    /**
     * Meal points come from getMealPoints() rather than servingsInfo. vegetableServings must be
     * set for meals, because the !! throws NullPointerException when it is null.
     */
    operator fun invoke(details: MealItemDetails): DetailsHeaderUiModel {
        return with(details) {
            invoke(
                title = item.name ?: "",
                points = getMealPoints(),
                images = item.images,
                programPlan = programPlan,
                isMissingInfo = isMissingInfo,
                vegetableServings = vegetableServings!!,
                isZeroPointFood = item.isZPF ?: false
            )
        }
    }

    /**
     * Food headers are the only ones with pointsTags, and a missing pointsInfo gives an empty
     * zpfComp map.
     */
    operator fun invoke(details: FoodItemDetails): DetailsHeaderUiModel {
        return with(details) {
            invoke(
                title = item.displayName ?: "",
                points = servingsInfo.points,
                images = item.images,
                programPlan = programPlan,
                isMissingInfo = isMissingInfo,
                vegetableServings = vegetableServings,
                isZeroPointFood = item.isZPF ?: false,
                pointsTags = item.pointsTags,
                zpfComp = item.pointsInfo?.zpfComp ?: emptyMap()
            )
        }
    }

    operator fun invoke(details: RecipeItemDetails): DetailsHeaderUiModel {
        return with(details) {
            invoke(
                title = item.displayName ?: "",
                points = servingsInfo.points,
                images = item.images,
                programPlan = programPlan,
                isMissingInfo = isMissingInfo,
                vegetableServings = vegetableServings,
                isZeroPointFood = item.isZPF ?: false
            )
        }
    }

    /**
     * Shared builder for all three overloads. Null images become an empty list before
     * RecipeImage.find runs, and imageUrl is null when find returns no image.
     */
    private operator fun invoke(
        title: String,
        points: Int?,
        images: List<RecipeImage>?,
        programPlan: ProgramPlan?,
        isMissingInfo: Boolean,
        vegetableServings: Float?,
        isZeroPointFood: Boolean,
        pointsTags: List<NutritionNavigatorTag>? = null,
        zpfComp: Map<String, Float> = emptyMap(),
    ): DetailsHeaderUiModel {
        return DetailsHeaderUiModel(
            title = title,
            points = points,
            imageUrl = RecipeImage.find(images.orEmpty())?.url,
            programPlan = programPlan,
            pointsTags = pointsTags,
            zpfComp = zpfComp,
            vegetableServings = vegetableServings,
            isMissingInfo = isMissingInfo,
            isZeroPointFood = isZeroPointFood
        )
    }
}
