/*
 * Converts payload maps to and from JSON text for a database column, using one Moshi adapter for
 * Map<String, Any> built when the object is first used.
 */
package com.belvarex.notifications.inapp.db

import app.cash.sqldelight.ColumnAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal object PayloadAdapter : ColumnAdapter<Map<String, Any>, String> {
    private val mapAdapter: JsonAdapter<Map<String, Any>> =
        Moshi.Builder()
            .build()
            .adapter(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            )

    override fun decode(databaseValue: String): Map<String, Any> {
        // The text "null" parses to null, which becomes an empty map because the column value is
        // non-null; untyped JSON numbers come back as Double, so 3 reads as 3.0.
        return mapAdapter.fromJson(databaseValue) ?: emptyMap()
    }

    override fun encode(value: Map<String, Any>): String {
        return mapAdapter.toJson(value)
    }
}
