/*
 * Declares the two parameterless requests: load wellness wins or featured rewards.
 */
package com.belvarex.rewards.wellnesswins.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object LoadWellnessWinsData : Action()
    object LoadFeaturedRewards : Action()
}
