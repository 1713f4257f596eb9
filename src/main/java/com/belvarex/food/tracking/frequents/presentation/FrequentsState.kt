/*
 * Holds the immutable state the frequents view model emits and the fragment renders.
 */
package com.belvarex.food.tracking.frequents.presentation

import com.belvarex.food.common.model.TrackedItem
import com.belvarex.foundation.mvi.BaseState

data class FrequentsState(
    val frequentFoodItems: List<TrackedItem> = emptyList(),
    val moreAvailable: Boolean = true,
    val isLoading: Boolean = false,
    private val error: Throwable? = null
) : BaseState
