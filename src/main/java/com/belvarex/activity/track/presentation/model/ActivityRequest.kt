/*
 * Bundles an activity's identifiers, each of which may be null, with non-null step and duration
 * counts.
 */
package com.belvarex.activity.track.presentation.model

data class ActivityRequest(
    val activityType: String?,
    val activityEid: String?,
    val activityCode: String?,
    val steps: Int,
    val duration: Int)
