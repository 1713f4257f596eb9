package com.belvarex.analytics.uas.db

import app.cash.sqldelight.Query

import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.db.model.UasEventDatabase

import java.util.UUID

/**
 * Each object pairs one UasEvent subtype with the row type stored for it. The private sealed
 * parent keeps the set of mappers closed to this file, and putEventInDb and mapToUasEvent give
 * every event type the same store and load path.
 */
private sealed class UasEventDbMapper<API : UasEvent, DB> {

    /**
     * The event is converted to its row before the insert runs, so a failure while mapping leaves
     * the database untouched. No transaction is opened here, so each call is a single independent
     * put.
     */
    fun putEventInDb(db: UasEventDatabase, event: API) {
        db.persistToDb(mapToDbEvent(event))
    }

    protected abstract fun mapToDbEvent(event: API): DB

    protected abstract fun UasEventDatabase.persistToDb(event: DB)

    /**
     * Implementations only build the query; running it is left to mapToUasEvent, which never calls
     * this with an empty id collection.
     */
    protected abstract fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<API>

    // An empty id collection skips the query and yields an empty list.
    fun mapToUasEvent(db: UasEventDatabase, uuids: Collection<UUID>): List<API> =
            uuids
                    .takeIf { it.isNotEmpty() }
                    ?.let { db.retrieveFromDb(it) }
                    ?.executeAsList()
                    ?: emptyList()

    object SessionMapper : UasEventDbMapper<UasEvent.Session, com.belvarex.analytics.uas.db.Session>() {

