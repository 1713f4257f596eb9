/*
 * A callback that writes the chosen tab index into shared int state exactly as given, with no
 * bounds check.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableIntState

internal class SelectTabIndexHandler(
    private val selectedTabIndex: MutableIntState
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        selectedTabIndex.intValue = index
    }
}
