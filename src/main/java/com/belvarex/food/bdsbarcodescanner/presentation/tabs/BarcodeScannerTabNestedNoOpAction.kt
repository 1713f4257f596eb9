/*
 * Named, stateless zero-argument action that does nothing when invoked.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

internal data object BarcodeScannerTabNestedNoOpAction : () -> Unit {
    override fun invoke(): Unit {
        // Intentionally no-op.
    }
}
