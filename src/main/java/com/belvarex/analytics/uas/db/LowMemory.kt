/*
 * Models one low-memory row; Adapter supplies the String column adapters for screen, sessionId,
 * timestamp and uuid, while message needs none.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.ScreenName
import kotlinx.datetime.Instant
import java.util.UUID

/**
 * Unlike LeaveScreen, every field here is non-null.
 */
public data class LowMemory(
  public val screen: ScreenName,
  public val message: String,
  public val sessionId: UUID,
  public val timestamp: Instant,
  public val uuid: UUID,
) {
  public class Adapter(
    public val screenAdapter: ColumnAdapter<ScreenName, String>,
    public val sessionIdAdapter: ColumnAdapter<UUID, String>,
    public val timestampAdapter: ColumnAdapter<Instant, String>,
    public val uuidAdapter: ColumnAdapter<UUID, String>,
  )
}
