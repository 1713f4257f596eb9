/*
 * Defines the log database: the database object hands out LogEntity queries and its schema builds
 * the single LogEntity table, which stores one text message per row. At version 1, creating the
 * database and migrating from version 0 run the same CREATE TABLE.
 */
package com.belvarex.logging.data.persistence.logging

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.belvarex.logging.data.persistence.LogDatabase
import com.belvarex.logging.data.persistence.LogEntityQueries

internal class LogDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), LogDatabase {
  /**
   * The queries use the same driver that the transacter was given.
   */
  public override val logEntityQueries: LogEntityQueries = LogEntityQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 1

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE LogEntity (
          |    message TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ) {
      // The table is only created on an upgrade from version 0 or below. Any other version range
      // does nothing.
      if (oldVersion <= 0 && newVersion > 0) {
        driver.execute(null, """
          |CREATE TABLE LogEntity (
          |    message TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      }
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Example: oldVersion 0 and newVersion 1, with a callback after version 0, creates the
      // table, runs the callback and sets lastVersion to 1, so the final step is skipped. With no
      // callbacks, the final step creates the table instead.
      var lastVersion = oldVersion
      callbacks.filter {
          it.afterVersion in oldVersion until newVersion
        }
        .sortedBy { it.afterVersion }
        .forEach {
          migrateInternal(driver, lastVersion, it.afterVersion + 1)
          it.block(driver)
          lastVersion = it.afterVersion + 1
        }
      if (lastVersion < newVersion) migrateInternal(driver, lastVersion, newVersion)
      return QueryResult.Unit
    }
  }
}
