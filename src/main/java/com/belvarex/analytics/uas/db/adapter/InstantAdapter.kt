/*
 * Stores an Instant as ISO-8601 text through toString, and decode parses that same format, so a
 * value reads back as it was written.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

internal object InstantAdapter : ColumnAdapter<Instant, String> {
    override fun decode(databaseValue: String): Instant = Instant.Companion.parse(databaseValue)

    override fun encode(value: Instant): String = value.toString()
}
