/*
 * A second do-nothing callback, with the same behavior as NoOpCallbackOne.
 */
package com.belvarex.food.details.food.presentation

internal object NoOpCallbackTwo : () -> Unit {
    override fun invoke() {}
}
