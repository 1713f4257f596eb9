/*
 * SQLDelight database for stored in-app message payloads. It exposes the generated storage queries
 * and transaction support through Transacter.
 */
package com.belvarex.notifications.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.belvarex.notifications.db.notifications.newInstance
import com.belvarex.notifications.db.notifications.schema

interface InAppMessagePayloadDatabase : Transacter {
    val inAppMessageStorageQueries: InAppMessageStorageQueries
    companion object {
        /**
         * Used with a driver to create or migrate the tables.
         */
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = InAppMessagePayloadDatabase::class.schema
        /**
         * Builds the database on the given driver, with the adapter mapping payload column values.
         */
        operator fun invoke(
            driver: SqlDriver,
            payloadAdapter: Payload.Adapter,
        ): InAppMessagePayloadDatabase = InAppMessagePayloadDatabase::class.newInstance(driver, payloadAdapter)
    }
}
