/*
 * Builds the tag list for ingredient search. Tags in the exclude list are dropped first. Each
 * remaining tag is then copied with enabled set by whether containsTag finds it among the selected
 * tags. Because exclusion runs first, an excluded tag never appears, even if it is selected.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation

import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.utils.containsTag

class SearchMapper {

    fun setupSearchIngredientsList(
        tags: List<Tag>,
        excludeTags: List<Tag>,
        selectedTags: List<Tag>
    ): List<Tag> = updateList(excludeTagsFromList(tags, excludeTags), selectedTags).toMutableList()

    internal fun excludeTagsFromList(tags: List<Tag>, excludeTags: List<Tag>): List<Tag> {
        val result = mutableListOf<Tag>()
        tags.forEach {
            if (!excludeTags.containsTag(it)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * This returns new copies and leaves the input tags unchanged. For example, tags [a, b] with
     * selected [b] give [a disabled, b enabled].
     */
    internal fun updateList(tags: List<Tag>, selectedTags: List<Tag>): List<Tag> =
        tags.map { it.copy(enabled = selectedTags.containsTag(it)) }
}
