/*
 * Wraps BarcodeScannerService so that each call logs a failure with the barcode before rethrowing
 * it. getFoods also sets the id of each returned food, in both lists, to the id of its default
 * portion.
 */
package com.belvarex.food.barcodescanner.data

import com.belvarex.food.barcodescanner.domain.BarcodeSource
import com.belvarex.food.common.requests.ScannedFoodRequest
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.foundation.auth.user.model.ProgramPlan
import timber.log.Timber

class NetworkBarcodeScannerRepository(
    private val barcodeScannerService: BarcodeScannerService,
) {

    suspend fun getFoods(barcode: String, programPlan: ProgramPlan, source: BarcodeSource): CrowdSourceResponse =
        catchLogAndThrow("getFoods", barcode) {
            val response =
                barcodeScannerService.getFoodsByBarcode(barcode, programPlan.toStringProgramPlan(), source.value)

            // Example: a food whose default portion has id p1 comes back with id p1, whatever id
            // it had before.
            response.copy(
                wwFoods = response.wwFoods.map {
                    it.copy(id = it.defaultPortion.id)
                },
                memberFoods = response.memberFoods.map {
                    it.copy(id = it.defaultPortion.id)
                }
            )
        }

    suspend fun createScannedFood(request: ScannedFoodRequest) =
        catchLogAndThrow("createScannedFood", request.gtin) {
            barcodeScannerService.createScannedFood(request)
        }

    /**
     * Catches any Throwable, logs the function name, barcode and message, then rethrows the same
     * object, so callers see the original failure.
     */
    private suspend fun <T> catchLogAndThrow(functionName: String, barcode: String, run: suspend () -> T): T {
        try {
            return run()
        } catch (t: Throwable) {
            Timber.tagged("NetworkBarcodeScannerRepository")
                .e { "function $functionName failed for upc: $barcode, message: ${t.message}" }
            throw t
        }
    }
}
