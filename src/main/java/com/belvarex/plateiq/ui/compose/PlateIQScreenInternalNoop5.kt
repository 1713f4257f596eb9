/*
 * Zero-argument function object that returns Unit without any side effect.
 */
package com.belvarex.plateiq.ui.compose

private object PlateIQScreenInternalNoop5 : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
