/*
 * Exposes the MealLogDinner composable as a placeholder plugin named "MealLogDinner", passing the
 * caller's modifier straight through.
 */
package com.belvarex.myday.plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.refresh.ui.compose.MealLogDinner

import kotlinx.coroutines.CoroutineScope

object MealLogDinnerPlaceholderPlugin : MolePlaceholderPlugin {
    override val placeholderName: String = "MealLogDinner"

    @Composable
    override fun compose(modifier: Modifier) {
        MealLogDinner(
            modifier = modifier
        )
    }

    /**
     * Refresh requests are ignored, because this plugin holds no state of its own to reload.
     */
    override fun onRefresh(coroutineScope: CoroutineScope) {
        //NO OP
    }
}
