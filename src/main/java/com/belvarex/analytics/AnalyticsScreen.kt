package com.belvarex.analytics

import java.util.UUID

/**
 * The constructor is private and only Base and Sessionable extend it, so instances come from
 * forScreen or from within this module.
 */
sealed class AnalyticsScreen private constructor(
    private val analytics: Analytics,
    private val screenData: ScreenData,
) {
    class Base internal constructor(
        analytics: Analytics,
        screenData: ScreenData,
    ) : AnalyticsScreen(analytics, screenData)

    /**
     * Contains analytics screen data with an ability to start analytics sessions.
     */
    class Sessionable internal constructor(
        analytics: Analytics,
        screenData: ScreenData,
    ) : AnalyticsScreen(analytics, screenData) {
        /**
         * Start a new analytics session of a given [type] on this screen.
         */
        fun <T> startSession(type: AnalyticsSession.Type<T>): AnalyticsSession<T> =
            type.createSession(this)
    }

    /**
     * Resets current screen's view id.
     */
    fun resetViewId() {
        (screenData as? ScreenData.Mutable)?.viewId = UUID.randomUUID()
    }

    /**
     * Track an analytics [event] with this screen.
     */
    fun track(event: AnalyticsEvent) {
        // Events always receive the immutable snapshot, so a later view id reset does not alter
        // data already passed to tracking.
        analytics.track(event, screenData.immutable)
    }
}

/**
 * Create an [AnalyticsScreen] for an analytics [screenName].
 */
@Deprecated(
    "ScreenName is a value class. Use Analytics.forScreen(ScreenName) instead.",
    ReplaceWith("this.forScreen(ScreenName(screenName))"),
    level = DeprecationLevel.ERROR,
)
/**
 * Blank or whitespace-only names fall back to the default ScreenName() rather than being wrapped.
 */
fun Analytics.forScreen(screenName: String): AnalyticsScreen.Base =
    forScreen(screenName.takeIf { it.isNotBlank() }?.let { ScreenName.invoke(it) } ?: ScreenName())

/**
 * Create an [AnalyticsScreen] for an analytics [screenName].
 */
fun Analytics.forScreen(screenName: ScreenName): AnalyticsScreen.Base =
    AnalyticsScreen.Base(this, OnlyNameScreenData(screenName))

/**
 * Create an [AnalyticsScreen] for an analytics [screenName] and [productAreas].
 */
fun Analytics.forScreen(screenName: ScreenName, productAreas: Set<String>) =
    AnalyticsScreen.Base(this, OnlyNameScreenData(screenName, productAreas))
