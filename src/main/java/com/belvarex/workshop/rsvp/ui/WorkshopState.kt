/*
 * Holds what the workshop banner shows; null details means no banner, and the defaults form that
 * empty state.
 */
package com.belvarex.workshop.rsvp.ui

import com.belvarex.workshop.rsvp.api.WorkshopDetails
import org.joda.time.LocalDateTime

data class WorkshopState(
    val details: WorkshopDetails? = null,
    val isHappeningNow: Boolean = false,
    val dismissTime: LocalDateTime = LocalDateTime.now(),
    val startTimeString: String = "",
    val canDismiss: Boolean = true,
    val isBordered: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        // Compares dismissTime only to the second, so two default states built milliseconds apart
        // count as equal and StateFlow treats re-emitting one as no change.
        if (other !is WorkshopState) return false
        return this.details == other.details &&
            this.isHappeningNow == other.isHappeningNow &&
            this.dismissTime.withMillisOfSecond(0) == other.dismissTime.withMillisOfSecond(0) &&
            this.startTimeString == other.startTimeString &&
            this.canDismiss == other.canDismiss &&
            this.isBordered == other.isBordered
    }

    override fun hashCode(): Int = super.hashCode()
}
