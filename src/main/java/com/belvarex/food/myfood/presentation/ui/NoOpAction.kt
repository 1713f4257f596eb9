/*
 * Shared do-nothing callback for slots that require a () -> Unit action.
 */
package com.belvarex.food.myfood.presentation.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
