/*
 * Models one stored content rating: the screen and content item it came from, the rating system
 * and value, an optional follow-up, and the event's session, time and id. Adapter converts the
 * typed columns for storage.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import java.util.UUID
import kotlinx.datetime.Instant

/**
 * contentId, contentIdType, ratingSystem and followUpSystem stay plain strings and need no
 * adapter.
 */
public data class ContentRating(
  public val screen: ScreenName,
  public val contentId: String,
  public val contentIdType: String,
  public val ratingSystem: String,
  public val ratingValue: Int,
  public val followUpSystem: String?,
  public val followUpValue: AnalyticsEvent.ContentRating.FollowUpValue?,
  public val sessionId: UUID,
  public val timestamp: Instant,
  public val uuid: UUID,
) {

  /**
   * ratingValue is an Int in Kotlin but a Long column, so its adapter maps between the two.
   * followUpValue is stored as text.
   */
  public class Adapter(
    public val screenAdapter: ColumnAdapter<ScreenName, String>,
    public val ratingValueAdapter: ColumnAdapter<Int, Long>,
    public val followUpValueAdapter: ColumnAdapter<AnalyticsEvent.ContentRating.FollowUpValue, String>,
    public val sessionIdAdapter: ColumnAdapter<UUID, String>,
    public val timestampAdapter: ColumnAdapter<Instant, String>,
    public val uuidAdapter: ColumnAdapter<UUID, String>,
  )
}
