/*
 * Maps a crowd-sourced barcode lookup result to the screen's UI model, attaching the scanned
 * barcode to every non-error case.
 */
package com.belvarex.food.barcodescanner.presentation.model

import com.belvarex.food.barcodescanner.domain.CrowdSourceFood

internal object BarcodeLoadFoodsMapper {

    /**
     * The two error variants never return a model. They throw instead, and only
     * InvalidBarcodeFormat keeps the lookup's status code.
     */
    fun invoke(crowdSourceFood: CrowdSourceFood, barcode: String): BarcodeLoadFoodsUiModel = when (crowdSourceFood) {
        is CrowdSourceFood.InvalidFoodDataError -> throw BarcodeScannerException.InvalidFoodData()

        is CrowdSourceFood.InvalidBarcodeFormatError -> throw BarcodeScannerException.InvalidBarcodeFormat(crowdSourceFood.errorStatusCode)

        is CrowdSourceFood.NoFoodsForBarcode -> BarcodeLoadFoodsUiModel.None(barcode)

        is CrowdSourceFood.WwFood -> BarcodeLoadFoodsUiModel.WwFood(barcode, crowdSourceFood.food)

        is CrowdSourceFood.MemberFoods -> BarcodeLoadFoodsUiModel.MemberFoods(barcode, crowdSourceFood.foods)
    }
}
