/*
 * Builds an Android SQLite driver for a given schema and database name, using the application as
 * context.
 */
package com.belvarex.analytics.uas.db

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

internal class DatabaseDriverFactory(private val application: Application) {

  fun createDriver(
    schema: SqlSchema<QueryResult.Value<Unit>>,
    name: String,
  ): SqlDriver = AndroidSqliteDriver(
    schema = schema,
    name = name,
    context = application,
    callback = object : AndroidSqliteDriver.Callback(schema) {
      override fun onOpen(db: SupportSQLiteDatabase) {
        // SQLite enforces foreign keys per connection, so this must run on every open, not only
        // when the database is created.
        db.setForeignKeyConstraintsEnabled(true)
      }
    },
  )
}
