package com.belvarex.exoplayer.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.mediaanalytics.domain.MediaPlayerAnalytics

/**
 * The ExoPlayerAnalytics class tracks video events and allows you to communicate
 * with your analytics library of choice
 */
class ExoPlayerAnalytics(analytics: Analytics, eventCategory: String = "video"): MediaPlayerAnalytics(analytics) {

    /**
     * Overrides the category from the parent class so each instance can report under its own name,
     * "video" unless the caller passes another.
     */
    override val eventCategory = eventCategory
}
