package com.belvarex.food.whatsinyourfridge.presentation

import android.view.View
import com.belvarex.food.whatsinyourfridge.model.Tag

/**
 * Picks which chip layout ChipGroupHandler builds; the when over it is exhaustive, so a new
 * subtype must be handled there.
 */
sealed class ChipListGroupModel {
    /**
     * Contains the data required to display a group of chips for the initial view.
     * @param tags list of tags to be displayed as chips
     * @param listener function to be called when a chip is clicked
     */
    data class InitialView(
        val tags: List<Tag>,
        val listener: (Tag) -> View.OnClickListener
    ) : ChipListGroupModel()

    /**
     * Contains the data required to display a group of chips for search results.
     * @param chipsUiModel model containing the chips to be displayed
     * @param listener function to be called when a chip is clicked
     * @param isSelectedTags boolean to indicate if a tag is selected
     */
    data class RecipeResults(
        val chipsUiModel: ChipsUiModel,
        val listener: (Tag) -> View.OnClickListener,
        val isSelectedTags: Boolean = false
    ) : ChipListGroupModel()
}
