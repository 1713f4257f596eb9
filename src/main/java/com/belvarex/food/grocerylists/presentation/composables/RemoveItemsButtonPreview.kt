/*
 * Draws RemoveItemsButton in its enabled state, wrapped in WWTheme.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

@Composable
private fun RemoveItemsButtonPreview() {
    WWTheme {
        RemoveItemsButton(isEnabled = true)
    }
}
