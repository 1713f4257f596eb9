/*
 * Wraps an exit callback and forwards each invocation to it unchanged.
 */
package com.belvarex.food.builder.recipe

internal class ExitClickForward(
    private val onExitClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onExitClicked()
    }
}
