/*
 * Loads the weekly trend status for a target date and turns it into one UI model per screen
 * section, held in a single Mavericks state. A week change first stores the date and deep link
 * flag in state. getTrendsStatus then shows loading, reads the enrollment date, calls the use case
 * through retrieveTrendsStatus and builds the new state with createState; a failed call becomes an
 * error state. Each section's animation state is reset to UNSET by a load and moved forward by
 * acknowledge actions from the UI. All work runs in ioSupervisorScope, which onCleared cancels.
 */
package com.belvarex.trends.presentation

import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.trends.R
import com.belvarex.trends.di.TrendsSingleton
import com.belvarex.trends.domain.model.ActivityMeasurementUnit
import com.belvarex.trends.domain.model.ActivityStatus
import com.belvarex.trends.domain.model.PointsBudgetStatus
import com.belvarex.trends.domain.model.TrendsStatus
import com.belvarex.trends.domain.model.WaterStatus
import com.belvarex.trends.domain.model.WeightStatus
import com.belvarex.trends.domain.usecase.TrendsStatusUseCase
import com.belvarex.trends.presentation.model.UiModelMapper.getUiWeekdayResourceList
import com.belvarex.trends.presentation.model.UiModelMapper.toEatingZoneList
import com.belvarex.trends.presentation.model.UiModelMapper.toGraphDataList
import com.belvarex.trends.presentation.model.WeekSelectorUiModel
import com.belvarex.trends.presentation.model.activityprogress.ActivityProgressSectionUiModel
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.common.WeekDay
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetCompactSectionUiModel
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetSectionUiModel
import com.belvarex.trends.presentation.model.progressrings.ProgressRingUiModel
import com.belvarex.trends.presentation.model.progressrings.ProgressSectionUiModel
import com.belvarex.trends.presentation.model.progressrings.RingType
import com.belvarex.trends.presentation.model.water.WaterTrendSectionUiModel
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * State starts as a default State(), so targetDate, isDeeplink and enrollmentDate come from its
 * defaults until an action changes them. onCleared cancels ioSupervisorScope, which stops every
 * coroutine in that scope instance, including any launched there by other holders of the same
 * instance.
 */
