/*
 * No-op callback: invoking it does nothing and returns Unit.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

internal object AddGroceryListToastDismissed : () -> Unit {
    override fun invoke() {}
}
