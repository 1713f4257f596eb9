/*
 * Stores search-action analytics events in the SearchAction table and reads them back by UUID.
 * Values pass through SearchAction.Adapter in both directions: domain types are encoded into
 * strings or longs on insert and decoded from the cursor on read. Columns are handled by fixed
 * positions, and the SELECT, INSERT and cursor indexes 0 to 15 must stay in the same order. An
 * insert notifies listeners on "AllEvents" and "SearchAction". Live get queries listen on
 * "SearchAction", so they re-run after each put.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.FoodSourceType
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.MealTime
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.RankingInfo
import com.belvarex.analytics.uas.api.model.SearchActionType
import com.belvarex.analytics.uas.db.SearchAction

import java.util.UUID

import kotlinx.datetime.Instant

/**
 * The adapter holds one converter per custom-typed column, and every encode and decode call in
 * this class goes through it.
 */
class SearchActionQueries(
  driver: SqlDriver,
  private val SearchActionAdapter: SearchAction.Adapter,
) : TransacterImpl(driver) {
  /**
   * Each row is passed to mapper as sixteen arguments in SELECT order. Columns 9, 11 and 12 are
   * decoded only when they are not NULL, and column 10 is passed through as it is. Any other
   * column that reads NULL throws at its !! check.
   */
  fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    type: SearchActionType,
    screenSessionId: UUID,
    searchSessionId: String,
    indexName: String,
    queryId: String,
    objectId: String,
    overallPosition: Int,
    positionOnPage: Int,
    pageNumber: Int,
    rankingInfo: RankingInfo?,
    resultId: String?,
    sourceType: FoodSourceType?,
    mealTime: MealTime?,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
  ) -> T): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      SearchActionAdapter.typeAdapter.decode(cursor.getString(0)!!),
      SearchActionAdapter.screenSessionIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      SearchActionAdapter.overallPositionAdapter.decode(cursor.getLong(6)!!),
      SearchActionAdapter.positionOnPageAdapter.decode(cursor.getLong(7)!!),
      SearchActionAdapter.pageNumberAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)?.let { SearchActionAdapter.rankingInfoAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { SearchActionAdapter.sourceTypeAdapter.decode(it) },
      cursor.getString(12)?.let { SearchActionAdapter.mealTimeAdapter.decode(it) },
      SearchActionAdapter.sessionIdAdapter.decode(cursor.getString(13)!!),
      SearchActionAdapter.timestampAdapter.decode(cursor.getString(14)!!),
      SearchActionAdapter.uuidAdapter.decode(cursor.getString(15)!!)
    )
  }

  /**
   * Binds the sixteen fields into the INSERT placeholders by zero-based index, and the index order
   * must match the column list.
   */
  fun put(SearchAction: SearchAction) {
    driver.execute(-1753709181,
        """
        |INSERT INTO SearchAction (type, screenSessionId, searchSessionId, indexName, queryId, objectId, overallPosition, positionOnPage, pageNumber, rankingInfo, resultId, sourceType, mealTime, sessionId, timestamp, uuid)
        |    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 16) {
          bindString(0, SearchActionAdapter.typeAdapter.encode(SearchAction.type))
          bindString(1, SearchActionAdapter.screenSessionIdAdapter.encode(SearchAction.screenSessionId))
          bindString(2, SearchAction.searchSessionId)
          bindString(3, SearchAction.indexName)
          bindString(4, SearchAction.queryId)
          bindString(5, SearchAction.objectId)
          bindLong(6, SearchActionAdapter.overallPositionAdapter.encode(SearchAction.overallPosition))
          bindLong(7, SearchActionAdapter.positionOnPageAdapter.encode(SearchAction.positionOnPage))
          bindLong(8, SearchActionAdapter.pageNumberAdapter.encode(SearchAction.pageNumber))
          // A null rankingInfo skips the adapter and binds SQL NULL, and sourceType and mealTime
          // follow the same pattern below.
          bindString(9,
              SearchAction.rankingInfo?.let { SearchActionAdapter.rankingInfoAdapter.encode(it) })
          bindString(10, SearchAction.resultId)
          bindString(11,
              SearchAction.sourceType?.let { SearchActionAdapter.sourceTypeAdapter.encode(it) })
          bindString(12, SearchAction.mealTime?.let { SearchActionAdapter.mealTimeAdapter.encode(it) })
          bindString(13, SearchActionAdapter.sessionIdAdapter.encode(SearchAction.sessionId))
          bindString(14, SearchActionAdapter.timestampAdapter.encode(SearchAction.timestamp))
          bindString(15, SearchActionAdapter.uuidAdapter.encode(SearchAction.uuid))
        }
    // Notification runs after the insert, so queries registered on either table name are told to
    // refresh.
    notifyQueries(-1753709181) { emit ->
      emit("AllEvents")
      emit("SearchAction")
    }
  }

  /**
   * Holds the UUID collection that the query filters on, and registers its listeners on the
   * "SearchAction" table key, which is the same key put notifies.
   */
  private inner class GetQuery<out T : Any>(
    val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SearchAction", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SearchAction", listener = listener)
    }

    /**
     * The IN list gets one placeholder per UUID, so the SQL text varies with the collection size.
     * For example, three UUIDs produce three placeholders and a binder count of 3.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT SearchAction.type, SearchAction.screenSessionId, SearchAction.searchSessionId, SearchAction.indexName, SearchAction.queryId, SearchAction.objectId, SearchAction.overallPosition, SearchAction.positionOnPage, SearchAction.pageNumber, SearchAction.rankingInfo, SearchAction.resultId, SearchAction.sourceType, SearchAction.mealTime, SearchAction.sessionId, SearchAction.timestamp, SearchAction.uuid
    |    FROM SearchAction
    |    WHERE uuid IN ${createArguments(count = uuid.size)}
    """.trimMargin(), mapper, uuid.size) {
	    // Binds each UUID at its iteration index, so placeholder i receives the i-th element as
	    // encoded by uuidAdapter.
	    uuid.forEachIndexed { index, uuid_ ->
	      bindString(index, SearchActionAdapter.uuidAdapter.encode(uuid_))
	    }
    }

    /**
     * Returns a fixed label for the query and does not include the bound UUIDs.
     */
    override fun toString(): String = "SearchAction.sq:get"
  }
}
