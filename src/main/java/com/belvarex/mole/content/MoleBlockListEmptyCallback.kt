/*
 * Shared no-argument callback object that does nothing when invoked.
 */
package com.belvarex.mole.content

internal object MoleBlockListEmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
