/*
 * Keeps three tag lists for chip UI: the tags first loaded, the recommended tags and the currently
 * selected tags. Selection changes through chip clicks or bulk additions. allTags rebuilds the
 * first-loaded list with every entry disabled, then re-enables entries whose value matches a
 * selected tag. chipsUiModel hands out the live selected and recommended lists rather than
 * snapshots.
 */
package com.belvarex.food.whatsinyourfridge.presentation

import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.utils.getPositionFrom

class ChipDataHandler {

    private val _firstLoadedTags = mutableListOf<Tag>()
    private val _tagsRecommended = mutableListOf<Tag>()
    private val _tagsSelected = mutableListOf<Tag>()

    val tagsSelected get() = _tagsSelected
    val allTags get() = getFirstTagsUpdated()

    fun onClickChip(tag: Tag) {
        // An enabled tag is stored as selected; a disabled one removes every selected tag sharing
        // its value.
        if (tag.enabled) addTag(tag) else removeTags(tag)
    }

    fun addTags(
        tags: List<Tag>,
        updateFirstTags: Boolean = false
    ) {
        // With updateFirstTags the first-loaded list is replaced instead of appended to; either
        // way, the selection is reset to only the enabled tags passed in.
        when {
            updateFirstTags -> _firstLoadedTags.clear()
        }
        _firstLoadedTags.addAll(tags)
        addFilters(
            tags.filter { tag ->
                tag.enabled
            }
        )
    }

    fun addFilters(tags: List<Tag>, cleanList: Boolean = true) {
        if (cleanList) _tagsSelected.clear()
        _tagsSelected.addAll(tags)
    }

    fun addRecommendedTags(tags: List<String>) {
        if (!_tagsRecommended.isEmpty()) {
            _tagsRecommended.clear()
        }
        _tagsRecommended.addAll(tags.map { Tag(it) })
    }

    val chipsUiModel: ChipsUiModel
        get() = ChipsUiModel(
            tagsSelected = _tagsSelected,
            tagsRecommended = _tagsRecommended,
        )

    private fun addTag(tagSelected: Tag) = _tagsSelected.add(tagSelected.copy(enabled = true))

    private fun removeTags(tag: Tag) = _tagsSelected.removeAll { it.value == tag.value }

    private fun getFirstTagsUpdated(): List<Tag> {
        val firstTagsUnselected = getFirstTagsUnselected()
        tagsSelected.forEach { tagSelected ->
            when {
                // Example: first-loaded [A, B] with selected [B] gives [A disabled, B enabled];
                // selected tags absent from the first-loaded list never appear in allTags.
                exitTagInFirstLoadedList(tagSelected) -> updateTag(tagSelected, firstTagsUnselected)
            }
        }
        return firstTagsUnselected
    }

    private fun updateTag(
        tagSelected: Tag,
        firstTagsUnselected: MutableList<Tag>
    ) {
        val indexOfSelectedTag = firstTagsUnselected.getPositionFrom(tagSelected)
        firstTagsUnselected[indexOfSelectedTag] = tagSelected.copy(enabled = true)
    }

    /**
     * Works on copies, so building allTags leaves _firstLoadedTags unchanged.
     */
    private fun getFirstTagsUnselected(): MutableList<Tag> =
        _firstLoadedTags.map {
            it.copy(enabled = false)
        }.toMutableList()

    private fun exitTagInFirstLoadedList(tagSelected: Tag) =
        _firstLoadedTags.any {
            it.value == tagSelected.value
        }
}
