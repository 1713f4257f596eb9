/*
 * Holds one occurrence of a meeting as read from JSON: its duration, its start and end times in
 * several forms, its date, id, leader and status, with the last two fields allowed to be absent or
 * null.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Instance(
        val duration: Long,
        val endTime: String,
        val endTimeLocal: String,
        val endTimeUTC: Long,
        val meetingInstanceDate: String,
        val meetingInstanceId: String,
        val meetingLeader: MeetingLeader,
        val startTime: String,
        val startTimeLocal: String,
        val startTimeUTC: Long,
        val status: String,
        val firstNameLastNameInitial: String?,
        val workshopTime: String?
)
