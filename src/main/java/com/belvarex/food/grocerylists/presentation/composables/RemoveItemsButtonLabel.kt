/*
 * Shows the remove-items label text, which it takes from the Sydalio plugin.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R

/**
 * The RowScope receiver means this can only be called inside a Row scope.
 */
@Composable
internal fun RowScope.RemoveItemsButtonLabel() {
    Text(
        text = `$InternalALPlugin`.getStringCompose(R.string.my_grocery_list_remove_items),
    )
}
