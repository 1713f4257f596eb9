/*
 * Sends analytics actions for the aaptiv card: a fixed action when the card is clicked, and a
 * per-workout action whose suffix comes from the inherited formatEventTitle applied to the title.
 */
package com.belvarex.food.aaptiv.analytics

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.audio.analytics.MediaAnalytics

class AaptivAnalytics(analytics: AbstractAnalytics) : MediaAnalytics(analytics) {

    fun trackMyDayCardClicked() {
        analytics.trackAction("activity:card:aaptiv")
    }

    fun trackWorkoutClicked(title: String) {
        val formattedWorkoutTitle = formatEventTitle(title, "activity:card_aaptiv:")

        analytics.trackAction("activity:card_aaptiv:$formattedWorkoutTitle")
    }

}
