package com.belvarex.myday.common.main.common

import com.belvarex.myday.common.main.common.models.TrackedResponse

/**
 * Interceptor to handle the all the streaks actions
 */
interface TrackFoodsInterceptor {

    /**
     * Reading this may consume a queued entry, so callers should read it once per use.
     */
    val streakInformation: StreakInformation?

    fun foodTracked(trackedResponse: TrackedResponse)
}
