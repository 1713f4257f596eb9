package com.belvarex.food.mydaysummary.presentation.calendar.utils

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.util.StringUtil
import com.belvarex.foundation.util.TimeUtil

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

class UserDateUtil(private val userManager: UserManager) {

  /**
   * Compares whole days only, so the time of day never excludes the first or last valid day.
   */
  fun isInValidRange(date: Date): Boolean {
    val maxDate = getDateWithinMaxCalendarDateRange(date)
    val minDate = getMinTrackingDate(userManager.getUserBlocking())

    // Datepicker dates are 12:00 AM so a date that equals minimal value is part of the time range
    return Days.daysBetween(LocalDate(minDate), LocalDate(date)).days >= 0 && LocalDate(maxDate).compareTo(LocalDate(date)) >= 0
  }

  /**
   * Caps the upper bound: a date more than 90 days from today in either direction is replaced by
   * today minus 90 days.
   */
  private fun getDateWithinMaxCalendarDateRange(date: Date): Date {
    var maxDate = date
    val dateDiff = Math.abs(TimeUtil.getDaysCountFromToday(date))
    if (dateDiff > 90) { // if date is more than 90 days from today
      maxDate = DateTime().minusDays(90).toDate()
    }
    return maxDate
  }

  /**
   * Get minimum tracking date: the registration or enrollment date, limited to 90 days back from today.
   */
  private fun getMinTrackingDate(user: User?): Date {
    // Registration date wins over enrollment date; a null user or two empty dates fall through to
    // the 90-day fallback.
    var foundActivationDate: Date? = null
    if (user != null) {
      foundActivationDate = if (!StringUtil.isEmpty(user.registrationDate?.toString())) {
        user.registrationDate?.toDate()
      } else if (!StringUtil.isEmpty(user.enrollmentDate?.toString())) {
        user.enrollmentDate?.toDate()
      } else {
        null
      }
    }

    if (foundActivationDate != null) {
      val dateDiff = Math.abs(
          Days.daysBetween(LocalDate(), LocalDate(foundActivationDate)).days)
      // Keeps the activation date only when it lies within 90 days of today, past or future;
      // otherwise falls back to today minus 90.
      if (dateDiff <= 90) { // if date is more than 90 days, return 90 days backward
        return foundActivationDate
      }
    }

    foundActivationDate = DateTime().minusDays(90).toDate()

    return foundActivationDate
  }
}
