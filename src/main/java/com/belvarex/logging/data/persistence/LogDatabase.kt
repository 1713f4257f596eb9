/*
 * The SQLDelight database interface. Its companion delegates Schema and invoke to generated
 * extensions on LogDatabase's class, so LogDatabase(driver) builds the implementation over that
 * driver.
 */
package com.belvarex.logging.data.persistence

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.belvarex.logging.data.persistence.logging.newInstance
import com.belvarex.logging.data.persistence.logging.schema

/**
 * The log store: one LogEntity table, reached through [logEntityQueries].
 */
interface LogDatabase : Transacter {
    val logEntityQueries: LogEntityQueries

    companion object {
        /**
         * The schema creates or migrates the tables through a driver; QueryResult.Value marks it
         * as synchronous.
         */
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = LogDatabase::class.schema

        operator fun invoke(driver: SqlDriver): LogDatabase = LogDatabase::class.newInstance(driver)
    }
}
