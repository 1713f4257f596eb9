package com.belvarex.food.headspace.analytics

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.AnalyticsInfo
import com.belvarex.foundation.audio.analytics.MediaAnalytics

class HeadspaceAnalytics(analytics: AbstractAnalytics) : MediaAnalytics(analytics) {

    /**
     * The raw title goes through formatEventTitle with an empty prefix, and the result is carried
     * as the label of an AnalyticsInfo.
     */
    fun trackMeditationClicked(mediaTitle: String) {
        val formattedTitle = formatEventTitle(mediaTitle, "")
        val info = AnalyticsInfo(
                name = "meditation",
                category = "mindset",
                label = formattedTitle
        )
        analytics.trackAction(info)
    }

    fun trackFeaturedVideoClicked(videoTitle: String) {
        val prefix = "food:card:mindset:featured:"
        val eventTitle = formatEventTitle(videoTitle, prefix)
        // The prefix is sent twice: once to formatEventTitle and once prepended here, so the
        // tracked string is the prefix followed by the formatted title.
        analytics.trackAction("$prefix$eventTitle")
    }

    /**
     * No label is set; only the name and category tell this click apart.
     */
    fun trackMyDayCardClick() {
        val info = AnalyticsInfo(
                name = "headspace",
                category = "mindset"
        )
        analytics.trackAction(info)
    }

    companion object
}
