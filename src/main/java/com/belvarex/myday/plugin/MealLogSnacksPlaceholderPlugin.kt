/*
 * Exposes the MealLogSnacks composable as a placeholder plugin named "MealLogSnacks", handing the
 * modifier through as is.
 */
package com.belvarex.myday.plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.refresh.ui.compose.MealLogSnacks

import kotlinx.coroutines.CoroutineScope

object MealLogSnacksPlaceholderPlugin : MolePlaceholderPlugin {
    override val placeholderName: String = "MealLogSnacks"

    @Composable
    override fun compose(modifier: Modifier) {
        MealLogSnacks(
            modifier = modifier
        )
    }

    /**
     * Refresh does nothing, because there is no plugin-held state to reload.
     */
    override fun onRefresh(coroutineScope: CoroutineScope) {
        //NO OP
    }
}
