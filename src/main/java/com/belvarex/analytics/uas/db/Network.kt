/*
 * Models one network-request row; Adapter supplies the SQLDelight column adapters for its custom
 * types, converting screen, method, sessionId, timestamp and uuid to String columns.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.ScreenName
import com.belvarex.http.HttpMethod
import com.belvarex.http.HttpStatusCode
import kotlinx.datetime.Instant
import java.util.UUID

public data class Network(
  public val screen: ScreenName,
  public val method: HttpMethod,
  public val message: String,
  public val url: String,
  public val query: String,
  public val duration: Double,
  public val bytesSent: Long,
  public val bytesReceived: Long,
  public val statusCode: HttpStatusCode,
  public val sessionId: UUID,
  public val timestamp: Instant,
  public val uuid: UUID,
) {
  /**
   * statusCodeAdapter is the one adapter over Long rather than String; url, query, message,
   * duration and the byte counts have no adapter and keep their plain Kotlin types.
   */
  public class Adapter(
    public val screenAdapter: ColumnAdapter<ScreenName, String>,
    public val methodAdapter: ColumnAdapter<HttpMethod, String>,
    public val statusCodeAdapter: ColumnAdapter<HttpStatusCode, Long>,
    public val sessionIdAdapter: ColumnAdapter<UUID, String>,
    public val timestampAdapter: ColumnAdapter<Instant, String>,
    public val uuidAdapter: ColumnAdapter<UUID, String>,
  )
}
