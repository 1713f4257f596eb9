package com.belvarex.weight.healthyeating.model

/**
 * Groups one month's days under its display name.
 */
data class HealthyEatingTrackingMonth(
        private var dpt: Int, //TODO:: why is this never used?
        var monthName: String,
        var days: List<HealthyEatingTrackingDay>
)
