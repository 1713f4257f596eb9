/*
 * Confirms every swipe-to-dismiss target value, so no swipe is ever refused.
 */
package com.belvarex.designsystem.lists.actionrow

import androidx.compose.material3.SwipeToDismissBoxValue

internal object ConfirmSwipeToDismiss : (SwipeToDismissBoxValue) -> Boolean {
    override fun invoke(value: SwipeToDismissBoxValue): Boolean = true
}
