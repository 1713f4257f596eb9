package com.belvarex.food.whatsinyourfridge.presentation

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belvarex.food.R
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.presentation.model.ChipUiModel

/**
 * Rebuilds the whole chip group from a ChipListGroupModel each time; chips are created against
 * chipGroup but only attached after the old views are removed.
 */
class ChipGroupHandler(private val chipGroup: ChipGroup) {

    /**
     * Returns a list of chips created from the given ChipListGroupModel and adds them to the chip group.
     *
     * @param  chipGroupModel  a model that contains the data needed to create the chips.
     * @return  a list of chips created from the given ChipListGroupModel.
     */
    fun getListChipsAndUpdateGroup(chipGroupModel: ChipListGroupModel): List<Chip> =
        when (chipGroupModel) {
            is ChipListGroupModel.RecipeResults -> getResultChips(
                chipsUiModel = chipGroupModel.chipsUiModel,
                listener = chipGroupModel.listener,
                isSelectedTags = chipGroupModel.isSelectedTags
            )
            is ChipListGroupModel.InitialView -> getInitialChips(
                tags = chipGroupModel.tags,
                listener = chipGroupModel.listener
            )
        }.also {
            //remove all the views from chip group to create them again
            chipGroup.removeAllViews()

            //add new chips
            it.forEach { chipGroup.addView(it) }
        }

    /**
     * Returns the position of the tag in the chip group.
     *
     * @param  tag  a tag to find in the chip group.
     * @param  chips  a list of chips in the chip group.
     * @return  the position of the tag in the chip group.
     */
    fun getPositionInGroup(tag: Tag, chips: List<Chip>) =
        chips.indexOfFirst {
            // Matching ignores case and takes the first hit; a missing tag gives -1, so the result
            // is 0, and a match at index 0 gives 1, making the position one-based.
            it.text.toString().equals(tag.value, true)
        }.plus(1)

    /**
     * Handles the logic of merge recommendation and selection chips
     *
     * @param  chipsUiModel  the model that holds chips info
     * @param  listener  a function that returns a click listener to attach to the chips.
     * @return  a list holding the chips in the correct order
     */
    private fun getResultChips(
        chipsUiModel: ChipsUiModel,
        listener: (Tag) -> View.OnClickListener,
        isSelectedTags: Boolean
    ): List<Chip> {
        // Selected chips always come first and are never truncated; only the recommendations are
        // capped.
        val selectedChips =
            getResultChips(tags = chipsUiModel.tagsSelected, removedTagListener = listener)
        // Recommended chips reuse the same listener, so tapping one goes through the same handler
        // as removing a selected tag.
        val recommendedChips =
            getResultChips(tags = chipsUiModel.tagsRecommended, removedTagListener = listener)

        // Example: with isSelectedTags true and 5 recommendations, 3 are kept; with false, 2 are
        // kept. take() tolerates fewer than the cap.
        return selectedChips + recommendedChips.take(quantityRecommendations(isSelectedTags))
    }

    /**
     * The same listener is passed as both the remove and the click listener, and a chip shows as
     * selected when its tag is enabled.
     */
    private fun getResultChips(tags: List<Tag>, removedTagListener: (Tag) -> View.OnClickListener) =
        tags.map { tag ->
            ChipUiModel(
                tag = tag,
                removedTagListener = removedTagListener,
                onSelectedListener = removedTagListener
            ).createChip(chipGroup)
        }

    /**
     * Returns a list of Chip objects based on a list of Tag objects and a function that returns a click listener.
     *
     * @param tags A list of Tag objects.
     * @param listener A function that returns a click listener for each Tag object.
     * @return A list of Chip objects.
     */
    private fun getInitialChips(
        tags: List<Tag>,
        listener: (Tag) -> View.OnClickListener
    ) = tags.map {
        // Initial chips are plain ingredient chips; the see-ingredients chip is
        // always appended last, even when tags is empty.
        ChipUiModel(
            tag = it,
            onSelectedListener = listener
        ).createChip(chipGroup)
    } + createSeeIngredientChip(listener)

    /**
     * Inflated with attachToRoot false because the caller adds every chip to the group itself.
     */
    private fun createSeeIngredientChip(listener: (Tag) -> View.OnClickListener): Chip =
        (
            LayoutInflater
                .from(chipGroup.context)
                .inflate(R.layout.chip_see_ingredients, chipGroup, false) as Chip
            ).apply {
            // The tag passed to the listener carries the chip's own inflated text, so the click
            // handler can tell this chip apart only by that value.
            setOnClickListener(
                listener(
                    Tag(
                        value = this.text.toString()
                    )
                )
            )
        }

    /**
     * The cap is 3 when isSelectedTags is true and 2 otherwise.
     */
    private fun quantityRecommendations(isSelectedTags: Boolean) =
        if (isSelectedTags) {
            3
        } else {
            2
        }
}
