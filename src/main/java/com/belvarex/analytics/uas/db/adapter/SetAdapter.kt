/*
 * Stores a Set as one comma-separated string, converting each element with the delegate adapter.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter

internal class SetAdapter<T : Any>(private val delegateAdapter: ColumnAdapter<T, String>) : ColumnAdapter<Set<T>, String> {
    override fun decode(databaseValue: String): Set<T> {
        // Blank text decodes to an empty set, which matches the empty string that an empty set
        // encodes to; a comma inside an element's encoding would split that element in two.
        return if (databaseValue.isBlank()) emptySet() else databaseValue.split(',').map {
            delegateAdapter.decode(it)
        }.toSet()
    }

    override fun encode(value: Set<T>): String = value.joinToString(",") {
        delegateAdapter.encode(it)
    }

    /**
     * The companion handles Set<String> directly with an identity delegate, so setOf("a", "b") is
     * stored as "a,b".
     */
    companion object :
        ColumnAdapter<Set<String>, String> by SetAdapter(
            object : ColumnAdapter<String, String> {
                override fun decode(databaseValue: String) = databaseValue
                override fun encode(value: String) = value
            },
        )
}
