/*
 * Declares the entry point to the analytics event database. It is an interface that exposes one
 * query object per table and inherits transaction support from Transacter. Its companion object
 * returns the schema and builds an instance from a driver plus one column adapter per table. Both
 * the schema and construction are obtained through extensions on the interface's KClass, schema
 * and newInstance, so the implementing class is never named here. SessionQueries in this package
 * is one of the query objects it exposes.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.belvarex.analytics.uas.db.AllEvents
import com.belvarex.analytics.uas.db.ContentRating
import com.belvarex.analytics.uas.db.Event
import com.belvarex.analytics.uas.db.Launch
import com.belvarex.analytics.uas.db.LeaveScreen
import com.belvarex.analytics.uas.db.LowMemory
import com.belvarex.analytics.uas.db.Network
import com.belvarex.analytics.uas.db.ScreenBlockAction
import com.belvarex.analytics.uas.db.ScreenBlockImpression
import com.belvarex.analytics.uas.db.ScreenView
import com.belvarex.analytics.uas.db.SearchAction
import com.belvarex.analytics.uas.db.SearchBarFocus
import com.belvarex.analytics.uas.db.SearchBarSubmit
import com.belvarex.analytics.uas.db.SearchPerformed
import com.belvarex.analytics.uas.db.Session
import com.belvarex.analytics.uas.db.model.analyticsuas.schema
import com.belvarex.analytics.uas.db.model.analyticsuas.newInstance

/**
 * Implementations share one driver across all query objects. Transactions started through
 * Transacter therefore cover writes made by any of them.
 */
public interface UasEventDatabase : Transacter {
  /**
   * SessionQueries.put notifies the "AllEvents" key, so queries listening on that key see Session
   * inserts as well.
   */
  public val allEventsQueries: AllEventsQueries

  public val contentRatingQueries: ContentRatingQueries

  public val eventQueries: EventQueries

  public val launchQueries: LaunchQueries

  public val leaveScreenQueries: LeaveScreenQueries

  public val lowMemoryQueries: LowMemoryQueries

  public val networkQueries: NetworkQueries

  public val screenBlockActionQueries: ScreenBlockActionQueries

  public val screenBlockImpressionQueries: ScreenBlockImpressionQueries

  public val screenViewQueries: ScreenViewQueries

  public val searchActionQueries: SearchActionQueries

  public val searchBarFocusQueries: SearchBarFocusQueries

  public val searchBarSubmitQueries: SearchBarSubmitQueries

  public val searchPerformedQueries: SearchPerformedQueries

  /**
   * Backed by SessionQueries, which encodes and decodes its typed columns with the Session.Adapter
   * given to invoke.
   */
  public val sessionQueries: SessionQueries

  /**
   * Groups the schema accessor and the factory, so callers need no knowledge of the implementing
   * class.
   */
  public companion object {
    /**
     * Resolved on each read through the generated schema extension rather than held in a field.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = UasEventDatabase::class.schema

    /**
     * The operator lets callers write UasEventDatabase(driver, ...) as if calling a constructor.
     * Adapters are passed to newInstance by position, in the same order as the parameters. Adding
     * or reordering a parameter must therefore be mirrored in the argument list.
     */
    @Suppress("DuplicatedCode")
    public operator fun invoke(
      driver: SqlDriver,
      allEventsAdapter: AllEvents.Adapter,
      contentRatingAdapter: ContentRating.Adapter,
      eventAdapter: Event.Adapter,
      launchAdapter: Launch.Adapter,
      leaveScreenAdapter: LeaveScreen.Adapter,
      lowMemoryAdapter: LowMemory.Adapter,
      networkAdapter: Network.Adapter,
      screenBlockActionAdapter: ScreenBlockAction.Adapter,
      screenBlockImpressionAdapter: ScreenBlockImpression.Adapter,
      screenViewAdapter: ScreenView.Adapter,
      searchActionAdapter: SearchAction.Adapter,
      searchBarFocusAdapter: SearchBarFocus.Adapter,
      searchBarSubmitAdapter: SearchBarSubmit.Adapter,
      searchPerformedAdapter: SearchPerformed.Adapter,
      sessionAdapter: Session.Adapter,
    ): UasEventDatabase = UasEventDatabase::class.newInstance(driver, allEventsAdapter,
        contentRatingAdapter, eventAdapter, launchAdapter, leaveScreenAdapter, lowMemoryAdapter,
        networkAdapter, screenBlockActionAdapter, screenBlockImpressionAdapter, screenViewAdapter,
        searchActionAdapter, searchBarFocusAdapter, searchBarSubmitAdapter, searchPerformedAdapter,
        sessionAdapter)
  }
}
