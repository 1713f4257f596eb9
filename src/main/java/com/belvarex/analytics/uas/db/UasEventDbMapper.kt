/*
 * Converts analytics events to and from their per-type SQLDelight rows. Writing goes through
 * UasEventDatabase.put, which picks the mapper object for each event's runtime type; that mapper
 * builds the generated row and inserts it with its table's put query. Reading starts from
 * GetPendingEvents rows: they are grouped by mapper, each group is loaded with one get query over
 * its uuids, and every loaded event is paired back with its pending row. The result is keyed by
 * pending row id in input order, and the private functions at the end rebuild each event from
 * columns the database adapters have already decoded.
 */
package com.belvarex.analytics.uas.db

import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.db.UasEventDbMapper.ContentRatingMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.EventMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.LaunchMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.LeaveScreenMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.LowMemoryMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.NetworkMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.ScreenBlockActionMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.ScreenBlockImpressionMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.ScreenViewMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SearchActionMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SearchBarFocusMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SearchBarSubmitMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SearchPerformedMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SessionMapper
import com.belvarex.analytics.uas.db.model.GetPendingEvents
import com.belvarex.analytics.uas.db.model.UasEventDatabase
import com.belvarex.functional.removeFirst
import com.belvarex.functional.toMap
import app.cash.sqldelight.Query
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.FoodSourceType
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.MealTime
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.RankingInfo
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.api.model.DeviceType
import com.belvarex.analytics.uas.api.model.OperatingSystem
import com.belvarex.analytics.uas.api.model.SearchActionType
import com.belvarex.foundation.util.WidgetUtil
import com.belvarex.http.HttpMethod
import com.belvarex.http.HttpStatusCode
import java.util.Locale
import java.util.UUID
import kotlinx.datetime.Instant

/**
 *
 * Translates the [UasEvent] objects into Database entries.
 *
 */
internal fun UasEventDatabase.put(events: Iterable<UasEvent>) = events.forEach {
    // Events are written in iteration order, one mapper call each; nothing here opens a
    // transaction, so grouping a batch into one transaction is up to the caller.
    when (it) {
        is UasEvent.ContentRating -> ContentRatingMapper.putEventInDb(this, it)
        is UasEvent.Event -> EventMapper.putEventInDb(this, it)
        is UasEvent.Performance.Launch -> LaunchMapper.putEventInDb(this, it)
        is UasEvent.Performance.LowMemory -> LowMemoryMapper.putEventInDb(this, it)
        is UasEvent.Performance.Network -> NetworkMapper.putEventInDb(this, it)
        is UasEvent.ScreenBlockAction -> ScreenBlockActionMapper.putEventInDb(this, it)
        is UasEvent.ScreenBlockImpression -> ScreenBlockImpressionMapper.putEventInDb(this, it)
        is UasEvent.ScreenView.Enter -> ScreenViewMapper.putEventInDb(this, it)
        is UasEvent.ScreenView.Leave -> LeaveScreenMapper.putEventInDb(this, it)
        is UasEvent.Search.Action -> SearchActionMapper.putEventInDb(this, it)
        is UasEvent.Search.Performed -> SearchPerformedMapper.putEventInDb(this, it)
        is UasEvent.SearchBar.Focus -> SearchBarFocusMapper.putEventInDb(this, it)
        is UasEvent.SearchBar.Submit -> SearchBarSubmitMapper.putEventInDb(this, it)
        is UasEvent.Session -> SessionMapper.putEventInDb(this, it)
    }
}

/**
 * Returns each rebuilt event keyed by the id of its pending row. Example: pending rows (id 1,
 * SessionMapper, uuid a), (id 2, LaunchMapper, uuid b), (id 3, SessionMapper, uuid c) form two
 * groups; the Session group runs one query for {a, c} and the Launch group one for {b}; the
 * entries come out as a, c, b, then the sort puts them back as 1, 2, 3. A pending row whose uuid
 * loads no stored event gets no entry, so the map can be smaller than the input.
 */
