/*
 * Drives a recipe filter dialog: user actions arrive on the actions stream, and each is mapped to
 * a Change that also edits the working filter held in newFilter. A reducer folds these Changes
 * into State objects, which are published on the main thread. The dialog starts from
 * initialFilter. Apply is enabled whenever newFilter is not equal to that filter, and the Clear
 * button follows newFilter.hasFilters. A LoadFilter action supplies the default that Clear falls
 * back to, and Apply hands newFilter to FilterRepository for caching. Every action handler shares
 * newFilter, so each one builds on the edits made by the handlers before it.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog

import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.FilterRepository
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.MealTime.BREAKFAST
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.MealTime.DINNER
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.MealTime.LUNCH
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.MealTime.SNACK
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder.NONE
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder.POPULARITY
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder.PREP_TIME
import com.belvarex.food.browse.discoverrecipes.filterdialog.model.PrepTimeSliderUiModel
import com.belvarex.food.points.model.PointsRange
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderUiModel
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.myday.common.main.ProgramPlanUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * initialFilter stays fixed for the life of the view model and is the reference every handler
 * compares newFilter against to decide whether Apply is enabled.
 */
class FilterDialogViewModel(
    private val initialFilter: Filter,
    private val filterRepository: FilterRepository,
    private val rangeSliderUiModel: RangeSliderUiModel,
    private val prepTimeSliderUiModel: PrepTimeSliderUiModel,
    private val programPlanUseCase: ProgramPlanUseCase
) : BaseViewModel<Action, State>() {

    private val tag = FilterDialogViewModel::class.java.simpleName

    /**
     * Built during construction, before bindActions has run; mapFilterToState reads state.value
     * here, and when no published State carries a defaultFilter it stores a fresh Filter() as the
     * default.
     */
    override val initialState: State = mapFilterToState(initialFilter)

    /**
     * Working copy of the filter being edited. Each handler replaces it before building its
     * Change, so the applyEnabled and clearEnabled flags it sends already reflect the edit just
     * made.
     */
    private var newFilter: Filter = initialFilter

    /**
     * Builds one Observable per action type, merges them and reduces the result into state; it is
     * called once, from init.
     */
    private fun bindActions() {

        val loadFilter: Observable<Change> = actions
            .ofType(Action.LoadFilter::class.java)
            .map {
                // Only records the default that Clear restores; newFilter and every control stay
                // as they are.
                Change.LoadFilter(it.defaultFilter)
            }

        val sortPopularity: Observable<Change> = actions
            .ofType(Action.SortPopularityClicked::class.java)
            .map {
                val isChecked = it.isChecked
                // Checking selects POPULARITY. Unchecking resets the order to NONE only if
                // POPULARITY is the active order, so unchecking it while PREP_TIME is active keeps
                // PREP_TIME. Since there is a single order, checking any sort option replaces
                // whichever was active before.
                val order = if (isChecked) {
                    POPULARITY
                } else if (newFilter.order == POPULARITY) {
                    NONE
                } else {
                    newFilter.order
                }
                newFilter = newFilter.copy(order = order)
                Change.SortOrderChange(order, newFilter != initialFilter, newFilter.hasFilters)
            }

        val sortSmartPoints: Observable<Change> = actions
            .ofType(Action.SortSmartPointsClicked::class.java)
            .map {
                val isChecked = it.isChecked
                // if smart points check box un-checked then order resets to NONE only when smart points is active
                val order =
                    if (isChecked) SortingOrder.SMART_POINTS
                    else if (newFilter.order == SortingOrder.SMART_POINTS) NONE
                    else newFilter.order
                newFilter = newFilter.copy(order = order)
                Change.SortOrderChange(order, newFilter != initialFilter, newFilter.hasFilters)
            }

        val sortPrepTime: Observable<Change> = actions
            .ofType(Action.SortPrepTimeClicked::class.java)
            .map {
                val isChecked = it.isChecked
                // Same rule for PREP_TIME: with SMART_POINTS active, unchecking prep time leaves
                // the order at SMART_POINTS.
                val order = if (isChecked) {
                    PREP_TIME
                } else if (newFilter.order == PREP_TIME) {
                    NONE
                } else {
                    newFilter.order
                }
                newFilter = newFilter.copy(order = order)
                Change.SortOrderChange(order, newFilter != initialFilter, newFilter.hasFilters)
            }

        val breakfast: Observable<Change> = actions
            .ofType(Action.BreakfastClicked::class.java)
            .map {
                val isChecked = it.isChecked
                // mealTime is a set, so checking a meal already present or unchecking one that is
                // absent leaves it unchanged. Checking and then unchecking breakfast restores the
                // original set, which can make newFilter equal to initialFilter again and turn
                // Apply off.
                newFilter = newFilter.copy(mealTime = newFilter.mealTime.addOrRemove(BREAKFAST, isChecked))
                Change.BreakfastCheckChange(isChecked, newFilter != initialFilter, newFilter.hasFilters)
            }

        val lunch: Observable<Change> = actions
            .ofType(Action.LunchClicked::class.java)
            .map {
                val isChecked = it.isChecked
                newFilter = newFilter.copy(mealTime = newFilter.mealTime.addOrRemove(LUNCH, isChecked))
                Change.LunchCheckChange(isChecked, newFilter != initialFilter, newFilter.hasFilters)
            }

        val dinner: Observable<Change> = actions
            .ofType(Action.DinnerClicked::class.java)
            .map {
                val isChecked = it.isChecked
                newFilter = newFilter.copy(mealTime = newFilter.mealTime.addOrRemove(DINNER, isChecked))
                Change.DinnerCheckChange(isChecked, newFilter != initialFilter, newFilter.hasFilters)
            }

        val snack: Observable<Change> = actions
            .ofType(Action.SnackClicked::class.java)
            .map {
                val isChecked = it.isChecked
                newFilter = newFilter.copy(mealTime = newFilter.mealTime.addOrRemove(SNACK, isChecked))
                Change.SnackCheckChange(isChecked, newFilter != initialFilter, newFilter.hasFilters)
            }

        val dietaryOption: Observable<Change> = actions
            .ofType(Action.DietaryOptionClicked::class.java)
            .map {
                val isChecked = it.isChecked
                val optionName = it.optionName
                newFilter = newFilter.copy(
                    dietaryPreferences = newFilter.dietaryPreferences.addOrRemove(optionName, isChecked)
                )
                // State receives only the selected options, each mapped to true. A deselected
                // option is dropped from the map rather than set to false, so a missing key means
                // unchecked. Example: {a=true} plus checking b gives {a=true, b=true}; then
                // unchecking a gives {b=true}.
                val map: Map<String, Boolean> = newFilter.dietaryPreferences
                    .map { it to true }
                    .toMap()
                Change.DietaryOptionChange(
                    newFilter != initialFilter,
                    newFilter.hasFilters,
                    map
                )
            }

        val applyFilters: Observable<Change> = actions
            .ofType(Action.ApplyFiltersClicked::class.java)
            .map {
                // Caching happens inside the stream, once per Apply click, before the State
                // carrying newFilter reaches the view.
                cacheFilterState(newFilter)
                Change.ApplyFiltersChange(newFilter)
            }

        val clear: Observable<Change> = actions
            .ofType(Action.ClearClicked::class.java)
            .map {
                // Resets newFilter to the default in the last published State. If state has no
                // value or no defaultFilter, newFilter keeps its current edits, so a LoadFilter
                // must already have been reduced and published for its default to be used here.
                state.value?.defaultFilter?.let { newFilter = it }
                // applyEnabled compares the reset filter with initialFilter. For example, if the
                // dialog opened with breakfast checked and the default has no meal times, Apply
                // becomes enabled after Clear.
                Change.ClearValuesChange(
                    newFilter != initialFilter,
                    isSmartPointsVisible()
                )
            }

        val pointsSlider: Observable<Change> = actions
            .ofType(Action.PointsSliderChanged::class.java)
            .map {
                // The filter stores the values as a PointsRange, while State gets the raw values
                // and the slider model that rangeSliderUiModel builds from them.
                newFilter = newFilter.copy(pointsRange = PointsRange.of(it.values))
                Change.PointsSliderChange(
                    it.values,
                    newFilter != initialFilter,
                    newFilter.hasFilters,
                    rangeSliderUiModel(it.values)
                )
            }

        val prepTimeSlider: Observable<Change> = actions
            .ofType(Action.PrepTimeSliderChanged::class.java)
            .map {
                newFilter = newFilter.copy(prepTimeRange = it.values)
                // Unlike the points slider, the raw values go into prepTimeRange as they are.
                Change.PrepTimeSliderChange(
                    it.values,
                    newFilter != initialFilter,
                    newFilter.hasFilters,
                    prepTimeSliderUiModel(it.values)!!
                )
            }

        // Merging yields a single stream of Changes, so the reducer handles them in the order they
        // arrive.
        val changes: Observable<Change> = Observable.mergeArray(
            loadFilter,
            sortPopularity,
            sortSmartPoints,
            sortPrepTime,
            breakfast,
            lunch,
            dinner,
            snack,
            dietaryOption,
            applyFilters,
            clear,
            pointsSlider,
            prepTimeSlider
        )

        // scan emits initialState first and then one State per Change. Subscribing on the io
        // scheduler and observing on the main thread means state::setValue runs on the main
        // thread.
        val states = changes
            .scan(initialState, { state, change -> reducer(state, change) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Any exception thrown in a map or in the reducer ends this stream and is only logged;
        // after that no further State is published.
        disposables += states.subscribeBy(
            onNext = state::setValue,
            onError = { Timber.tagged(tag).e(it) }
        )
    }

    /**
     * Every branch except LoadFilter and ClearValuesChange sets shouldResetFilters to false. The
     * flag is therefore true only from the State emitted by Clear until the next change other than
     * LoadFilter.
     */
    private val reducer = { currentState: State, change: Change ->
        when (change) {
            is Change.LoadFilter -> {
                currentState.copy(defaultFilter = change.defaultFilter)
            }
            is Change.PointsSliderChange -> {
                currentState.copy(
                    shouldResetFilters = false,
                    rangeValues = change.values,
                    applyButtonEnabled = change.applyEnabled,
                    clearButtonEnabled = change.clearEnabled,
                    rangeSliderModel = change.rangeSliderModel
                )
            }
            is Change.PrepTimeSliderChange -> {
                currentState.copy(
                    shouldResetFilters = false,
                    applyButtonEnabled = change.applyEnabled,
                    clearButtonEnabled = change.clearEnabled,
                    rangeValuesPrepTime = change.values,
                    prepTimeSliderModel = change.rangeSliderModel
                )
            }
            is Change.SortOrderChange -> {
                currentState.copy(
                    sortOrder = change.sortOrder,
                    shouldResetFilters = false,
                    applyButtonEnabled = change.applyEnabled,
                    clearButtonEnabled = change.clearEnabled
                )
            }
            is Change.BreakfastCheckChange -> {
                currentState.copy(
                    shouldResetFilters = false,
                    breakfastChecked = change.shouldBeChecked,
                    applyButtonEnabled = change.applyEnabled,
                    clearButtonEnabled = change.clearEnabled
                )
            }
            is Change.LunchCheckChange -> {
                currentState.copy(
                    shouldResetFilters = false,
                    lunchChecked = change.shouldBeChecked,
                    applyButtonEnabled = change.applyEnabled,
                    clearButtonEnabled = change.clearEnabled
                )
            }
            is Change.DinnerCheckChange -> {
                currentState.copy(
                    shouldResetFilters = false,
                    dinnerChecked = change.shouldBeChecked,
                    applyButtonEnabled = change.applyEnabled,
                    clearButtonEnabled = change.clearEnabled
                )
            }
            is Change.SnackCheckChange -> {
                currentState.copy(
                    shouldResetFilters = false,
                    snackChecked = change.shouldBeChecked,
                    applyButtonEnabled = change.applyEnabled,
                    clearButtonEnabled = change.clearEnabled
                )
            }
            is Change.DietaryOptionChange -> {
                currentState.copy(
                    shouldResetFilters = false,
                    dietaryOptions = change.dietaryOptions,
                    applyButtonEnabled = change.applyEnabled,
                    clearButtonEnabled = change.clearEnabled
                )
            }
            is Change.ApplyFiltersChange -> {
                // Stores the filter that was just cached in State, next to the unchanged control
                // values.
                currentState.copy(shouldResetFilters = false, newFilter = change.newFilter)
            }
            is Change.ClearValuesChange -> {
                // Rebuilds the whole state from the default filter, then sets shouldResetFilters
                // so the view can reset its controls in one go.
                mapFilterToState(currentState.defaultFilter).copy(
                    shouldResetFilters = true,
                    isSmartPointsVisible = change.isSmartPointsVisible,
                    applyButtonEnabled = change.applyEnabled
                )
            }
        }
    }

    /**
     * Builds a complete State from a filter: checkboxes from mealTime membership, dietary options
     * as a map of selected names to true, Clear enabled by hasFilters, and slider values and
     * models from the ranges. Fields not passed here, such as applyButtonEnabled and
     * shouldResetFilters, take State's defaults.
     */
    private fun mapFilterToState(filter: Filter): State {

        // Read from the program plan on every call, so the initial State and a State rebuilt on
        // Clear can differ here.
        val isSmartPointsVisible = isSmartPointsVisible()
        val order = filter.order
        val isBreakfastChecked = filter.mealTime.contains(BREAKFAST)
        val isLunchChecked = filter.mealTime.contains(LUNCH)
        val isDinnerChecked = filter.mealTime.contains(DINNER)
        val isSnackChecked = filter.mealTime.contains(SNACK)
        val dietaryOptions: Map<String, Boolean> = filter.dietaryPreferences
            .map { it to true }
            .toMap()
        val clearButtonEnabled = filter.hasFilters
        // A null pointsRange becomes an empty list, and rangeSliderUiModel then receives that
        // empty list.
        val pointsRange = filter.pointsRange?.toList() ?: listOf()
        val rangeUiModel = rangeSliderUiModel(pointsRange)
        val prepTimeSliderUiModel = prepTimeSliderUiModel(filter.prepTimeRange)
        val selectedPointsRange = filter.pointsRange?.toList() ?: listOf()
        val prepTimeRange = filter.prepTimeRange
        // Keeps the default from the currently published State, so rebuilding on Clear does not
        // lose it; with no published default, a new Filter() takes its place.
        val defaultFilter = state.value?.defaultFilter ?: Filter()

        return State(
            isSmartPointsVisible = isSmartPointsVisible,
            sortOrder = order,
            breakfastChecked = isBreakfastChecked,
            lunchChecked = isLunchChecked,
            dinnerChecked = isDinnerChecked,
            snackChecked = isSnackChecked,
            clearButtonEnabled = clearButtonEnabled,
            defaultFilter = defaultFilter,
            dietaryOptions = dietaryOptions,
            rangeValues = selectedPointsRange,
            rangeSliderModel = rangeUiModel,
            prepTimeSliderModel = prepTimeSliderUiModel,
            rangeValuesPrepTime = prepTimeRange
        )
    }

    internal fun cacheFilterState(filter: Filter) {
        filterRepository.cacheFilter(filter)
    }

    /**
     * Smart points controls are hidden only under the MAX_POINTS_SIMPLE plan.
     */
    private fun isSmartPointsVisible() = programPlanUseCase.programPlan() != ProgramPlan.MAX_POINTS_SIMPLE

    /**
     * Property initializers run in declaration order before this block, so initialState, newFilter
     * and reducer are all assigned by the time bindActions subscribes.
     */
    init {
        bindActions()
    }

    /**
     * Returns a new set and leaves the receiver unchanged, so earlier Filter copies keep their own
     * sets. Adding an element already present, or removing one that is absent, returns an equal
     * set.
     */
    private fun <T> Set<T>.addOrRemove(element: T, shouldAdd: Boolean): Set<T> {
        return if (shouldAdd) this + element else this - element
    }
}
