/*
 * Shows a bottom-sheet dialog where the user picks sort order, a points range, a prep-time range,
 * meal times and dietary options for a recipe list. Every widget change is sent as an Action to
 * FilterDialogViewModel, and each State it emits is drawn back onto the views by renderState. When
 * a State carries newFilter, the dialog logs analytics, hands the filter to a host activity
 * implementing HasFilterApply and dismisses itself. Inputs come from the argument bundle built by
 * newInstance. onViewCreated must create the dietary chips before setUiActionListeners, so that
 * the chips get click listeners.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.slider.BaseOnSliderTouchListener
import com.google.android.material.slider.RangeSlider
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.filterdialog.di.FilterDialogModule
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity
import com.belvarex.food.browse.discoverrecipes.util.FilterHelper
import com.belvarex.food.browse.discoverrecipes.util.FiltersManager
import com.belvarex.food.browse.model.DietaryFilterItem
import com.belvarex.food.databinding.FragmentDiscoverFilterBinding
import com.belvarex.food.databinding.ItemFilterChipBinding
import com.belvarex.food.hasGlp
import com.belvarex.food.setOnOutsideClickListener
import com.belvarex.food.validateValues
import com.belvarex.food.validateValuesPrepTime
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderModel
import com.belvarex.food.whatsinyourfridge.utils.WIYFAdaHelper
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.viewModel
import javax.inject.Inject

/**
 * Analytics calls are made only when the host activity is one of the two discover screens (see
 * discoverScreenName).
 */
class FilterDialogFragment : BottomSheetDialogFragment(), HasAnalytics {

    private lateinit var binding: FragmentDiscoverFilterBinding

    @Inject
    lateinit var filterHelper: FilterHelper

    private lateinit var filtersManager: FiltersManager
    private lateinit var viewModel: FilterDialogViewModel

    /**
     * Lazy, so binding must already be inflated on first access; the first use is in
     * setUiActionListeners or renderState, both after onCreateView.
     */
    private val rangeSliderPoints: RangeSlider by lazy { binding.layoutSmartPoints.rangeSliderPoints }
    private val rangeSliderPrepTime: RangeSlider by lazy { binding.layoutPrepTime.rangeSliderPrepTime }

    /**
     * Filled by initDietaryFilters and stays empty when the dietary section is hidden, so the
     * per-chip loops in renderState and setUiActionListeners then do nothing.
     */
    private var dietaryChips: List<Chip> = emptyList()

    /**
     * The !! makes KEY_FILTER a precondition: a fragment created without newInstance throws on
     * first access, which happens in onViewCreated via setDialogState.
     */
    val filter: Filter by lazy {
        arguments?.getParcelable<Filter>(KEY_FILTER)!!
    }

    val alwaysExpanded: Boolean by lazy {
        arguments?.getBoolean(ALWAYS_EXPANDED) ?: false
    }
    /**
     * Falls back to an empty Filter() when the key is absent; this is what the view model is
     * loaded with in onViewCreated.
     */
    private val defaultFilter: Filter by lazy {
        arguments?.getParcelable(KEY_DEFAULT_FILTER) ?: Filter()
    }
    /**
     * An absent list becomes empty, which yields no dietary chips.
     */
    private val dietaryFilterItems: List<DietaryFilterItem> by lazy {
        arguments?.getParcelableArrayList<DietaryFilterItem>(KEY_FILTER_EXTRAS)
            .orEmpty()
    }

    /**
     * Implemented by the host activity to receive the applied filter; a host that doesn't
     * implement it gets nothing, because the cast in renderState is a safe cast.
     */
    interface HasFilterApply {
        fun applyFilter(filter: Filter)
    }

    override val analytics: Analytics by lazy {
        requireActivity().getAppComponent().analytics()
    }

    override val screenName: ScreenName = ScreenName("search")

