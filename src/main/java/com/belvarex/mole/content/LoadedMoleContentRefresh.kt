/*
 * Refresh callback that only reports a refresh by calling onRefresh with true.
 */
package com.belvarex.mole.content

internal class LoadedMoleContentRefresh(
    private val onRefresh: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onRefresh(true)
    }
}
