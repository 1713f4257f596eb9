/*
 * Supplies the current instant and a time zone for converting it.
 */
package com.belvarex.rewards.common.util

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

interface TimeProvider {
    val currentInstantInUTC: Instant
    val timeZone: TimeZone
}
