/*
 * Supplies the current moment as a kotlinx-datetime Instant through a single method.
 */
package com.belvarex.food.bdsbarcodescanner.utils

import kotlinx.datetime.Instant

interface TimeProvider {
    fun getNow(): Instant
}
