/*
 * Prepares a search-ingredients model for the caller. When the caller is not the
 * include-ingredients side, the excluded tags are narrowed to their selected ones; otherwise the
 * model is returned unchanged.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation

import com.belvarex.food.whatsinyourfridge.model.SearchIngredientsModel
import com.belvarex.food.whatsinyourfridge.utils.selectedTags

class SearchIngredientsMapper {

    operator fun invoke(
        searchIngredientsModel: SearchIngredientsModel,
        isCalledByIncludeIngredients: Boolean
    ) = if (!isCalledByIncludeIngredients) {
            // Only excludedTags is narrowed here, and selectedTags is carried over as it is.
            searchIngredientsModel.copy(
                excludedTags = searchIngredientsModel.excludedTags.selectedTags,
                selectedTags = searchIngredientsModel.selectedTags
            )
        } else {
            searchIngredientsModel
        }
}
