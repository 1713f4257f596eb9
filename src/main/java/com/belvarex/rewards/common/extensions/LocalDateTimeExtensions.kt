/*
 * A date counts as expired only once the given time is strictly after it.
 */
package com.belvarex.rewards.common.extensions

import org.joda.time.LocalDateTime

fun LocalDateTime.isExpired(currentDate: LocalDateTime = LocalDateTime()) = currentDate.isAfter(this)
