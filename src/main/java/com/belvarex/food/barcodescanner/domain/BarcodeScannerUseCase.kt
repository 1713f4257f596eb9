/*
 * Looks up foods for a barcode by fetching the current program plan and passing it, with the
 * barcode and source, to the network repository. The response is mapped into a CrowdSourceFood
 * outcome instead of being thrown. Any failure other than coroutine cancellation becomes
 * InvalidBarcodeFormatError. That error carries the HTTP status when the server answered with an
 * error. create hands a scanned-food request straight to the same repository.
 */
package com.belvarex.food.barcodescanner.domain

import com.belvarex.food.barcodescanner.data.NetworkBarcodeScannerRepository
import com.belvarex.food.barcodescanner.domain.CrowdSourceFood.InvalidBarcodeFormatError
import com.belvarex.food.barcodescanner.domain.CrowdSourceFood.InvalidFoodDataError
import com.belvarex.food.barcodescanner.domain.CrowdSourceFood.MemberFoods
import com.belvarex.food.barcodescanner.domain.CrowdSourceFood.NoFoodsForBarcode
import com.belvarex.food.barcodescanner.domain.CrowdSourceFood.WwFood
import com.belvarex.food.common.requests.ScannedFoodRequest
import com.belvarex.myday.common.main.ProgramPlanUseCase
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import com.belvarex.food.barcodescanner.data.CrowdSourceResponse

class BarcodeScannerUseCase(
    private val barcodeScannerRepository: NetworkBarcodeScannerRepository,
    private val programPlanUseCase: ProgramPlanUseCase,
) {

    /**
     * The plan is fetched first because the repository call needs it, so a failing plan lookup
     * also ends as InvalidBarcodeFormatError.
     */
    suspend fun get(barcode: String, source: BarcodeSource): CrowdSourceFood {
        return try {
            val plan = programPlanUseCase.programPlan()
            toCrowdSourceFood(barcodeScannerRepository.getFoods(barcode, plan, source))
        } catch (exception: CancellationException) {
            // Rethrown so cancellation propagates; it must be caught before Throwable or a
            // cancelled lookup would be reported as a bad barcode.
            throw exception
        } catch (exception: HttpException) {
            // For example, a 404 reply yields InvalidBarcodeFormatError(404).
            InvalidBarcodeFormatError(exception.code())
        } catch (exception: Throwable) {
            InvalidBarcodeFormatError()
        }
    }

    suspend fun create(request: ScannedFoodRequest) {
        barcodeScannerRepository.createScannedFood(request)
    }

    /**
     * Branch order matters: a response with an invalid WW food and some member foods gives
     * InvalidFoodDataError, not MemberFoods.
     */
    private fun toCrowdSourceFood(crowdSourceResponse: CrowdSourceResponse): CrowdSourceFood {
        return when {
            !crowdSourceResponse.hasWWFood() && !crowdSourceResponse.hasMemberFoods() -> NoFoodsForBarcode
            crowdSourceResponse.hasWWFood() && !crowdSourceResponse.hasValidWWFood() -> InvalidFoodDataError
            crowdSourceResponse.hasWWFood() -> WwFood(crowdSourceResponse.getUniqueWWFoodItem()!!)
            crowdSourceResponse.hasMemberFoods() -> MemberFoods(crowdSourceResponse.memberFoods)
            else -> InvalidBarcodeFormatError()
        }
    }

}
