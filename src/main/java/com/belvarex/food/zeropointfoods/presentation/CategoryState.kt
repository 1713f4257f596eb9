/*
 * Immutable Mavericks state for the category screen; each field defaults to null or false, so it
 * starts empty.
 */
package com.belvarex.food.zeropointfoods.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.zpf.presentation.ZpfCategoryUiModel

data class CategoryState(
    val detailedCategory: ZeroPointCategoryDetailedUiModel? = null,
    val zpfCategoryUiModel: ZpfCategoryUiModel? = null,
    val isLoading: Boolean = false
) : MavericksState