class TrendsViewModel(
    private val trendsStatusUseCase: TrendsStatusUseCase,
    private val userManager: UserManager,
    private val resources: Resources,
    private val ioSupervisorScope: CoroutineScope,
) : BaseViewModel<Action, State>(State()) {

    /**
     * Mavericks calls create to build the view model; every dependency but resources comes from
     * the TrendsSingleton component looked up through the hosting activity.
     */
    companion object : MavericksViewModelFactory<TrendsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): TrendsViewModel {
            val provider = TrendsSingleton.getComponent(viewModelContext.activity)
            val trendsStatusUseCase = provider.provideTrendsStatusUseCase()
            val userManager = provider.provideUserManager()
            // Strings such as the weight chart title are resolved with these activity resources,
            // so they follow that activity's locale and configuration.
            val resources = viewModelContext.activity.resources
            val ioSupervisorScope = provider.provideIoSupervisorScope()

            return TrendsViewModel(
                trendsStatusUseCase,
                userManager,
                resources,
                ioSupervisorScope,
            )
        }
    }

    /**
     * Each branch only starts a coroutine and returns at once, so the results reach the UI through
     * later setState calls and not through this method.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Refresh -> {
                getTrendsStatus()
            }

            is Action.ChangeSelectedWeek -> {
                getTrendsStatusForWeek(action.targetDate, action.isDeepLink)
            }

            is Action.AcknowledgeSectionVisibilityState -> {
                // The keys name the sections the UI reports, matched against the fixed section key
                // strings in acknowledgeActivitySectionItemState.
                acknowledgeActivitySectionItemState(action.keys)
            }
        }
    }

    /**
     * Takes no date: the week to load is always read from state, so callers that want a given week
     * go through getTrendsStatusForWeek, which writes targetDate first.
     */
    private fun getTrendsStatus() {
        ioSupervisorScope.launch {
            // The isLoading check drops a refresh while one is in flight, so overlapping Refresh
            // or week changes fire only one fetch; a week chosen meanwhile is fetched once the
            // running load ends.
            if (!awaitState().isLoading) {
                // Marks every section as loading, resets its animation state to UNSET and clears
                // any earlier error before the fetch starts.
                setState { createLoadingState(this) }

                // The fetch runs in a child coroutine of the outer launch, still inside
                // ioSupervisorScope, so it is cancelled with that scope.
                launch {
                    // A missing user gives a null enrollment date. It is written to state before
                    // the fetch so that createWeightTrendSectionUiModel can later read it from the
                    // state it copies.
                    val enrollmentDate = userManager.getUserBlocking()?.enrollmentDate

                    setState {
                        copy(
                            enrollmentDate = enrollmentDate,
                        )
                    }
                    // The date is read after the loading state is set, so it is the latest date
                    // stored by getTrendsStatusForWeek before this fetch began.
                    val targetDate = awaitState().targetDate

                    // Null here means the use case threw; createState turns that into the error
                    // state.
                    val trendsStatus = retrieveTrendsStatus(targetDate)

                    // The snapshot is taken before the result is written, so it still holds any
                    // targetDate that a week change stored while the fetch ran. Example: the fetch
                    // starts for week A, the user picks week B during it, latestState.targetDate
                    // is B, and week B is loaded next.
                    val latestState = awaitState()
                    // On failure this replaces the whole state with State(error = true), so
                    // targetDate, isDeeplink and enrollmentDate also return to their State
                    // defaults.
                    setState { createState(this, trendsStatus) }
                    if (latestState.targetDate != targetDate) {
                        // The deep link flag from the same snapshot is passed along, so the
                        // follow-up load keeps the flag that came with the newer week.
                        getTrendsStatusForWeek(latestState.targetDate, latestState.isDeeplink)
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal suspend fun retrieveTrendsStatus(targetDate: LocalDate): TrendsStatus? {
        return try {
            trendsStatusUseCase(targetDate)
        } catch (exception: Exception) {
            Timber.e(exception) { exception.message ?: "Unknown error!" }
            null
        }
    }

    /**
     * Takes one state snapshot, works out the next animation state of all six sections from it and
     * writes them in a single setState, so the UI never sees some sections updated and others not.
     */
    private fun acknowledgeActivitySectionItemState(allKeys: List<String>) {
        ioSupervisorScope.launch {
            with(awaitState()) {
                val nextProgressRingsState =
                    getNextSectionAnimationState(
                        allKeys,
                        "PROGRESS_RINGS_SECTION_KEY",
                        progressRings.itemState,
                    )

                val nextCompactPointsBudgetSectionState =
                    getNextSectionAnimationState(
                        allKeys,
                        "POINTS_BUDGET_SECTION_COMPACT_KEY",
                        compactPointsBudgetTrend.itemState,
                    )

                val nextWeightProgressState =
                    getNextSectionAnimationState(
                        allKeys,
                        "WEIGHT_PROGRESS_SECTION_KEY",
                        weightTrend.animationState,
                    )

                val nextActivityProgressState =
                    getNextSectionAnimationState(
                        allKeys,
                        "ACTIVITY_PROGRESS_SECTION_KEY",
                        activityProgress.animationState,
                    )

                val nextPointsBudgetSectionState =
                    getNextSectionAnimationState(
                        allKeys,
                        "POINTS_BUDGET_SECTION_KEY",
                        pointsBudgetTrend.animationState,
                    )

                val nextWaterSectionState =
                    getNextSectionAnimationState(
                        allKeys,
                        "WATER_SECTION_KEY",
                        waterTrend.itemState,
                    )

                // Inside this lambda the section properties belong to the newest state, so only
                // the animation fields come from the snapshot and every other section field keeps
                // its current value.
                setState {
                    copy(
                        progressRings =
                            progressRings.copy(itemState = nextProgressRingsState),
                        compactPointsBudgetTrend =
                            compactPointsBudgetTrend.copy(
                                itemState = nextCompactPointsBudgetSectionState,
                            ),
                        weightTrend = weightTrend.copy(animationState = nextWeightProgressState),
                        activityProgress =
                            activityProgress.copy(animationState = nextActivityProgressState),
                        pointsBudgetTrend =
                            pointsBudgetTrend.copy(animationState = nextPointsBudgetSectionState),
                        waterTrend = waterTrend.copy(itemState = nextWaterSectionState),
                    )
                }
            }
        }
    }

    /**
     * A section listed in the keys goes from UNSET to CREATED; a section not listed stays UNSET;
     * any other state becomes RECYCLED whether or not it is listed. Example: water is UNSET and
     * its key is present, so it becomes CREATED; the next acknowledge with the same keys makes it
     * RECYCLED. Only createLoadingState sets a section back to UNSET.
     */
    private fun getNextSectionAnimationState(
        sectionKeys: List<String>,
        searchedKey: String,
        lastKnownState: AnimationState,
    ): AnimationState =
        if (sectionKeys.contains(searchedKey)) {
            when (lastKnownState) {
                AnimationState.UNSET -> AnimationState.CREATED
                else -> AnimationState.RECYCLED
            }
        } else {
            when (lastKnownState) {
                AnimationState.UNSET -> AnimationState.UNSET
                else -> AnimationState.RECYCLED
            }
        }

    /**
     * Called from the ChangeSelectedWeek action and again after a load finishes for a date the
     * state has since moved past.
     */
    private fun getTrendsStatusForWeek(
        targetDate: LocalDate,
        isDeeplink: Boolean,
    ) {
        ioSupervisorScope.launch {
            // The date and deep link flag are stored before getTrendsStatus reads targetDate from
            // state; if a load is already running, the new date is fetched when that load ends.
            setState { copy(targetDate = targetDate, isDeeplink = isDeeplink) }
            getTrendsStatus()
        }
    }

    @VisibleForTesting
    internal fun createLoadingState(state: State): State =
        with(state) {
            copy(
                weekSelectorUiModel = weekSelectorUiModel.copy(isLoading = true),
                progressRings = progressRings.copy(isLoading = true, itemState = AnimationState.UNSET),
                compactPointsBudgetTrend =
                    compactPointsBudgetTrend.copy(isLoading = true, itemState = AnimationState.UNSET),
                activityProgress =
                    activityProgress.copy(isLoading = true, animationState = AnimationState.UNSET),
                weightTrend =
                    weightTrend.copy(
                        isLoading = true,
                        animationState = AnimationState.UNSET,
                        chartTitle = resources.getString(R.string.trends_weight_trend),
                    ),
                pointsBudgetTrend =
                    pointsBudgetTrend.copy(isLoading = true, animationState = AnimationState.UNSET),
                waterTrend = waterTrend.copy(isLoading = true, itemState = AnimationState.UNSET),
                error = false,
            )
        }

    @VisibleForTesting
    internal fun createState(
        state: State,
        trendsStatus: TrendsStatus?,
    ): State =
        trendsStatus?.let {
            // The weekday list is built once from the week's first day and shared by the compact
            // points budget, points budget and water sections, so all three label their days the
            // same way.
            val dayResourceList = getUiWeekdayResourceList(trendsStatus.weekStartsIn)

            with(state) {
                copy(
                    weekSelectorUiModel = createWeekSelectorUiModel(this, trendsStatus),
                    progressRings = createProgressSectionUiModel(this, trendsStatus),
                    compactPointsBudgetTrend =
                        createCompactPointsBudgetTrendSectionUiModel(
                            this,
                            trendsStatus.pointsBudgetStatus,
                            dayResourceList,
                            trendsStatus.startDate,
                            trendsStatus.endDate,
                        ),
                    activityProgress =
                        createActivityProgressSectionUiModel(
                            this,
                            trendsStatus.activity,
                            trendsStatus.startDate,
                            trendsStatus.endDate,
                        ),
                    weightTrend = createWeightTrendSectionUiModel(this, trendsStatus.weight),
                    pointsBudgetTrend =
                        createPointsBudgetTrendSectionUiModel(
                            this,
                            trendsStatus.pointsBudgetStatus,
                            dayResourceList,
                            trendsStatus.startDate,
                            trendsStatus.endDate,
                        ),
                    waterTrend =
                        createWaterSectionUiModel(
                            this,
                            trendsStatus.waterStatus,
                            dayResourceList,
                            trendsStatus.startDate,
                            trendsStatus.endDate,
                        ),
                    error = false,
                )
            }
        } ?: createWeeklyDataErrorState()

    /**
     * Takes the week bounds from the status and the deep link flag from state, and ends the
     * selector's loading state.
     */
    private fun createWeekSelectorUiModel(
        state: State,
        trendsStatus: TrendsStatus,
    ): WeekSelectorUiModel =
        state.weekSelectorUiModel.copy(
            startDate = trendsStatus.startDate,
            endDate = trendsStatus.endDate,
            isLoading = false,
            isDeeplink = state.isDeeplink,
            startWeightDate = trendsStatus.weight.extraWeight.startWeight.date,
        )

    /**
     * Ends the loading state of the rings section and fills in its three rings for the fetched
     * week.
     */
    private fun createProgressSectionUiModel(
        state: State,
        trendsStatus: TrendsStatus,
    ): ProgressSectionUiModel =
        state.progressRings.copy(
            isLoading = false,
            startDate = trendsStatus.startDate,
            endDate = trendsStatus.endDate,
            progressRings = createProgressRingUiModels(trendsStatus),
        )

    /**
     * Copies the weekly and daily point figures and the current week's eating zones; the section's
     * error flag follows only the points budget status, so it can show an error while other
     * sections show data.
     */
    private fun createCompactPointsBudgetTrendSectionUiModel(
        state: State,
        pointsBudget: PointsBudgetStatus,
        uiWeekdayResourceList: List<WeekDay>,
        startDate: LocalDate,
        endDate: LocalDate,
    ): PointsBudgetCompactSectionUiModel =
        state.compactPointsBudgetTrend.copy(
            isLoading = false,
            weeklyPointAllowanceRemaining = pointsBudget.pointsRange.weeklyPointAllowanceRemaining,
            dailyPointTarget = pointsBudget.pointsRange.dailyPointTarget,
            dailyPointsRemaining = pointsBudget.pointsRange.dailyPointsRemaining,
            currentEatingZoneWeek = toEatingZoneList(pointsBudget.currentWeek),
            weekDaysList = uiWeekdayResourceList,
            startDate = startDate,
            endDate = endDate,
            isError = pointsBudget.error,
        )

    /**
     * Copies the activity figures as they are; the same weeklyGoal and currentWeek values also
     * feed the activity ring in createProgressRingUiModels.
     */
    private fun createActivityProgressSectionUiModel(
        state: State,
        activity: ActivityStatus,
        startDate: LocalDate,
        endDate: LocalDate,
    ): ActivityProgressSectionUiModel =
        state.activityProgress.copy(
            isLoading = false,
            weeklyGoal = activity.weeklyGoal,
            currentWeek = activity.currentWeek,
            lastWeek = activity.lastWeek,
            unit = activity.unit,
            messageType = activity.messageType,
            startDate = startDate,
            endDate = endDate,
            isError = activity.error,
        )

    /**
     * The enrollment date comes from state, where getTrendsStatus stored it before the fetch, not
     * from the weight status.
     */
    private fun createWeightTrendSectionUiModel(
        state: State,
        weightStatus: WeightStatus,
    ): WeightTrendSectionUiModel =
        state.weightTrend.copy(
            isLoading = false,
            graphData = toGraphDataList(weightStatus.extraWeight),
            units = weightStatus.units,
            fluctuation = weightStatus.extraWeight.fluctuation,
            messageType = weightStatus.messageType,
            chartTitle = resources.getString(R.string.trends_weight_trend),
            isError = weightStatus.error,
            enrollmentDate = state.enrollmentDate,
        ).also { Timber.tagged("DGTEST").d { "createWeightTrendSectionUiModel.extraWeight: ${weightStatus.extraWeight}" } }

    /**
     * Unlike the compact points budget section, this one carries both the current and previous
     * week's eating zones for comparison.
     */
    private fun createPointsBudgetTrendSectionUiModel(
        state: State,
        pointsBudget: PointsBudgetStatus,
        uiWeekdayResourceList: List<WeekDay>,
        startDate: LocalDate,
        endDate: LocalDate,
    ): PointsBudgetSectionUiModel =
        state.pointsBudgetTrend.copy(
            isLoading = false,
            currentEatingZoneWeek = toEatingZoneList(pointsBudget.currentWeek),
            previousEatingZoneWeek = toEatingZoneList(pointsBudget.lastWeek),
            weekDaysList = uiWeekdayResourceList,
            messageType = pointsBudget.messageType,
            startDate = startDate,
            endDate = endDate,
            isError = pointsBudget.error,
        )

    /**
     * Maps the water status to the water section; the status's unit goes into waterInUnit and its
     * last week into previousWeek.
     */
    private fun createWaterSectionUiModel(
        state: State,
        waterStatus: WaterStatus,
        weekDays: List<WeekDay>,
        startDate: LocalDate,
        endDate: LocalDate,
    ): WaterTrendSectionUiModel =
        state.waterTrend.copy(
            isLoading = false,
            waterInUnit = waterStatus.unit,
            totalAmountPerDay = waterStatus.totalAmountPerDay,
            currentWeek = waterStatus.currentWeek,
            previousWeek = waterStatus.lastWeek,
            weekDaysList = weekDays,
            messageType = waterStatus.messageType,
            startDate = startDate,
            endDate = endDate,
            isError = waterStatus.error,
        )

    /**
     * Builds a fresh State instead of copying the current one, so nothing from the previous week
     * stays on screen.
     */
    private fun createWeeklyDataErrorState() =
        State(error = true) // The sections keep their defaults, only the error is set

    /**
     * Always returns three rings in the order food, weigh-in, activity; each ring takes a target
     * count, an achieved count, its type and that part's error flag. For activity the weekly goal
     * is the target and the current week's total is the achieved value.
     */
    private fun createProgressRingUiModels(data: TrendsStatus): List<ProgressRingUiModel> =
        listOf(
            ProgressRingUiModel(
                data.food.targetDays,
                data.food.achievedDays,
                RingType.FOOD,
                data.food.error,
            ),
            ProgressRingUiModel(
                data.weight.targetDays,
                data.weight.achievedDays,
                RingType.WEIGH_IN,
                data.weight.error,
            ),
            ProgressRingUiModel(
                data.activity.weeklyGoal,
                data.activity.currentWeek,
                getActivityRingType(data.activity.unit),
                data.activity.error,
            ),
        )

    /**
     * This when is an expression over the enum, so a new ActivityMeasurementUnit value won't
     * compile until it is given a ring type here.
     */
    private fun getActivityRingType(unit: ActivityMeasurementUnit) =
        when (unit) {
            ActivityMeasurementUnit.STEPS -> RingType.ACTIVITY_STEPS
            ActivityMeasurementUnit.MINUTES -> RingType.ACTIVITY_MINUTES
            ActivityMeasurementUnit.UNKNOWN -> RingType.ACTIVITY
        }

    override fun onCleared() {
        super.onCleared()
        // After the cancel, pending loads and acknowledges stop, and later launches in this scope
        // never run.
        ioSupervisorScope.cancel()
    }
}
