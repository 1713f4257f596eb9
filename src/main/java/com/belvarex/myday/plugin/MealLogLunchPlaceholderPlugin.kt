/*
 * Exposes the MealLogLunch composable as a placeholder plugin named "MealLogLunch", forwarding the
 * given modifier unchanged.
 */
package com.belvarex.myday.plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.refresh.ui.compose.MealLogLunch

import kotlinx.coroutines.CoroutineScope

object MealLogLunchPlaceholderPlugin : MolePlaceholderPlugin {
    override val placeholderName: String = "MealLogLunch"

    @Composable
    override fun compose(modifier: Modifier) {
        MealLogLunch(
            modifier = modifier
        )
    }

    /**
     * Refresh is deliberately a no-op, since the plugin keeps no data of its own to reload.
     */
    override fun onRefresh(coroutineScope: CoroutineScope) {
        //NO OP
    }
}
