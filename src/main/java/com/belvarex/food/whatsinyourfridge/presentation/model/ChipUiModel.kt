/*
 * Wraps a Tag with display options and builds a Material Chip for it inside a given ChipGroup. Its
 * listener factories are handed a copy of the tag with enabled flipped, not the tag itself.
 * Equality and hashing cover the tag, both flags and both factories.
 */
package com.belvarex.food.whatsinyourfridge.presentation.model

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belvarex.food.R
import com.belvarex.food.whatsinyourfridge.model.Tag

class ChipUiModel(
    val tag: Tag,
    private val isCloseIconVisible: Boolean = false,
    private val isCheckable: Boolean = true,
    private val removedTagListener: ((Tag) -> View.OnClickListener)? = null,
    private val onSelectedListener: ((Tag) -> View.OnClickListener)? = null
) {
    /**
     * Built once at construction. For a tag with enabled = true this holds enabled = false, so
     * listeners receive the state a click switches to.
     */
    private val tagClicked: Tag = tag.copy(enabled = !tag.enabled)

    fun createChip(chipGroup: ChipGroup): Chip {
        // attachToRoot is false, so the caller must add the returned chip to the group itself.
        val chip = LayoutInflater.from(chipGroup.context).inflate(R.layout.chip_filter_food, chipGroup, false) as Chip
        chip.text = tag.value.capitalize()
        chip.isChecked = tag.enabled
        chip.isCloseIconVisible = isCloseIconVisible
        chip.isCheckable = isCheckable
        // A null factory passes null here, so the chip gets no click handler.
        chip.setOnClickListener(onSelectedListener?.invoke(tagClicked))
        chip.setOnCloseIconClickListener(removedTagListener?.invoke(tagClicked))
        // Keeps this model on the view, so code holding only the Chip can get back its tag and
        // options.
        chip.tag = this
        return chip
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipUiModel) return false
        
        if (tag != other.tag) return false
        if (isCloseIconVisible != other.isCloseIconVisible) return false
        if (isCheckable != other.isCheckable) return false
        if (removedTagListener != other.removedTagListener) return false
        if (onSelectedListener != other.onSelectedListener) return false
        
        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + isCloseIconVisible.hashCode()
        result = 31 * result + isCheckable.hashCode()
        result = 31 * result + (removedTagListener?.hashCode() ?: 0)
        result = 31 * result + (onSelectedListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ChipUiModel(tag=$tag, isCloseIconVisible=$isCloseIconVisible, isCheckable=$isCheckable" +
            ", removedTagListener=$removedTagListener, onSelectedListener=$onSelectedListener)"
}
