/*
 * Records three interactions on the badge-share screen by passing prebuilt actions to a
 * caller-supplied analytics screen. The screen name and rule reference go to the base provider
 * constructor, and the class is parcelable.
 */
package com.belvarex.achievements.sharebadge.analytics

import android.os.Parcelable
import com.belvarex.achievements.common.analytics.AnalyticsProvider
import com.belvarex.analytics.AnalyticsScreen
import kotlinx.parcelize.Parcelize

@Parcelize
class SharedBadgeAnalyticsProvider(private val ruleRef: String) : AnalyticsProvider("rewards_badge_share", ruleRef), Parcelable {

    /**
     * All three actions are created once, when the instance is built, and every later track call
     * reuses them.
     */
    private val challengeShareEditText = createAction("badge_share", "rewards", "edit_image_text")
    private val challengeSharePostCta = createAction("badge_share", "rewards", "tap_post")
    private val challengeSharePreviewCta = createAction("badge_share", "rewards", "tap_image_thumbnail")

    fun trackChallengeShareEditText(analyticsScreen: AnalyticsScreen) {
        analyticsScreen.track(challengeShareEditText)
    }

    fun trackChallengeSharePostCta(analyticsScreen: AnalyticsScreen) {
        analyticsScreen.track(challengeSharePostCta)
    }

    fun trackChallengeSharePreviewCta(analyticsScreen: AnalyticsScreen) {
        analyticsScreen.track(challengeSharePreviewCta)
    }
}
