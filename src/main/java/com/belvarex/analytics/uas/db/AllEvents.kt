/*
 * Holds one row that pairs an event's status, timestamp, own id and session id with twelve
 * nullable ids, one for each specific event kind. The nested Adapter supplies the column adapters
 * that convert the typed values to and from their stored string form.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.uas.db.model.EventStatus
import java.util.UUID
import kotlinx.datetime.Instant

/**
 * As a data class, two rows are equal only when all sixteen values match, including which of the
 * nullable ids are null.
 */
public data class AllEvents(
  public val status: EventStatus,
  public val timestamp: Instant,
  public val eventId: UUID,
  public val sessionId: UUID,
  public val searchActionId: UUID?,
  public val searchPerformedId: UUID?,
  public val launchId: UUID?,
  public val lowMemoryId: UUID?,
  public val networkId: UUID?,
  public val contentRatingId: UUID?,
  public val leaveScreenId: UUID?,
  public val screenViewId: UUID?,
  public val screenBlockActionId: UUID?,
  public val screenBlockImpressionId: UUID?,
  public val searchBarFocusId: UUID?,
  public val searchBarSubmitId: UUID?,
) {

  /**
   * Every column here is stored as a String, so each adapter must encode a value as text and
   * decode it back unchanged. The twelve nullable id fields use the same non-null UUID-to-String
   * adapter type as eventId and sessionId.
   */
  public class Adapter(
    public val statusAdapter: ColumnAdapter<EventStatus, String>,
    public val timestampAdapter: ColumnAdapter<Instant, String>,
    public val eventIdAdapter: ColumnAdapter<UUID, String>,
    public val sessionIdAdapter: ColumnAdapter<UUID, String>,
    public val searchActionIdAdapter: ColumnAdapter<UUID, String>,
    public val searchPerformedIdAdapter: ColumnAdapter<UUID, String>,
    public val launchIdAdapter: ColumnAdapter<UUID, String>,
    public val lowMemoryIdAdapter: ColumnAdapter<UUID, String>,
    public val networkIdAdapter: ColumnAdapter<UUID, String>,
    public val contentRatingIdAdapter: ColumnAdapter<UUID, String>,
    public val leaveScreenIdAdapter: ColumnAdapter<UUID, String>,
    public val screenViewIdAdapter: ColumnAdapter<UUID, String>,
    public val screenBlockActionIdAdapter: ColumnAdapter<UUID, String>,
    public val screenBlockImpressionIdAdapter: ColumnAdapter<UUID, String>,
    public val searchBarFocusIdAdapter: ColumnAdapter<UUID, String>,
    public val searchBarSubmitIdAdapter: ColumnAdapter<UUID, String>,
  )
}
