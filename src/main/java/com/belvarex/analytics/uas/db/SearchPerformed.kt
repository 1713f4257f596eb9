/*
 * Holds one recorded search event as a row of a SQLDelight table, and its nested Adapter supplies
 * the column converters the generated database code needs to read and write that row. ScreenName,
 * UUID and Instant fields are stored as text, and Int counts are stored as Long, while String
 * fields need no adapter.
 */
package com.belvarex.analytics.uas.db

import com.belvarex.analytics.ScreenName
import java.util.UUID

/**
 * Only screenViewId, searchId and userId are nullable; data-class equality compares all twenty
 * fields, so events with different uuid values are never equal.
 */
data class SearchPerformed (
    val searchType: String,
    val indexName: String,
    val screen: ScreenName,
    val screenViewId: UUID?,
    val screenSessionId: UUID,
    val searchSessionId: String,
    val query: String,
    val parsedQuery: String,
    val totalPages: Int,
    val totalResults: Int,
    val resultsPerPage: Int,
    val page: Int,
    val processingTimeMs: Int,
    val queryId: String,
    val searchId: String?,
    val searchParamString: String,
    val userId: UUID?,
    val sessionId: UUID,
    val timestamp: kotlinx.datetime.Instant,
    val uuid: UUID
) {
    /**
     * Holds one ColumnAdapter for each non-String column, twelve in all, and each pair must
     * round-trip: an Int page of 3 is encoded as 3L and decoded back to 3. Nullable columns still
     * take non-null adapter types because SQLDelight passes nulls through without calling the
     * adapter.
     */
    class Adapter(
        public val screenAdapter: app.cash.sqldelight.ColumnAdapter<ScreenName, String>,
        public val screenViewIdAdapter: app.cash.sqldelight.ColumnAdapter<UUID, String>,
        public val screenSessionIdAdapter: app.cash.sqldelight.ColumnAdapter<UUID, String>,
        public val totalPagesAdapter: app.cash.sqldelight.ColumnAdapter<Int, Long>,
        public val totalResultsAdapter: app.cash.sqldelight.ColumnAdapter<Int, Long>,
        public val resultsPerPageAdapter: app.cash.sqldelight.ColumnAdapter<Int, Long>,
        public val pageAdapter: app.cash.sqldelight.ColumnAdapter<Int, Long>,
        public val processingTimeMsAdapter: app.cash.sqldelight.ColumnAdapter<Int, Long>,
        public val userIdAdapter: app.cash.sqldelight.ColumnAdapter<UUID, String>,
        public val sessionIdAdapter: app.cash.sqldelight.ColumnAdapter<UUID, String>,
        public val timestampAdapter: app.cash.sqldelight.ColumnAdapter<kotlinx.datetime.Instant, String>,
        public val uuidAdapter: app.cash.sqldelight.ColumnAdapter<UUID, String>
    )
}
