/*
 * Builds and upgrades an SQLite event store through SQLDelight. There is one table per analytics
 * event type, plus AllEvents, which gets one row per typed row from an AFTER INSERT trigger; that
 * row's status is PENDING by default. From schema version 3, each typed row's uuid references its
 * AllEvents row with ON DELETE CASCADE, so deleting from AllEvents also removes the typed row.
 * Schema.create lays out a new database at version 15 by replaying every step's DDL.
 * Schema.migrate runs the numbered steps of migrateInternal, which also copy existing rows into
 * rebuilt tables. UasEventDatabaseImpl gives one shared driver to one queries object per table.
 */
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
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import com.belvarex.analytics.uas.db.model.AllEventsQueries
import com.belvarex.analytics.uas.db.model.ContentRatingQueries
import com.belvarex.analytics.uas.db.model.EventQueries
import com.belvarex.analytics.uas.db.model.LaunchQueries
import com.belvarex.analytics.uas.db.model.LeaveScreenQueries
import com.belvarex.analytics.uas.db.model.LowMemoryQueries
import com.belvarex.analytics.uas.db.model.NetworkQueries
import com.belvarex.analytics.uas.db.model.ScreenBlockActionQueries
import com.belvarex.analytics.uas.db.model.ScreenBlockImpressionQueries
import com.belvarex.analytics.uas.db.model.ScreenViewQueries
import com.belvarex.analytics.uas.db.model.SearchActionQueries
import com.belvarex.analytics.uas.db.model.SearchBarFocusQueries
import com.belvarex.analytics.uas.db.model.SearchBarSubmitQueries
import com.belvarex.analytics.uas.db.model.SearchPerformedQueries
import com.belvarex.analytics.uas.db.model.SessionQueries

/**
 * Lets callers reach the schema as UasEventDatabase::class.schema. The getter always returns the
 * single Schema object, so every caller shares one version number and one migration path.
 */
internal val KClass<UasEventDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = UasEventDatabaseImpl.Schema

/**
 * Builds the database for UasEventDatabase::class from a driver and one adapter per table, passing
 * them on in the order the constructor declares them. Each adapter is handed to the queries object
 * of its table, where SQLDelight uses it to convert column values.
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

/**
 * Implements UasEventDatabase on top of TransacterImpl, so transactions opened through this object
 * run on the same driver that every queries field below uses. Each field is built once, at
 * construction, and keeps its table's adapter for the life of the object.
 */
