/*
 * Holds one stored screen block impression row, which, unlike an action row, has no blockAction
 * column.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant
import java.util.UUID

data class ScreenBlockImpression(
    val screenViewId: UUID,
    val requestId: String,
    val blockId: String,
    val sessionId: UUID,
    val timestamp: Instant,
    val uuid: UUID
) {
    /**
     * The UUID and Instant columns are stored as strings, while requestId and blockId need no
     * adapter.
     */
    class Adapter(
        val screenViewIdAdapter: ColumnAdapter<UUID, String>,
        val sessionIdAdapter: ColumnAdapter<UUID, String>,
        val timestampAdapter: ColumnAdapter<Instant, String>,
        val uuidAdapter: ColumnAdapter<UUID, String>
    )
}
