/*
 * Defines the fixed set of nutrition cards, each an object holding an id, a title string resource
 * and two icons, and picks which of them are offered right now. The companion builds five
 * candidate lists by adding cards to a shared base list. all picks one of these lists from the
 * calcium and saturated-fat flags and the macros experiment each time it is read. from looks an id
 * up only in the list all returns at that moment.
 */
package com.belvarex.myday.plugin

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.myday.R
import com.belvarex.myday.flag.MyDayFeature
import com.belvarex.program.experiments.AddingMacrosV2Experiment

/**
 * Every object below passes chevronRight as thumbnail, and icons repeat: Salt and Sodium both use
 * cheese, and Calories and Energy both use food. id is the only field that sets every object
 * apart.
 */
sealed class NutritionCardType(
    val titleRes: Int,
    val icon: WWIcon.Tintable,
    val thumbnail: WWIcon.Tintable,
    val id: String
) {

    data object Calories : NutritionCardType(
        id = "calories",
        titleRes = R.string.nutritional_calories,
        icon = WWIcon.Tintable.food,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object AddedSugar : NutritionCardType(
        id = "addedSugar",
        titleRes = R.string.nutritional_added_sugar,
        icon = WWIcon.Tintable.cakeSlice,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object SaturatedFat : NutritionCardType(
        id = "satfat",
        titleRes = R.string.nutritional_saturated_fat,
        icon = WWIcon.Tintable.pizza,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object Carbs : NutritionCardType(
        id = "carbs",
        titleRes = R.string.nutrition_carbs_title,
        icon = WWIcon.Tintable.breadSlice,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object Fiber : NutritionCardType(
        id = "fiber",
        titleRes = R.string.nutrition_fiber_title,
        icon = WWIcon.Tintable.vegetablesBroccoli,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object Fats : NutritionCardType(
        id = "fat",
        titleRes = R.string.nutrition_fat_title,
        icon = WWIcon.Tintable.avocado,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object Protein : NutritionCardType(
        id = "protein",
        titleRes = R.string.nutrition_protein_title,
        icon = WWIcon.Tintable.chickenLeg,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object Salt : NutritionCardType(
        id = "salt",
        titleRes = R.string.nutrition_salt_title,
        icon = WWIcon.Tintable.cheese,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object Sodium : NutritionCardType(
        id = "sodium",
        titleRes = R.string.nutrition_sodium_title,
        icon = WWIcon.Tintable.cheese,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object Energy : NutritionCardType(
        id = "energy",
        titleRes = R.string.nutrition_energy_title,
        icon = WWIcon.Tintable.food,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    data object Calcium : NutritionCardType(
        id = "calcium",
        titleRes = R.string.nutrition_calcium_title,
        icon = WWIcon.Tintable.milk,
        thumbnail = WWIcon.Tintable.chevronRight
    )

    companion object {

        // This is the list used when the macros experiment is off. Every later list is built on
        // it, so these six always keep the first positions in this order.
        private val allV1 = listOf(Protein, Carbs, Fats, Fiber, Sodium, Salt)

        private val allV2 = allV1 + listOf(AddedSugar, Calories, Energy)

        private val allV3 = allV2 + listOf(Calcium, SaturatedFat)

        // Built on allV2, not allV3, so it holds SaturatedFat without Calcium; allV5 below is the
        // mirror case.
        private val allV4 = allV2 + listOf(SaturatedFat)

        private val allV5 = allV2 + listOf(Calcium)

        // Re-evaluated on every access so flag and experiment changes are picked up.
        val all: List<NutritionCardType>
            get() = when {
                // The arms are tried top to bottom, so the three-condition cases must stay ahead
                // of the plain macros arm. Example: with CALCIUM on, SATURATED_FAT off and macros
                // showing, the first two arms fail, the third matches, and the ten cards of allV5
                // result. With macros not showing, both flags are ignored and allV1 results.
                MyDayFeature.CALCIUM.isEnabled &&
                        AddingMacrosV2Experiment.isShowingMacros() &&
                        MyDayFeature.SATURATED_FAT.isEnabled -> allV3

                MyDayFeature.SATURATED_FAT.isEnabled &&
                        AddingMacrosV2Experiment.isShowingMacros() &&
                        !MyDayFeature.CALCIUM.isEnabled -> allV4

                MyDayFeature.CALCIUM.isEnabled &&
                        AddingMacrosV2Experiment.isShowingMacros() &&
                        !MyDayFeature.SATURATED_FAT.isEnabled -> allV5

                AddingMacrosV2Experiment.isShowingMacros() -> allV2
                else -> allV1
            }

        // Returns null for an unknown id, and also for a valid id whose card is not in the current
        // list, such as "calcium" while allV1 is active. All ids are distinct, so at most one card
        // matches.
        fun from(id: String) = all.find { it.id == id }
    }
}
