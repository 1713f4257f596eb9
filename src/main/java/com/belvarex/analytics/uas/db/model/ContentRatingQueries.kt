/*
 * Stores and reads rows of the ContentRating table through a SqlDriver. put encodes a
 * ContentRating with the adapter's column converters, inserts it, then notifies listeners under
 * the ContentRating and AllEvents keys. get returns a Query for rows whose uuid is in a given
 * collection, and it decodes each cursor row back through the same adapters into a mapper supplied
 * by the caller. GetQuery registers its listeners under ContentRating, so a get query that is
 * being observed is told to re-run after each put.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.db.ContentRating
import java.util.UUID
import kotlinx.datetime.Instant

class ContentRatingQueries(
  driver: SqlDriver,
  private val ContentRatingAdapter: ContentRating.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor columns 0 to 9 follow the column order of the SELECT in GetQuery.execute. Every column
   * except followUpSystem and followUpValue is read with !!, so a stored NULL in any other column
   * throws. ratingValue is read as a Long and turned into an Int by ratingValueAdapter.
   */
  public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    screen: ScreenName,
    contentId: String,
    contentIdType: String,
    ratingSystem: String,
    ratingValue: Int,
    followUpSystem: String?,
    followUpValue: AnalyticsEvent.ContentRating.FollowUpValue?,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
  ) -> T): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      ContentRatingAdapter.screenAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      ContentRatingAdapter.ratingValueAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5),
      cursor.getString(6)?.let { ContentRatingAdapter.followUpValueAdapter.decode(it) },
      ContentRatingAdapter.sessionIdAdapter.decode(cursor.getString(7)!!),
      ContentRatingAdapter.timestampAdapter.decode(cursor.getString(8)!!),
      ContentRatingAdapter.uuidAdapter.decode(cursor.getString(9)!!)
    )
  }

  public fun put(ContentRating: ContentRating) {
    // Parameters 0 to 9 are bound in the same order as the INSERT column list. followUpValue is
    // encoded only when it is present, so a null followUpSystem or followUpValue binds SQL NULL.
    driver.execute(-1996772917, """
        |INSERT INTO ContentRating (screen, contentId, contentIdType, ratingSystem, ratingValue, followUpSystem, followUpValue, sessionId, timestamp, uuid)
        |    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(0, ContentRatingAdapter.screenAdapter.encode(ContentRating.screen))
          bindString(1, ContentRating.contentId)
          bindString(2, ContentRating.contentIdType)
          bindString(3, ContentRating.ratingSystem)
          bindLong(4, ContentRatingAdapter.ratingValueAdapter.encode(ContentRating.ratingValue))
          bindString(5, ContentRating.followUpSystem)
          bindString(6, ContentRating.followUpValue?.let { ContentRatingAdapter.followUpValueAdapter.encode(it) })
          bindString(7, ContentRatingAdapter.sessionIdAdapter.encode(ContentRating.sessionId))
          bindString(8, ContentRatingAdapter.timestampAdapter.encode(ContentRating.timestamp))
          bindString(9, ContentRatingAdapter.uuidAdapter.encode(ContentRating.uuid))
        }
    // Uses the same identifier as the execute call above. Emitting both keys wakes listeners for
    // this table and listeners for the shared AllEvents key.
    notifyQueries(-1996772917) { emit ->
      emit("AllEvents")
      emit("ContentRating")
    }
  }

  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ContentRating", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ContentRating", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds one placeholder per UUID, so the SQL text depends on uuid.size and
      // no fixed statement identifier is passed. With three UUIDs there are three placeholders,
      // bound at indexes 0, 1 and 2 in the collection's iteration order. A duplicated UUID still
      // matches its row only once, and no ORDER BY is given.
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(null, """
          |SELECT ContentRating.screen, ContentRating.contentId, ContentRating.contentIdType, ContentRating.ratingSystem, ContentRating.ratingValue, ContentRating.followUpSystem, ContentRating.followUpValue, ContentRating.sessionId, ContentRating.timestamp, ContentRating.uuid
          |    FROM ContentRating
          |    WHERE uuid IN $uuidIndexes
          """.trimMargin(), mapper, uuid.size) {
            uuid.forEachIndexed { index, uuid ->
              bindString(index, ContentRatingAdapter.uuidAdapter.encode(uuid))
            }
          }
    }

    override fun toString(): String = "ContentRating.sq:get"
  }
}
