package com.belvarex.notifications.inapp.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/**
 * Stores instants as ISO-8601 text, so toString and parse must round-trip.
 */
object InstantAdapter : ColumnAdapter<Instant, String> {
    override fun decode(databaseValue: String) = Instant.parse(databaseValue)
    override fun encode(value: Instant) = value.toString()
}
