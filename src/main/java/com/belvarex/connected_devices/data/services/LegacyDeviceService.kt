/*
 * Declares one suspending Retrofit GET whose JSON reply decodes into LegacyDevices.
 */
package com.belvarex.connected_devices.data.services

import com.belvarex.connected_devices.domain.models.LegacyDevices

import retrofit2.http.GET

interface LegacyDeviceService {
    @GET("/api/v2/cmx/members/~")
    suspend fun getActivityDevice(): LegacyDevices
}