    /**
     * setStyle runs before super creates the dialog, so the bottom-sheet theme takes effect.
     * Injection must run before the view model is built, because its factory comes from the same
     * component.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialog
        )

        val filterDialogComponent = FoodSingleton.getComponent(requireContext())
            .filterDialogComponentBuilder()
            .filterDialogModule(FilterDialogModule(this))
            .build()

        filterDialogComponent.inject(this)

        viewModel =
            viewModel(
                null,
                FilterDialogViewModel::class.java,
                filterDialogComponent.viewModelFactory()
            )

        filtersManager = FiltersManager.sharedInstance
        filtersManager.instantiateFilters(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiscoverFilterBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * LiveData delivers to this observer only once the view lifecycle is started, so the first
     * renderState runs after setUiActionListeners below has set the default slider values and
     * listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dispatch(Action.LoadFilter(defaultFilter))
        setDialogState()
        initViews()

        viewModel.observableState.observe(viewLifecycleOwner) { state ->
            state?.let { renderState(state) }
        }

        setUiActionListeners()

        // When not always expanded, every section starts collapsed. Otherwise the arrows are
        // hidden so the sections can't be collapsed.
        if (!alwaysExpanded) {
            closeFilters()
        } else {
            hideExpandCollapseButtons()
        }
    }

    private fun hideExpandCollapseButtons() {
        binding.apply {
            sortSectionArrow.isVisible = false
            layoutSmartPoints.pointsSectionArrow.isVisible = false
            layoutPrepTime.prepSectionArrow.isVisible = false
            mealTimeSectionArrow.isVisible = false
            dietarySectionArrow.isVisible = false
        }
    }

    /**
     * Simulates one click on each section arrow, relying on the toggles that enableExpandCollapse
     * registers in setUiActionListeners. Posting defers the clicks until onViewCreated has
     * returned, so those listeners are attached by then.
     */
    private fun closeFilters() {
        binding.root.post {
            binding.apply {
                sortSectionArrow.performClick()
                layoutSmartPoints.pointsSectionArrow.performClick()
                layoutPrepTime.prepSectionArrow.performClick()
                mealTimeSectionArrow.performClick()
                dietarySectionArrow.performClick()
            }
        }
    }

    /**
     * The outside-click handler is installed only when the filter asks for an exit alert.
     * Otherwise outside touches are left to the default dialog behaviour.
     */
    private fun setDialogState() {
        setDialogExpandedState()
        if (filter.visibilitySettings.shouldShowExitAlert) {
            setClickableState()
        }
    }

    /**
     * skipCollapsed makes a downward drag go straight from expanded to hidden, with no half-height
     * peek state in between.
     */
    private fun setDialogExpandedState() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    private fun setClickableState() {
        setOnOutsideClickListener(binding.root) {
            // Reads the latest emitted state. If there are unapplied changes (apply enabled), the
            // user is asked first; if not, or if no state has been emitted yet, the dialog simply
            // closes.
            if (viewModel.observableState.value?.applyButtonEnabled == true) showApplyFilterAlert() else dismiss()
        }
    }

