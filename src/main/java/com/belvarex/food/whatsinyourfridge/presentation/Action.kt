/*
 * Defines the sealed set of intents the presentation layer accepts for tag loading, pill boxes,
 * entry cards and filtering; several carry isCalledByIncludeIngredients to tell the requesting
 * flow apart.
 */
package com.belvarex.food.whatsinyourfridge.presentation

import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.foundation.mvi.BaseAction

internal sealed class Action : BaseAction {
    data class LoadAddIngredientsTags(val isCalledByIncludeIngredients: Boolean) : Action()
    data class UpdatePillBoxes(
        val selectedTags: List<Tag>,
        val isCalledByIncludeIngredients: Boolean
    ) : Action()
    object UpdateEntryCardTags : Action()
    data class EntryCardSelectedTag(val tag: String) : Action()
    /**
     * currentSelectedTag defaults to null, so a filter can be requested by the points range alone.
     */
    data class LoadFilter(
        val minPoints: Int,
        val maxPoints: Int,
        val currentSelectedTag: Tag? = null
    ) : Action()
}
