/*
 * Two feature flags for this area, exposed through the Feature interface.
 */
package com.belvarex.space.mydaysummary.mydaytemplate

import com.belvarex.feature.Feature

enum class SpaceMyDayFeature : Feature {
    MYDAY_WDS_2023,
    MY_DAY_CACHE,
    ;
}
