package com.belvarex.notifications.inapp.db

import app.cash.sqldelight.ColumnAdapter
import java.time.format.DateTimeFormatterBuilder
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

/**
 * Stores instants as ISO-8601 text with all nine fraction digits, so the payload query's text
 * order is the time order and parse reads them back.
 */
object InstantAdapter : ColumnAdapter<Instant, String> {
    private val format = DateTimeFormatterBuilder().appendInstant(9).toFormatter()
    override fun decode(databaseValue: String) = Instant.parse(databaseValue)
    override fun encode(value: Instant): String = format.format(value.toJavaInstant())
}
