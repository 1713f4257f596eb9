/*
 * Stores the inverse of each received flag in the shared replace-title state, so true clears it
 * and false sets it.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState

internal class ReplaceTitleChangeHandler(
    private val shouldReplaceTitle: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        shouldReplaceTitle.value = !it
    }
}
