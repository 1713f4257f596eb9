/*
 * Supplier that reads the Compose state's value at each call, not once at construction.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState

internal class PortionDescriptionReader(private val portionDescState: MutableState<String>) : () -> String {
    override fun invoke(): String = portionDescState.value
}
