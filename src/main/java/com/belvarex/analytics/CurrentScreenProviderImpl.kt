package com.belvarex.analytics

/**
 * Provides the screen name of the most recently active screen,
 * or a default [ScreenName] if no screen was active yet.
 */
public object CurrentScreenProviderImpl : CurrentScreenProvider {
    /**
     * Picks the observer resumed most recently; with no observers or none ever resumed it returns
     * a default ScreenName.
     */
    override val latestScreenName: ScreenName
        get() = ScreenAnalyticsLifecycleCallbacks.observers.maxByOrNull { it.lastActiveScreenTimeNanos }
            ?.takeIf {
                // 0 means it was never resumed
                it.lastActiveScreenTimeNanos != 0L
            }
            ?.hasAnalytics?.screenName ?: ScreenName()
}
