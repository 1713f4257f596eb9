/*
 * Time window, start and end, that marks one period to re-sync.
 */
package com.belvarex.health.connect.domain

import kotlinx.datetime.LocalDateTime

data class ChangeDay(
    val startTime: LocalDateTime,
    val endTime: LocalDateTime
)
