/*
 * Builds the event database in stages: a driver factory from the Application, the schema generated
 * for UasEventDatabase, a driver opened on uas_events.db with that schema, and the database bound
 * to that driver plus one column adapter per table. Each stage takes the previous stage's result
 * as a parameter, so the driver has to exist before the database can be made. The adapter
 * parameters have the types built by UasDatabaseAdapterModule.
 */
package com.belvarex.analytics.uas.db

import android.app.Application

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.belvarex.analytics.uas.db.model.UasEventDatabase

/**
 *
 * Provides the driver, schema and instance of the [UasEventDatabase].
 *
 */
internal object UasDatabaseModule {

    /**
     * The factory only receives the Application here; the driver itself is asked for later,
     * through createDriver in provideSqlDriver.
     */
    @JvmStatic
    fun provideDatabaseDriverFactory(application: Application): DatabaseDriverFactory =
        DatabaseDriverFactory(application)

    /**
     * Returns the schema object generated for UasEventDatabase; its QueryResult.Value<Unit> type
     * marks a synchronous schema, matching the schema parameter of provideSqlDriver.
     */
    @JvmStatic
    fun provideSchema(): SqlSchema<QueryResult.Value<Unit>> =
        UasEventDatabase.Companion.Schema

    /**
     * The name picks the database the driver opens, so changing it would leave events already
     * stored under uas_events.db unread.
     */
    @JvmStatic
    fun provideSqlDriver(
          driverFactory: DatabaseDriverFactory
        , schema: SqlSchema<QueryResult.Value<Unit>>
    ): SqlDriver =
        driverFactory.createDriver(
              schema = schema
            , name = "uas_events.db"
        )

    /**
     * Fifteen adapters, one per generated table class; each parameter has its own generated
     * Adapter type, so passing one table's adapter in another's place does not compile.
     */
    @JvmStatic
    fun provideUasEventDatabase(
          sqliteDriver: SqlDriver
        , allEventsAdapter: AllEvents.Adapter
        , contentRatingAdapter: ContentRating.Adapter
        , eventAdapter: Event.Adapter
        , launchAdapter: Launch.Adapter
        , leaveScreenAdapter: LeaveScreen.Adapter
        , lowMemoryAdapter: LowMemory.Adapter
        , networkAdapter: Network.Adapter
        , screenBlockActionAdapter: ScreenBlockAction.Adapter
        , screenBlockImpressionAdapter: ScreenBlockImpression.Adapter
        , screenViewAdapter: ScreenView.Adapter
        , searchActionAdapter: SearchAction.Adapter
        , searchBarFocusAdapter: SearchBarFocus.Adapter
        , searchBarSubmitAdapter: SearchBarSubmit.Adapter
        , searchPerformedAdapter: SearchPerformed.Adapter
        , sessionAdapter: Session.Adapter
    ): UasEventDatabase =
        UasEventDatabase(
              driver = sqliteDriver
            , allEventsAdapter = allEventsAdapter
            , contentRatingAdapter = contentRatingAdapter
            , eventAdapter = eventAdapter
            , launchAdapter = launchAdapter
            , leaveScreenAdapter = leaveScreenAdapter
            , lowMemoryAdapter = lowMemoryAdapter
            , networkAdapter = networkAdapter
            , screenBlockActionAdapter = screenBlockActionAdapter
            , screenBlockImpressionAdapter = screenBlockImpressionAdapter
            , screenViewAdapter = screenViewAdapter
            , searchActionAdapter = searchActionAdapter
            , searchBarFocusAdapter = searchBarFocusAdapter
            , searchBarSubmitAdapter = searchBarSubmitAdapter
            , searchPerformedAdapter = searchPerformedAdapter
            , sessionAdapter = sessionAdapter
        )
}
