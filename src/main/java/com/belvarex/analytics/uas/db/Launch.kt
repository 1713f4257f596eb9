/*
 * Holds one launch record with its screen, message, duration, session, time and id, plus
 * SQLDelight adapters for the string-stored columns.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.ScreenName
import java.util.UUID
import kotlinx.datetime.Instant

data class Launch(
    public val screen: ScreenName,
    public val message: String,
    public val duration: Double,
    public val sessionId: UUID,
    public val timestamp: Instant,
    public val uuid: UUID,
) {
    /**
     * Message and duration have no adapter because they are already String and Double.
     */
    public class Adapter(
        public val screenAdapter: ColumnAdapter<ScreenName, String>,
        public val sessionIdAdapter: ColumnAdapter<UUID, String>,
        public val timestampAdapter: ColumnAdapter<Instant, String>,
        public val uuidAdapter: ColumnAdapter<UUID, String>,
    )
}
