/*
 * Models one leave-screen row as a data class; its nested Adapter groups the SQLDelight column
 * adapters that turn each custom field type into the String stored in its column and back.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.ScreenName
import kotlinx.datetime.Instant
import java.util.UUID

public data class LeaveScreen(
  public val screen: ScreenName,
  public val screenViewId: UUID,
  public val userId: UUID?,
  public val productAreas: Set<String>,
  public val gruid: Gruid,
  public val isStale: Boolean?,
  public val requestId: UUID?,
  public val duration: Double,
  public val sessionId: UUID,
  public val timestamp: Instant,
  public val uuid: UUID,
) {
  /**
   * Only custom-typed fields get an adapter, so duration and isStale have none; the userId and
   * requestId adapters take non-null UUID even though those fields are nullable.
   */
  public class Adapter(
    public val screenAdapter: ColumnAdapter<ScreenName, String>,
    public val screenViewIdAdapter: ColumnAdapter<UUID, String>,
    public val userIdAdapter: ColumnAdapter<UUID, String>,
    public val productAreasAdapter: ColumnAdapter<Set<String>, String>,
    public val gruidAdapter: ColumnAdapter<Gruid, String>,
    public val requestIdAdapter: ColumnAdapter<UUID, String>,
    public val sessionIdAdapter: ColumnAdapter<UUID, String>,
    public val timestampAdapter: ColumnAdapter<Instant, String>,
    public val uuidAdapter: ColumnAdapter<UUID, String>,
  )
}
