/*
 * Holds one search-bar submit event: the query plus optional result counts and item id sets for
 * food and recipe results, with a nested Adapter giving the converters its typed columns need.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import java.util.Locale
import java.util.UUID
import kotlinx.datetime.Instant

data class SearchBarSubmit(
  public val market: Locale,
  public val query: String,
  public val foodNumResults: Int?,
  public val foodItemIds: Set<String>?,
  public val recipeNumResults: Int?,
  public val recipeItemIds: Set<String>?,
  public val userId: UUID?,
  public val sessionId: UUID,
  public val timestamp: Instant,
  public val uuid: UUID,
) {
  /**
   * Result counts are stored as Long and id sets as a single String; query has no adapter as it is
   * already a String.
   */
  public class Adapter(
    public val marketAdapter: ColumnAdapter<Locale, String>,
    public val foodNumResultsAdapter: ColumnAdapter<Int, Long>,
    public val foodItemIdsAdapter: ColumnAdapter<Set<String>, String>,
    public val recipeNumResultsAdapter: ColumnAdapter<Int, Long>,
    public val recipeItemIdsAdapter: ColumnAdapter<Set<String>, String>,
    public val userIdAdapter: ColumnAdapter<UUID, String>,
    public val sessionIdAdapter: ColumnAdapter<UUID, String>,
    public val timestampAdapter: ColumnAdapter<Instant, String>,
    public val uuidAdapter: ColumnAdapter<UUID, String>,
  )
}
