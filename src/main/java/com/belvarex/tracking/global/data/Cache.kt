/*
 * Declares a suspending store keyed by calendar date whose lookups may yield null.
 */
package com.belvarex.tracking.global.data

import kotlinx.datetime.LocalDate

interface Cache<T> {
    suspend fun get(date: LocalDate): T?
    suspend fun update(date: LocalDate, data: T)
}
