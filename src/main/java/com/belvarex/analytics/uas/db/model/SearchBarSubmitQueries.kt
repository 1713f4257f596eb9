/*
 * Stores and reads search-bar submission records in the SearchBarSubmit table through a SQLDelight
 * driver, and converts each column through the supplied adapter. put inserts one record and then
 * notifies listeners under the "AllEvents" and "SearchBarSubmit" keys. get builds a query that
 * selects the rows whose uuid is in a given collection and passes each row's decoded columns to a
 * caller's mapper. Queries from get listen on the "SearchBarSubmit" key that put emits, so their
 * observers learn of each insert.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.uas.db.SearchBarSubmit
import java.util.Locale
import java.util.UUID
import kotlinx.datetime.Instant

public class SearchBarSubmitQueries(
    driver: SqlDriver,
    private val SearchBarSubmitAdapter: SearchBarSubmit.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0–9 in SELECT order. A null in market, query, sessionId,
   * timestamp or uuid throws at its !!, while the nullable columns skip their adapter and pass
   * null to the mapper.
   */
  public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    market: Locale,
    query: String,
    foodNumResults: Int?,
    foodItemIds: Set<String>?,
    recipeNumResults: Int?,
    recipeItemIds: Set<String>?,
    userId: UUID?,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
  ) -> T): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      SearchBarSubmitAdapter.marketAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2)?.let { SearchBarSubmitAdapter.foodNumResultsAdapter.decode(it) },
      cursor.getString(3)?.let { SearchBarSubmitAdapter.foodItemIdsAdapter.decode(it) },
      cursor.getLong(4)?.let { SearchBarSubmitAdapter.recipeNumResultsAdapter.decode(it) },
      cursor.getString(5)?.let { SearchBarSubmitAdapter.recipeItemIdsAdapter.decode(it) },
      cursor.getString(6)?.let { SearchBarSubmitAdapter.userIdAdapter.decode(it) },
      SearchBarSubmitAdapter.sessionIdAdapter.decode(cursor.getString(7)!!),
      SearchBarSubmitAdapter.timestampAdapter.decode(cursor.getString(8)!!),
      SearchBarSubmitAdapter.uuidAdapter.decode(cursor.getString(9)!!)
    )
  }

  /**
   * Each nullable field is bound as SQL NULL without calling its adapter. The bind indexes must
   * follow the column order in the INSERT list.
   */
  public fun put(SearchBarSubmit: SearchBarSubmit) {
    driver.execute(93589342, """
    |INSERT INTO SearchBarSubmit (market, query, foodNumResults, foodItemIds, recipeNumResults, recipeItemIds, userId, sessionId, timestamp, uuid)
    |    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 10) {
      bindString(0, SearchBarSubmitAdapter.marketAdapter.encode(SearchBarSubmit.market))
      bindString(1, SearchBarSubmit.query)
      bindLong(2, SearchBarSubmit.foodNumResults?.let(SearchBarSubmitAdapter.foodNumResultsAdapter::encode))
      bindString(3, SearchBarSubmit.foodItemIds?.let(SearchBarSubmitAdapter.foodItemIdsAdapter::encode))
      bindLong(4, SearchBarSubmit.recipeNumResults?.let(SearchBarSubmitAdapter.recipeNumResultsAdapter::encode))
      bindString(5, SearchBarSubmit.recipeItemIds?.let(SearchBarSubmitAdapter.recipeItemIdsAdapter::encode))
      bindString(6, SearchBarSubmit.userId?.let(SearchBarSubmitAdapter.userIdAdapter::encode))
      bindString(7, SearchBarSubmitAdapter.sessionIdAdapter.encode(SearchBarSubmit.sessionId))
      bindString(8, SearchBarSubmitAdapter.timestampAdapter.encode(SearchBarSubmit.timestamp))
      bindString(9, SearchBarSubmitAdapter.uuidAdapter.encode(SearchBarSubmit.uuid))
    }
    // This uses the same identifier as the insert above. Emitting both keys wakes queries
    // listening on either one.
    notifyQueries(93589342) { emit ->
      emit("AllEvents")
      emit("SearchBarSubmit")
    }
  }

  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only the "SearchBarSubmit" key is registered, so a notification that emits only "AllEvents"
     * does not reach this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SearchBarSubmit", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SearchBarSubmit", listener = listener)
    }

    /**
     * The identifier is null because the SQL text changes with the size of the collection: three
     * uuids give three placeholders, so no single cached statement fits every call.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
          |SELECT SearchBarSubmit.market, SearchBarSubmit.query, SearchBarSubmit.foodNumResults, SearchBarSubmit.foodItemIds, SearchBarSubmit.recipeNumResults, SearchBarSubmit.recipeItemIds, SearchBarSubmit.userId, SearchBarSubmit.sessionId, SearchBarSubmit.timestamp, SearchBarSubmit.uuid
          |    FROM SearchBarSubmit
          |    WHERE uuid IN ${ createArguments(count = uuid.size)}
          """.trimMargin(), mapper, uuid.size) {
      // Each bind index is the element's position in the collection's iteration order, which lines
      // it up with the generated placeholders.
      uuid.forEachIndexed { index, uuid_ ->
          bindString(index, SearchBarSubmitAdapter.uuidAdapter.encode(uuid_))
      }
    }

    override fun toString(): String = "SearchBarSubmit.sq:get"
  }
}