internal fun Collection<GetPendingEvents>.mapToUasEvent(
    uasEventDatabase: UasEventDatabase
): Map<Long, UasEvent> =

    map { pendingEvent ->
        PendingEvent(pendingEvent)
    }
        // GetPendingEvents contains all UasEvent sub-classes.
        // Group them to build a model object from their respective db entries
        .groupBy(PendingEvent::mapper)
        .flatMap { (eventType, models) ->
            // data object unwrapped from the generated GetPendingEvents and identifiable by it's uuid (per type)
            val modelMap = models
                .toMutableList()
                .let { unprocessed ->
                    val missedEvents = eventType.mapToUasEvent(uasEventDatabase, unprocessed.map(PendingEvent::uuid).requireNoNulls().toSet())
                    // requireNoNulls throws IllegalArgumentException if any row in the group has a
                    // null uuid, which aborts the whole mapping, and toSet queries a repeated uuid
                    // only once. Entries come only from events the query loaded, one each, so
                    // pending rows still left in unprocessed afterwards do not appear in the
                    // result.
                    missedEvents
                        // key each event by its db entry
                        .associateBy { event ->
                            // pick corresponding model, remove it from list so we don't include it twice
                            unprocessed.removeFirst { entry -> event.uuid == entry.uuid }.getPendingEvents }
                }
            // Entries are keyed by the GetPendingEvents row, not the PendingEvent wrapper, so the
            // sort below can find each row's position in the receiver with indexOf before the keys
            // become row ids.
            modelMap.entries
        }
        // restore the order of the incoming GetPendingEvents
        .sortedBy { indexOf(it.key) }
        .toMap()
        .mapKeys { (pendingEvent, _) -> pendingEvent.id }

/**
 * Each object pairs one UasEvent subtype with the row type stored for it. The sealed parent
 * keeps the set of mappers closed to this file, and putEventInDb and mapToUasEvent give every
 * event type the same store and load path.
 */
internal sealed class UasEventDbMapper<API : UasEvent, DB> {

    /**
     * Converts first, then inserts into the database passed in; the mapper objects hold no fields,
     * so a single object serves every call and every database.
     */
    fun putEventInDb(db: UasEventDatabase, event: API) {
        db.persistToDb(mapToDbEvent(event))
    }

    /**
     * Builds the generated row class from the event; the implementations copy fields across
     * unchanged, leaving type conversion to the column adapters set on the database.
     */
    protected abstract fun mapToDbEvent(event: API): DB

    /**
     * Declared on UasEventDatabase so an implementation can reach its table's queries property
     * directly, as in sessionQueries.put.
     */
    protected abstract fun UasEventDatabase.persistToDb(event: DB)

    /**
     * Returns the table's get query for these uuids without running it, with one of the private
     * functions below as row mapper; mapToUasEvent runs it through executeAsList.
     */
    protected abstract fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<API>

    // An empty id collection skips the query and yields an empty list.
    fun mapToUasEvent(db: UasEventDatabase, uuids: Collection<UUID>): List<API> =
            uuids
                    .takeIf { it.isNotEmpty() }
                    ?.let { db.retrieveFromDb(it) }
                    ?.executeAsList()
                    ?: emptyList()

    /**
     * The fully qualified name refers to the generated Session row class of this package, not
     * UasEvent.Session.
     */
    object SessionMapper : UasEventDbMapper<UasEvent.Session, com.belvarex.analytics.uas.db.Session>() {

        // The named arguments keep each value in its own column.
        override fun mapToDbEvent(event: UasEvent.Session): com.belvarex.analytics.uas.db.Session =
                com.belvarex.analytics.uas.db.Session(
                    appName = event.appName,
                    appVersion = event.appVersion,
                    uagent = event.uagent,
                    browserName = event.browserName,
                    browserVersion = event.browserVersion,
                    language = event.language,
                    market = event.market,
                    attributes = event.attributes,
                    deviceModel = event.deviceModel,
                    deviceName = event.deviceName,
                    deviceType = event.deviceType,
                    deviceId = event.deviceId,
                    deviceWidth = event.deviceWidth,
                    deviceHeight = event.deviceHeight,
                    os = event.os,
                    osVersion = event.osVersion,
                    sessionId = event.sessionId,
                    timestamp = event.timestamp,
                    uuid = event.uuid,
                    widgets = event.widgets,
                    notificationAccess = event.notificationAccess
            )

