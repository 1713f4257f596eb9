/*
 * Builds one Material Chip for a search category. It inflates the chip layout against the group
 * and labels it from the category name. It then wires clicks back to the category callback and
 * applies MealPlaningADA keyboard handling. The chip is returned unattached.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.presentation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belvarex.food.R
import com.belvarex.food.mealplanning.addtoyourplan.search.model.SearchMealCategory
import com.belvarex.food.mealplanning.util.MealPlaningADA

data class CategoryChipUiModel(
    private val searchMealCategory: SearchMealCategory,
    private val onClick: (SearchMealCategory) -> Unit
) {
    @SuppressLint("InflateParams")
    fun createChip(chipGroup: ChipGroup): Chip {
        val inflater = LayoutInflater.from(chipGroup.context)
        // Passing false for attachToRoot lets the group supply layout params while the caller
        // decides whether to add the chip.
        val chip = inflater.inflate(R.layout.chip_search_meal, chipGroup, false) as Chip
        chip.text = `$InternalALPlugin`.getStringNoDefaultValue(chip.context, searchMealCategory.name)
        chip.setOnClickListener {
            // The whole category is passed back, so the handler can read both its name and its
            // filters.
            onClick(searchMealCategory)
        }
        MealPlaningADA.handleKeyBoardOnChips(chip)
        return chip
    }
}
