/*
 * Stores a Gruid as text: encode writes its string form, and decode reads it back through
 * Gruid.parse.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.Gruid

internal object GruidAdapter : ColumnAdapter<Gruid, String> {
    override fun decode(databaseValue: String) = Gruid.parse(databaseValue)

    override fun encode(value: Gruid) = value.toString()
}
