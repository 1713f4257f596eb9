/*
 * Forwards a click to the optional text-button callback, and a null callback makes the click do
 * nothing.
 */
package com.belvarex.designsystem.dialogs

internal class DialogTextButtonClickAlt(
    private val textButtonOnClick: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        textButtonOnClick?.invoke()
    }
}
