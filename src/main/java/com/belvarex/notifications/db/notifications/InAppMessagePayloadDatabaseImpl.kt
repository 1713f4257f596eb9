/*
 * Backs the in-app message payload database with a SQLDelight schema that creates a single payload
 * table, and wires the driver and a Payload adapter into the generated query class. Callers reach
 * it through the two KClass extensions rather than by naming the implementation.
 */
package com.belvarex.notifications.db.notifications

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.belvarex.notifications.db.InAppMessagePayloadDatabase
import com.belvarex.notifications.db.InAppMessageStorageQueries
import com.belvarex.notifications.db.Payload
import kotlin.reflect.KClass

/**
 * The payload table must already exist on the driver before any query from newInstance runs, since
 * create in this schema is the only place it is made.
 */
internal val KClass<InAppMessagePayloadDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = InAppMessagePayloadDatabaseImpl.Schema

internal fun KClass<InAppMessagePayloadDatabase>.newInstance(
    driver: SqlDriver,
    payloadAdapter: Payload.Adapter,
): InAppMessagePayloadDatabase = InAppMessagePayloadDatabaseImpl(driver, payloadAdapter)

/**
 * Transactions come from TransacterImpl on the same driver the queries use, so both work against
 * one connection source.
 */
internal class InAppMessagePayloadDatabaseImpl(
    driver: SqlDriver,
    payloadAdapter: Payload.Adapter,
) : TransacterImpl(driver), InAppMessagePayloadDatabase {

    override val inAppMessageStorageQueries: InAppMessageStorageQueries =
        InAppMessageStorageQueries(driver, payloadAdapter)

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        // While this stays 1, existing databases never pass through migrate; raising it without
        // adding migration SQL would leave old tables unchanged.
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // A null identifier means the statement is not cached for reuse, and with zero
            // parameters no binder is needed.
            driver.execute(
                identifier = null,
                sql = """CREATE TABLE payload(
    |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
    |    messageType TEXT NOT NULL,
    |    contextType TEXT NOT NULL,
    |    inAppMessageMap TEXT NOT NULL,
    |    timeStamp TEXT NOT NULL)""".trimMargin(),
                parameters = 0,
                binders = null
            )
            return QueryResult.Unit
        }

        // Only one schema version exists, so there is nothing to migrate.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
