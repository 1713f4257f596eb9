/*
 * Wraps the dismiss callback as a function object; each invoke calls it once.
 */
package com.belvarex.diabetes.details.ui.BDS

internal class DismissCardAction(private val dismissCard: () -> Unit):()->Unit {
    override fun invoke() {
        dismissCard()
    }
}
