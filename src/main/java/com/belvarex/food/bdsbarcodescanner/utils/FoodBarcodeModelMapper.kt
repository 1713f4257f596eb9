/*
 * Converts the barcode scanner's food results into the tracking-flow model of the same name.
 */
package com.belvarex.food.bdsbarcodescanner.utils

import com.belvarex.e2etrackingflow.data.models.BarcodeLoadFoodsUiModel as E2EBarcodeLoadFoodsUiModel

/**
 * Copies food and barcode unchanged.
 */
public fun com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel.WwFood.mapToE2EWWFood(): E2EBarcodeLoadFoodsUiModel.WwFood {
    return E2EBarcodeLoadFoodsUiModel.WwFood(
        food = this.food,
        barcode = this.barcode
    )
}

/**
 * Copies the member food list and barcode unchanged, with no filtering or transformation.
 */
public fun com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel.MemberFoods.mapToE2EMemberFoods(): E2EBarcodeLoadFoodsUiModel.MemberFoods {
    return E2EBarcodeLoadFoodsUiModel.MemberFoods(
        memberFoods = this.memberFoods,
        barcode = this.barcode
    )
}
