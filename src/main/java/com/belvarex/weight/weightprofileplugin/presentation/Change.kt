package com.belvarex.weight.weightprofileplugin.presentation

import com.belvarex.weight.common.service.model.CmxWeightItem

/**
 * Results that the view model reduces into State.
 */
sealed class Change {
    object Loading : Change()
    data class Loaded(
        val weightChangeSinceStart: String,
        val weightChangeSinceLast: String,
        val weightItems: List<CmxWeightItem>,
        val weightUnit: String
    ) : Change()
    object Empty : Change()
    /**
     * Unlike State.Error, this keeps the throwable.
     */
    data class Error(val throwable: Throwable) : Change()
}
