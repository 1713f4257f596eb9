/*
 * Pairs selected and recommended tags; ChipGroupHandler shows every selected chip, then at most
 * two or three recommended ones.
 */
package com.belvarex.food.whatsinyourfridge.presentation

import com.belvarex.food.whatsinyourfridge.model.Tag

data class ChipsUiModel(
    val tagsSelected: List<Tag>,
    val tagsRecommended: List<Tag>
)
