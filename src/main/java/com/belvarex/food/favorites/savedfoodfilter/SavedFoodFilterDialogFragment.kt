/*
 * A bottom sheet that mirrors SavedFoodFilterViewModel's state. Input on the chips, slider and
 * buttons becomes actions dispatched to the view model, and invalidate redraws the views from each
 * new state. onCreate injects the helper that onViewCreated later uses for slider labels, and
 * onViewCreated wires the listeners and then dispatches LoadFilters with currentFilter to seed the
 * first state. Two flags shared between the listeners and invalidate stop redraws from echoing
 * back as actions and stop an ApplyFilters state from being handled twice.
 */
package com.belvarex.food.favorites.savedfoodfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.favorites.savedfoodfilter.presentation.Action
import com.belvarex.food.favorites.savedfoodfilter.presentation.SavedFoodFilterViewModel
import com.belvarex.food.favorites.savedfoodfilter.presentation.State
import com.belvarex.food.favorites.savedfoodfilter.presentation.model.SavedFilter
import com.belvarex.food.favorites.savedfoodfilter.utils.SavedFilterAdaHelper
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderModel
import com.belvarex.foundation.getAppComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.slider.RangeSlider
import javax.inject.Inject

/**
 * The saved items' filter: food, meal and recipe chips and a points range. The filter applied is
 * handed to [onApply]; the dialog then closes.
 */
class SavedFoodFilterDialogFragment(
    private val currentFilter: SavedFilter? = null,
    private val onApply: (SavedFilter) -> Unit = {}
) : BottomSheetDialogFragment(), MavericksView {

    @Inject
    lateinit var savedFilterAdaHelper: SavedFilterAdaHelper

    private val viewModel: SavedFoodFilterViewModel by fragmentViewModel()

    private val analytics: Analytics by lazy { requireActivity().getAppComponent().analytics() }

    private lateinit var foodChip: Chip
    private lateinit var mealChip: Chip
    private lateinit var recipeChip: Chip
    private lateinit var rangeSlider: RangeSlider
    private lateinit var rangeText: TextView
    private lateinit var applyButton: Button
    private lateinit var clearButton: Button

    // Set while a state is drawn, so the chips and slider set from it send no actions back
    private var rendering = false
    // Set on the first ApplyFilters state drawn, so a later invalidate showing that state again
    // does not repeat the analytics, onApply or dismiss.
    private var applied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated, because the label formatter and
        // showRange read savedFilterAdaHelper.
        FoodSingleton.getComponent(requireContext()).savedFoodFilterComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_saved_food_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        foodChip = view.findViewById(R.id.chip_saved_filter_food)
        mealChip = view.findViewById(R.id.chip_saved_filter_meal)
        recipeChip = view.findViewById(R.id.chip_saved_filter_recipe)
        rangeSlider = view.findViewById(R.id.range_slider_saved_filter)
        rangeText = view.findViewById(R.id.text_saved_filter_range)
        applyButton = view.findViewById(R.id.button_saved_filter_apply)
        clearButton = view.findViewById(R.id.button_saved_filter_clear)

        // Every chip sends all three checked flags, not only its own, so each ApplyFilter action
        // carries the whole category selection.
        listOf(foodChip, mealChip, recipeChip).forEach { chip ->
            chip.setOnCheckedChangeListener { _, _ ->
                if (!rendering) viewModel.dispatch(Action.ApplyFilter(foodChip.isChecked, mealChip.isChecked, recipeChip.isChecked))
            }
        }
        rangeSlider.setLabelFormatter { savedFilterAdaHelper.getLabelFormatter(it) }
        // slider.values holds both thumbs, so ApplyRange carries the full range whichever thumb
        // moved.
        rangeSlider.addOnChangeListener { slider, _, _ ->
            if (!rendering) viewModel.dispatch(Action.ApplyRange(slider.values))
        }
        applyButton.setOnClickListener { viewModel.dispatch(Action.ApplyFilters) }
        clearButton.setOnClickListener {
            SavedFoodFilterAnalytics.trackClearFilter(analytics)
            viewModel.dispatch(Action.ClearFilters)
        }
        // Dispatched only after every listener is set; a null currentFilter is passed through
        // unchanged.
        viewModel.dispatch(Action.LoadFilters(currentFilter))
    }

    // The view check skips drawing when a state arrives while no view exists, when the lateinit
    // views are unset or belong to a destroyed view.
    override fun invalidate() = withState(viewModel) { state ->
        if (view == null) return@withState
        // Raised before any view is changed so that the checked-change and slider listeners fired
        // by these assignments dispatch nothing; it is cleared at the end.
        rendering = true
        when (val filterState = state.state()) {
            is State.LoadFilter -> {
                foodChip.isChecked = filterState.isFoodChipChecked
                mealChip.isChecked = filterState.isMealChipChecked
                recipeChip.isChecked = filterState.isRecipeChipChecked
                rangeSlider.values = filterState.rangeValues
                showRange(filterState.rangeSliderUiModel)
                showButtons(filterState.applyEnabled, filterState.clearEnabled)
            }
            is State.ApplyRange -> {
                // Only the range text and buttons are redrawn, since the slider already shows the
                // values the user dragged to.
                showRange(filterState.rangeSliderUiModel)
                showButtons(filterState.applyEnabled, filterState.clearEnabled)
            }
            is State.ApplyFilter -> showButtons(filterState.applyEnabled, filterState.clearEnabled)
            is State.ApplyFilters -> if (!applied) {
                applied = true
                SavedFoodFilterAnalytics.trackFilterBy(analytics, filterState.savedFilter.categories)
                SavedFoodFilterAnalytics.trackSmartPoints(analytics, filterState.savedFilter.rangeSliderPoints)
                SavedFoodFilterAnalytics.trackApplyFilter(analytics)
                onApply(filterState.savedFilter)
                dismiss()
            }
            // A null state leaves the views as they were.
            null -> Unit
        }
        rendering = false
    }

    // The text joins min and max with a dash, so a model of 3 to 12 shows "3 - 12", while the
    // helper builds the spoken description from the same pair.
    private fun showRange(model: RangeSliderModel) {
        rangeText.text = "${model.minValue} - ${model.maxValue}"
        rangeSlider.contentDescription = savedFilterAdaHelper.getSliderContentDescription(model.minValue, model.maxValue)
    }

    private fun showButtons(applyEnabled: Boolean, clearEnabled: Boolean) {
        applyButton.isEnabled = applyEnabled
        clearButton.isEnabled = clearEnabled
    }
}