        // Several API names differ from the column names (uagent becomes userAgent), so the named
        // arguments here are what keep each value in its own column.
        override fun mapToDbEvent(event: UasEvent.Session): com.belvarex.analytics.uas.db.Session =
                com.belvarex.analytics.uas.db.Session(
                    appName = event.appName,
                    appVersion = event.appVersion,
                    userAgent = event.uagent,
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

        // Rows are written one at a time through the generated put statement. What a repeated uuid
        // does is decided by that statement, not here.
        override fun UasEventDatabase.persistToDb(event: com.belvarex.analytics.uas.db.Session) {
            sessionQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Session> {
            // The function reference turns each selected row back into a UasEvent.Session. Its
            // parameters must match the columns the get query selects, in order, or this line
            // stops compiling.
            return sessionQueries.get(ids, ::sessionRetrieveFromDb)
        }
    }

    object ContentRatingMapper : UasEventDbMapper<UasEvent.ContentRating, ContentRating>() {

        /**
         * screen is stored as screenId and contentIdType as contentIdtype. The column spelling
         * must stay as it is for the generated row class to accept these arguments.
         */
        override fun mapToDbEvent(event: UasEvent.ContentRating): ContentRating =
                ContentRating(
                        screenId = event.screen,
                        contentId = event.contentId,
                        contentIdtype = event.contentIdType,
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
            return contentRatingQueries.get(ids, ::contentRatingRetrieveFromDb)
        }
    }


    object EventMapper : UasEventDbMapper<UasEvent.Event, com.belvarex.analytics.uas.db.Event>() {

        /**
         * referer is written to the referrer column and screen to screenId. Both renames exist
         * only in this mapping, so renaming either side needs a change here too.
         */
        override fun mapToDbEvent(event: UasEvent.Event): com.belvarex.analytics.uas.db.Event =
                com.belvarex.analytics.uas.db.Event(
                    action = event.action,
                    screenId = event.screen,
                    screenViewId = event.screenViewId,
                    category = event.category,
                    label = event.label,
                    userId = event.userId,
                    duration = event.duration,
                    attributes = event.attributes,
                    url = event.url,
                    query = event.query,
                    referrer = event.referer,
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

    object LeaveScreenMapper : UasEventDbMapper<UasEvent.ScreenView.Leave, LeaveScreen>() {

        /**
         * The constructor arguments are positional and must follow the LeaveScreen column order.
         * Several neighbouring values are likely the same type, so reordering columns could swap
         * them without a compile error.
         */
        override fun mapToDbEvent(event: UasEvent.ScreenView.Leave): LeaveScreen =
            with(event) { LeaveScreen(screen, screenViewId, userId, productAreas, gruid, isStale, requestId, duration, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: LeaveScreen) {
            leaveScreenQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.ScreenView.Leave> {
            return leaveScreenQueries.get(
                ids,
                ::leaveScreenRetrieveFromDb
            )
        }

    }

    object ScreenViewMapper : UasEventDbMapper<UasEvent.ScreenView.Enter, ScreenView>() {

        /**
         * The arguments are positional and follow the ScreenView column order. This is the
         * leave-screen list without duration.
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

    object ScreenBlockImpressionMapper : UasEventDbMapper<UasEvent.ScreenBlockImpression, com.belvarex.analytics.uas.db.ScreenBlockImpression>() {

        /**
         * The arguments are positional. blockId follows requestId and comes before sessionId,
         * matching the row's column order.
         */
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

    object ScreenBlockActionMapper : UasEventDbMapper<UasEvent.ScreenBlockAction, com.belvarex.analytics.uas.db.ScreenBlockAction>() {

        /**
         * The arguments are positional. It is the impression list with blockAction added after
         * blockId, so the column order must keep that position.
         */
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

    object NetworkMapper : UasEventDbMapper<UasEvent.Performance.Network, Network>() {
        /**
         * These twelve arguments are positional in column order. The numeric fields duration,
         * bytesSent, bytesReceived and statusCode sit together, so a column reorder among them
         * would compile and silently misfile values.
         */
        override fun mapToDbEvent(event: UasEvent.Performance.Network): Network =
            with(event) { Network(screen, method, message, url, query, duration, bytesSent, bytesReceived, statusCode, sessionId, timestamp, uuid) }

        override fun UasEventDatabase.persistToDb(event: Network) {
            networkQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Performance.Network> {
            return networkQueries.get(
                ids,
                ::networkRetrieveFromDb
            )
        }

    }

    object LaunchMapper : UasEventDbMapper<UasEvent.Performance.Launch, Launch>() {
        /**
         * The arguments are positional: screen, message, duration, then the shared sessionId,
         * timestamp and uuid tail.
         */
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

    object LowMemoryMapper : UasEventDbMapper<UasEvent.Performance.LowMemory, LowMemory>() {
        /**
         * The arguments are positional. This is the launch list without duration.
         */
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

    object SearchPerformedMapper : UasEventDbMapper<UasEvent.Search.Performed, SearchPerformed>() {

        /**
         * page is stored as pageNum and screen as screenId. The named arguments keep these renames
         * explicit.
         */
        override fun mapToDbEvent(event: UasEvent.Search.Performed): SearchPerformed =
                with(event) {
                    SearchPerformed(
                        searchType = searchType,
                        indexName = indexName,
                        screenId = screen,
                        screenViewId = screenViewId,
                        screenSessionId = screenSessionId,
                        searchSessionId = searchSessionId,
                        query = query,
                        parsedQuery = parsedQuery,
                        totalPages = totalPages,
                        totalResults = totalResults,
                        resultsPerPage = resultsPerPage,
                        pageNum = page,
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

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.Search.Performed> {
            return searchPerformedQueries.get(ids, ::searchPerformedRetrieveFromDb)
        }

    }

    object SearchActionMapper : UasEventDbMapper<UasEvent.Search.Action, SearchAction>() {
        /**
         * pageNumber is stored in the pageNum column, the same column name the search-performed
         * row uses for page.
         */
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
                    pageNum = pageNumber,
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

    object SearchBarFocusMapper : UasEventDbMapper<UasEvent.SearchBar.Focus, SearchBarFocus>() {
        /**
         * The arguments are positional in column order: market, query, userId, then the shared
         * tail.
         */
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
         * The arguments are positional. The food count and ids come before the recipe count and
         * ids, so the column order must keep each count next to its own id list.
         */
        override fun mapToDbEvent(event: UasEvent.SearchBar.Submit): SearchBarSubmit =
            with(event) {
                SearchBarSubmit(
                    market, query, foodNumResults, foodItemIds, recipeNumResults, recipeItemIds, userId, sessionId, timestamp, uuid
                )
            }

        /**
         * Like every mapper here, the write goes through the table's own put query. Adding a new
         * event type means adding a new object with all three overrides.
         */
        override fun UasEventDatabase.persistToDb(event: SearchBarSubmit) {
            searchBarSubmitQueries.put(event)
        }

        override fun UasEventDatabase.retrieveFromDb(ids: Collection<UUID>): Query<UasEvent.SearchBar.Submit> {
            return searchBarSubmitQueries.get(ids, ::searchBarSubmitRetrieveFromDb)
        }
    }
}
