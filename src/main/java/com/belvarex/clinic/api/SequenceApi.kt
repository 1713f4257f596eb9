package com.belvarex.clinic.api

import retrofit2.http.GET
import retrofit2.http.Query

interface SequenceApi {

    // Count of unread messages, shown as the clinic tab badge
    @GET("/api/v1/ww/unread-message-count")
    suspend fun getBadgeCount(@Query("locale") locale: String): BadgeCount
}
