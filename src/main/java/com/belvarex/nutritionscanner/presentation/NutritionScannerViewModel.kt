/*
 * Routes UI actions either to State toggles or to image analysis. Each camera frame becomes an ML
 * Kit InputImage on the IO dispatcher and goes to the use case. Each result it emits is written to
 * State on the main thread. A new frame cancels the previous frame's job, so processJob tracks
 * only the latest one. The companion factory gets the use case from the activity's scanner
 * component.
 */
package com.belvarex.nutritionscanner.presentation

import android.annotation.SuppressLint
import androidx.camera.core.ImageProxy
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.google.mlkit.vision.common.InputImage
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.nutritionscanner.domain.NutritionScannerUseCase
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import com.belvarex.nutritionscanner.presentation.di.NutritionScannerComponent
import com.belvarex.nutritionscanner.presentation.di.NutritionScannerSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class NutritionScannerViewModel(
    state: State,
    private val nutritionScannerUseCase: NutritionScannerUseCase
) : BaseViewModel<Action, State>(State()) {

    private var processJob: Job? = null
    private var processFlow: Flow<NutritionFactsUiModel?>? = null

    override fun handleAction(action: Action) {
        when (action) {
            // Each toggle flips the current value, so sending the same action twice restores it.
            Action.ManualEntry -> setState { copy(manualEntry = !manualEntry) }
            Action.ShowHelpPrompt -> setState { copy(showHelpPrompt = !showHelpPrompt) }
            is Action.ToggleFlash -> setState { copy(toggledFlash = !toggledFlash) }
            is Action.AnalyzeImage -> processImage(action.imageProxy)
            is Action.CheckHelpPrompt -> checkHelpPrompt()
        }
    }

    /**
     * Shows the help prompt only when the use case reports a first launch, and calls setLaunched
     * before flipping the flag.
     */
    private fun checkHelpPrompt() {
        if (nutritionScannerUseCase.isFirstLaunch()) {
            nutritionScannerUseCase.setLaunched()
            setState { copy(showHelpPrompt = !showHelpPrompt) }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun processImage(imageProxy: ImageProxy) {
        // Cancel the previous flow if it's running
        processFlow = null
        // Cancelling the earlier job stops its collection at its next suspension point, so results
        // from an older frame cannot overwrite state from a newer one.
        processJob?.cancel()

        processJob = viewModelScope.launch(Dispatchers.IO) {
            // use closes the frame on every exit from the block, including the early return and
            // cancellation.
            imageProxy.use { imageProxy1 ->
                val mediaImage = imageProxy1.image ?: return@launch
                val image = InputImage.fromMediaImage(mediaImage, imageProxy1.imageInfo.rotationDegrees)
                processFlow = nutritionScannerUseCase.processImage(image)

                processFlow?.collect {
                    withContext(Dispatchers.Main) {
                        // A null result resets the facts to an empty model instead of keeping the
                        // previous frame's values.
                        setState { copy(nutritionalFactsUiModel = it ?: NutritionFactsUiModel()) }
                    }
                }
            }
        }
    }

    companion object : MavericksViewModelFactory<NutritionScannerViewModel, State> {

        override fun initialState(viewModelContext: ViewModelContext): State = State()

        override fun create(viewModelContext: ViewModelContext, state: State): NutritionScannerViewModel {
            // Inject the dependencies here
            val feature: NutritionScannerComponent = NutritionScannerSingleton.getComponent(viewModelContext.activity)
            return NutritionScannerViewModel(state = state, feature.nutritionScannerUseCase())
        }
    }
}
