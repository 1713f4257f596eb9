/*
 * Holds one meeting read from JSON through Moshi. Every field must be present and non-null except
 * meetingStatusCode and meetingStatusName, which may be null.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

/**
 * Only duration, locationId and the two epoch fields are numbers; id, dates and times stay
 * strings.
 */
@JsonClass(generateAdapter = true)
data class Meeting(
    val duration: Long,
    val endDate: String,
    val id: String,
    val instances: List<Instance>,
    val locationId: Long,
    val meetingDay: MeetingDay,
    val meetingEndTime: String,
    val meetingLeader: MeetingLeader,
    val meetingStatusCode: String?,
    val meetingStatusName: String?,
    val meetingTime: String,
    val meetingType: MeetingType,
    val startDate: String,
    val startTimeEpoch: Long,
    val startTimeUtcEpoch: Long,
    val utcOffset: String,
    val utcTime: String,
    val workshopTime: String
)
