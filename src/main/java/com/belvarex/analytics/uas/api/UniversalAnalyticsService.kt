package com.belvarex.analytics.uas.api

import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.api.model.UasResponse
import com.belvarex.http.HttpAuthentication
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Events are posted as one JSON array in a single request (the element type without wildcards, as
 * Retrofit requires of a body type).
 */
interface UniversalAnalyticsService {

    /**
     * The leading slash resolves against the host root, dropping any path in the base URL.
     */
    @POST("/uas")
    @Throws(InvalidUasApiKey::class)
    suspend fun postEvent(@Body events: List<@JvmSuppressWildcards UasEvent>, @Header("Authorization") auth: HttpAuthentication.Bearer): UasResponse
}
