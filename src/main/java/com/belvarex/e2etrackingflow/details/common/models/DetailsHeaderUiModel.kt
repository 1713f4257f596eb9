/*
 * Groups header values: a title, a nullable points value, image URL, plan, tags and vegetable
 * servings, a non-null string-to-float map, and missing-info and zero-point flags.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.food.foods.model.NutritionNavigatorTag
import com.belvarex.foundation.auth.user.model.ProgramPlan

data class DetailsHeaderUiModel(
    val title: String,
    val points: Int?,
    val imageUrl: String?,
    val programPlan: ProgramPlan?,
    val pointsTags: List<NutritionNavigatorTag>?,
    val zpfComp: Map<String, Float>,
    val vegetableServings: Float?,
    val isMissingInfo: Boolean,
    val isZeroPointFood: Boolean,
)
