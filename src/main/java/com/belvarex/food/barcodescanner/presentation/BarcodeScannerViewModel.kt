/*
 * Turns user actions from a barcode scanner screen into state updates. handleAction routes each
 * Action to a handler: mode switches and clearing rewrite state, while LoadFoods runs one suspend
 * job that looks up the barcode, may save a matched food, maps the lookup to a UI model and stores
 * it as an async scanResult. loadJob is kept outside the Mavericks state and stops loads from
 * overlapping. The companion factory builds the view model with the use case taken from the
 * activity's component.
 */
package com.belvarex.food.barcodescanner.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.barcodescanner.domain.BarcodeScannerUseCase
import com.belvarex.food.barcodescanner.domain.CrowdSourceFood
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsMapper
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.food.common.requests.ScannedFoodRequest
import com.belvarex.food.common.requests.TrackItemRequestFactory
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.supervisorScope

class BarcodeScannerViewModel(
    initialState: BarcodeScannerState?,
    private val barcodeScannerUseCase: BarcodeScannerUseCase,
) : BaseViewModel<Action, BarcodeScannerState>(initialState ?: BarcodeScannerState()) {

    /**
     * Holds the job returned by execute so a later LoadFoods can check whether the earlier one is
     * still running.
     */
    private var loadJob: Job? = null

    override fun handleAction(action: Action) {
        when (action) {
            Action.AutoScanMode -> handleAutoScanMode()
            Action.ManualEntryMode -> handleManualEntryMode()
            is Action.LoadFoods -> handleLoadFoods(action)
            Action.ClearResult -> handleClearResult()
        }
    }

    private fun handleManualEntryMode() {
        // Builds a fresh state, so any scanResult and barcode from an earlier scan are dropped
        // too, not just the mode flag.
        setState { BarcodeScannerState(isManualEntryMode = true) }
    }

    private fun handleAutoScanMode() {
        setState { BarcodeScannerState(isManualEntryMode = false) }
    }

    private fun handleClearResult() {
        setState { copy(scanResult = Uninitialized, barcode = "") }
    }

    private fun handleLoadFoods(action: Action.LoadFoods) {
        // Return if a load is still ongoing, else continue
        if (loadJob?.isActive == true) {
            return
        }
        // The block's result is wrapped by execute, which sets scanResult to Loading, then Success
        // or Fail.
        loadJob = suspend {
            val crowdSourceFood = barcodeScannerUseCase.get(action.barcode, action.source)

            if (crowdSourceFood is CrowdSourceFood.WwFood) {
                // If the factory returns any other request type, the cast throws and the load ends
                // as Fail.
                val foodRequest = TrackItemRequestFactory.createScannedFoodRequest(
                    food = crowdSourceFood.food,
                    barcode = action.barcode
                ) as ScannedFoodRequest

                supervisorScope {
                    try {
                        barcodeScannerUseCase.create(foodRequest)
                    } catch (e: CancellationException) {
                        // Rethrowing lets cancelling loadJob still end the load instead of being
                        // swallowed as a create failure.
                        throw e
                    } catch (e: Exception) {
                        // The found food is still shown when create fails.
                    }
                }
            }
            BarcodeLoadFoodsMapper.invoke(crowdSourceFood, action.barcode).also {
                // A None result is held back 800 ms, so scanResult stays Loading that long first.
                if (it is BarcodeLoadFoodsUiModel.None) delay(800)
            }
        }.execute {
            copy(scanResult = it, barcode = action.barcode)
        }
    }

    companion object : MavericksViewModelFactory<BarcodeScannerViewModel, BarcodeScannerState> {
        override fun create(viewModelContext: ViewModelContext, state: BarcodeScannerState): BarcodeScannerViewModel {
            val component = FoodSingleton.getComponent(viewModelContext.activity)
            return BarcodeScannerViewModel(
                initialState = state,
                barcodeScannerUseCase = component.barcodeScannerUseCase()
            )
        }
    }
}