        override fun UasEventDatabase.persistToDb(event: com.belvarex.analytics.uas.db.Session) {
            sessionQueries.put(event)
        }

        // The custom-mapper overload of get passes each row's 21 decoded columns to
        // sessionRetrieveFromDb, so its parameter types must match what the adapters produce, such
        // as Locale for language and market, or this will not compile.
        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Session> {
            return sessionQueries.get(ids, ::sessionRetrieveFromDb)
        }
    }

    /**
     * Unqualified, ContentRating is the generated row class; the event side is
     * UasEvent.ContentRating.
     */
    object ContentRatingMapper : UasEventDbMapper<UasEvent.ContentRating, ContentRating>() {

        override fun mapToDbEvent(event: UasEvent.ContentRating): ContentRating =
                ContentRating(
                        screen = event.screen,
                        contentId = event.contentId,
                        contentIdType = event.contentIdType,
                        ratingSystem = event.ratingSystem,
                        ratingValue = event.ratingValue,
                        followUpSystem = event.followUpSystem,
                        followUpValue = event.followUpValue,
                        sessionId = event.sessionId,
                        timestamp = event.timestamp,
                        uuid = event.uuid
                )

        override fun UasEventDatabase.persistToDb(event: ContentRating) {
            contentRatingQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.ContentRating> {
            // followUpSystem and followUpValue come back nullable, so a rating stored without a
            // follow-up returns with both as null.
            return contentRatingQueries.get(ids, ::contentRatingRetrieveFromDb)
        }
    }


    /**
     * Only screenViewId, userId and duration come back nullable in eventRetrieveFromDb; every
     * other column of this table is read as non-null.
     */
    object EventMapper : UasEventDbMapper<UasEvent.Event, com.belvarex.analytics.uas.db.Event>() {

        override fun mapToDbEvent(event: UasEvent.Event): com.belvarex.analytics.uas.db.Event =
                com.belvarex.analytics.uas.db.Event(
                    action = event.action,
                    screen = event.screen,
                    screenViewId = event.screenViewId,
                    category = event.category,
                    label = event.label,
                    userId = event.userId,
                    duration = event.duration,
                    attributes = event.attributes,
                    url = event.url,
                    query = event.query,
                    referer = event.referer,
                    sessionId = event.sessionId,
                    timestamp = event.timestamp,
                    uuid = event.uuid
                )

        override fun UasEventDatabase.persistToDb(event: com.belvarex.analytics.uas.db.Event) {
            eventQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Event> {
            return eventQueries.get(ids, ::eventRetrieveFromDb)
        }
    }

    /**
     * Leave events are stored in LeaveScreen, apart from the ScreenView table that holds Enter
     * events, and carry a duration that Enter rows lack.
     */
    object LeaveScreenMapper : UasEventDbMapper<UasEvent.ScreenView.Leave, LeaveScreen>() {

        /**
         * Arguments are positional, so they must follow the LeaveScreen row's parameter order;
         * userId and requestId are both nullable UUIDs, so exchanging them would still compile and
         * store each in the other's column.
         */
        override fun mapToDbEvent(event: UasEvent.ScreenView.Leave): LeaveScreen =
            with(event) { LeaveScreen(screen, screenViewId, userId, productAreas, gruid, isStale, requestId, duration, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: LeaveScreen) {
            leaveScreenQueries.put(event)
        }

        /**
         * Before leaveScreenRetrieveFromDb runs, gruid has been decoded by GruidAdapter and
         * productAreas by SetAdapter.
         */
        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.ScreenView.Leave> {
            return leaveScreenQueries.get(
                ids,
                ::leaveScreenRetrieveFromDb
            )
        }

    }

    /**
     * Enter events go to the ScreenView table with LeaveScreen's argument list minus duration.
     */
    object ScreenViewMapper : UasEventDbMapper<UasEvent.ScreenView.Enter, ScreenView>() {

