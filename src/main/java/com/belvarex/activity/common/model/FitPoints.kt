package com.belvarex.activity.common.model

import com.squareup.moshi.JsonClass

/**
 * The points the health tracking service calculates for an activity or steps (written from its
 * callers: `HealthTrackingService.calculate*Points`, the track screen shows `points`).
 */
@JsonClass(generateAdapter = true)
data class FitPoints(val points: Int? = null)
