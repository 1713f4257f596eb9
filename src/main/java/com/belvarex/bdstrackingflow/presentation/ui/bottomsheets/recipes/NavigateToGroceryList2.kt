/*
 * Zero-argument callback that passes its captured scope and context to navigateToGroceryList,
 * exactly as NavigateToGroceryList1 does.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class NavigateToGroceryList2(
    private val coroutineScope: CoroutineScope,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        navigateToGroceryList(coroutineScope, context)
    }
}
