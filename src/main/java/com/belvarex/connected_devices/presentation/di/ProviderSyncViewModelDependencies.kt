/*
 * Declares, as read-only properties, everything the provider-sync view models draw from the
 * component. These are provider use cases for fetching, selecting, connecting, syncing, scope
 * updates, overriding and deletion, plus legacy devices, user preferences and Health Connect
 * access.
 */
package com.belvarex.connected_devices.presentation.di

import com.belvarex.connected_devices.domain.usecases.ConnectToProviderUseCase
import com.belvarex.connected_devices.domain.usecases.DeleteConnectedProviderUseCase
import com.belvarex.connected_devices.domain.usecases.FetchProvidersUseCase
import com.belvarex.connected_devices.domain.usecases.GetConnectedProvidersUseCase
import com.belvarex.connected_devices.domain.usecases.GetSelectedProviderUseCase
import com.belvarex.connected_devices.domain.usecases.LegacyDevicesUseCase
import com.belvarex.connected_devices.domain.usecases.LocalProvidersSyncUseCase
import com.belvarex.connected_devices.domain.usecases.OverrideExistingProviderUseCase
import com.belvarex.connected_devices.domain.usecases.SyncSelectedProviderUseCase
import com.belvarex.connected_devices.domain.usecases.UpdateScopesUseCase
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.health.connect.domain.HealthConnectManager
import com.belvarex.health.connect.domain.HealthConnectPreferences

/**
 * ProviderSyncComponent extends this interface, so the component returned by
 * ProviderSyncSingleton.getComponent supplies these values, and adding a property here needs a
 * matching binding in that component.
 */
interface ProviderSyncViewModelDependencies {
    val syncSelectedProviderUseCase: SyncSelectedProviderUseCase
    val fetchProvidersUseCase: FetchProvidersUseCase
    val localProvidersSyncUseCase: LocalProvidersSyncUseCase
    val overrideExistingProviderUseCase: OverrideExistingProviderUseCase
    val getSelectedProviderUseCase: GetSelectedProviderUseCase
    /**
     * User preferences and the Health Connect types come from packages outside the provider use
     * cases.
     */
    val userPreferencesManager: UserPreferencesManager
    val connectToProviderUseCase: ConnectToProviderUseCase
    val healthConnectManager: HealthConnectManager
    val updateScopesUseCase: UpdateScopesUseCase
    val healthConnectPreferences: HealthConnectPreferences
    val deleteConnectedProviderUseCase: DeleteConnectedProviderUseCase
    val getConnectedProvidersUseCase: GetConnectedProvidersUseCase
    val legacyDevicesUseCase: LegacyDevicesUseCase
}
