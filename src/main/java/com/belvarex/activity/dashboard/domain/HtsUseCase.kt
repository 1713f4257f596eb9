package com.belvarex.activity.dashboard.domain

import com.belvarex.connected_devices.data.models.HtsProvider

import kotlin.Unit

import retrofit2.Response

/**
 * An interface representing use cases for health tracking service
 */
interface HtsUseCase {
    /**
     * totalDays counts days from startDate; the raw Response lets callers inspect the status code.
     */
    suspend fun syncProvidersManually(startDate: String, totalDays: Int): Response<Unit>
    suspend fun getMemberConnections(enabledScope: String?): List<HtsProvider>
}