internal class UasEventDatabaseImpl(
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
  SessionAdapter: Session.Adapter
) : TransacterImpl(driver), UasEventDatabase {
  // Reads and writes the AllEvents hub table. Rows also reach that table through the triggers in
  // Schema whenever any typed table gets an insert.
  override val allEventsQueries: AllEventsQueries = AllEventsQueries(driver, AllEventsAdapter)

  override val contentRatingQueries: ContentRatingQueries =
      ContentRatingQueries(driver, ContentRatingAdapter)

  override val eventQueries: EventQueries = EventQueries(driver, EventAdapter)

  override val launchQueries: LaunchQueries = LaunchQueries(driver, LaunchAdapter)

  override val leaveScreenQueries: LeaveScreenQueries =
      LeaveScreenQueries(driver, LeaveScreenAdapter)

  override val lowMemoryQueries: LowMemoryQueries = LowMemoryQueries(driver, LowMemoryAdapter)

  override val networkQueries: NetworkQueries = NetworkQueries(driver, NetworkAdapter)

  override val screenBlockActionQueries: ScreenBlockActionQueries =
      ScreenBlockActionQueries(driver, ScreenBlockActionAdapter)

  override val screenBlockImpressionQueries: ScreenBlockImpressionQueries =
      ScreenBlockImpressionQueries(driver, ScreenBlockImpressionAdapter)

  override val screenViewQueries: ScreenViewQueries = ScreenViewQueries(driver, ScreenViewAdapter)

  override val searchActionQueries: SearchActionQueries =
      SearchActionQueries(driver, SearchActionAdapter)

  override val searchBarFocusQueries: SearchBarFocusQueries =
      SearchBarFocusQueries(driver, SearchBarFocusAdapter)

  override val searchBarSubmitQueries: SearchBarSubmitQueries =
      SearchBarSubmitQueries(driver, SearchBarSubmitAdapter)

  override val searchPerformedQueries: SearchPerformedQueries =
      SearchPerformedQueries(driver, SearchPerformedAdapter)

  override val sessionQueries: SessionQueries = SessionQueries(driver, SessionAdapter)

  // Gives SQLDelight the target version, a create path for a new database and a migrate path for
  // an existing one. Every statement goes through driver.execute with a null identifier and zero
  // bound parameters, so each SQL string is run exactly as written.
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Fifteen matches the fifteen steps in migrateInternal. Step k, guarded by oldVersion <= k &&
    // newVersion > k, moves the schema from k to k+1, for k from 0 to 14. For example, a database
    // at version 9 that is brought to 15 runs steps 9 through 14. When a step is added, this
    // number and create have to grow with it.
    override val version: Long
      get() = 15

    // Runs the DDL of every migration step in the same order, but leaves out the row copies, the
    // orphan deletes and the BEGIN/COMMIT pairs, since a new database has no rows to carry over.
    // The tables it leaves behind must match what migrate produces starting from version 0. Any
    // change here therefore needs the matching change in migrateInternal, and the other way round.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // AllEvents starts with only status and timestamp, and later statements add one id column
      // per event type. The triggers insert only an id and a timestamp, so every row they create
      // takes the status default.
      driver.execute(null,
          """
          |CREATE TABLE AllEvents(
          |    status TEXT DEFAULT "PENDING" NOT NULL,
          |    timestamp TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // isWifi lasts only until the Event rebuild a few statements below, which leaves it out.
      driver.execute(null,
          """
          |CREATE TABLE Event(
          |    action TEXT NOT NULL,
          |    screen TEXT NOT NULL,
          |    category TEXT NOT NULL,
          |    label TEXT NOT NULL,
          |    userId TEXT,
          |    duration REAL,
          |    attributes TEXT NOT NULL,
          |    url TEXT NOT NULL,
          |    query TEXT NOT NULL,
          |    referer TEXT NOT NULL,
          |    isWifi INTEGER NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // At this point AllEvents is the child side: eventId references Event(uuid), so deleting an
      // Event row deletes its AllEvents row. The rebuilds further down reverse this direction.
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN eventId TEXT
          |REFERENCES Event(uuid)
          |ON DELETE CASCADE
          """.trimMargin(), 0)
      // Every INSERT into Event adds one AllEvents row. That row takes the new row's uuid as
      // eventId and copies its timestamp, leaving the other id columns NULL. Here new refers to
      // the row just inserted. For example, an Event with uuid a1 and timestamp t yields an
      // AllEvents row with status PENDING, timestamp t and eventId a1.
      driver.execute(null,
          """
          |CREATE TRIGGER InsertEventIntoAllEvents
          |    AFTER INSERT ON Event
          |BEGIN
          |    INSERT INTO AllEvents(eventId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // Session rows get the same hub treatment as Event, through the sessionId column and the
      // trigger below.
      driver.execute(null,
          """
          |CREATE TABLE Session(
          |    appName TEXT NOT NULL,
          |    appVersion TEXT NOT NULL,
          |    uagent TEXT NOT NULL,
          |    browserName TEXT NOT NULL,
          |    browserVersion TEXT NOT NULL,
          |    language TEXT NOT NULL,
          |    market TEXT NOT NULL,
          |    attributes TEXT NOT NULL,
          |    deviceModel TEXT NOT NULL,
          |    deviceName TEXT NOT NULL,
          |    deviceType TEXT NOT NULL,
          |    deviceId TEXT NOT NULL,
          |    deviceWidth INTEGER NOT NULL,
          |    deviceHeight INTEGER NOT NULL,
          |    os TEXT NOT NULL,
          |    osVersion TEXT NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN sessionId TEXT
          |REFERENCES Session(uuid)
          |ON DELETE CASCADE
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSessionIntoAllEvents
          |    AFTER INSERT ON Session
          |BEGIN
          |    INSERT INTO AllEvents(sessionId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // Foreign-key enforcement is off while Event is rebuilt. Renaming and dropping a table that
      // AllEvents references therefore cannot fail a constraint or cascade on the way.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      // ALTER TABLE in SQLite cannot change an existing column's type, nullability or constraints.
      // Each table change is therefore done as four moves: rename the table, create it again under
      // the old name, copy the rows where needed, then drop the renamed copy.
      driver.execute(null,
          """
          |ALTER TABLE Event
          |    RENAME TO _Event
          """.trimMargin(), 0)
      // Same columns as before, without isWifi.
      driver.execute(null,
          """
          |CREATE TABLE Event(
          |        action TEXT NOT NULL,
          |        screen TEXT NOT NULL,
          |        category TEXT NOT NULL,
          |        label TEXT NOT NULL,
          |        userId TEXT,
          |        duration REAL,
          |        attributes TEXT NOT NULL,
          |        url TEXT NOT NULL,
          |        query TEXT NOT NULL,
          |        referer TEXT NOT NULL,
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY
          |    )
          """.trimMargin(), 0)
      // create has no rows to copy, so _Event is dropped right away. The insert trigger moved with
      // the table during the rename and is dropped together with it.
      driver.execute(null, """DROP TABLE _Event""", 0)
      // IF EXISTS keeps this from failing, since the trigger has already gone along with _Event.
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertEventIntoAllEvents""", 0)
      // Recreated so that it fires on the new Event table.
      driver.execute(null,
          """
          |CREATE TRIGGER InsertEventIntoAllEvents
          |        AFTER INSERT ON Event
          |    BEGIN
          |        INSERT INTO AllEvents(eventId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      // Switches enforcement back on once the rebuilt Event and its trigger are in place.
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      // SearchAction joins the hub the same way as Event did: a table, an AllEvents column that
      // references it, and an insert trigger.
      driver.execute(null,
          """
          |CREATE TABLE SearchAction(
          |    type TEXT NOT NULL,
          |    screenSessionId TEXT NOT NULL,
          |    searchSessionId TEXT NOT NULL,
          |    indexName TEXT NOT NULL,
          |    queryId TEXT NOT NULL,
          |    objectId TEXT NOT NULL,
          |    overallPosition INTEGER NOT NULL,
          |    positionOnPage INTEGER NOT NULL,
          |    pageNumber INTEGER NOT NULL,
          |    rankingInfo TEXT NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // searchActionId still points from AllEvents at the typed table, like eventId and sessionId
      // above.
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN searchActionId TEXT
          |REFERENCES SearchAction(uuid)
          |ON DELETE CASCADE
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchActionIntoAllEvents
          |    AFTER INSERT ON SearchAction
          |BEGIN
          |    INSERT INTO AllEvents(searchActionId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // SearchPerformed repeats the same table, column and trigger triple.
      driver.execute(null,
          """
          |CREATE TABLE SearchPerformed(
          |    searchType TEXT NOT NULL,
          |    indexName TEXT NOT NULL,
          |    screen TEXT NOT NULL,
          |    screenSessionId TEXT NOT NULL,
          |    searchSessionId TEXT NOT NULL,
          |    query TEXT NOT NULL,
          |    parsedQuery TEXT NOT NULL,
          |    totalPages INTEGER NOT NULL,
          |    totalResults INTEGER NOT NULL,
          |    resultsPerPage INTEGER NOT NULL,
          |    page INTEGER NOT NULL,
          |    processingTimeMs INTEGER NOT NULL,
          |    queryId TEXT NOT NULL,
          |    searchParamString TEXT NOT NULL,
          |    userId TEXT,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN searchPerformedId TEXT
          |REFERENCES SearchPerformed(uuid)
          |ON DELETE CASCADE
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchPerformedIntoAllEvents
          |    AFTER INSERT ON SearchPerformed
          |BEGIN
          |    INSERT INTO AllEvents(searchPerformedId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // Starts the restructuring that gives version 3. All four insert triggers write into
      // AllEvents, so they are dropped before AllEvents is renamed and replaced. Each one is
      // recreated after its typed table has been rebuilt.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertEventIntoAllEvents""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSessionIntoAllEvents""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchActionIntoAllEvents""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchPerformedIntoAllEvents""", 0)
      // The old AllEvents is moved aside so that a new table can take its name.
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |    RENAME TO _AllEvents
          """.trimMargin(), 0)
      // The new AllEvents drops the REFERENCES clauses and marks each id column UNIQUE. SQLite
      // requires the parent columns of a foreign key to be a primary key or to carry a unique
      // index, and the typed tables point at these columns from now on. UNIQUE still allows many
      // NULLs, which every row needs because only one id column is set per row.
      driver.execute(null,
          """
          |CREATE TABLE AllEvents(
          |        status TEXT DEFAULT "PENDING" NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        eventId TEXT UNIQUE,
          |        sessionId TEXT UNIQUE,
          |        searchActionId TEXT UNIQUE,
          |        searchPerformedId TEXT UNIQUE
          |    )
          """.trimMargin(), 0)
      // In create the old AllEvents is empty, so it is dropped without copying.
      driver.execute(null, """DROP TABLE _AllEvents""", 0)
      // Event is rebuilt next so that its uuid can point at AllEvents.
      driver.execute(null,
          """
          |ALTER TABLE Event
          |    RENAME TO _Event
          """.trimMargin(), 0)
      // The direction is now reversed: uuid references AllEvents(eventId) with ON DELETE CASCADE,
      // so removing an AllEvents row removes its Event row. Inserts still work although the parent
      // row does not exist yet. The AFTER INSERT trigger creates it within the same statement, and
      // SQLite checks immediate foreign keys only when the statement ends.
      driver.execute(null,
          """
          |CREATE TABLE Event(
          |        action TEXT NOT NULL,
          |        screen TEXT NOT NULL,
          |        category TEXT NOT NULL,
          |        label TEXT NOT NULL,
          |        userId TEXT,
          |        duration REAL,
          |        attributes TEXT NOT NULL,
          |        url TEXT NOT NULL,
          |        query TEXT NOT NULL,
          |        referer TEXT NOT NULL,
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(eventId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      // The typed tables of a new database are empty, so nothing is copied before this drop.
      driver.execute(null, """DROP TABLE _Event""", 0)
      // Created only after the table swap, so the trigger attaches to the new Event.
      driver.execute(null,
          """
          |CREATE TRIGGER InsertEventIntoAllEvents
          |        AFTER INSERT ON Event
          |    BEGIN
          |        INSERT INTO AllEvents(eventId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      // Session, SearchAction and SearchPerformed go through the same rebuild, each pointing its
      // uuid at its own UNIQUE column in AllEvents.
      driver.execute(null,
          """
          |ALTER TABLE Session
          |    RENAME TO _Session
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE Session(
          |        appName TEXT NOT NULL,
          |        appVersion TEXT NOT NULL,
          |        uagent TEXT NOT NULL,
          |        browserName TEXT NOT NULL,
          |        browserVersion TEXT NOT NULL,
          |        language TEXT NOT NULL,
          |        market TEXT NOT NULL,
          |        attributes TEXT NOT NULL,
          |        deviceModel TEXT NOT NULL,
          |        deviceName TEXT NOT NULL,
          |        deviceType TEXT NOT NULL,
          |        deviceId TEXT NOT NULL,
          |        deviceWidth INTEGER NOT NULL,
          |        deviceHeight INTEGER NOT NULL,
          |        os TEXT NOT NULL,
          |        osVersion TEXT NOT NULL,
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(sessionId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _Session""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSessionIntoAllEvents
          |        AFTER INSERT ON Session
          |    BEGIN
          |        INSERT INTO AllEvents(sessionId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |ALTER TABLE SearchAction
          |    RENAME TO _SearchAction
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE SearchAction(
          |        type TEXT NOT NULL,
          |        screenSessionId TEXT NOT NULL,
          |        searchSessionId TEXT NOT NULL,
          |        indexName TEXT NOT NULL,
          |        queryId TEXT NOT NULL,
          |        objectId TEXT NOT NULL,
          |        overallPosition INTEGER NOT NULL,
          |        positionOnPage INTEGER NOT NULL,
          |        pageNumber INTEGER NOT NULL,
          |        rankingInfo TEXT NOT NULL,
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchActionId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _SearchAction""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchActionIntoAllEvents
          |        AFTER INSERT ON SearchAction
          |    BEGIN
          |        INSERT INTO AllEvents(searchActionId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |ALTER TABLE SearchPerformed
          |    RENAME TO _SearchPerformed
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE SearchPerformed(
          |        searchType TEXT NOT NULL,
          |        indexName TEXT NOT NULL,
          |        screen TEXT NOT NULL,
          |        screenSessionId TEXT NOT NULL,
          |        searchSessionId TEXT NOT NULL,
          |        query TEXT NOT NULL,
          |        parsedQuery TEXT NOT NULL,
          |        totalPages INTEGER NOT NULL,
          |        totalResults INTEGER NOT NULL,
          |        resultsPerPage INTEGER NOT NULL,
          |        page INTEGER NOT NULL,
          |        processingTimeMs INTEGER NOT NULL,
          |        queryId TEXT NOT NULL,
          |        searchParamString TEXT NOT NULL,
          |        userId TEXT,
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchPerformedId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _SearchPerformed""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchPerformedIntoAllEvents
          |        AFTER INSERT ON SearchPerformed
          |    BEGIN
          |        INSERT INTO AllEvents(searchPerformedId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      // Enforcement resumes once every typed table references AllEvents.
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      // New event types are added from here on. ALTER TABLE ADD COLUMN cannot declare a UNIQUE
      // column in SQLite, so each new id column is added plain and given a unique index in the
      // next statement.
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN launchId TEXT
          """.trimMargin(), 0)
      // The unique index makes launchId usable as a foreign-key parent for Launch.uuid. Without
      // it, SQLite would reject writes to Launch with a foreign key mismatch error while
      // enforcement is on.
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_launchId
          |ON AllEvents(launchId)
          """.trimMargin(), 0)
      // Launch uses the final layout pattern: its uuid references the AllEvents column created
      // above, with ON DELETE CASCADE, and duration is stored as REAL.
      driver.execute(null,
          """
          |CREATE TABLE Launch(
          |    screen TEXT NOT NULL,
          |    message TEXT NOT NULL,
          |    duration REAL NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(launchId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Fills launchId for each new Launch row, and the same trigger shape repeats for every table
      // below.
      driver.execute(null,
          """
          |CREATE TRIGGER InsertLaunchIntoAllEvents
          |    AFTER INSERT ON Launch
          |BEGIN
          |    INSERT INTO AllEvents(launchId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // LowMemory, Network and ContentRating repeat the same four statements: add the id column,
      // index it uniquely, create the table, add the insert trigger.
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN lowMemoryId TEXT
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_lowMemoryId
          |ON AllEvents(lowMemoryId)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE LowMemory(
          |    screen TEXT NOT NULL,
          |    message TEXT NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(lowMemoryId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertLowMemoryIntoAllEvents
          |    AFTER INSERT ON LowMemory
          |BEGIN
          |    INSERT INTO AllEvents(lowMemoryId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN networkId TEXT
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_networkId
          |ON AllEvents(networkId)
          """.trimMargin(), 0)
      // statusCode and the byte counts are INTEGER columns, and duration is REAL.
      driver.execute(null,
          """
          |CREATE TABLE Network(
          |    screen TEXT NOT NULL,
          |    method TEXT NOT NULL,
          |    message TEXT NOT NULL,
          |    url TEXT NOT NULL,
          |    query TEXT NOT NULL,
          |    duration REAL NOT NULL,
          |    bytesSent INTEGER NOT NULL,
          |    bytesReceived INTEGER NOT NULL,
          |    statusCode INTEGER NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(networkId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertNetworkIntoAllEvents
          |    AFTER INSERT ON Network
          |BEGIN
          |    INSERT INTO AllEvents(networkId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN contentRatingId TEXT
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_contentRatingId
          |ON AllEvents(contentRatingId)
          """.trimMargin(), 0)
      // Only followUpSystem and followUpValue may be NULL in this table.
      driver.execute(null,
          """
          |CREATE TABLE ContentRating(
          |    screen TEXT NOT NULL,
          |    contentId TEXT NOT NULL,
          |    contentIdType TEXT NOT NULL,
          |    ratingSystem TEXT NOT NULL,
          |    ratingValue INTEGER NOT NULL,
          |    followUpSystem TEXT,
          |    followUpValue TEXT,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(contentRatingId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertContentRatingIntoAllEvents
          |    AFTER INSERT ON ContentRating
          |BEGIN
          |    INSERT INTO AllEvents(contentRatingId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // The SearchAction trigger is dropped before the rename, so it does not travel to
      // _SearchAction and vanish with it. It is recreated once the new table exists.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchActionIntoAllEvents""", 0)
      driver.execute(null,
          """
          |ALTER TABLE SearchAction
          |    RENAME TO _SearchAction
          """.trimMargin(), 0)
      // rankingInfo loses its NOT NULL constraint, which is the only change to SearchAction in
      // this rebuild.
      driver.execute(null,
          """
          |CREATE TABLE SearchAction(
          |        type TEXT NOT NULL,
          |        screenSessionId TEXT NOT NULL,
          |        searchSessionId TEXT NOT NULL,
          |        indexName TEXT NOT NULL,
          |        queryId TEXT NOT NULL,
          |        objectId TEXT NOT NULL,
          |        overallPosition INTEGER NOT NULL,
          |        positionOnPage INTEGER NOT NULL,
          |        pageNumber INTEGER NOT NULL,
          |        rankingInfo TEXT, -- Changed to nullable
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchActionId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _SearchAction""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchActionIntoAllEvents
          |        AFTER INSERT ON SearchAction
          |    BEGIN
          |        INSERT INTO AllEvents(searchActionId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      // Each rebuild keeps its own off/on pair, which is why enforcement is switched on and
      // immediately off again here.
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      // Event and SearchPerformed are rebuilt together, so both of their triggers are dropped up
      // front.
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertEventIntoAllEvents""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchPerformedIntoAllEvents""", 0)
      driver.execute(null,
          """
          |ALTER TABLE Event
          |    RENAME TO _Event
          """.trimMargin(), 0)
      // screenViewId is nullable and sits third, right after screen.
      driver.execute(null,
          """
          |CREATE TABLE Event(
          |        action TEXT NOT NULL,
          |        screen TEXT NOT NULL,
          |        screenViewId TEXT, -- Added new column
          |        category TEXT NOT NULL,
          |        label TEXT NOT NULL,
          |        userId TEXT,
          |        duration REAL,
          |        attributes TEXT NOT NULL,
          |        url TEXT NOT NULL,
          |        query TEXT NOT NULL,
          |        referer TEXT NOT NULL,
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(eventId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _Event""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertEventIntoAllEvents
          |        AFTER INSERT ON Event
          |    BEGIN
          |        INSERT INTO AllEvents(eventId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      // SearchPerformed gets the same nullable screenViewId, placed right after screen.
      driver.execute(null,
          """
          |ALTER TABLE SearchPerformed
          |    RENAME TO _SearchPerformed
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE SearchPerformed(
          |        searchType TEXT NOT NULL,
          |        indexName TEXT NOT NULL,
          |        screen TEXT NOT NULL,
          |        screenViewId TEXT, -- Added new column
          |        screenSessionId TEXT NOT NULL,
          |        searchSessionId TEXT NOT NULL,
          |        query TEXT NOT NULL,
          |        parsedQuery TEXT NOT NULL,
          |        totalPages INTEGER NOT NULL,
          |        totalResults INTEGER NOT NULL,
          |        resultsPerPage INTEGER NOT NULL,
          |        page INTEGER NOT NULL,
          |        processingTimeMs INTEGER NOT NULL,
          |        queryId TEXT NOT NULL,
          |        searchParamString TEXT NOT NULL,
          |        userId TEXT,
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchPerformedId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _SearchPerformed""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchPerformedIntoAllEvents
          |        AFTER INSERT ON SearchPerformed
          |    BEGIN
          |        INSERT INTO AllEvents(searchPerformedId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      // LeaveScreen, ScreenView and ScreenBlockAction are added with the same sequence of add
      // column, unique index, table and trigger.
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN leaveScreenId TEXT
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_leaveScreenId
          |ON AllEvents(leaveScreenId)
          """.trimMargin(), 0)
      // Unlike the column in Event, screenViewId is required in LeaveScreen.
      driver.execute(null,
          """
          |CREATE TABLE LeaveScreen(
          |    screen TEXT NOT NULL,
          |    screenViewId TEXT NOT NULL,
          |    userId TEXT,
          |    productAreas TEXT NOT NULL,
          |    gruid TEXT NOT NULL,
          |    duration REAL NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(leaveScreenId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertLeaveScreenIntoAllEvents
          |    AFTER INSERT ON LeaveScreen
          |BEGIN
          |    INSERT INTO AllEvents(leaveScreenId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // The trigger below stores ScreenView.uuid in AllEvents.screenViewId. That value is
      // different from the ScreenView.screenViewId column the table itself keeps, although the two
      // share a name.
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN screenViewId TEXT
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_screenViewId
          |ON AllEvents(screenViewId)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE ScreenView(
          |    screen TEXT NOT NULL,
          |    screenViewId TEXT NOT NULL,
          |    userId TEXT,
          |    productAreas TEXT NOT NULL,
          |    gruid TEXT NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(screenViewId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertScreenViewIntoAllEvents
          |    AFTER INSERT ON ScreenView
          |BEGIN
          |    INSERT INTO AllEvents(screenViewId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // ScreenBlockAction joins the hub in the same way.
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN screenBlockActionId TEXT
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_screenBlockActionId
          |ON AllEvents(screenBlockActionId)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE ScreenBlockAction(
          |    screenViewId TEXT NOT NULL,
          |    requestId TEXT NOT NULL,
          |    blockId TEXT NOT NULL,
          |    blockAction TEXT NOT NULL, -- TODO: Enum?
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(screenBlockActionId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertScreenBlockActionIntoAllEvents
          |    AFTER INSERT ON ScreenBlockAction
          |BEGIN
          |    INSERT INTO AllEvents(screenBlockActionId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // SearchAction and SearchPerformed are rebuilt again with new nullable columns, and both
      // triggers are dropped first.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchActionIntoAllEvents""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchPerformedIntoAllEvents""", 0)
      driver.execute(null, """ALTER TABLE SearchAction RENAME TO _SearchAction""", 0)
      // resultId and sourceType are nullable and sit between rankingInfo and sessionId.
      driver.execute(null,
          """
          |CREATE TABLE SearchAction(
          |        type TEXT NOT NULL,
          |        screenSessionId TEXT NOT NULL,
          |        searchSessionId TEXT NOT NULL,
          |        indexName TEXT NOT NULL,
          |        queryId TEXT NOT NULL,
          |        objectId TEXT NOT NULL,
          |        overallPosition INTEGER NOT NULL,
          |        positionOnPage INTEGER NOT NULL,
          |        pageNumber INTEGER NOT NULL,
          |        rankingInfo TEXT,
          |        resultId TEXT, -- Added new column
          |        sourceType TEXT, -- Added new column
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchActionId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _SearchAction""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchActionIntoAllEvents
          |        AFTER INSERT ON SearchAction
          |    BEGIN
          |        INSERT INTO AllEvents(searchActionId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      driver.execute(null, """ALTER TABLE SearchPerformed RENAME TO _SearchPerformed""", 0)
      // searchId is nullable and sits between queryId and searchParamString.
      driver.execute(null,
          """
          |CREATE TABLE SearchPerformed(
          |       searchType TEXT NOT NULL,
          |       indexName TEXT NOT NULL,
          |       screen TEXT NOT NULL,
          |       screenViewId TEXT,
          |       screenSessionId TEXT NOT NULL,
          |       searchSessionId TEXT NOT NULL,
          |       query TEXT NOT NULL,
          |       parsedQuery TEXT NOT NULL,
          |       totalPages INTEGER NOT NULL,
          |       totalResults INTEGER NOT NULL,
          |       resultsPerPage INTEGER NOT NULL,
          |       page INTEGER NOT NULL,
          |       processingTimeMs INTEGER NOT NULL,
          |       queryId TEXT NOT NULL,
          |       searchId TEXT, -- Added new column
          |       searchParamString TEXT NOT NULL,
          |       userId TEXT,
          |       sessionId TEXT NOT NULL,
          |       timestamp TEXT NOT NULL,
          |       uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchPerformedId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _SearchPerformed""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchPerformedIntoAllEvents
          |       AFTER INSERT ON SearchPerformed
          |   BEGIN
          |       INSERT INTO AllEvents(searchPerformedId, timestamp)
          |       VALUES(new.uuid, new.timestamp)
          |       ;
          |   END
          """.trimMargin(), 0)
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      // ScreenBlockImpression, SearchBarFocus and SearchBarSubmit are added with the same
      // four-statement pattern.
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN screenBlockImpressionId TEXT
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_screenBlockImpressionId
          |ON AllEvents(screenBlockImpressionId)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE ScreenBlockImpression(
          |    screenViewId TEXT NOT NULL,
          |    requestId TEXT NOT NULL,
          |    blockId TEXT NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(screenBlockImpressionId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertScreenBlockImpressionIntoAllEvents
          |    AFTER INSERT ON ScreenBlockImpression
          |BEGIN
          |    INSERT INTO AllEvents(screenBlockImpressionId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN searchBarFocusId TEXT
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_searchBarFocusId
          |ON AllEvents(searchBarFocusId)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE SearchBarFocus(
          |    market TEXT NOT NULL,
          |    query TEXT NOT NULL,
          |    userId TEXT,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchBarFocusId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchBarFocusIntoAllEvents
          |    AFTER INSERT ON SearchBarFocus
          |BEGIN
          |    INSERT INTO AllEvents(searchBarFocusId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |ALTER TABLE AllEvents
          |ADD COLUMN searchBarSubmitId TEXT
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE UNIQUE INDEX idx_allEvents_searchBarSubmitId
          |ON AllEvents(searchBarSubmitId)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE SearchBarSubmit(
          |    market TEXT NOT NULL,
          |    query TEXT NOT NULL,
          |    userId TEXT,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchBarSubmitId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchBarSubmitIntoAllEvents
          |    AFTER INSERT ON SearchBarSubmit
          |BEGIN
          |    INSERT INTO AllEvents(searchBarSubmitId, timestamp)
          |    VALUES(new.uuid, new.timestamp)
          |    ;
          |END
          """.trimMargin(), 0)
      // ScreenView gains nullable isStale and requestId before sessionId. SearchAction is rebuilt
      // right after, inside the same window with enforcement off.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertScreenViewIntoAllEvents""", 0)
      driver.execute(null, """ALTER TABLE ScreenView RENAME TO _ScreenView""", 0)
      driver.execute(null,
          """
          |CREATE TABLE ScreenView(
          |        screen TEXT NOT NULL,
          |        screenViewId TEXT NOT NULL,
          |        userId TEXT,
          |        productAreas TEXT NOT NULL,
          |        gruid TEXT NOT NULL,
          |        isStale INTEGER, -- Added new column
          |        requestId TEXT, -- Added new column
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(screenViewId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _ScreenView""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertScreenViewIntoAllEvents
          |        AFTER INSERT ON ScreenView
          |    BEGIN
          |        INSERT INTO AllEvents(screenViewId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      // SearchAction gains a nullable mealTime column after sourceType.
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchActionIntoAllEvents""", 0)
      driver.execute(null, """ALTER TABLE SearchAction RENAME TO _SearchAction""", 0)
      driver.execute(null,
          """
          |CREATE TABLE SearchAction(
          |        type TEXT NOT NULL,
          |        screenSessionId TEXT NOT NULL,
          |        searchSessionId TEXT NOT NULL,
          |        indexName TEXT NOT NULL,
          |        queryId TEXT NOT NULL,
          |        objectId TEXT NOT NULL,
          |        overallPosition INTEGER NOT NULL,
          |        positionOnPage INTEGER NOT NULL,
          |        pageNumber INTEGER NOT NULL,
          |        rankingInfo TEXT,
          |        resultId TEXT,
          |        sourceType TEXT,
          |        mealTime TEXT, -- Added new column
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchActionId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _SearchAction""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchActionIntoAllEvents
          |        AFTER INSERT ON SearchAction
          |    BEGIN
          |        INSERT INTO AllEvents(searchActionId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      // This rebuild gives SearchBarSubmit four NOT NULL result columns. In create the table is
      // empty, so no default values are needed.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchBarSubmitIntoAllEvents""", 0)
      driver.execute(null, """ALTER TABLE SearchBarSubmit RENAME TO _SearchBarSubmit""", 0)
      driver.execute(null,
          """
          |CREATE TABLE SearchBarSubmit(
          |         market TEXT NOT NULL,
          |            query TEXT NOT NULL,
          |            foodNumResults INTEGER NOT NULL, -- Added new column
          |            foodItemIds TEXT NOT NULL, -- Added new column
          |            recipeNumResults INTEGER NOT NULL, -- Added new column
          |            recipeItemIds TEXT NOT NULL, -- Added new column
          |            userId TEXT,
          |            sessionId TEXT NOT NULL,
          |            timestamp TEXT NOT NULL,
          |            uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchBarSubmitId) ON DELETE CASCADE
          |   )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _SearchBarSubmit""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchBarSubmitIntoAllEvents
          |       AFTER INSERT ON SearchBarSubmit
          |   BEGIN
          |       INSERT INTO AllEvents(searchBarSubmitId, timestamp)
          |       VALUES(new.uuid, new.timestamp)
          |       ;
          |   END
          """.trimMargin(), 0)
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      // The next rebuild keeps the same four columns but makes them nullable, which is the layout
      // a new database ends with.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchBarSubmitIntoAllEvents""", 0)
      driver.execute(null, """ALTER TABLE SearchBarSubmit RENAME TO _SearchBarSubmit""", 0)
      driver.execute(null,
          """
          |CREATE TABLE SearchBarSubmit(
          |         market TEXT NOT NULL,
          |            query TEXT NOT NULL,
          |            foodNumResults INTEGER, -- Added new column
          |            foodItemIds TEXT, -- Added new column
          |            recipeNumResults INTEGER, -- Added new column
          |            recipeItemIds TEXT, -- Added new column
          |            userId TEXT,
          |            sessionId TEXT NOT NULL,
          |            timestamp TEXT NOT NULL,
          |            uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchBarSubmitId) ON DELETE CASCADE
          |   )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _SearchBarSubmit""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSearchBarSubmitIntoAllEvents
          |       AFTER INSERT ON SearchBarSubmit
          |   BEGIN
          |       INSERT INTO AllEvents(searchBarSubmitId, timestamp)
          |       VALUES(new.uuid, new.timestamp)
          |       ;
          |   END
          """.trimMargin(), 0)
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      // LeaveScreen gains nullable isStale and requestId before duration.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertLeaveScreenIntoAllEvents""", 0)
      driver.execute(null, """ALTER TABLE LeaveScreen RENAME TO _LeaveScreen""", 0)
      driver.execute(null,
          """
          |CREATE TABLE LeaveScreen(
          |    screen TEXT NOT NULL,
          |    screenViewId TEXT NOT NULL,
          |    userId TEXT,
          |    productAreas TEXT NOT NULL,
          |    gruid TEXT NOT NULL,
          |    isStale INTEGER, -- Added new column
          |    requestId TEXT, -- Added new column
          |    duration REAL NOT NULL,
          |    sessionId TEXT NOT NULL,
          |    timestamp TEXT NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(leaveScreenId) ON DELETE CASCADE
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _LeaveScreen""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertLeaveScreenIntoAllEvents
          |        AFTER INSERT ON LeaveScreen
          |    BEGIN
          |        INSERT INTO AllEvents(leaveScreenId, timestamp)
          |        VALUES(new.uuid, new.timestamp)
          |        ;
          |    END
          """.trimMargin(), 0)
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      // Session gains a NOT NULL widgets column, placed after uuid at the end of the table.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSessionIntoAllEvents""", 0)
      driver.execute(null, """ALTER TABLE Session RENAME TO _Session""", 0)
      driver.execute(null,
          """
          |CREATE TABLE Session(
          |        appName TEXT NOT NULL,
          |        appVersion TEXT NOT NULL,
          |        uagent TEXT NOT NULL,
          |        browserName TEXT NOT NULL,
          |        browserVersion TEXT NOT NULL,
          |        language TEXT NOT NULL,
          |        market TEXT NOT NULL,
          |        attributes TEXT NOT NULL,
          |        deviceModel TEXT NOT NULL,
          |        deviceName TEXT NOT NULL,
          |        deviceType TEXT NOT NULL,
          |        deviceId TEXT NOT NULL,
          |        deviceWidth INTEGER NOT NULL,
          |        deviceHeight INTEGER NOT NULL,
          |        os TEXT NOT NULL,
          |        osVersion TEXT NOT NULL,
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(sessionId) ON DELETE CASCADE,
          |        widgets TEXT NOT NULL -- New column
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _Session""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSessionIntoAllEvents
          |        AFTER INSERT ON Session
          |    BEGIN
          |        INSERT INTO AllEvents(sessionId, timestamp)
          |        VALUES(new.uuid, new.timestamp);
          |    END
          """.trimMargin(), 0)
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      // Session then gains a NOT NULL notificationAccess column after widgets, which gives the
      // final Session layout.
      driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
      driver.execute(null, """DROP TRIGGER IF EXISTS InsertSessionIntoAllEvents""", 0)
      driver.execute(null, """ALTER TABLE Session RENAME TO _Session""", 0)
      driver.execute(null,
          """
          |CREATE TABLE Session(
          |        appName TEXT NOT NULL,
          |        appVersion TEXT NOT NULL,
          |        uagent TEXT NOT NULL,
          |        browserName TEXT NOT NULL,
          |        browserVersion TEXT NOT NULL,
          |        language TEXT NOT NULL,
          |        market TEXT NOT NULL,
          |        attributes TEXT NOT NULL,
          |        deviceModel TEXT NOT NULL,
          |        deviceName TEXT NOT NULL,
          |        deviceType TEXT NOT NULL,
          |        deviceId TEXT NOT NULL,
          |        deviceWidth INTEGER NOT NULL,
          |        deviceHeight INTEGER NOT NULL,
          |        os TEXT NOT NULL,
          |        osVersion TEXT NOT NULL,
          |        sessionId TEXT NOT NULL,
          |        timestamp TEXT NOT NULL,
          |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(sessionId) ON DELETE CASCADE,
          |        widgets TEXT NOT NULL,
          |        notificationAccess INTEGER NOT NULL
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """DROP TABLE _Session""", 0)
      driver.execute(null,
          """
          |CREATE TRIGGER InsertSessionIntoAllEvents
          |        AFTER INSERT ON Session
          |    BEGIN
          |        INSERT INTO AllEvents(sessionId, timestamp)
          |        VALUES(new.uuid, new.timestamp);
          |    END
          """.trimMargin(), 0)
      // Leaves foreign-key enforcement on for the new database.
      driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      return QueryResult.Unit
    }

    // Upgrades from oldVersion to newVersion in slices, so that each callback sees the schema
    // exactly as it stands right after the step it follows. Only callbacks whose afterVersion lies
    // in oldVersion until newVersion run, in ascending order. For example, going from 3 to 15 with
    // a callback at 5 runs steps 3 to 5, then the callback, then steps 6 to 14. With no callbacks
    // this is a single migrateInternal call from oldVersion to newVersion.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> {
      // Holds the version the schema has reached so far. Each callback advances it to its
      // afterVersion + 1.
      var lastVersion = oldVersion

      // Run the schema steps up to each callback's version, then the callback itself
      callbacks.filter { it.afterVersion in oldVersion until newVersion }
      .sortedBy { it.afterVersion }
      .forEach { callback ->
        migrateInternal(driver, oldVersion = lastVersion, newVersion = callback.afterVersion + 1)
        // The block runs once step afterVersion, which moves the schema to afterVersion + 1, has
        // finished, and before any later step.
        callback.block(driver)
        // The next slice starts where this one ended. If two callbacks share an afterVersion, both
        // run, and the second one's migrateInternal call covers an empty range, so no step runs
        // twice.
        lastVersion = callback.afterVersion + 1
      }

      // Runs the steps above the last callback. This is skipped when the last callback's
      // afterVersion + 1 already equals newVersion.
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion)
      }
      return QueryResult.Unit
    }

    // Runs every step k with oldVersion <= k < newVersion, in ascending order, and each block
    // moves the schema from k to k+1. For example, migrateInternal(3, 6) runs steps 3, 4 and 5 and
    // skips the rest, and equal versions run nothing. Steps that change existing tables do three
    // things in order: switch foreign keys off, wrap the rename, create, copy and drop work in
    // BEGIN TRANSACTION and COMMIT, then switch foreign keys back on.
    private fun migrateInternal(driver: SqlDriver, oldVersion: Long, newVersion: Long): QueryResult.Value<Unit> {
      // Step 0 builds the first layout. In it, the AllEvents columns reference Event and Session,
      // the reverse of the direction used from step 2 on.
      if (oldVersion <= 0 && newVersion > 0) {
        driver.execute(null,
            """
            |CREATE TABLE AllEvents(
            |    status TEXT DEFAULT "PENDING" NOT NULL,
            |    timestamp TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE Event(
            |    action TEXT NOT NULL,
            |    screen TEXT NOT NULL,
            |    category TEXT NOT NULL,
            |    label TEXT NOT NULL,
            |    userId TEXT,
            |    duration REAL,
            |    attributes TEXT NOT NULL,
            |    url TEXT NOT NULL,
            |    query TEXT NOT NULL,
            |    referer TEXT NOT NULL,
            |    isWifi INTEGER NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN eventId TEXT
            |REFERENCES Event(uuid)
            |ON DELETE CASCADE
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertEventIntoAllEvents
            |    AFTER INSERT ON Event
            |BEGIN
            |    INSERT INTO AllEvents(eventId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE Session(
            |    appName TEXT NOT NULL,
            |    appVersion TEXT NOT NULL,
            |    uagent TEXT NOT NULL,
            |    browserName TEXT NOT NULL,
            |    browserVersion TEXT NOT NULL,
            |    language TEXT NOT NULL,
            |    market TEXT NOT NULL,
            |    attributes TEXT NOT NULL,
            |    deviceModel TEXT NOT NULL,
            |    deviceName TEXT NOT NULL,
            |    deviceType TEXT NOT NULL,
            |    deviceId TEXT NOT NULL,
            |    deviceWidth INTEGER NOT NULL,
            |    deviceHeight INTEGER NOT NULL,
            |    os TEXT NOT NULL,
            |    osVersion TEXT NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN sessionId TEXT
            |REFERENCES Session(uuid)
            |ON DELETE CASCADE
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSessionIntoAllEvents
            |    AFTER INSERT ON Session
            |BEGIN
            |    INSERT INTO AllEvents(sessionId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
      }
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null,
            """
            |ALTER TABLE Event
            |    RENAME TO _Event
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE Event(
            |        action TEXT NOT NULL,
            |        screen TEXT NOT NULL,
            |        category TEXT NOT NULL,
            |        label TEXT NOT NULL,
            |        userId TEXT,
            |        duration REAL,
            |        attributes TEXT NOT NULL,
            |        url TEXT NOT NULL,
            |        query TEXT NOT NULL,
            |        referer TEXT NOT NULL,
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY
            |    )
            """.trimMargin(), 0)
        // INSERT ... SELECT fills columns by position. The select list therefore names every
        // remaining column in table order and leaves out isWifi, whose values are discarded.
        driver.execute(null,
            """
            |INSERT INTO Event
            |    SELECT
            |        action,
            |        screen,
            |        category,
            |        label,
            |        userId,
            |        duration,
            |        attributes,
            |        url,
            |        query,
            |        referer,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _Event
            """.trimMargin(), 0)
        // The insert trigger was carried to _Event by the rename and is dropped along with it. The
        // new Event therefore received the copied rows without firing the trigger and without
        // creating extra AllEvents rows.
        driver.execute(null, """DROP TABLE _Event""", 0)
        // IF EXISTS is needed because the trigger has normally already gone along with _Event.
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertEventIntoAllEvents""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertEventIntoAllEvents
            |        AFTER INSERT ON Event
            |    BEGIN
            |        INSERT INTO AllEvents(eventId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
        // New tables and new AllEvents columns need no rebuild, so they are created outside the
        // transaction.
        driver.execute(null,
            """
            |CREATE TABLE SearchAction(
            |    type TEXT NOT NULL,
            |    screenSessionId TEXT NOT NULL,
            |    searchSessionId TEXT NOT NULL,
            |    indexName TEXT NOT NULL,
            |    queryId TEXT NOT NULL,
            |    objectId TEXT NOT NULL,
            |    overallPosition INTEGER NOT NULL,
            |    positionOnPage INTEGER NOT NULL,
            |    pageNumber INTEGER NOT NULL,
            |    rankingInfo TEXT NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY
            |)
            """.trimMargin(), 0)
        // At this version AllEvents still references the typed tables: searchActionId points at
        // SearchAction(uuid) until step 2 reverses the direction.
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN searchActionId TEXT
            |REFERENCES SearchAction(uuid)
            |ON DELETE CASCADE
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchActionIntoAllEvents
            |    AFTER INSERT ON SearchAction
            |BEGIN
            |    INSERT INTO AllEvents(searchActionId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchPerformed(
            |    searchType TEXT NOT NULL,
            |    indexName TEXT NOT NULL,
            |    screen TEXT NOT NULL,
            |    screenSessionId TEXT NOT NULL,
            |    searchSessionId TEXT NOT NULL,
            |    query TEXT NOT NULL,
            |    parsedQuery TEXT NOT NULL,
            |    totalPages INTEGER NOT NULL,
            |    totalResults INTEGER NOT NULL,
            |    resultsPerPage INTEGER NOT NULL,
            |    page INTEGER NOT NULL,
            |    processingTimeMs INTEGER NOT NULL,
            |    queryId TEXT NOT NULL,
            |    searchParamString TEXT NOT NULL,
            |    userId TEXT,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN searchPerformedId TEXT
            |REFERENCES SearchPerformed(uuid)
            |ON DELETE CASCADE
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchPerformedIntoAllEvents
            |    AFTER INSERT ON SearchPerformed
            |BEGIN
            |    INSERT INTO AllEvents(searchPerformedId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
      }
      // Step 2 reverses the foreign keys. AllEvents is rebuilt with UNIQUE id columns, and the
      // four typed tables are rebuilt so that their uuid references AllEvents with ON DELETE
      // CASCADE. Typed rows without a matching AllEvents row are deleted at the end of the step.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        // All four triggers insert into AllEvents, so they are removed before AllEvents is swapped
        // out. Each is recreated only after its typed table has been refilled.
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertEventIntoAllEvents""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSessionIntoAllEvents""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchActionIntoAllEvents""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchPerformedIntoAllEvents""", 0)
        // The table is renamed rather than dropped, so that its rows can be copied into the new
        // layout below.
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |    RENAME TO _AllEvents
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE AllEvents(
            |        status TEXT DEFAULT "PENDING" NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        eventId TEXT UNIQUE,
            |        sessionId TEXT UNIQUE,
            |        searchActionId TEXT UNIQUE,
            |        searchPerformedId TEXT UNIQUE
            |    )
            """.trimMargin(), 0)
        // Copies every hub row together with its current status, instead of resetting it to the
        // default. Non-null ids are already distinct, because each trigger fires once per typed
        // row and each uuid is a primary key. Repeated NULLs do not clash with UNIQUE.
        driver.execute(null,
            """
            |INSERT INTO AllEvents
            |    SELECT
            |        status,
            |        timestamp,
            |        eventId,
            |        sessionId,
            |        searchActionId,
            |        searchPerformedId
            |    FROM _AllEvents
            """.trimMargin(), 0)
        // Dropped only after the copy above has filled the new AllEvents.
        driver.execute(null, """DROP TABLE _AllEvents""", 0)
        // Event is rebuilt while its trigger is absent, so copying its rows does not create new
        // AllEvents rows.
        driver.execute(null,
            """
            |ALTER TABLE Event
            |    RENAME TO _Event
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE Event(
            |        action TEXT NOT NULL,
            |        screen TEXT NOT NULL,
            |        category TEXT NOT NULL,
            |        label TEXT NOT NULL,
            |        userId TEXT,
            |        duration REAL,
            |        attributes TEXT NOT NULL,
            |        url TEXT NOT NULL,
            |        query TEXT NOT NULL,
            |        referer TEXT NOT NULL,
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(eventId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        // The column list matches the new Event exactly, so every row keeps all of its values.
        driver.execute(null,
            """
            |INSERT INTO Event
            |    SELECT
            |        action,
            |        screen,
            |        category,
            |        label,
            |        userId,
            |        duration,
            |        attributes,
            |        url,
            |        query,
            |        referer,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _Event
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _Event""", 0)
        // Recreated only after the copy. If it were created before, it would insert a second
        // AllEvents row for each copied Event, and that insert would fail on the UNIQUE eventId.
        driver.execute(null,
            """
            |CREATE TRIGGER InsertEventIntoAllEvents
            |        AFTER INSERT ON Event
            |    BEGIN
            |        INSERT INTO AllEvents(eventId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        // Session, SearchAction and SearchPerformed follow the same order: drop the trigger,
        // rename, create, copy, drop the copy, recreate the trigger.
        driver.execute(null,
            """
            |ALTER TABLE Session
            |    RENAME TO _Session
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE Session(
            |        appName TEXT NOT NULL,
            |        appVersion TEXT NOT NULL,
            |        uagent TEXT NOT NULL,
            |        browserName TEXT NOT NULL,
            |        browserVersion TEXT NOT NULL,
            |        language TEXT NOT NULL,
            |        market TEXT NOT NULL,
            |        attributes TEXT NOT NULL,
            |        deviceModel TEXT NOT NULL,
            |        deviceName TEXT NOT NULL,
            |        deviceType TEXT NOT NULL,
            |        deviceId TEXT NOT NULL,
            |        deviceWidth INTEGER NOT NULL,
            |        deviceHeight INTEGER NOT NULL,
            |        os TEXT NOT NULL,
            |        osVersion TEXT NOT NULL,
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(sessionId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |INSERT INTO Session
            |    SELECT
            |        appName,
            |        appVersion,
            |        uagent,
            |        browserName,
            |        browserVersion,
            |        language,
            |        market,
            |        attributes,
            |        deviceModel,
            |        deviceName,
            |        deviceType,
            |        deviceId,
            |        deviceWidth,
            |        deviceHeight,
            |        os,
            |        osVersion,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _Session
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _Session""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSessionIntoAllEvents
            |        AFTER INSERT ON Session
            |    BEGIN
            |        INSERT INTO AllEvents(sessionId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE SearchAction
            |    RENAME TO _SearchAction
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchAction(
            |        type TEXT NOT NULL,
            |        screenSessionId TEXT NOT NULL,
            |        searchSessionId TEXT NOT NULL,
            |        indexName TEXT NOT NULL,
            |        queryId TEXT NOT NULL,
            |        objectId TEXT NOT NULL,
            |        overallPosition INTEGER NOT NULL,
            |        positionOnPage INTEGER NOT NULL,
            |        pageNumber INTEGER NOT NULL,
            |        rankingInfo TEXT NOT NULL,
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchActionId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |INSERT INTO SearchAction
            |    SELECT
            |        type,
            |        screenSessionId,
            |        searchSessionId,
            |        indexName,
            |        queryId,
            |        objectId,
            |        overallPosition,
            |        positionOnPage,
            |        pageNumber,
            |        rankingInfo,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _SearchAction
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _SearchAction""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchActionIntoAllEvents
            |        AFTER INSERT ON SearchAction
            |    BEGIN
            |        INSERT INTO AllEvents(searchActionId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE SearchPerformed
            |    RENAME TO _SearchPerformed
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchPerformed(
            |        searchType TEXT NOT NULL,
            |        indexName TEXT NOT NULL,
            |        screen TEXT NOT NULL,
            |        screenSessionId TEXT NOT NULL,
            |        searchSessionId TEXT NOT NULL,
            |        query TEXT NOT NULL,
            |        parsedQuery TEXT NOT NULL,
            |        totalPages INTEGER NOT NULL,
            |        totalResults INTEGER NOT NULL,
            |        resultsPerPage INTEGER NOT NULL,
            |        page INTEGER NOT NULL,
            |        processingTimeMs INTEGER NOT NULL,
            |        queryId TEXT NOT NULL,
            |        searchParamString TEXT NOT NULL,
            |        userId TEXT,
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchPerformedId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |INSERT INTO SearchPerformed
            |    SELECT
            |        searchType,
            |        indexName,
            |        screen,
            |        screenSessionId,
            |        searchSessionId,
            |        query,
            |        parsedQuery,
            |        totalPages,
            |        totalResults,
            |        resultsPerPage,
            |        page,
            |        processingTimeMs,
            |        queryId,
            |        searchParamString,
            |        userId,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _SearchPerformed
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _SearchPerformed""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchPerformedIntoAllEvents
            |        AFTER INSERT ON SearchPerformed
            |    BEGIN
            |        INSERT INTO AllEvents(searchPerformedId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        // With foreign keys about to be switched on, each Event row needs an AllEvents row whose
        // eventId equals its uuid. Rows without one are deleted here, so no existing row breaks
        // the new constraint. NOT EXISTS only tests whether a match exists, so the selected
        // columns make no difference. For example, an Event with uuid a1 stays only if some
        // AllEvents row has eventId a1.
        driver.execute(null,
            """
            |DELETE FROM Event
            |    WHERE NOT EXISTS (
            |        SELECT AllEvents.status, AllEvents.timestamp, AllEvents.eventId, AllEvents.sessionId, AllEvents.searchActionId, AllEvents.searchPerformedId
            |        FROM AllEvents
            |        WHERE Event.uuid = eventId
            |    )
            """.trimMargin(), 0)
        // The same cleanup runs for Session, SearchAction and SearchPerformed, each matched on its
        // own id column.
        driver.execute(null,
            """
            |DELETE FROM Session
            |    WHERE NOT EXISTS (
            |        SELECT AllEvents.status, AllEvents.timestamp, AllEvents.eventId, AllEvents.sessionId, AllEvents.searchActionId, AllEvents.searchPerformedId
            |        FROM AllEvents
            |        WHERE Session.uuid = sessionId
            |    )
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DELETE FROM SearchAction
            |    WHERE NOT EXISTS (
            |        SELECT AllEvents.status, AllEvents.timestamp, AllEvents.eventId, AllEvents.sessionId, AllEvents.searchActionId, AllEvents.searchPerformedId
            |        FROM AllEvents
            |        WHERE SearchAction.uuid = searchActionId
            |    )
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DELETE FROM SearchPerformed
            |    WHERE NOT EXISTS (
            |        SELECT AllEvents.status, AllEvents.timestamp, AllEvents.eventId, AllEvents.sessionId, AllEvents.searchActionId, AllEvents.searchPerformedId
            |        FROM AllEvents
            |        WHERE SearchPerformed.uuid = searchPerformedId
            |    )
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      }
      // Step 3 adds Launch, LowMemory and Network. Each gets an AllEvents id column made unique by
      // an index, its table, and its insert trigger. Nothing that already exists is rebuilt, so
      // this step never switches foreign keys off.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN launchId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_launchId
            |ON AllEvents(launchId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE Launch(
            |    screen TEXT NOT NULL,
            |    message TEXT NOT NULL,
            |    duration REAL NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(launchId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertLaunchIntoAllEvents
            |    AFTER INSERT ON Launch
            |BEGIN
            |    INSERT INTO AllEvents(launchId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN lowMemoryId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_lowMemoryId
            |ON AllEvents(lowMemoryId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE LowMemory(
            |    screen TEXT NOT NULL,
            |    message TEXT NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(lowMemoryId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertLowMemoryIntoAllEvents
            |    AFTER INSERT ON LowMemory
            |BEGIN
            |    INSERT INTO AllEvents(lowMemoryId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN networkId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_networkId
            |ON AllEvents(networkId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE Network(
            |    screen TEXT NOT NULL,
            |    method TEXT NOT NULL,
            |    message TEXT NOT NULL,
            |    url TEXT NOT NULL,
            |    query TEXT NOT NULL,
            |    duration REAL NOT NULL,
            |    bytesSent INTEGER NOT NULL,
            |    bytesReceived INTEGER NOT NULL,
            |    statusCode INTEGER NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(networkId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertNetworkIntoAllEvents
            |    AFTER INSERT ON Network
            |BEGIN
            |    INSERT INTO AllEvents(networkId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
      }
      // Step 4 adds ContentRating in the same way.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN contentRatingId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_contentRatingId
            |ON AllEvents(contentRatingId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ContentRating(
            |    screen TEXT NOT NULL,
            |    contentId TEXT NOT NULL,
            |    contentIdType TEXT NOT NULL,
            |    ratingSystem TEXT NOT NULL,
            |    ratingValue INTEGER NOT NULL,
            |    followUpSystem TEXT,
            |    followUpValue TEXT,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(contentRatingId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertContentRatingIntoAllEvents
            |    AFTER INSERT ON ContentRating
            |BEGIN
            |    INSERT INTO AllEvents(contentRatingId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
      }
      // Step 5 makes SearchAction.rankingInfo nullable by rebuilding the table. Its trigger is
      // dropped before the rename and recreated after the copy.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchActionIntoAllEvents""", 0)
        driver.execute(null,
            """
            |ALTER TABLE SearchAction
            |    RENAME TO _SearchAction
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchAction(
            |        type TEXT NOT NULL,
            |        screenSessionId TEXT NOT NULL,
            |        searchSessionId TEXT NOT NULL,
            |        indexName TEXT NOT NULL,
            |        queryId TEXT NOT NULL,
            |        objectId TEXT NOT NULL,
            |        overallPosition INTEGER NOT NULL,
            |        positionOnPage INTEGER NOT NULL,
            |        pageNumber INTEGER NOT NULL,
            |        rankingInfo TEXT, -- Changed to nullable
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchActionId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        // Every value is copied unchanged. Each existing row has a rankingInfo, because the old
        // column was NOT NULL.
        driver.execute(null,
            """
            |INSERT INTO SearchAction
            |    SELECT
            |        type,
            |        screenSessionId,
            |        searchSessionId,
            |        indexName,
            |        queryId,
            |        objectId,
            |        overallPosition,
            |        positionOnPage,
            |        pageNumber,
            |        rankingInfo,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _SearchAction
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _SearchAction""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchActionIntoAllEvents
            |        AFTER INSERT ON SearchAction
            |    BEGIN
            |        INSERT INTO AllEvents(searchActionId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        // The rebuild is committed before foreign keys go back on.
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      }
      // Step 6 adds a nullable screenViewId to Event and SearchPerformed inside one transaction.
      // After COMMIT it adds LeaveScreen, ScreenView and ScreenBlockAction.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertEventIntoAllEvents""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchPerformedIntoAllEvents""", 0)
        driver.execute(null,
            """
            |ALTER TABLE Event
            |    RENAME TO _Event
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE Event(
            |        action TEXT NOT NULL,
            |        screen TEXT NOT NULL,
            |        screenViewId TEXT, -- Added new column
            |        category TEXT NOT NULL,
            |        label TEXT NOT NULL,
            |        userId TEXT,
            |        duration REAL,
            |        attributes TEXT NOT NULL,
            |        url TEXT NOT NULL,
            |        query TEXT NOT NULL,
            |        referer TEXT NOT NULL,
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(eventId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        // The NULL sits third, at screenViewId's position, because INSERT ... SELECT fills columns
        // by position. Moving it would shift every later value into the wrong column.
        driver.execute(null,
            """
            |INSERT INTO Event
            |    SELECT
            |        action,
            |        screen,
            |        NULL,
            |        category,
            |        label,
            |        userId,
            |        duration,
            |        attributes,
            |        url,
            |        query,
            |        referer,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _Event
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _Event""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertEventIntoAllEvents
            |        AFTER INSERT ON Event
            |    BEGIN
            |        INSERT INTO AllEvents(eventId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE SearchPerformed
            |    RENAME TO _SearchPerformed
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchPerformed(
            |        searchType TEXT NOT NULL,
            |        indexName TEXT NOT NULL,
            |        screen TEXT NOT NULL,
            |        screenViewId TEXT, -- Added new column
            |        screenSessionId TEXT NOT NULL,
            |        searchSessionId TEXT NOT NULL,
            |        query TEXT NOT NULL,
            |        parsedQuery TEXT NOT NULL,
            |        totalPages INTEGER NOT NULL,
            |        totalResults INTEGER NOT NULL,
            |        resultsPerPage INTEGER NOT NULL,
            |        page INTEGER NOT NULL,
            |        processingTimeMs INTEGER NOT NULL,
            |        queryId TEXT NOT NULL,
            |        searchParamString TEXT NOT NULL,
            |        userId TEXT,
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchPerformedId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        // The same holds for SearchPerformed, where the NULL fills screenViewId, the fourth
        // column.
        driver.execute(null,
            """
            |INSERT INTO SearchPerformed
            |    SELECT
            |        searchType,
            |        indexName,
            |        screen,
            |        NULL,
            |        screenSessionId,
            |        searchSessionId,
            |        query,
            |        parsedQuery,
            |        totalPages,
            |        totalResults,
            |        resultsPerPage,
            |        page,
            |        processingTimeMs,
            |        queryId,
            |        searchParamString,
            |        userId,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _SearchPerformed
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _SearchPerformed""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchPerformedIntoAllEvents
            |        AFTER INSERT ON SearchPerformed
            |    BEGIN
            |        INSERT INTO AllEvents(searchPerformedId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
        // leaveScreenId and the columns that follow are added after COMMIT, with enforcement on.
        // They use the same order as step 3: add column, unique index, table, trigger.
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN leaveScreenId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_leaveScreenId
            |ON AllEvents(leaveScreenId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE LeaveScreen(
            |    screen TEXT NOT NULL,
            |    screenViewId TEXT NOT NULL,
            |    userId TEXT,
            |    productAreas TEXT NOT NULL,
            |    gruid TEXT NOT NULL,
            |    duration REAL NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(leaveScreenId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertLeaveScreenIntoAllEvents
            |    AFTER INSERT ON LeaveScreen
            |BEGIN
            |    INSERT INTO AllEvents(leaveScreenId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN screenViewId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_screenViewId
            |ON AllEvents(screenViewId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ScreenView(
            |    screen TEXT NOT NULL,
            |    screenViewId TEXT NOT NULL,
            |    userId TEXT,
            |    productAreas TEXT NOT NULL,
            |    gruid TEXT NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(screenViewId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertScreenViewIntoAllEvents
            |    AFTER INSERT ON ScreenView
            |BEGIN
            |    INSERT INTO AllEvents(screenViewId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN screenBlockActionId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_screenBlockActionId
            |ON AllEvents(screenBlockActionId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ScreenBlockAction(
            |    screenViewId TEXT NOT NULL,
            |    requestId TEXT NOT NULL,
            |    blockId TEXT NOT NULL,
            |    blockAction TEXT NOT NULL, -- TODO: Enum?
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(screenBlockActionId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertScreenBlockActionIntoAllEvents
            |    AFTER INSERT ON ScreenBlockAction
            |BEGIN
            |    INSERT INTO AllEvents(screenBlockActionId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
      }
      // Step 7 rebuilds SearchAction with resultId and sourceType, and SearchPerformed with
      // searchId. All three columns are nullable and start as NULL for existing rows.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchActionIntoAllEvents""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchPerformedIntoAllEvents""", 0)
        driver.execute(null, """ALTER TABLE SearchAction RENAME TO _SearchAction""", 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchAction(
            |        type TEXT NOT NULL,
            |        screenSessionId TEXT NOT NULL,
            |        searchSessionId TEXT NOT NULL,
            |        indexName TEXT NOT NULL,
            |        queryId TEXT NOT NULL,
            |        objectId TEXT NOT NULL,
            |        overallPosition INTEGER NOT NULL,
            |        positionOnPage INTEGER NOT NULL,
            |        pageNumber INTEGER NOT NULL,
            |        rankingInfo TEXT,
            |        resultId TEXT, -- Added new column
            |        sourceType TEXT, -- Added new column
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchActionId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        // The two NULLs are the 11th and 12th values, for resultId and sourceType, so rankingInfo
        // before them and sessionId after them keep their places.
        driver.execute(null,
            """
            |INSERT INTO SearchAction
            |    SELECT
            |        type,
            |        screenSessionId,
            |        searchSessionId,
            |        indexName,
            |        queryId,
            |        objectId,
            |        overallPosition,
            |        positionOnPage,
            |        pageNumber,
            |        rankingInfo,
            |        NULL,
            |        NULL,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _SearchAction
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _SearchAction""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchActionIntoAllEvents
            |        AFTER INSERT ON SearchAction
            |    BEGIN
            |        INSERT INTO AllEvents(searchActionId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        driver.execute(null, """ALTER TABLE SearchPerformed RENAME TO _SearchPerformed""", 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchPerformed(
            |       searchType TEXT NOT NULL,
            |       indexName TEXT NOT NULL,
            |       screen TEXT NOT NULL,
            |       screenViewId TEXT,
            |       screenSessionId TEXT NOT NULL,
            |       searchSessionId TEXT NOT NULL,
            |       query TEXT NOT NULL,
            |       parsedQuery TEXT NOT NULL,
            |       totalPages INTEGER NOT NULL,
            |       totalResults INTEGER NOT NULL,
            |       resultsPerPage INTEGER NOT NULL,
            |       page INTEGER NOT NULL,
            |       processingTimeMs INTEGER NOT NULL,
            |       queryId TEXT NOT NULL,
            |       searchId TEXT, -- Added new column
            |       searchParamString TEXT NOT NULL,
            |       userId TEXT,
            |       sessionId TEXT NOT NULL,
            |       timestamp TEXT NOT NULL,
            |       uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchPerformedId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        // screenViewId is now copied from the old table. The NULL is the 15th value and fills
        // searchId, which sits between queryId and searchParamString.
        driver.execute(null,
            """
            |INSERT INTO SearchPerformed
            |   SELECT
            |       searchType,
            |       indexName,
            |       screen,
            |       screenViewId,
            |       screenSessionId,
            |       searchSessionId,
            |       query,
            |       parsedQuery,
            |       totalPages,
            |       totalResults,
            |       resultsPerPage,
            |       page,
            |       processingTimeMs,
            |       queryId,
            |       NULL,
            |       searchParamString,
            |       userId,
            |       sessionId,
            |       timestamp,
            |       uuid
            |   FROM _SearchPerformed
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _SearchPerformed""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchPerformedIntoAllEvents
            |       AFTER INSERT ON SearchPerformed
            |   BEGIN
            |       INSERT INTO AllEvents(searchPerformedId, timestamp)
            |       VALUES(new.uuid, new.timestamp)
            |       ;
            |   END
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      }
      // Step 8 adds ScreenBlockImpression with its id column, unique index and trigger.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN screenBlockImpressionId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_screenBlockImpressionId
            |ON AllEvents(screenBlockImpressionId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ScreenBlockImpression(
            |    screenViewId TEXT NOT NULL,
            |    requestId TEXT NOT NULL,
            |    blockId TEXT NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(screenBlockImpressionId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertScreenBlockImpressionIntoAllEvents
            |    AFTER INSERT ON ScreenBlockImpression
            |BEGIN
            |    INSERT INTO AllEvents(screenBlockImpressionId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
      }
      // Step 9 first adds SearchBarFocus and SearchBarSubmit. Then, in one transaction with
      // foreign keys off, it rebuilds ScreenView and SearchAction with new nullable columns.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN searchBarFocusId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_searchBarFocusId
            |ON AllEvents(searchBarFocusId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchBarFocus(
            |    market TEXT NOT NULL,
            |    query TEXT NOT NULL,
            |    userId TEXT,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchBarFocusId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchBarFocusIntoAllEvents
            |    AFTER INSERT ON SearchBarFocus
            |BEGIN
            |    INSERT INTO AllEvents(searchBarFocusId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE AllEvents
            |ADD COLUMN searchBarSubmitId TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE UNIQUE INDEX idx_allEvents_searchBarSubmitId
            |ON AllEvents(searchBarSubmitId)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchBarSubmit(
            |    market TEXT NOT NULL,
            |    query TEXT NOT NULL,
            |    userId TEXT,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchBarSubmitId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchBarSubmitIntoAllEvents
            |    AFTER INSERT ON SearchBarSubmit
            |BEGIN
            |    INSERT INTO AllEvents(searchBarSubmitId, timestamp)
            |    VALUES(new.uuid, new.timestamp)
            |    ;
            |END
            """.trimMargin(), 0)
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertScreenViewIntoAllEvents""", 0)
        driver.execute(null, """ALTER TABLE ScreenView RENAME TO _ScreenView""", 0)
        driver.execute(null,
            """
            |CREATE TABLE ScreenView(
            |        screen TEXT NOT NULL,
            |        screenViewId TEXT NOT NULL,
            |        userId TEXT,
            |        productAreas TEXT NOT NULL,
            |        gruid TEXT NOT NULL,
            |        isStale INTEGER, -- Added new column
            |        requestId TEXT, -- Added new column
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(screenViewId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        // isStale and requestId start as NULL for every existing ScreenView row.
        driver.execute(null,
            """
            |INSERT INTO ScreenView
            |    SELECT
            |        screen,
            |        screenViewId,
            |        userId,
            |        productAreas,
            |        gruid,
            |        NULL,
            |        NULL,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _ScreenView
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _ScreenView""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertScreenViewIntoAllEvents
            |        AFTER INSERT ON ScreenView
            |    BEGIN
            |        INSERT INTO AllEvents(screenViewId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchActionIntoAllEvents""", 0)
        driver.execute(null, """ALTER TABLE SearchAction RENAME TO _SearchAction""", 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchAction(
            |        type TEXT NOT NULL,
            |        screenSessionId TEXT NOT NULL,
            |        searchSessionId TEXT NOT NULL,
            |        indexName TEXT NOT NULL,
            |        queryId TEXT NOT NULL,
            |        objectId TEXT NOT NULL,
            |        overallPosition INTEGER NOT NULL,
            |        positionOnPage INTEGER NOT NULL,
            |        pageNumber INTEGER NOT NULL,
            |        rankingInfo TEXT,
            |        resultId TEXT,
            |        sourceType TEXT,
            |        mealTime TEXT, -- Added new column
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchActionId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        // resultId and sourceType carry over unchanged, and mealTime, the 13th value, starts as
        // NULL.
        driver.execute(null,
            """
            |INSERT INTO SearchAction
            |    SELECT
            |        type,
            |        screenSessionId,
            |        searchSessionId,
            |        indexName,
            |        queryId,
            |        objectId,
            |        overallPosition,
            |        positionOnPage,
            |        pageNumber,
            |        rankingInfo,
            |        resultId,
            |        sourceType,
            |        NULL,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _SearchAction
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _SearchAction""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchActionIntoAllEvents
            |        AFTER INSERT ON SearchAction
            |    BEGIN
            |        INSERT INTO AllEvents(searchActionId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      }
      // Step 10 rebuilds SearchBarSubmit with four NOT NULL result columns.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchBarSubmitIntoAllEvents""", 0)
        driver.execute(null, """ALTER TABLE SearchBarSubmit RENAME TO _SearchBarSubmit""", 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchBarSubmit(
            |         market TEXT NOT NULL,
            |            query TEXT NOT NULL,
            |            foodNumResults INTEGER NOT NULL, -- Added new column
            |            foodItemIds TEXT NOT NULL, -- Added new column
            |            recipeNumResults INTEGER NOT NULL, -- Added new column
            |            recipeItemIds TEXT NOT NULL, -- Added new column
            |            userId TEXT,
            |            sessionId TEXT NOT NULL,
            |            timestamp TEXT NOT NULL,
            |            uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchBarSubmitId) ON DELETE CASCADE
            |   )
            """.trimMargin(), 0)
        // The new columns are NOT NULL and cannot take NULL. Existing rows therefore get 0 for
        // both counts and an empty string for both id lists.
        driver.execute(null,
            """
            |INSERT INTO SearchBarSubmit
            |    SELECT
            |        market,
            |        query,
            |        0,
            |        '',
            |        0,
            |        '',
            |        userId,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _SearchBarSubmit
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _SearchBarSubmit""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchBarSubmitIntoAllEvents
            |       AFTER INSERT ON SearchBarSubmit
            |   BEGIN
            |       INSERT INTO AllEvents(searchBarSubmitId, timestamp)
            |       VALUES(new.uuid, new.timestamp)
            |       ;
            |   END
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      }
      // Step 11 rebuilds SearchBarSubmit again, with the same four columns made nullable.
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSearchBarSubmitIntoAllEvents""", 0)
        driver.execute(null, """ALTER TABLE SearchBarSubmit RENAME TO _SearchBarSubmit""", 0)
        driver.execute(null,
            """
            |CREATE TABLE SearchBarSubmit(
            |         market TEXT NOT NULL,
            |            query TEXT NOT NULL,
            |            foodNumResults INTEGER, -- Added new column
            |            foodItemIds TEXT, -- Added new column
            |            recipeNumResults INTEGER, -- Added new column
            |            recipeItemIds TEXT, -- Added new column
            |            userId TEXT,
            |            sessionId TEXT NOT NULL,
            |            timestamp TEXT NOT NULL,
            |            uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(searchBarSubmitId) ON DELETE CASCADE
            |   )
            """.trimMargin(), 0)
        // Values are copied as they stand, so rows that went through step 10 keep 0 and the empty
        // string rather than becoming NULL.
        driver.execute(null,
            """
            |INSERT INTO SearchBarSubmit
            |    SELECT
            |        market,
            |        query,
            |        foodNumResults,
            |        foodItemIds,
            |        recipeNumResults,
            |        recipeItemIds,
            |        userId,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _SearchBarSubmit
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _SearchBarSubmit""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSearchBarSubmitIntoAllEvents
            |       AFTER INSERT ON SearchBarSubmit
            |   BEGIN
            |       INSERT INTO AllEvents(searchBarSubmitId, timestamp)
            |       VALUES(new.uuid, new.timestamp)
            |       ;
            |   END
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      }
      // Step 12 adds nullable isStale and requestId to LeaveScreen, placed before duration.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertLeaveScreenIntoAllEvents""", 0)
        driver.execute(null, """ALTER TABLE LeaveScreen RENAME TO _LeaveScreen""", 0)
        driver.execute(null,
            """
            |CREATE TABLE LeaveScreen(
            |    screen TEXT NOT NULL,
            |    screenViewId TEXT NOT NULL,
            |    userId TEXT,
            |    productAreas TEXT NOT NULL,
            |    gruid TEXT NOT NULL,
            |    isStale INTEGER, -- Added new column
            |    requestId TEXT, -- Added new column
            |    duration REAL NOT NULL,
            |    sessionId TEXT NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(leaveScreenId) ON DELETE CASCADE
            |    )
            """.trimMargin(), 0)
        // The two NULLs fill isStale and requestId, the 6th and 7th columns, so duration becomes
        // the 8th value.
        driver.execute(null,
            """
            |INSERT INTO LeaveScreen
            |    SELECT
            |        screen,
            |        screenViewId,
            |        userId,
            |        productAreas,
            |        gruid,
            |        NULL ,
            |        NULL ,
            |        duration,
            |        sessionId,
            |        timestamp,
            |        uuid
            |    FROM _LeaveScreen
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _LeaveScreen""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertLeaveScreenIntoAllEvents
            |        AFTER INSERT ON LeaveScreen
            |    BEGIN
            |        INSERT INTO AllEvents(leaveScreenId, timestamp)
            |        VALUES(new.uuid, new.timestamp)
            |        ;
            |    END
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      }
      // Step 13 appends a NOT NULL widgets column to Session.
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSessionIntoAllEvents""", 0)
        driver.execute(null, """ALTER TABLE Session RENAME TO _Session""", 0)
        driver.execute(null,
            """
            |CREATE TABLE Session(
            |        appName TEXT NOT NULL,
            |        appVersion TEXT NOT NULL,
            |        uagent TEXT NOT NULL,
            |        browserName TEXT NOT NULL,
            |        browserVersion TEXT NOT NULL,
            |        language TEXT NOT NULL,
            |        market TEXT NOT NULL,
            |        attributes TEXT NOT NULL,
            |        deviceModel TEXT NOT NULL,
            |        deviceName TEXT NOT NULL,
            |        deviceType TEXT NOT NULL,
            |        deviceId TEXT NOT NULL,
            |        deviceWidth INTEGER NOT NULL,
            |        deviceHeight INTEGER NOT NULL,
            |        os TEXT NOT NULL,
            |        osVersion TEXT NOT NULL,
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(sessionId) ON DELETE CASCADE,
            |        widgets TEXT NOT NULL -- New column
            |    )
            """.trimMargin(), 0)
        // widgets is the last column, so its empty string comes last, after uuid, and gives every
        // copied session a non-null widgets value.
        driver.execute(null,
            """
            |INSERT INTO Session
            |    SELECT
            |        appName,
            |        appVersion,
            |        uagent,
            |        browserName,
            |        browserVersion,
            |        language,
            |        market,
            |        attributes,
            |        deviceModel,
            |        deviceName,
            |        deviceType,
            |        deviceId,
            |        deviceWidth,
            |        deviceHeight,
            |        os,
            |        osVersion,
            |        sessionId,
            |        timestamp,
            |        uuid,
            |        '' -- Default value for the new column
            |    FROM _Session
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _Session""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSessionIntoAllEvents
            |        AFTER INSERT ON Session
            |    BEGIN
            |        INSERT INTO AllEvents(sessionId, timestamp)
            |        VALUES(new.uuid, new.timestamp);
            |    END
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      }
      // Step 14 appends a NOT NULL notificationAccess column after widgets.
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null, """PRAGMA foreign_keys = 0""", 0)
        driver.execute(null, """BEGIN TRANSACTION""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS InsertSessionIntoAllEvents""", 0)
        driver.execute(null, """ALTER TABLE Session RENAME TO _Session""", 0)
        driver.execute(null,
            """
            |CREATE TABLE Session(
            |        appName TEXT NOT NULL,
            |        appVersion TEXT NOT NULL,
            |        uagent TEXT NOT NULL,
            |        browserName TEXT NOT NULL,
            |        browserVersion TEXT NOT NULL,
            |        language TEXT NOT NULL,
            |        market TEXT NOT NULL,
            |        attributes TEXT NOT NULL,
            |        deviceModel TEXT NOT NULL,
            |        deviceName TEXT NOT NULL,
            |        deviceType TEXT NOT NULL,
            |        deviceId TEXT NOT NULL,
            |        deviceWidth INTEGER NOT NULL,
            |        deviceHeight INTEGER NOT NULL,
            |        os TEXT NOT NULL,
            |        osVersion TEXT NOT NULL,
            |        sessionId TEXT NOT NULL,
            |        timestamp TEXT NOT NULL,
            |        uuid TEXT NOT NULL PRIMARY KEY REFERENCES AllEvents(sessionId) ON DELETE CASCADE,
            |        widgets TEXT NOT NULL,
            |        notificationAccess INTEGER NOT NULL
            |    )
            """.trimMargin(), 0)
        // Existing sessions keep their widgets and receive 0 for notificationAccess, so both NOT
        // NULL columns are filled.
        driver.execute(null,
            """
            |INSERT INTO Session
            |    SELECT
            |        appName,
            |        appVersion,
            |        uagent,
            |        browserName,
            |        browserVersion,
            |        language,
            |        market,
            |        attributes,
            |        deviceModel,
            |        deviceName,
            |        deviceType,
            |        deviceId,
            |        deviceWidth,
            |        deviceHeight,
            |        os,
            |        osVersion,
            |        sessionId,
            |        timestamp,
            |        uuid,
            |        widgets,
            |        0 -- Default value for notificationAccess
            |    FROM _Session
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE _Session""", 0)
        driver.execute(null,
            """
            |CREATE TRIGGER InsertSessionIntoAllEvents
            |        AFTER INSERT ON Session
            |    BEGIN
            |        INSERT INTO AllEvents(sessionId, timestamp)
            |        VALUES(new.uuid, new.timestamp);
            |    END
            """.trimMargin(), 0)
        driver.execute(null, """COMMIT""", 0)
        driver.execute(null, """PRAGMA foreign_keys = 1""", 0)
      }
      // Returns once all selected steps have run. No version number is written by this method.
      return QueryResult.Unit
    }
  }
}
