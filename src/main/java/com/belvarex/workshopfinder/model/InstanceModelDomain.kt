/*
 * Describes one scheduled workshop instance; only its date, meeting id, leader's short name and
 * workshop time are public, while the timings stay private, with UTC times as Long and local times
 * as String.
 */
package com.belvarex.workshopfinder.model

data class InstanceModelDomain(
    private val duration: Long,
    private val endTimeUTC: Long,
    val meetingInstanceDate: String,
    private val meetingInstanceId: String,
    private val startTime: String,
    private val startTimeLocal: String,
    private val startTimeUTC: Long,
    private val leadBy: String,
    val meetingId: String,
    val leaderFirstNameLastNameInitial: String,
    val workshopTime: String
)
