/*
 * Reacts to each tracked-food response by firing a signal on RecentTrackedFoodsEventsProvider and
 * ignores the response's streak and credit.
 */
package com.belvarex.myday.data

import com.belvarex.myday.common.main.common.StreakInformation
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor
import com.belvarex.myday.common.main.common.models.TrackedResponse

class RecentlyTrackedInterceptor(
    private val recentTrackedFoodsEventsProvider: RecentTrackedFoodsEventsProvider
) : TrackFoodsInterceptor {
    override fun foodTracked(trackedResponse: TrackedResponse) {
        recentTrackedFoodsEventsProvider.foodTracked()
    }

    /**
     * Always null, so this interceptor supplies no streak information.
     */
    override val streakInformation: StreakInformation?
        get() = null
}
