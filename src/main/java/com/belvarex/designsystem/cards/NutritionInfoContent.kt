/*
 * Draws the nutrition widget for one NutritionType. Its signature takes an AnimatedContentScope
 * and the type, so it fits AnimatedContent keyed by type. Each numeric type maps to one
 * NutritionData field, drawn by MealLogCard.NutritionDataRow with the shared percentage,
 * adaDescription and text color. GLP instead shows GlpTagRow, built from produce and protein. Each
 * branch requires its field to be non-null, so callers must fill the field matching the type they
 * pass, or composition throws IllegalArgumentException.
 */
package com.belvarex.designsystem.cards

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.belvarex.designsystem.cards.MealLogCard.NutritionData
import com.belvarex.designsystem.cards.MealLogCard.NutritionType
import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Displays nutrition data based on the selected type.
 * Uses GlpTagRow for GLP tags and NutritionDataRow for all other types.
 */
internal class NutritionInfoContent(
    private val nutritionData: NutritionData,
    private val customTextColor: NamedColor
) : @Composable (AnimatedContentScope, NutritionType) -> Unit {
    /**
     * The AnimatedContentScope parameter is not read. Only nutritionType decides what is drawn.
     */
    @Composable
    override fun invoke(sharedTransitionScope: AnimatedContentScope, nutritionType: NutritionType) {
        // Any NutritionType not listed below falls to the empty else branch, which draws nothing
        // and checks no field.
        when (nutritionType) {
            NutritionType.PROTEIN -> {
                // After require, the compiler treats protein as non-null, so it can be passed as
                // value below.
                require(nutritionData.protein != null)
                // The percentage and adaDescription come from the data object as a whole rather
                // than per type, so switching type changes only the value shown.
                MealLogCard.NutritionDataRow(
                    value = nutritionData.protein,
                    percentage = nutritionData.percentage,
                    adaDescription = nutritionData.adaDescription,
                    textColor = customTextColor
                )
            }
            NutritionType.ENERGY -> {
                require(nutritionData.energy != null)
                MealLogCard.NutritionDataRow(
                    value = nutritionData.energy,
                    percentage = nutritionData.percentage,
                    adaDescription = nutritionData.adaDescription,
                    textColor = customTextColor
                )
            }
            NutritionType.CALORIES -> {
                require(nutritionData.calories != null)
                MealLogCard.NutritionDataRow(
                    value = nutritionData.calories,
                    percentage = nutritionData.percentage,
                    adaDescription = nutritionData.adaDescription,
                    textColor = customTextColor
                )
            }
            NutritionType.CARBS -> {
                require(nutritionData.carbs != null)
                MealLogCard.NutritionDataRow(
                    value = nutritionData.carbs,
                    percentage = nutritionData.percentage,
                    adaDescription = nutritionData.adaDescription,
                    textColor = customTextColor
                )
            }
            NutritionType.FIBER -> {
                require(nutritionData.fiber != null)
                MealLogCard.NutritionDataRow(
                    value = nutritionData.fiber,
                    percentage = nutritionData.percentage,
                    adaDescription = nutritionData.adaDescription,
                    textColor = customTextColor
                )
            }
            // SAT_FAT reads the saturatedFat field.
            NutritionType.SAT_FAT -> {
                require(nutritionData.saturatedFat != null)
                MealLogCard.NutritionDataRow(
                    value = nutritionData.saturatedFat,
                    percentage = nutritionData.percentage,
                    adaDescription = nutritionData.adaDescription,
                    textColor = customTextColor
                )
            }
            // ADDED_SUGAR reads the sugar field.
            NutritionType.ADDED_SUGAR -> {
                require(nutritionData.sugar != null)
                MealLogCard.NutritionDataRow(
                    value = nutritionData.sugar,
                    percentage = nutritionData.percentage,
                    adaDescription = nutritionData.adaDescription,
                    textColor = customTextColor
                )
            }
            NutritionType.SALT_SODIUM -> {
                // Either salt or sodium satisfies this check. When both are set, salt is shown and
                // sodium is ignored.
                require(nutritionData.salt != null || nutritionData.sodium != null)
                if (nutritionData.salt != null) {
                    MealLogCard.NutritionDataRow(
                        value = nutritionData.salt,
                        percentage = nutritionData.percentage,
                        adaDescription = nutritionData.adaDescription,
                        textColor = customTextColor
                    )
                } else if (nutritionData.sodium != null) {
                    // This branch is reached only when salt is null, and the require above then
                    // guarantees sodium is non-null.
                    MealLogCard.NutritionDataRow(
                        value = nutritionData.sodium,
                        percentage = nutritionData.percentage,
                        adaDescription = nutritionData.adaDescription,
                        textColor = customTextColor
                    )
                }
            }
            NutritionType.POINTS -> {
                require(nutritionData.points != null)
                MealLogCard.NutritionDataRow(
                    value = nutritionData.points,
                    percentage = nutritionData.percentage,
                    adaDescription = nutritionData.adaDescription,
                    textColor = customTextColor
                )
            }
            NutritionType.FATS -> {
                require(nutritionData.fats != null)
                MealLogCard.NutritionDataRow(
                    value = nutritionData.fats,
                    percentage = nutritionData.percentage,
                    adaDescription = nutritionData.adaDescription,
                    textColor = customTextColor
                )
            }
            // GLP needs both produce and protein. It reads the same protein field as the PROTEIN
            // branch, so GLP data must carry protein too.
            NutritionType.GLP -> {
                require(nutritionData.produce != null)
                require(nutritionData.protein != null)
                GlpTagRow(
                    produce = nutritionData.produce,
                    protein = nutritionData.protein
                )
            }
            else -> {}
        }
    }
}
