/*
 * Fills the placeholder named "MyGroceryListView" with CustomGroceryListCard, passing the caller's
 * modifier straight through.
 */
package com.belvarex.food.grocerylists.plugin

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.food.grocerylists.presentation.composables.CustomGroceryListCard
import com.belvarex.mole.MolePlaceholderPlugin

internal object CustomGroceryListPlugin : MolePlaceholderPlugin {

    override val placeholderName: String = "MyGroceryListView"

    /**
     * Suppresses the lint rule because the overridden compose function is Composable yet named in
     * lowercase.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    override fun compose(modifier: Modifier) {
        CustomGroceryListCard(modifier = modifier)
    }
}
