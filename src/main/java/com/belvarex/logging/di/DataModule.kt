/*
 * Supplies the Dagger graph with a SQLDelight-backed log store. The generated schema feeds an
 * Android SQLite driver on a fixed database file, that driver backs LogDatabase, and the
 * database's log entity queries back the repository. Every binding is singleton-scoped, so a
 * component holds one driver and one database.
 */
package com.belvarex.logging.di

import android.content.Context
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.belvarex.logging.data.SqlDelightLogRepository
import com.belvarex.logging.data.persistence.LogDatabase
import com.belvarex.logging.domain.LogRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DataModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideSchema(): SqlSchema<QueryResult.Value<Unit>> = LogDatabase.Schema

    /**
     * The Context held by the module is used only here, to open the database file.
     */
    @Provides
    @Singleton
    fun provideSqlDriver(schema: SqlSchema<QueryResult.Value<Unit>>): SqlDriver =
        AndroidSqliteDriver(schema, context, "ww_logs.db")

    @Provides
    @Singleton
    fun provideLogDatabase(sqlDriver: SqlDriver): LogDatabase = LogDatabase(sqlDriver)

    @Provides
    @Singleton
    fun provideLogRepository(logDatabase: LogDatabase): LogRepository = with(logDatabase) {
        SqlDelightLogRepository(logDatabase.logEntityQueries)
    }
}
