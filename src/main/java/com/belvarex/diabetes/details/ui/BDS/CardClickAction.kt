/*
 * Wraps the card-click callback as a function object that forwards each call.
 */
package com.belvarex.diabetes.details.ui.BDS

internal class CardClickAction(private val onCardClicked: () -> Unit):()->Unit {
    override fun invoke() {
        onCardClicked()
    }
}
