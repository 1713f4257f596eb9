/*
 * Turns nullable settings-screen choices into settings model enums. Each mapper ends in a
 * catch-all else, so null or any option not listed falls to a default: LOSE, NO_SWAPPING or
 * NOT_NURSING. Tracking mode takes no input and is fixed.
 */
package com.belvarex.food.settings.util

import com.belvarex.food.settings.data.model.NursingMother
import com.belvarex.food.settings.data.model.SwappingMode
import com.belvarex.food.settings.data.model.WeightLossMode
import com.belvarex.food.settings.ui.NursingOption
import com.belvarex.food.settings.ui.ObjectiveOption
import com.belvarex.food.settings.ui.SwappingOption
import com.belvarex.foundation.auth.user.model.TrackingMode

object SettingsModeHelper {

    /**
     * Only MAINTAIN gives MAINTENANCE, and null or any other objective means LOSE.
     */
    fun getWeightLossMode(objectiveOption: ObjectiveOption?): WeightLossMode {
        return when (objectiveOption) {
            ObjectiveOption.MAINTAIN -> WeightLossMode.MAINTENANCE
            else -> WeightLossMode.LOSE
        }
    }

    fun getTrackingMode(): TrackingMode {
        return TrackingMode.TRACKING
    }

    /**
     * Each listed swapping option maps to the enum value of the same name.
     */
    fun getSwappingMode(swappingOption: SwappingOption?): SwappingMode {
        return when (swappingOption) {
            SwappingOption.WEEKLY_SMARTPOINTS_FIRST -> SwappingMode.WEEKLY_SMARTPOINTS_FIRST
            SwappingOption.FITPOINTS_FIRST -> SwappingMode.FITPOINTS_FIRST
            else -> SwappingMode.NO_SWAPPING
        }
    }

    /**
     * Both nursing options keep their names, and anything else, null included, means not nursing.
     */
    fun getNursingMode(nursingOption: NursingOption?): NursingMother {
        return when (nursingOption) {
            NursingOption.NURSING -> NursingMother.NURSING
            NursingOption.NURSING_WITH_SOLIDS -> NursingMother.NURSING_WITH_SOLIDS
            else -> NursingMother.NOT_NURSING
        }
    }
}
