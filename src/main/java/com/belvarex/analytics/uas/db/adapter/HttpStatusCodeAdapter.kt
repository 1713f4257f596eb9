/*
 * Stores an HttpStatusCode as its numeric code in a Long column; decode narrows the value with
 * toInt before calling fromCode.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.http.HttpStatusCode

internal object HttpStatusCodeAdapter : ColumnAdapter<HttpStatusCode, Long> {
    override fun decode(databaseValue: Long) = HttpStatusCode.fromCode(databaseValue.toInt())

    override fun encode(value: HttpStatusCode): Long = value.code.toLong()
}
