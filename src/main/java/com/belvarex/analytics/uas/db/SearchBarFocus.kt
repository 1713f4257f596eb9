/*
 * Holds one search-bar focus event as a row, plus the column converters its typed fields need.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import java.util.Locale
import java.util.UUID
import kotlinx.datetime.Instant

data class SearchBarFocus(
  public val market: Locale,
  public val query: String,
  public val userId: UUID?,
  public val sessionId: UUID,
  public val timestamp: Instant,
  public val uuid: UUID,
) {
  /**
   * Every typed field maps to a String column; query has no adapter since it is already a String.
   */
  public class Adapter(
    public val marketAdapter: ColumnAdapter<Locale, String>,
    public val userIdAdapter: ColumnAdapter<UUID, String>,
    public val sessionIdAdapter: ColumnAdapter<UUID, String>,
    public val timestampAdapter: ColumnAdapter<Instant, String>,
    public val uuidAdapter: ColumnAdapter<UUID, String>,
  )
}
