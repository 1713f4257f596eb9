/*
 * Zero-argument function object; invoking it has no effect and returns Unit.
 */
package com.belvarex.plateiq.ui.compose

private object PlateIQScreenInternalNoop2 : () -> Unit {
    override fun invoke() {
    }
}
