/*
 * Builds the list of pillars the tracker asks for: the four fixed pillars in a fixed order, then
 * glucose only for users with diabetes who lack the stored connection flag.
 */
package com.belvarex.tracking.global.domain

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.data.TrackingPillar.Type.ACTIVITY
import com.belvarex.tracking.global.data.TrackingPillar.Type.FOOD
import com.belvarex.tracking.global.data.TrackingPillar.Type.GLUCOSE
import com.belvarex.tracking.global.data.TrackingPillar.Type.WATER
import com.belvarex.tracking.global.data.TrackingPillar.Type.WEIGHT

/**
 * Provide the pillars that are configured as tracking pillars
 */
class GlobalTrackingPillarsProvider(private val userManager: UserManager, private val userPreferencesManager: UserPreferencesManager) {

    fun trackingPillars(): List<TrackingPillar.Type> =

        buildList {
            addAll(
                listOf(
                    ACTIVITY,
                    FOOD,
                    WATER,
                    WEIGHT
                )
            )
            val user = userManager.userFlow.value
            // Reads the current user snapshot and preference on each call, so the result can
            // change between calls; a missing preference defaults to false, which lets glucose be
            // added.
            if (user.hasDiabetes && !userPreferencesManager.getBoolean("KEY_HTS_HAS_ABBOTT_CONNECTION", false)) {
                add(GLUCOSE)
            }
        }
}
