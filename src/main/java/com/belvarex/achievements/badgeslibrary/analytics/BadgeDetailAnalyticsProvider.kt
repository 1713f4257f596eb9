/*
 * Names the analytics events for the badge details and earned-badge screens and lets this object
 * be passed between Android components as a Parcelable. The screen name and rule reference go to
 * AnalyticsProvider, and each action is built once per instance with the inherited createAction.
 * Each track method sends one fixed action together with the caller's AnalyticsScreen through the
 * inherited track. Only screen and ruleRef are written to the parcel, so the actions are built
 * again when the Creator rebuilds an instance.
 */
package com.belvarex.achievements.badgeslibrary.analytics

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.achievements.common.analytics.AnalyticsProvider
import com.belvarex.achievements.sharebadge.analytics.SharedBadgeAnalyticsProvider
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen

/**
 * The constructor is private, so instances come only from the companion factories or from
 * Creator.createFromParcel.
 */
class BadgeDetailAnalyticsProvider private constructor(
    private val screen: String,
    private val ruleRef: String
) : AnalyticsProvider(screen, ruleRef), Parcelable {

    private val detailCloseAction: AnalyticsEvent.Action = createAction("close_badge_details", "rewards", "")

    /**
     * These three actions share the "challenge_complete" name and differ only in their third
     * argument.
     */
    private val completeConnectCtaAction: AnalyticsEvent.Action = createAction("challenge_complete", "rewards", "connect_cta")
    private val completeBadgeCtaAction: AnalyticsEvent.Action = createAction("challenge_complete", "rewards", "badge_cta")
    private val completeCloseChallengeAction: AnalyticsEvent.Action = createAction("challenge_complete", "rewards", "x_challenge_complete")

    private val shareBadgeCtaAction: AnalyticsEvent.Action = createAction("share_badge", "rewards", "")
    private val shareToSocialMediaBadgeCtaAction: AnalyticsEvent.Action = createAction("share_social_media", "rewards", "")
    private val shareToConnectAction: AnalyticsEvent.Action = createAction("share_connect", "rewards", "")

    fun trackCloseAction(analyticsScreen: AnalyticsScreen) =
        track(analyticsScreen, detailCloseAction)

    fun trackCompleteBadgeCta(analyticsScreen: AnalyticsScreen) =
        track(analyticsScreen, completeBadgeCtaAction)

    fun trackCompleteCloseAction(analyticsScreen: AnalyticsScreen) =
        track(analyticsScreen, completeCloseChallengeAction)

    fun trackShareAction(analyticsScreen: AnalyticsScreen) =
        track(analyticsScreen, shareBadgeCtaAction)

    fun trackShareToSocialMediaAction(analyticsScreen: AnalyticsScreen) =
        track(analyticsScreen, shareToSocialMediaBadgeCtaAction)

    fun trackShareToConnectCtaAction(analyticsScreen: AnalyticsScreen) =
        track(analyticsScreen, shareToConnectAction)

    /**
     * Only ruleRef carries over; the new provider does not get this screen name.
     */
    fun toSharedBadgeAnalyticsProvider() = SharedBadgeAnalyticsProvider(ruleRef)

    override fun describeContents() = 0

    /**
     * The write order must match Creator.createFromParcel, which reads screen first and then
     * ruleRef; swapping one side would swap the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen)
        parcel.writeString(ruleRef)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeDetailAnalyticsProvider> = Creator()

        /**
         * The two factories differ only in the fixed screen name: "earned_badge" here and
         * "badge_details" below.
         */
        fun createBadgeEarnedAnalyticsProvider(ruleRef: String): BadgeDetailAnalyticsProvider =
            BadgeDetailAnalyticsProvider("earned_badge", ruleRef)

        fun createBadgeDetailAnalyticsProvider(ruleRef: String): BadgeDetailAnalyticsProvider =
            BadgeDetailAnalyticsProvider("badge_details", ruleRef)

        /**
         * These defaults pass an empty rule reference into the matching factory.
         */
        fun defaultBadgeEarnedAnalyticsProvider() = createBadgeEarnedAnalyticsProvider("")

        fun defaultBadgeDetailAnalyticsProvider(): BadgeDetailAnalyticsProvider =
            createBadgeDetailAnalyticsProvider("")
    }

    class Creator : Parcelable.Creator<BadgeDetailAnalyticsProvider> {
        override fun createFromParcel(parcel: Parcel) =
            BadgeDetailAnalyticsProvider(parcel.readString(), parcel.readString())

        /**
         * The array's slots start as null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<BadgeDetailAnalyticsProvider?> =
            arrayOfNulls(size)
    }
}
