/*
 * Holds one row of the payload table, and Adapter bundles the two column converters that
 * InAppMessageStorageQueries uses for the map and timestamp columns.
 */
package com.belvarex.notifications.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

public data class Payload(
  public val id: Long,
  private val messageType: String,
  private val contextType: String,
  public val inAppMessageMap: Map<String, Any>,
  private val timeStamp: Instant,
) {
  public class Adapter(
    public val inAppMessageMapAdapter: ColumnAdapter<Map<String, Any>, String>,
    public val timeStampAdapter: ColumnAdapter<Instant, String>,
  )
}
