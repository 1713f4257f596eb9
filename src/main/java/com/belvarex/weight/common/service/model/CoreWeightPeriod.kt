/*
 * Weight period whose toString gives its lowercase text; for example, MONTHLY gives monthly.
 */
package com.belvarex.weight.common.service.model

enum class CoreWeightPeriod(private val period: String) {
    DAILY("daily"),
    MONTHLY("monthly"),
    YEARLY("yearly");

    override fun toString(): String {
        return period.lowercase()
    }

    companion object
}
