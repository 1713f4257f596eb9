/*
 * Defines two recipe save choices and pairs one of them with the string resource id used as its
 * label.
 */
package com.belvarex.e2etrackingflow.presentation.ui

import androidx.annotation.StringRes

internal enum class RecipeSaveOptions {
    SAVE_AS_ORIGINAL,
    SAVE_AS_NEW,
}

internal data class RecipeUpdatePreferenceSelection(
    val recipeSaveOption: RecipeSaveOptions,
    @StringRes
    val labelStringRes: Int
)
