package com.belvarex.connected_devices.presentation

import android.content.Context

import com.belvarex.connected_devices.presentation.common.ProviderSyncSingleton
import com.belvarex.connected_devices.presentation.di.ProviderSyncViewModelDependencies

/**
 * Resolves the view model's dependencies from the process-wide ProviderSyncSingleton, keyed by
 * this Context.
 */
private fun Context.getDeviceSyncViewModelDependencies(): ProviderSyncViewModelDependencies {
  return ProviderSyncSingleton.getInstance().getComponent(this)
}
