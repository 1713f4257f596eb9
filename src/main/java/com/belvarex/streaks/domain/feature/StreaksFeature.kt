/*
 * Enumerates two streaks-specific values of the Feature interface.
 */
package com.belvarex.streaks.domain.feature

import com.belvarex.feature.Feature

enum class StreaksFeature : Feature {
    STREAKS_MY_DAY_ENDPOINT_MIGRATION,

    STREAKS_MY_DAY_SERVICE_CONTROLLED_MESSAGE,
}
