/*
 * Stores a UUID as its hyphenated string form and parses it back with uuidFrom.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter
import com.benasher44.uuid.uuidFrom
import java.util.UUID

internal object UuidAdapter : ColumnAdapter<UUID, String> {
    override fun decode(databaseValue: String) = uuidFrom(databaseValue)

    override fun encode(value: UUID) = value.toString()
}
