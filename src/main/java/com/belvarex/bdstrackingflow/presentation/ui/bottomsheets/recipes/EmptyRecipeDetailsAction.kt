/*
 * Provides a reusable no-argument callback that does nothing when invoked.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

internal object EmptyRecipeDetailsAction : () -> Unit {
    override fun invoke() {}
}
