/*
 * Serializable model of one trend interval. Only value and target are readable; the other fields
 * are decoded from JSON but kept private.
 */
package com.belvarex.tracking.global.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingInterval(
    private val interval: String,

    @Suppress("unused")
    @SerialName("start")
    private val startDate: String,

    @Suppress("unused")
    @SerialName("end")
    private val endDate: String,

    val value: Int,

    @Suppress("unused")
    private val unit: String,

    val target: Int
)
