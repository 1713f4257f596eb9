/*
 * Adds nothing of its own beyond the view-model dependencies it extends.
 */
package com.belvarex.connected_devices.presentation.di

interface ProviderSyncComponent : ProviderSyncViewModelDependencies {
}