    /**
     * Not cancelable, so the user must choose. Apply dispatches ApplyFiltersClicked and the dialog
     * closes later, when renderState sees newFilter. Cancel dismisses both the alert and this
     * fragment, discarding the changes.
     */
    private fun showApplyFilterAlert() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.apply_filter_alert_title))
            .setMessage("\n${getString(R.string.apply_filter_alert_subtitle)}")
            .setPositiveButton(R.string.apply) { _, _ -> viewModel.dispatch(Action.ApplyFiltersClicked) }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                this.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun initViews() {
        with(filter.visibilitySettings) {
            // visibility
            binding.headerGroup.isVisible = isHeaderVisible
            binding.topClearButton.isVisible = showTopClearButton
            binding.sortGroup.isVisible = isSortingVisible
            // The points section is hidden on devices where hasGlp is true, even if the filter
            // asks for it.
            binding.smartPointsGroup.isVisible = isPointsRangeVisible && !requireContext().hasGlp()
            binding.prepTimeGroup.isVisible = isPrepTimeVisible
            binding.mealTimeGroup.isVisible = isMealTimeVisible
            binding.dietaryChips.isVisible = areDietaryPreferencesVisible
            binding.dietaryPreferenceGroup.isVisible = areDietaryPreferencesVisible
            if (areDietaryPreferencesVisible) {
                initDietaryFilters()
            }

            binding.bottomClearButton.isVisible = showBottomClearButton
            // dividers
            if (!filter.visibilitySettings.areDietaryPreferencesVisible) {
                hideLatestVisibleSeparator()
            }
        }
    }

    /**
     * Creates one chip per dietary item, labelled with its key. The chip text is later the key
     * matched against state.dietaryOptions and sent in DietaryOptionClicked.
     */
    private fun initDietaryFilters() {
        dietaryChips = dietaryFilterItems.map {
            ItemFilterChipBinding.inflate(layoutInflater, binding.dietaryChips, false).chip.apply {
                text = it.key
            }
        }

        dietaryChips.forEach { binding.dietaryChips.addView(it) }
    }

    /**
     * Removes, rather than hides, the last child tagged "separator" that is currently visible;
     * invisible separators are skipped in the search.
     */
    private fun hideLatestVisibleSeparator() {
        binding.filtersContainer.children.lastOrNull {
            it.tag == "separator" && it.isVisible
        }?.let {
            binding.filtersContainer.removeView(it)
        }
    }

    /**
     * Updates the min and max labels under the points slider and gives the slider a content
     * description filled with both bounds.
     */
    private fun renderRangeSlider(rangeSliderModel: RangeSliderModel) {
        WIYFAdaHelper.updateRangeTextView(
            requireView().findViewById(R.id.text_min_points),
            rangeSliderModel.minValue,
            R.string.whatsinyourfridge_range_left
        )
        WIYFAdaHelper.updateRangeTextView(
            requireView().findViewById(R.id.text_max_points),
            rangeSliderModel.maxValue,
            R.string.whatsinyourfridge_range_right
        )
        rangeSliderPoints.contentDescription = String.format(
            getString(R.string.whatsinyourfridge_range_main_filter_content_description),
            rangeSliderModel.minValue,
            rangeSliderModel.maxValue
        )
    }

    private fun renderState(state: State) {
        // If the points button is hidden while points is the active sort, popularity is checked
        // instead. Checking a toggle-group button programmatically also fires the group's checked
        // listener, so this sends SortPopularityClicked back to the view model.
        binding.sortSmartPointsButton.apply {
            isVisible = state.isSmartPointsVisible

            if (!state.isSmartPointsVisible && state.sortOrder == SortingOrder.SMART_POINTS) {
                binding.sortPopularityButton.isChecked = true
            }
        }

        when (state.sortOrder) {
            SortingOrder.POPULARITY -> {
                binding.sortPopularityButton.isChecked = true
                binding.sortSelectedValue.text =
                    getString(R.string.popularity)
            }
            SortingOrder.SMART_POINTS -> {
                binding.sortSmartPointsButton.isChecked = true
                binding.sortSelectedValue.text =
                    getString(R.string.recipe_filter_smart_points)
            }
            SortingOrder.PREP_TIME -> {
                binding.sortPrepTimeButton.isChecked = true
                binding.sortSelectedValue.text =
                    getString(R.string.prepTime)
            }
            // NONE only clears the summary text. It doesn't uncheck any button; unchecking happens
            // in the reset block below.
            SortingOrder.NONE -> binding.sortSelectedValue.text = ""
            else -> { /* Do nothing */
            }
        }

        // On reset, all sort buttons are unchecked and every dietary chip is cleared. The meal
        // chips instead take the state's values, so a reset state may keep some meal times
        // checked.
        if (state.shouldResetFilters) {
            with(binding) {
                sortPopularityButton.isChecked = false
                sortSmartPointsButton.isChecked = false
                sortPrepTimeButton.isChecked = false
                chipBreakfast.isChecked = state.breakfastChecked
                chipLunch.isChecked = state.lunchChecked
                chipDinner.isChecked = state.dinnerChecked
                chipSnack.isChecked = state.snackChecked
                this@FilterDialogFragment.dietaryChips.forEach { it.isChecked = false }
            }
        }

        // An empty list from the state falls back to the default ranges, 0 to 12 points and 0 to
        // 60 minutes; these match the values set in setUiActionListeners.
        if (state.rangeValues.isNotEmpty()) {
            rangeSliderPoints.values = state.rangeValues
        } else {
            rangeSliderPoints.values = listOf(0f, 12f)
        }

        if (state.rangeValuesPrepTime.isNotEmpty()) {
            rangeSliderPrepTime.values = state.rangeValuesPrepTime
        } else {
            rangeSliderPrepTime.values = listOf(0f, 60f)
        }

        // Only chips whose text is a key in the map change state; others keep their current check.
        // The summary lists the keys mapped to true, joined with ", ", for example {Vegan=true,
        // Keto=false} gives "Vegan".
        if (state.dietaryOptions.isNotEmpty()) {
            this.dietaryChips.forEach {
                state.dietaryOptions[it.text.toString()]?.apply { it.isChecked = this }
            }
            binding.dietaryPreferenceSelectedValue.text =
                state.dietaryOptions.filterValues { it }.keys.joinToString()
        } else {
            binding.dietaryPreferenceSelectedValue.text = ""
        }

        binding.applyFilterButton.isEnabled = state.applyButtonEnabled
        binding.topClearButton.isEnabled = state.clearButtonEnabled
        binding.bottomClearButton.isEnabled = state.clearButtonEnabled

        // The points summary is built as "min - max" from the slider model, for example "2 - 8",
        // and passed into the localized template.
        if (filter.visibilitySettings.isPointsRangeVisible) {
            state.rangeSliderModel?.let { rangeSliderModel ->
                renderRangeSlider(rangeSliderModel)
                val value =
                    """${rangeSliderModel.minValue} - ${rangeSliderModel.maxValue}"""
                binding.layoutSmartPoints.pointsSelectedValue.text =
                    String.format(getString(R.string.whatsinyourfridge_main_filter_range_slider_points), value)
            }
        }
        if (filter.visibilitySettings.isPrepTimeVisible) {
            state.prepTimeSliderModel?.let { prepTimeSliderModel ->
                renderRangeSliderPrepTime(prepTimeSliderModel)
                // The prep-time summary uses the raw slider values truncated to Int, for example
                // [15.0, 45.0] becomes "15 - 45".
                binding.layoutPrepTime.prepSelectedValue.text =
                    String.format(
                        getString(R.string.recipe_filter_prep_time_slider_minutes),
                        state.rangeValuesPrepTime.map { it.toInt() }.joinToString(" - ")
                    )
            }
        }

        binding.mealTimeSelectedValue.text = getMealTimeValue(state)

        // Any state carrying newFilter ends the dialog: analytics are logged, the host receives
        // the filter if it implements HasFilterApply, and the sheet is dismissed.
        state.newFilter?.let {
            handleAnalytics(it)
            (requireActivity() as? HasFilterApply)?.applyFilter(it)
            dismiss()
        }
    }

    /**
     * Same pattern as renderRangeSlider, but the labels and the description are formatted through
     * filterHelper so they read as times.
     */
    private fun renderRangeSliderPrepTime(rangeSliderModel: RangeSliderModel) {

        updatePrepTimeRangeTextView(
            requireView().findViewById(R.id.text_min_prep_time),
            rangeSliderModel.minValue,
            R.string.whatsinyourfridge_range_left
        )
        updatePrepTimeRangeTextView(
            requireView().findViewById(R.id.text_max_prep_time),
            rangeSliderModel.maxValue,
            R.string.whatsinyourfridge_range_right
        )

        rangeSliderPrepTime.contentDescription =
            filterHelper.formatPrepTimeSliderToString(
                rangeSliderModel.minValue,
                rangeSliderModel.maxValue
            )
    }

    private fun updatePrepTimeRangeTextView(
        textView: TextView,
        range: String,
        contentDescriptionText: Int
    ) {
        val text = filterHelper.formatPrepTimeToString(range)
        // Skips the write when the formatted text is unchanged, so repeated renders of the same
        // state don't reset the text or its content description.
        if (textView.text.toString() != text) {
            textView.text = text

            textView.contentDescription = String.format(
                getString(contentDescriptionText),
                text
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUiActionListeners() {
        with(binding) {

            closeButton.setOnClickListener {
                onClose()
            }

            val viewModel = viewModel
            // The listener fires for both checks and unchecks. isChecked is forwarded, so the view
            // model can handle deselection of the current sort.
            sortButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                when (checkedId) {
                    R.id.sortPopularityButton -> viewModel.dispatch(
                        Action.SortPopularityClicked(
                            isChecked
                        )
                    )
                    R.id.sortSmartPointsButton -> viewModel.dispatch(
                        Action.SortSmartPointsClicked(
                            isChecked
                        )
                    )
                    R.id.sortPrepTimeButton -> viewModel.dispatch(
                        Action.SortPrepTimeClicked(
                            isChecked
                        )
                    )
                }
            }

            rangeSliderPoints.addOnSliderTouchListener(object :
                RangeSlider.OnSliderTouchListener {
                @SuppressLint("RestrictedApi")
                override fun onStartTrackingTouch(slider: RangeSlider) { }

                @SuppressLint("RestrictedApi")
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    // validateValues may adjust the thumbs first. The two-index read assumes a
                    // two-thumb slider, which the values list set below guarantees.
                    slider.validateValues()

                    val startValue = slider.values[0]
                    val endValue = slider.values[1]
                    // Only a strictly increasing pair is dispatched. If both thumbs end on the
                    // same value, for example 5 and 5, nothing is sent and the view model keeps
                    // its previous range.
                    if (startValue < endValue) {
                        viewModel.dispatch(
                            Action.PointsSliderChanged(
                                slider.values
                            )
                        )
                    }
                }
            })
            // Default points range, set once here. renderState overwrites it with the state's
            // values or the same default.
            rangeSliderPoints.values = listOf(0f, 12f)

            rangeSliderPrepTime.addOnSliderTouchListener(object :
                RangeSlider.OnSliderTouchListener {
                @SuppressLint("RestrictedApi")
                override fun onStartTrackingTouch(slider: RangeSlider) { }

                @SuppressLint("RestrictedApi")
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    slider.validateValuesPrepTime()

                    val startValue = slider.values[0]
                    val endValue = slider.values[1]
                    // As with the points slider, equal thumbs are not dispatched.
                    if (startValue < endValue) {
                        viewModel.dispatch(
                            Action.PrepTimeSliderChanged(
                                slider.values
                            )
                        )
                    }
                }
            })

            rangeSliderPrepTime.values = listOf(0f, 60f)

            // A Chip toggles its checked state before its click listener runs, so isChecked here
            // is the new value after the tap.
            chipBreakfast.setOnClickListener {
                viewModel.dispatch(
                    Action.BreakfastClicked(
                        chipBreakfast.isChecked
                    )
                )
            }
            chipLunch.setOnClickListener {
                viewModel.dispatch(
                    Action.LunchClicked(
                        chipLunch.isChecked
                    )
                )
            }
            chipDinner.setOnClickListener {
                viewModel.dispatch(
                    Action.DinnerClicked(
                        chipDinner.isChecked
                    )
                )
            }
            chipSnack.setOnClickListener {
                viewModel.dispatch(
                    Action.SnackClicked(
                        chipSnack.isChecked
                    )
                )
            }

            // Works only because initViews ran initDietaryFilters before this method; chips
            // created later would get no listener.
            this@FilterDialogFragment.dietaryChips.forEach { chip ->
                chip.setOnClickListener {
                    viewModel.dispatch(
                        Action.DietaryOptionClicked(
                            chip.isChecked,
                            chip.text.toString()
                        )
                    )
                }
            }

            applyFilterButton.setOnClickListener {
                viewModel.dispatch(Action.ApplyFiltersClicked)
            }

            topClearButton.setOnClickListener { onClear() }
            bottomClearButton.setOnClickListener { onClear() }

            // Each arrow toggles its content views and its one-line summary. closeFilters clicks
            // these arrows to start every section collapsed.
            sortSectionArrow.enableExpandCollapse(
                listOf(sortButtonGroup),
                listOf(sortSelectedValue)
            )
            layoutSmartPoints.pointsSectionArrow.enableExpandCollapse(
                listOf(layoutSmartPoints.pointsGroup),
                listOf(layoutSmartPoints.pointsSelectedValue)
            )
            layoutPrepTime.prepSectionArrow.enableExpandCollapse(
                listOf(layoutPrepTime.prepGroup),
                listOf(layoutPrepTime.prepSelectedValue)
            )
            mealTimeSectionArrow.enableExpandCollapse(
                listOf(mealTimeChips, mealPlaceholder),
                listOf(mealTimeSelectedValue)
            )
            dietarySectionArrow.enableExpandCollapse(
                listOf(dietaryChips, dietaryPreferenceSelectAllLabel),
                listOf(dietaryPreferenceSelectedValue)
            )
        }
    }

    /**
     * Tracks the clear only for the two discover screens. The reset itself comes back through
     * renderState with shouldResetFilters.
     */
    private fun onClear() {
        discoverScreenName()?.run {
            DiscoverRecipesFilterAnalytics.trackClearFilter(analytics, this)
        }
        viewModel.dispatch(Action.ClearClicked)
    }

    private fun onClose() {
        discoverScreenName()?.run {
            DiscoverRecipesFilterAnalytics.trackCloseFilter(analytics, this)
        }
        dismiss()
    }

    /**
     * Lists the checked meal times in a fixed order (breakfast, lunch, dinner, snack), joined with
     * ", ", for example "Lunch, Snack". It is empty when none are checked.
     */
    private fun getMealTimeValue(state: State): String {
        val values = mutableListOf<String>().apply {
            if (state.breakfastChecked) add(getString(R.string.breakfast))
            if (state.lunchChecked) add(getString(R.string.lunch))
            if (state.dinnerChecked) add(getString(R.string.dinner))
            if (state.snackChecked) add(getString(R.string.snack))
        }

        return values.joinToString(separator = ", ")
    }

    /**
     * One event per filter part plus the apply event, all tagged with the host screen name.
     * Nothing is logged for other hosts.
     */
    private fun handleAnalytics(newFilter: Filter) {
        discoverScreenName()?.apply {
            DiscoverRecipesFilterAnalytics.trackSortBy(analytics, newFilter, this)
            DiscoverRecipesFilterAnalytics.trackSmartPoints(analytics, newFilter, this)
            DiscoverRecipesFilterAnalytics.trackPrepTime(analytics, newFilter, this)
            DiscoverRecipesFilterAnalytics.trackMealTime(analytics, newFilter, this)
            DiscoverRecipesFilterAnalytics.trackDietaryPrefs(analytics, newFilter, this)
            DiscoverRecipesFilterAnalytics.trackApplyFilter(analytics, this)
        }
    }

    /**
     * Maps the hosting activity type to the analytics screen name. Any other host yields null,
     * which makes every tracking call in this fragment a no-op.
     */
    private fun discoverScreenName(): String? {
        return when (requireActivity()) {
            is DiscoverRecipesResultsActivity -> "featured_recipes_filter"
            is DiscoverRecipesSearchActivity -> "recipes_search_filter"
            else -> null
        }
    }

    companion object {
        private const val KEY_FILTER = "initial_filter_key"
        private const val KEY_DEFAULT_FILTER = "default_filter_key"
        private const val ALWAYS_EXPANDED = "always_expanded"
        private const val KEY_FILTER_EXTRAS = "filter_extras"

        /**
         * The intended way to create the dialog. It stores the current filter, the default filter
         * and the expand flag under the keys read by the lazy properties above.
         */
        fun newInstance(
            filter: Filter,
            defaultFilter: Filter,
            alwaysExpanded: Boolean
        ) = FilterDialogFragment().apply {
            arguments = bundleOf(
                KEY_FILTER to filter,
                KEY_DEFAULT_FILTER to defaultFilter,
                ALWAYS_EXPANDED to alwaysExpanded
            )
        }
    }
}
