package com.belvarex.activity.common.model

/**
 * The points the health tracking service calculates for an activity or steps (written from its
 * callers: `HealthTrackingService.calculate*Points`, the track screen shows `points`).
 */
data class FitPoints(val points: Int? = null)
