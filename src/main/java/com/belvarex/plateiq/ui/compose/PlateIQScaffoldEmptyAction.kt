/*
 * A () -> Unit that does nothing when invoked.
 */
package com.belvarex.plateiq.ui.compose

internal class PlateIQScaffoldEmptyAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
