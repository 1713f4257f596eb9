package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering

import com.google.android.material.chip.Chip
import com.belvarex.food.whatsinyourfridge.model.Tag

internal fun List<Chip>.getTags(): List<Tag> {
    // Each chip's text becomes a tag that is marked as selected.
    return this.map { it.text.toString() }.map { Tag(it, true) }
}
