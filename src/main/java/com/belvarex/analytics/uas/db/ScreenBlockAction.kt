/*
 * Holds one stored screen block action row; its Adapter groups the SQLDelight column adapters that
 * store the UUID and Instant columns as strings.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant
import java.util.UUID

data class ScreenBlockAction(
    val screenViewId: UUID,
    val requestId: String,
    val blockId: String,
    val blockAction: String,
    val sessionId: UUID,
    val timestamp: Instant,
    val uuid: UUID
) {
    /**
     * String columns such as blockAction need no adapter.
     */
    class Adapter(
        val screenViewIdAdapter: ColumnAdapter<UUID, String>,
        val sessionIdAdapter: ColumnAdapter<UUID, String>,
        val timestampAdapter: ColumnAdapter<Instant, String>,
        val uuidAdapter: ColumnAdapter<UUID, String>
    )
}
