package com.belvarex.analytics.uas.db.model.analyticsuas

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
import com.belvarex.analytics.uas.db.model.UasEventDatabase

import kotlin.reflect.KClass

/**
 * Exposes the generated schema on the interface class, so callers can create or migrate the
 * database without naming the implementation class.
 */
internal val KClass<UasEventDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = UasEventDatabaseImpl.Schema

/**
 * Builds the database with one column adapter per table. Every adapter is required, and they are
 * passed on positionally, so the argument order here must match the implementation constructor
 * exactly.
 */
internal fun KClass<UasEventDatabase>.newInstance(
  driver: SqlDriver,
  AllEventsAdapter: AllEvents.Adapter,
  ContentRatingAdapter: ContentRating.Adapter,
  EventAdapter: Event.Adapter,
  LaunchAdapter: Launch.Adapter,
  LeaveScreenAdapter: LeaveScreen.Adapter,
  LowMemoryAdapter: LowMemory.Adapter,
  NetworkAdapter: Network.Adapter,
  ScreenBlockActionAdapter: ScreenBlockAction.Adapter,
  ScreenBlockImpressionAdapter: ScreenBlockImpression.Adapter,
  ScreenViewAdapter: ScreenView.Adapter,
  SearchActionAdapter: SearchAction.Adapter,
  SearchBarFocusAdapter: SearchBarFocus.Adapter,
  SearchBarSubmitAdapter: SearchBarSubmit.Adapter,
  SearchPerformedAdapter: SearchPerformed.Adapter,
  SessionAdapter: Session.Adapter,
): UasEventDatabase = UasEventDatabaseImpl(driver, AllEventsAdapter, ContentRatingAdapter,
    EventAdapter, LaunchAdapter, LeaveScreenAdapter, LowMemoryAdapter, NetworkAdapter,
    ScreenBlockActionAdapter, ScreenBlockImpressionAdapter, ScreenViewAdapter,
    SearchActionAdapter, SearchBarFocusAdapter, SearchBarSubmitAdapter, SearchPerformedAdapter,
    SessionAdapter)
