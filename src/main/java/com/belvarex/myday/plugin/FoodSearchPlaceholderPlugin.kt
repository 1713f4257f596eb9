/*
 * Supplies a singleton MolePlaceholderPlugin named "FoodSearch" whose compose call renders
 * FoodSearchBDSView.
 */
package com.belvarex.myday.plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.refresh.ui.compose.FoodSearchBDSView

object FoodSearchPlaceholderPlugin : MolePlaceholderPlugin {
    override val placeholderName: String = "FoodSearch"

    @Composable
    override fun compose(modifier: Modifier) {
        // Passes the caller's modifier through unchanged, so sizing and placement come from the
        // caller.
        FoodSearchBDSView(modifier)
    }
}
