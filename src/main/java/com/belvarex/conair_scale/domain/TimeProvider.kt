/*
 * Abstracts the current time as an Instant, so implementations can supply their own clock.
 */
package com.belvarex.conair_scale.domain

import kotlinx.datetime.Instant

interface TimeProvider {
    val instant: Instant
}
