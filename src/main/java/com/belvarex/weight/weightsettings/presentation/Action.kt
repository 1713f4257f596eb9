/*
 * Lists the requests the weight settings screen can issue: three reads with no payload, declared
 * as singleton objects, and two writes that carry the settings or start weight to save.
 */
package com.belvarex.weight.weightsettings.presentation

import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightsettings.data.model.WeightSettings

sealed class Action {
    data object GetWeightSettings : Action() {
        override fun toString() = "GetWeightSettings"
    }

    data object GetStartWeight : Action() {
        override fun toString() = "GetStartWeight"
    }

    data object GetWeightStats : Action() {
        override fun toString() = "GetWeightStats"
    }

    data class SetWeightSettings(val weightSettings: WeightSettings) : Action()
    data class UpdateStartWeight(val cmxWeightItem: CmxWeightItem) : Action()
}