        /**
         * Same positional rule as LeaveScreen: userId and requestId share a type and could be
         * exchanged without a compile error.
         */
        override fun mapToDbEvent(event: UasEvent.ScreenView.Enter): ScreenView =
            with(event) { ScreenView(screen, screenViewId, userId, productAreas, gruid, isStale, requestId, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: ScreenView) {
            screenViewQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.ScreenView.Enter> {
            return screenViewQueries.get(
                ids,
                ::screenViewRetrieveFromDb
            )
        }

    }

    /**
     * Impressions carry requestId and blockId as two Strings next to each other, so their
     * positional order has to match the row class.
     */
    object ScreenBlockImpressionMapper : UasEventDbMapper<UasEvent.ScreenBlockImpression, com.belvarex.analytics.uas.db.ScreenBlockImpression>() {

        override fun mapToDbEvent(event: UasEvent.ScreenBlockImpression): com.belvarex.analytics.uas.db.ScreenBlockImpression =
            with(event) { com.belvarex.analytics.uas.db.ScreenBlockImpression(screenViewId, requestId, blockId, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: com.belvarex.analytics.uas.db.ScreenBlockImpression) {
            screenBlockImpressionQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.ScreenBlockImpression> {
            return screenBlockImpressionQueries.get(
                ids,
                ::screenBlockImpressionRetrieveFromDb
            )
        }

    }

    /**
     * Same columns as an impression plus blockAction; requestId, blockId and blockAction are three
     * Strings in a row, so only their position tells them apart.
     */
    object ScreenBlockActionMapper : UasEventDbMapper<UasEvent.ScreenBlockAction, com.belvarex.analytics.uas.db.ScreenBlockAction>() {

        override fun mapToDbEvent(event: UasEvent.ScreenBlockAction): com.belvarex.analytics.uas.db.ScreenBlockAction =
            with(event) { com.belvarex.analytics.uas.db.ScreenBlockAction(screenViewId, requestId, blockId, blockAction, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: com.belvarex.analytics.uas.db.ScreenBlockAction) {
            screenBlockActionQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.ScreenBlockAction> {
            return screenBlockActionQueries.get(
                ids,
                ::screenBlockActionRetrieveFromDb
            )
        }

    }

    /**
     * message, url and query are adjacent Strings and bytesSent and bytesReceived adjacent Longs,
     * so the positional order must follow the Network row class exactly.
     */
    object NetworkMapper : UasEventDbMapper<UasEvent.Performance.Network, Network>() {
        override fun mapToDbEvent(event: UasEvent.Performance.Network): Network =
            with(event) { Network(screen, method, message, url, query, duration, bytesSent, bytesReceived, statusCode, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: Network) {
            networkQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Performance.Network> {
            // networkRetrieveFromDb receives method already decoded by EnumColumnAdapter and
            // statusCode by HttpStatusCodeAdapter.
            return networkQueries.get(
                ids,
                ::networkRetrieveFromDb
            )
        }

    }

    /**
     * Launch rows hold a screen, a message and a duration next to sessionId, timestamp and uuid,
     * the three columns every event table here carries.
     */
    object LaunchMapper : UasEventDbMapper<UasEvent.Performance.Launch, Launch>() {
        override fun mapToDbEvent(event: UasEvent.Performance.Launch): Launch =
            with(event) { Launch(screen, message, duration, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: Launch) {
            launchQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Performance.Launch> {
            return launchQueries.get(
                ids,
                ::launchRetrieveFromDb
            )
        }

    }

    /**
     * LowMemory rows are Launch rows without the duration.
     */
    object LowMemoryMapper : UasEventDbMapper<UasEvent.Performance.LowMemory, LowMemory>() {
        override fun mapToDbEvent(event: UasEvent.Performance.LowMemory): LowMemory =
            with(event) { LowMemory(screen, message, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: LowMemory) {
            lowMemoryQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Performance.LowMemory> {
            return lowMemoryQueries.get(
                ids,
                ::lowMemoryRetrieveFromDb
            )
        }

    }

    /**
     * totalPages, totalResults, resultsPerPage, page and processingTimeMs go through
     * IntColumnAdapter, which stores them as the driver's Long.
     */
    object SearchPerformedMapper : UasEventDbMapper<UasEvent.Search.Performed, SearchPerformed>() {

        override fun mapToDbEvent(event: UasEvent.Search.Performed): SearchPerformed =
                with(event) {
                    SearchPerformed(
                        searchType = searchType,
                        indexName = indexName,
                        screen = screen,
                        screenViewId = screenViewId,
                        screenSessionId = screenSessionId,
                        searchSessionId = searchSessionId,
                        query = query,
                        parsedQuery = parsedQuery,
                        totalPages = totalPages,
                        totalResults = totalResults,
                        resultsPerPage = resultsPerPage,
                        page = page,
                        processingTimeMs = processingTimeMs,
                        queryId = queryId,
                        searchId = searchId,
                        searchParamString = searchParamString,
                        userId = userId,
                        sessionId = sessionId,
                        timestamp = timestamp,
                        uuid = uuid
                    )
                }

        override fun UasEventDatabase.persistToDb(event: SearchPerformed) {
            searchPerformedQueries.put(event)
        }

        /**
         * Only screenViewId, searchId and userId come back nullable for this table.
         */
        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Search.Performed> {
            return searchPerformedQueries.get(ids, ::searchPerformedRetrieveFromDb)
        }

    }

    /**
     * rankingInfo, sourceType and mealTime each go through their own adapter; these three and
     * resultId are the nullable fields on read back.
     */
    object SearchActionMapper : UasEventDbMapper<UasEvent.Search.Action, SearchAction>() {
        override fun mapToDbEvent(event: UasEvent.Search.Action): SearchAction =
            with(event) {
                SearchAction(
                    type = type,
                    screenSessionId = screenSessionId,
                    searchSessionId = searchSessionId,
                    indexName = indexName,
                    queryId = queryId,
                    objectId = objectId,
                    overallPosition = overallPosition,
                    positionOnPage = positionOnPage,
                    pageNumber = pageNumber,
                    rankingInfo = rankingInfo,
                    resultId = resultId,
                    sourceType = sourceType,
                    mealTime = mealTime,
                    sessionId = sessionId,
                    timestamp = timestamp,
                    uuid = uuid
                )
            }

        override fun UasEventDatabase.persistToDb(event: SearchAction) {
            searchActionQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Search.Action> {
            return searchActionQueries.get(ids, ::searchActionRetrieveFromDb)
        }
    }

    /**
     * Besides the common columns, focus rows hold only the market, the query and an optional
     * userId.
     */
    object SearchBarFocusMapper : UasEventDbMapper<UasEvent.SearchBar.Focus, SearchBarFocus>() {
        override fun mapToDbEvent(event: UasEvent.SearchBar.Focus): SearchBarFocus =
            with(event) { SearchBarFocus(market, query, userId, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: SearchBarFocus) {
            searchBarFocusQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.SearchBar.Focus> {
            return searchBarFocusQueries.get(ids, ::searchBarFocusRetrieveFromDb)
        }
    }

    object SearchBarSubmitMapper : UasEventDbMapper<UasEvent.SearchBar.Submit, SearchBarSubmit>() {
        /**
         * Positional again: the food and recipe fields have matching types on read back, so the
         * two pairs must keep the row class's order or the food and recipe values trade places.
         */
        override fun mapToDbEvent(event: UasEvent.SearchBar.Submit): SearchBarSubmit =
            with(event) {
                SearchBarSubmit(
                    market, query, foodNumResults, foodItemIds, recipeNumResults, recipeItemIds, userId, sessionId, timestamp, uuid
                )
            }

        override fun UasEventDatabase.persistToDb(event: SearchBarSubmit) {
            searchBarSubmitQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.SearchBar.Submit> {
            // SetAdapter turns each stored item id column back into a Set before
            // searchBarSubmitRetrieveFromDb runs; a null column arrives as null.
            return searchBarSubmitQueries.get(ids, ::searchBarSubmitRetrieveFromDb)
        }
    }
}

// Each function below takes the columns in the order the table's get query selects them and
// builds the event back; the event classes declare their fields in the same order.

private fun sessionRetrieveFromDb(
    appName: String, appVersion: String, uagent: String, browserName: String, browserVersion: String,
    language: Locale, market: Locale, attributes: String, deviceModel: String, deviceName: String,
    deviceType: DeviceType, deviceId: UUID, deviceWidth: Int, deviceHeight: Int, os: OperatingSystem,
    osVersion: String, sessionId: UUID, timestamp: Instant, uuid: UUID, widgets: List<WidgetUtil.WidgetInfo>,
    notificationAccess: Boolean,
) = UasEvent.Session(
    appName, appVersion, uagent, browserName, browserVersion, language, market, attributes, deviceModel, deviceName,
    deviceType, deviceId, deviceWidth, deviceHeight, os, osVersion, sessionId, timestamp, uuid, widgets,
    notificationAccess,
)

/**
 * ratingValue arrives as Int after IntColumnAdapter, and followUpValue as the enum constant
 * EnumColumnAdapter looked up by its stored name.
 */
private fun contentRatingRetrieveFromDb(
    screen: ScreenName, contentId: String, contentIdType: String, ratingSystem: String, ratingValue: Int,
    followUpSystem: String?, followUpValue: AnalyticsEvent.ContentRating.FollowUpValue?, sessionId: UUID,
    timestamp: Instant, uuid: UUID,
) = UasEvent.ContentRating(
    screen, contentId, contentIdType, ratingSystem, ratingValue, followUpSystem, followUpValue, sessionId, timestamp, uuid,
)

/**
 * action, category, label, attributes, url, query and referer are all Strings, so two of them
 * trading places in the select list would still compile and fill the wrong fields.
 */
private fun eventRetrieveFromDb(
    action: String, screen: ScreenName, screenViewId: UUID?, category: String, label: String, userId: UUID?,
    duration: Double?, attributes: String, url: String, query: String, referer: String, sessionId: UUID,
    timestamp: Instant, uuid: UUID,
) = UasEvent.Event(
    action, screen, screenViewId, category, label, userId, duration, attributes, url, query, referer, sessionId,
    timestamp, uuid,
)

/**
 * duration is non-null here, unlike the Event table's; isStale is nullable in both screen view
 * tables.
 */
private fun leaveScreenRetrieveFromDb(
    screen: ScreenName, screenViewId: UUID, userId: UUID?, productAreas: Set<String>, gruid: Gruid, isStale: Boolean?,
    requestId: UUID?, duration: Double, sessionId: UUID, timestamp: Instant, uuid: UUID,
) = UasEvent.ScreenView.Leave(
    screen, screenViewId, userId, productAreas, gruid, isStale, requestId, duration, sessionId, timestamp, uuid,
)

/**
 * Rebuilds an Enter event with the same decoding as leaveScreenRetrieveFromDb, minus duration.
 */
private fun screenViewRetrieveFromDb(
    screen: ScreenName, screenViewId: UUID, userId: UUID?, productAreas: Set<String>, gruid: Gruid, isStale: Boolean?,
    requestId: UUID?, sessionId: UUID, timestamp: Instant, uuid: UUID,
) = UasEvent.ScreenView.Enter(
    screen, screenViewId, userId, productAreas, gruid, isStale, requestId, sessionId, timestamp, uuid,
)

/**
 * requestId arrives as a String because the ScreenBlockImpression adapter sets UuidAdapter only on
 * screenViewId, uuid and sessionId.
 */
private fun screenBlockImpressionRetrieveFromDb(
    screenViewId: UUID, requestId: String, blockId: String, sessionId: UUID, timestamp: Instant, uuid: UUID,
) = UasEvent.ScreenBlockImpression(screenViewId, requestId, blockId, sessionId, timestamp, uuid)

/**
 * Like impressions, requestId, blockId and blockAction have no adapter in this table and come back
 * as plain Strings.
 */
private fun screenBlockActionRetrieveFromDb(
    screenViewId: UUID, requestId: String, blockId: String, blockAction: String, sessionId: UUID, timestamp: Instant,
    uuid: UUID,
) = UasEvent.ScreenBlockAction(screenViewId, requestId, blockId, blockAction, sessionId, timestamp, uuid)

/**
 * bytesSent and bytesReceived stay Long because the Network adapter sets no IntColumnAdapter on
 * them; duration is a plain Double.
 */
private fun networkRetrieveFromDb(
    screen: ScreenName, method: HttpMethod, message: String, url: String, query: String, duration: Double,
    bytesSent: Long, bytesReceived: Long, statusCode: HttpStatusCode, sessionId: UUID, timestamp: Instant, uuid: UUID,
) = UasEvent.Performance.Network(
    screen, method, message, url, query, duration, bytesSent, bytesReceived, statusCode, sessionId, timestamp, uuid,
)

/**
 * Launch duration has no adapter and is read as a Double.
 */
private fun launchRetrieveFromDb(
    screen: ScreenName, message: String, duration: Double, sessionId: UUID, timestamp: Instant, uuid: UUID,
) = UasEvent.Performance.Launch(screen, message, duration, sessionId, timestamp, uuid)

/**
 * Only screen and the three common columns need adapters here; message is read as a plain String.
 */
private fun lowMemoryRetrieveFromDb(
    screen: ScreenName, message: String, sessionId: UUID, timestamp: Instant, uuid: UUID,
) = UasEvent.Performance.LowMemory(screen, message, sessionId, timestamp, uuid)

/**
 * The five Int parameters are narrowed back from Long by IntColumnAdapter; values written from Int
 * always fit, so they come back unchanged.
 */
private fun searchPerformedRetrieveFromDb(
    searchType: String, indexName: String, screen: ScreenName, screenViewId: UUID?, screenSessionId: UUID,
    searchSessionId: String, query: String, parsedQuery: String, totalPages: Int, totalResults: Int,
    resultsPerPage: Int, page: Int, processingTimeMs: Int, queryId: String, searchId: String?,
    searchParamString: String, userId: UUID?, sessionId: UUID, timestamp: Instant, uuid: UUID,
) = UasEvent.Search.Performed(
    searchType, indexName, screen, screenViewId, screenSessionId, searchSessionId, query, parsedQuery, totalPages,
    totalResults, resultsPerPage, page, processingTimeMs, queryId, searchId, searchParamString, userId, sessionId,
    timestamp, uuid,
)

/**
 * type is looked up by its stored name through EnumColumnAdapter, so renaming a SearchActionType
 * constant would keep rows stored under the old name from loading.
 */
private fun searchActionRetrieveFromDb(
    type: SearchActionType, screenSessionId: UUID, searchSessionId: String, indexName: String, queryId: String,
    objectId: String, overallPosition: Int, positionOnPage: Int, pageNumber: Int, rankingInfo: RankingInfo?,
    resultId: String?, sourceType: FoodSourceType?, mealTime: MealTime?, sessionId: UUID, timestamp: Instant,
    uuid: UUID,
) = UasEvent.Search.Action(
    type, screenSessionId, searchSessionId, indexName, queryId, objectId, overallPosition, positionOnPage, pageNumber,
    rankingInfo, resultId, sourceType, mealTime, sessionId, timestamp, uuid,
)

/**
 * market is rebuilt as a Locale by LocaleAdapter; query stays a plain String.
 */
private fun searchBarFocusRetrieveFromDb(
    market: Locale, query: String, userId: UUID?, sessionId: UUID, timestamp: Instant, uuid: UUID,
) = UasEvent.SearchBar.Focus(market, query, userId, sessionId, timestamp, uuid)

/**
 * foodNumResults and recipeNumResults pass through IntColumnAdapter; all four result fields may be
 * null.
 */
private fun searchBarSubmitRetrieveFromDb(
    market: Locale, query: String, foodNumResults: Int?, foodItemIds: Set<String>?, recipeNumResults: Int?,
    recipeItemIds: Set<String>?, userId: UUID?, sessionId: UUID, timestamp: Instant, uuid: UUID,
) = UasEvent.SearchBar.Submit(
    market, query, foodNumResults, foodItemIds, recipeNumResults, recipeItemIds, userId, sessionId, timestamp, uuid,
)
