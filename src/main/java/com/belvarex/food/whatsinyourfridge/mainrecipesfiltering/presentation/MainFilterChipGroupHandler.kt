/*
 * Keeps a Material ChipGroup matching a list of tags, building each chip from a ChipUiModel with a
 * visible close icon and the two optional tag listeners. updateChipGroup replaces every chip,
 * updateChipWith swaps one chip at its current position, and deselectAll clears the checks and
 * swaps each enabled chip for a disabled copy.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation

import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.presentation.model.ChipUiModel

class MainFilterChipGroupHandler(
    private val chipGroup: ChipGroup,
    private val removedTagListener: ((Tag) -> View.OnClickListener)?,
    private val onSelectedListener: ((Tag) -> View.OnClickListener)?
) {
    fun updateChipGroup(tags: List<Tag>) {
        val chipsTag = getChips(tags)
        chipGroup.removeAllViews()
        chipsTag.forEach {
            chipGroup.addView(it)
        }
    }

    fun updateChipWith(tag: Tag, chip: View) {
        updateChip(createChip(tag), chip)
    }

    private fun updateChip(newChip: Chip, oldChip: View) {
        // The index is read before removal so the new chip keeps the old position; read after
        // removal it would be -1, and addView would append the chip at the end.
        val index = chipGroup.indexOfChild(oldChip)
        chipGroup.removeView(oldChip)
        chipGroup.addView(newChip, index)
    }

    private fun getChips(tags: List<Tag>) = tags.map { createChip(it) }

    private fun createChip(tag: Tag): Chip =
        ChipUiModel(
            tag = tag,
            isCloseIconVisible = true,
            removedTagListener = removedTagListener,
            onSelectedListener = onSelectedListener
        )
            .createChip(chipGroup)

    fun deselectAll() {
        chipGroup.clearCheck()
        chipGroup.children.forEach {
            // Both casts need every child to be a Chip whose view tag is a ChipUiModel; any other
            // child throws ClassCastException.
            val chipUiModel = (it as Chip).tag as ChipUiModel
            if (chipUiModel.tag.enabled) {
                updateChipWith(
                    chipUiModel.tag.copy(enabled = false),
                    it
                )
            }
        }
    }
}
