package com.belvarex.connected_devices.domain.usecases

import com.belvarex.connected_devices.domain.ProviderSyncRepository

/**
 * Holds a ProviderSyncRepository reference but declares no members of its own.
 */
class GetConnectedProvidersUseCase(private val providerSyncRepository: ProviderSyncRepository)
