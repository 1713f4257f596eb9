/*
 * Zero-argument callback that passes its captured coroutine scope and context to
 * navigateToGroceryList on every invocation.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class NavigateToGroceryList1(
    private val coroutineScope: CoroutineScope,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        navigateToGroceryList(coroutineScope, context)
    }
}
