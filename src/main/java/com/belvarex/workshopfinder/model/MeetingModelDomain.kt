/*
 * Holds one meeting's schedule, leader and instance data as immutable values, with only the
 * members a data class generates.
 */
package com.belvarex.workshopfinder.model

/**
 * The start time is kept both as strings and as two epoch Long fields, and nothing here checks
 * that they agree.
 */
data class MeetingModelDomain(
    val duration: Long,
    val id: String,
    val instances: List<InstanceModelDomain>,
    val meetingDay: MeetingDayModelDomain,
    val meetingEndTime: String,
    val meetingLeader: String,
    val leaderFirstNameLastNameInitial: String,
    val meetingLeaderId: String,
    val meetingTime: String,
    val startDate: String,
    val startTimeEpoch: Long,
    val startTimeUtcEpoch: Long,
    val utcOffset: String,
    val utcTime: String,
    val workshopTime: String
)
