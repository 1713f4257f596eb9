/*
 * Holds one analytics event row: what happened, on which screen, for which session and user, and
 * when. The nested holder carries the SQLDelight column adapters that turn screen names, UUIDs and
 * Instants into stored strings and back.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.ScreenName
import java.util.UUID
import kotlinx.datetime.Instant

data class Event(
    public val action: String,
    public val screen: ScreenName,
    public val screenViewId: UUID?,
    public val category: String,
    public val label: String,
    public val userId: UUID?,
    public val duration: Double?,
    public val attributes: String,
    public val url: String,
    public val query: String,
    public val referer: String,
    public val sessionId: UUID,
    public val timestamp: Instant,
    public val uuid: UUID,
) {
    /**
     * Has one adapter per non-text column; action, label, duration and the other String or Double
     * fields need none.
     */
    public class Adapter(
        public val screenAdapter: ColumnAdapter<ScreenName, String>,
        public val screenViewIdAdapter: ColumnAdapter<UUID, String>,
        public val userIdAdapter: ColumnAdapter<UUID, String>,
        public val sessionIdAdapter: ColumnAdapter<UUID, String>,
        public val timestampAdapter: ColumnAdapter<Instant, String>,
        public val uuidAdapter: ColumnAdapter<UUID, String>,
    )
}
