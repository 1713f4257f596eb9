package com.belvarex.food.whatsinyourfridge.presentation

import com.belvarex.food.R
import com.belvarex.food.whatsinyourfridge.adapter.IngredientSearchItem
import com.belvarex.food.whatsinyourfridge.adapter.IngredientSearchTitle
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.utils.getPositionFrom
import com.xwray.groupie.Group

/**
 * Keeps the filtered tag list and the default tag list apart; selection updates whichever list
 * holds the tag, and getAllSelected merges both.
 */
class SearchFilterMapper(
    val ingredientsTags: MutableList<Tag> = mutableListOf(),
    private val initialIngredientsTags: MutableList<Tag> = mutableListOf(),
    private val onIngredientClicked: (Tag) -> Unit = {}
) {
    // Changes only through updateTitle, which getItems calls before building the title section, so
    // the header matches the latest query.
    var titleId = R.string.whatsinyourfridge_add_ingredient_title_suggested
        private set

    /**
     * Get tags selected from tags displayed by default and filter tags
     *
     * @return List of enabled tags
     */
    fun getAllSelected() = (ingredientsTags.filter { it.enabled } +
        initialIngredientsTags.filter { it.enabled })
        .distinctBy { it.value } // remove values with the same name

    /**
     * Combines a title section and a list of ingredient sections into a single list of groups.
     * @param ingredientsList List of tags to be displayed
     * @param query String text to be searched
     * @return List of groups
     */
    fun getItems(
        query: String = "",
        ingredientsList: List<Tag> = ingredientsTags
    ) = updateTitle(query).let {
        // The title section is always the first group, even when ingredientsList is empty.
        listOf(
            getTitleSection(
                searchText = query,
                isEmptyList = ingredientsList.isEmpty()
            )
        ) +
            ingredientsList.map(::getIngredientSection)
    }

    /**
     * Filters the given search text against the list of ingredients
     *
     * @param query the search text to filter against the ingredients
     * @return the filtered list of ingredients
     */
    fun filterTags(query: String): List<Tag> {
        // An empty query returns ingredientsTags itself rather than a filtered copy.
        return if (query.isNotEmpty()) {
            // Matching ignores case; the default tags are searched only when ingredientsTags has
            // no match.
            filterWith(ingredientsTags, query).ifEmpty {
                filterWith(initialIngredientsTags, query)
            }
        } else {
            ingredientsTags
        }
    }

    /**
     * Returns an IngredientSearchTitle object to be used as a section header.
     * @param searchText String text to be searched
     * @param isEmptyList Boolean to indicate if the list is empty
     * @return IngredientSearchTitle object
     */
    private fun getTitleSection(searchText: String, isEmptyList: Boolean): Group =
        IngredientSearchTitle(titleId, !isEmptyList, searchText.isEmpty())

    /**
     * Returns an IngredientSearchItem object to be used as a search item.
     * @param ingredientTag Tag object
     * @return IngredientSearchItem object
     */
    private fun getIngredientSection(ingredientTag: Tag): Group =
        IngredientSearchItem(
            tag = ingredientTag,
            onSelect = ::onSelectIngredient
        )

    /**
     * This function is called when an ingredient is selected from the search filter.
     *
     * @param tag The selected tag object.
     */
    internal fun onSelectIngredient(tag: Tag) {
        // The callback runs before the stored tag is replaced.
        onIngredientClicked(tag)

        // Looks in ingredientsTags first and falls back to initialIngredientsTags only when the
        // tag is not found there.
        when (val position = ingredientsTags.getPositionFrom(tag)) {
            -1 -> {
                // If the tag is in neither list this is -1, and the assignment below throws
                // IndexOutOfBoundsException.
                val initialPosition = initialIngredientsTags.getPositionFrom(tag)
                initialIngredientsTags[initialPosition] = tag
            }
            else -> ingredientsTags[position] = tag
        }
    }

    /**
     * Updates the title id based on the search text.
     * @param searchText String text to be searched
     */
    private fun updateTitle(searchText: String) {
        // Any non-empty query, including whitespace, switches the title to the results text.
        titleId = when {
            searchText.isEmpty() -> R.string.whatsinyourfridge_add_ingredient_title_suggested
            else -> R.string.whatsinyourfridge_add_ingredient_title_result
        }
    }

    /**
     * Returns a list of tags that contain the search value.
     * @param tags List of tags to be filtered
     * @param searchValue String value to be searched
     * @return List of tags that contain the search value
     */
    private fun filterWith(
        tags: List<Tag>,
        searchValue: String
    ) = tags.filter { ingredient ->
        ingredient.value.contains(searchValue, true)
    }
}
