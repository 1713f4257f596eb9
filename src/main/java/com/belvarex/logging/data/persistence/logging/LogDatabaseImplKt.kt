/*
 * These extensions on the LogDatabase class reference let code outside this module get the schema
 * and open a database, because the implementation class is internal.
 */
@file:JvmName("LogDatabaseImplKt")

package com.belvarex.logging.data.persistence.logging

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.belvarex.logging.data.persistence.LogDatabase

import kotlin.reflect.KClass

public val KClass<LogDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = LogDatabaseImpl.Schema

public fun KClass<LogDatabase>.newInstance(driver: SqlDriver): LogDatabase =
    LogDatabaseImpl(driver)
