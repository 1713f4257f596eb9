package com.belvarex.activity.dashboard.domain

import com.belvarex.connected_devices.data.models.HtsProvider
import com.belvarex.connected_devices.data.services.HealthTrackingService

import kotlin.Unit

import retrofit2.Response

/**
 * Implementation of [HtsUseCase]
 */
internal class HtsUseCaseImpl(
    private val hts: HealthTrackingService,
) : HtsUseCase {

    /**
     * Get all connected providers with their details
     */
    override suspend fun getMemberConnections(enabledScope: String?): List<HtsProvider> =
        hts.listMemberConnections(enabledScope)

    /**
     * Triggers a manual sync of the connected providers
     */
    override suspend fun syncProvidersManually(startDate: String, totalDays: Int): Response<Unit> =
        hts.syncProvidersManually(startDate, totalDays)
}
