/*
 * Stores a ScreenName as its raw string value and rebuilds it through ScreenName.invoke on read.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.ScreenName

internal object ScreenNameAdapter : ColumnAdapter<ScreenName, String> {
    override fun decode(databaseValue: String) = ScreenName.invoke(databaseValue)

    override fun encode(value: ScreenName) = value.value
}
