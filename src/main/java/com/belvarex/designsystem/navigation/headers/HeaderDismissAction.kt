package com.belvarex.designsystem.navigation.headers

internal class HeaderDismissAction(
    private val action: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        action()
        // Runs the action and always reports false to the caller.
        return false
    }
}
