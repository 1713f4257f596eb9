/*
 * Defines the sealed outcomes that update presentation state: loaded or saved tag lists,
 * entry-card updates, filter results, and loading or error markers. Error variants carry the
 * Throwable. LoadTags and SavedInitialTags are plain classes whose list is assigned after
 * construction.
 */
package com.belvarex.food.whatsinyourfridge.presentation

import com.belvarex.food.whatsinyourfridge.model.RecipeResultUiModel
import com.belvarex.food.whatsinyourfridge.model.SearchIngredientsModel
import com.belvarex.food.whatsinyourfridge.model.Tag

internal sealed class Change {
    internal data class LoadRecommendTags(
        val searchIngredientsModel: SearchIngredientsModel
    ) : Change()

    /**
     * tags is lateinit, so it must be set before equals, hashCode or toString run; any earlier
     * read throws UninitializedPropertyAccessException.
     */
    internal class LoadTags : Change() {
        lateinit var tags: List<Tag>

        /**
         * Equality depends only on tags, giving data-class-like comparison while still letting the
         * list be filled in after the object is created.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadTags) return false
            return tags == other.tags
        }

        override fun hashCode(): Int = tags.hashCode()

        override fun toString(): String = "LoadTags(tags=$tags)"
    }

    /**
     * Same pattern as LoadTags; because equals checks the exact type, the two never compare equal
     * even when their lists match.
     */
    internal class SavedInitialTags : Change() {
        lateinit var tags: List<Tag>

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SavedInitialTags) return false
            return tags == other.tags
        }

        override fun hashCode(): Int = tags.hashCode()

        override fun toString(): String = "SavedInitialTags(tags=$tags)"
    }

    internal data class UpdateEntryCard(val tags: List<Tag>, val updateCard: Boolean) :
        Change()

    internal data class UpdateEntryCardError(val throwable: Throwable) :
        Change()

    internal data class LoadFilter(val recipeResultUiModel: RecipeResultUiModel, val isSelectedTag: Boolean) : Change()

    internal data class ErrorLoadFilter(val throwable: Throwable) : Change()

    internal data class ErrorLoadRecommend(val throwable: Throwable) : Change()

    internal object SaveSelectedTag : Change()

    internal object Loading : Change()

    internal object LoadSearchError : Change()
}
