/*
 * Forwarding click handler: calls the optional primary-button callback when there is one, and
 * otherwise ignores the click.
 */
package com.belvarex.designsystem.dialogs

internal class DialogPrimaryButtonClickAlt(
    private val primaryButtonOnClick: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        primaryButtonOnClick?.invoke()
    }
}
