/*
 * Boolean callback that ignores its argument, so invoking it has no effect.
 */
package com.belvarex.connected_devices.presentation.ui.screens

private class HealthConnectMetricItemCallback : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        // no-op.
    }
}
