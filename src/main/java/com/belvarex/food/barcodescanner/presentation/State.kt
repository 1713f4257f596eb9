/*
 * Immutable scanner screen data; State() starts with no foods, an empty barcode and every flag
 * false.
 */
package com.belvarex.food.barcodescanner.presentation

import com.belvarex.food.foods.model.Food
import com.belvarex.foundation.mvi.BaseState

data class State(
    val wwFood: Food? = null,
    val memberFoods: List<Food> = emptyList(),
    val barcode: String = "",
    val isIdle: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadError: Boolean = false,
    val isInvalidFoodDataError: Boolean = false,
    val isInvalidBarcodeFormatError: Boolean = false,
    val isManualEntryMode: Boolean = false
) : BaseState {
    /**
     * Computed on each read, so State() yields true until wwFood is set or memberFoods gains an
     * item.
     */
    val noFoodsForBarcode: Boolean
        get() = wwFood == null && memberFoods.isEmpty()
}
