/*
 * Pairs workshop details with start and end times as zone-free Joda local date-times.
 */
package com.belvarex.workshop.rsvp.ui

import com.belvarex.workshop.rsvp.api.WorkshopDetails

import org.joda.time.LocalDateTime

data class UpcomingWorkshopModel(
    val details: WorkshopDetails,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
)
