/*
 * Links CameraX image analysis to the Mavericks view model: each analyzed frame is dispatched as
 * AnalyzeImage. invalidate redraws on every state change, either updating the facts, flash and
 * help prompt or finishing the activity. The buttons and the help menu dispatch actions instead of
 * changing views, so the screen follows the state. binding and cameraController exist only between
 * onViewCreated and onDestroyView and are null outside that span.
 */
package com.belvarex.nutritionscanner.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.forScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.nutritionscanner.data.ocr.NutritionImageAnalyzer
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import com.belvarex.nutritionscanner.presentation.databinding.FragmentNutritionScannerBinding

/**
 * The nutrition label scanner's page in [NutritionScannerActivity]: the camera's frames go to the view model, the
 * facts read so far are shown, and a label read in full (or, on the member's word, in part) is handed back to the
 * calculator as "nutrition_facts_extra"; manual entry closes the scanner with no facts.
 */
class NutritionScannerFragment : Fragment(R.layout.fragment_nutrition_scanner), MavericksView {

    private val viewModel: NutritionScannerViewModel by fragmentViewModel()
    private var binding: FragmentNutritionScannerBinding? = null
    private var cameraController: LifecycleCameraController? = null
    /**
     * Lazy, so the analytics screen is built on the first tracked event, when a context is
     * available.
     */
    private val screen: AnalyticsScreen by lazy {
        requireContext().getAppComponent().analytics().forScreen(NutritionScannerScreenNameLambda()())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNutritionScannerBinding.bind(view).also { binding = it }
        // Frames are analyzed on the main executor, so each dispatch happens on the main thread.
        // The controller is bound to the view's lifecycle, so the camera stops with the view.
        cameraController = LifecycleCameraController(requireContext()).apply {
            setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(requireContext()),
                NutritionImageAnalyzer { viewModel.dispatch(Action.AnalyzeImage(it)) })
            bindToLifecycle(viewLifecycleOwner)
            binding.previewView.controller = this
        }
        binding.toggleFlashButton.setOnClickListener {
            // Sends the opposite of the current flash state. The torch itself changes only in
            // invalidate, after the state does.
            withState(viewModel) { viewModel.dispatch(Action.ToggleFlash(!it.toggledFlash)) }
        }
        binding.manualEntryButton.setOnClickListener {
            withState(viewModel) { state ->
                val facts = state.nutritionalFactsUiModel
                // A partly read label is handed back as it is. Otherwise ManualEntry is
                // dispatched, and invalidate turns that into closing the scanner.
                if (facts.isPartialComplete) finishWith(facts) else viewModel.dispatch(Action.ManualEntry)
            }
        }
        // Tied to viewLifecycleOwner, so the help item is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) =
                menuInflater.inflate(R.menu.menu_nutrition_scanner, menu)

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves every other menu item to other handlers.
                if (menuItem.itemId != R.id.action_help) return false
                NutritionScannerAnalytics.trackShowHelp(screen)
                viewModel.dispatch(Action.ShowHelpPrompt)
                return true
            }
        }, viewLifecycleOwner)
        // Sent on each view creation; the prompt is shown only if the resulting state sets
        // showHelpPrompt.
        viewModel.dispatch(Action.CheckHelpPrompt)
    }

    override fun invalidate() = withState(viewModel) { state ->
        val binding = binding ?: return@withState
        // Once the activity is finishing, later states are ignored, so the result is not set or
        // tracked a second time.
        if (requireActivity().isFinishing) return@withState
        val facts = state.nutritionalFactsUiModel
        // Manual entry is checked first. When both flags are set, the activity finishes without
        // setting a result, so the caller gets the default cancelled result and no facts.
        when {
            state.manualEntry -> {
                NutritionScannerAnalytics.trackManualSearch(screen)
                requireActivity().finish()
                return@withState
            }
            facts.isComplete -> {
                finishWith(facts)
                return@withState
            }
        }
        // The torch is set again on every state, so it always matches toggledFlash.
        cameraController?.enableTorch(state.toggledFlash)
        binding.toggleFlashButton.setText(if (state.toggledFlash) R.string.barcode_flash_on else R.string.barcode_flash_off)
        // Facts not read yet come as null and show as blank.
        binding.caloriesValue.text = facts.calories.orEmpty()
        binding.fatValue.text = facts.totalFat.orEmpty()
        binding.saturatedFatValue.text = facts.saturatedFat.orEmpty()
        binding.carbohydratesValue.text = facts.carbohydrates.orEmpty()
        binding.fiberValue.text = facts.fiber.orEmpty()
        binding.sugarValue.text = facts.sugar.orEmpty()
        binding.addedSugarValue.text = facts.addedSugar.orEmpty()
        binding.proteinValue.text = facts.protein.orEmpty()
        binding.saltValue.text = facts.sodium.orEmpty()
        if (facts.isPartialComplete) binding.manualEntryButton.setText(R.string.nutrition_scanner_partial_entry)
        // The tag lookup keeps a help dialog that is already showing, such as one restored after
        // rotation, from being added a second time.
        if (state.showHelpPrompt && childFragmentManager.findFragmentByTag(HELP_TAG) == null) {
            NutritionScannerHelpDialogFragment().show(childFragmentManager, HELP_TAG)
            viewModel.dispatch(Action.ShowHelpPrompt)
        }
    }

    private fun finishWith(facts: NutritionFactsUiModel) {
        // isPartialScan is true when a partly read label is handed back through the manual entry
        // button.
        NutritionScannerAnalytics.trackScanningSucceeded(screen, isPartialScan = !facts.isComplete)
        requireActivity().run {
            // The facts travel as an intent extra under the key the calculator reads, so
            // NutritionFactsUiModel must be Parcelable or Serializable.
            setResult(Activity.RESULT_OK, Intent().putExtra("nutrition_facts_extra", facts))
            finish()
        }
    }

    override fun onDestroyView() {
        // The analyzer is cleared first, so no frame is dispatched after the view is gone.
        cameraController?.clearImageAnalysisAnalyzer()
        cameraController = null
        binding = null
        super.onDestroyView()
    }

    private companion object {
        const val HELP_TAG = "nutrition_scanner_help"
    }
}
