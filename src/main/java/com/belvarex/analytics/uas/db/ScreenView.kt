/*
 * Holds one stored screen-view row as a Kotlin value, and bundles the SQLDelight column adapters
 * that turn its typed fields into String columns and back. Fields with no adapter, such as the
 * Boolean isStale, are stored as they stand.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.ScreenName
import kotlinx.datetime.Instant
import java.util.UUID

data class ScreenView(
    val screen: ScreenName,
    val screenViewId: UUID,
    val userId: UUID?,
    val productAreas: Set<String>,
    val gruid: Gruid,
    val isStale: Boolean?,
    val requestId: UUID?,
    val sessionId: UUID,
    val timestamp: Instant,
    val uuid: UUID,
) {
    /**
     * Each adapter encodes one field to a String column and decodes it back; userId and requestId
     * are nullable in the row, but their adapters are typed on non-null UUID.
     */
    class Adapter(
        val screenAdapter: ColumnAdapter<ScreenName, String>,
        val screenViewIdAdapter: ColumnAdapter<UUID, String>,
        val userIdAdapter: ColumnAdapter<UUID, String>,
        val productAreasAdapter: ColumnAdapter<Set<String>, String>,
        val gruidAdapter: ColumnAdapter<Gruid, String>,
        val requestIdAdapter: ColumnAdapter<UUID, String>,
        val sessionIdAdapter: ColumnAdapter<UUID, String>,
        val timestampAdapter: ColumnAdapter<Instant, String>,
        val uuidAdapter: ColumnAdapter<UUID, String>,
    )
}
