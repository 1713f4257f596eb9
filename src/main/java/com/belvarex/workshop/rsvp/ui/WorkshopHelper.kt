/*
 * Checks whether a date equals the device's current local date.
 */
package com.belvarex.workshop.rsvp.ui

import org.joda.time.LocalDate

object WorkshopHelper {
    fun isWorkshopToday(workshopDate: LocalDate): Boolean = workshopDate == LocalDate()
}
