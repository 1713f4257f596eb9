/*
 * Drives a weight journey screen as a Mavericks view model, turning `Action`s into `State`
 * updates. `LoadData` starts one `execute` coroutine per loader: weight entries, profile,
 * track-weight button, body measurements, milestone, trend graph and connected-scale card.
 * `fetchWeightEntries` fills `cachedWeightEntries` and `startWeightEntry`, and the profile loader
 * and the graph loader read them afterwards. Because the profile loader also starts before any
 * fetch finishes, `loadWeightData` runs it again once the cache is filled. Graph window dates are
 * moved by `SetGraphDateBDS` and read by `loadWeightGraphDataBDS`, whose results fill the
 * `weightEntries` lookup used when a chart dot is selected.
 */
package com.belvarex.weight.weightjourney.presentation

import android.app.Application
import android.content.res.Resources
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.ScopeType
import com.belvarex.connected_devices.domain.usecases.FetchProvidersUseCase
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.uicomponents.chart.graph.daySince1970ToDate
import com.belvarex.weight.R
import com.belvarex.weight.bodymeasurement.data.BodyMeasurement
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementResponse
import com.belvarex.weight.bodymeasurement.data.MeasurementDelta
import com.belvarex.weight.bodymeasurement.di.BodyMeasurementComponent
import com.belvarex.weight.bodymeasurement.domain.GetBodyMeasurementUseCase
import com.belvarex.weight.bodymeasurement.presentation.MeasurementUiModelMapper
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.data.WeightRepository
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.service.model.asCmxWeightItem
import com.belvarex.weight.common.service.model.asCmxWeightItems
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.graph.data.models.DailyTrackedWeightModel
import com.belvarex.weight.graph.domain.CoreWeightUseCase
import com.belvarex.weight.graph.domain.models.CoreWeightEntry
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import com.belvarex.weight.weightchart.domain.WeightChartUseCase
import com.belvarex.weight.weightchart.ui.ChartUiHandler
import com.belvarex.weight.weightchart.ui.compose.WeightTooltipModel
import com.belvarex.weight.weightchart.ui.model.ChartMode
import com.belvarex.weight.weightjourney.di.WeightJourneyComponent
import com.belvarex.weight.weightlog.domain.WeightLogUseCase
import com.belvarex.weight.weightlog.presentation.WeightLogUiHandler
import com.belvarex.weight.weightlog.ui.model.WeightLogItemUiModel
import com.belvarex.weight.weightprofileplugin.domain.WeightProfileUseCase
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager
import com.belvarex.weight.weightreflection.ui.mapToWeightTrendGraph
import com.belvarex.weight.weightsettings.domain.WeightSettingsUseCase
import com.belvarex.weightmilestone.domain.usecase.GetWeightMilestoneUseCase
import com.belvarex.weightmilestone.domain.usecase.ReorderGoalWeightMilestonesUseCase
import com.belvarex.weightmilestone.feature.WeightMilestoneFeature
import com.belvarex.weightmilestone.ui.mapper.MilestoneUiModelMapper
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel
import com.belvarex.weightutils.WeightSources
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.mapLatest
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import timber.log.e

/**
 * All collaborators arrive through the companion factory; `state` is the initial Mavericks state
 * handed to `BaseViewModel`.
 */
class WeightJourneyViewModel(
    private val weightRepository: WeightRepository,
    private val weightChartUseCase: WeightChartUseCase,
    private val chartUiHandler: ChartUiHandler,
    private val weightLogUseCase: WeightLogUseCase,
    private val weightLogUiHandler: WeightLogUiHandler,
    private val weightProfileUseCase: WeightProfileUseCase,
    private val getBodyMeasurementUseCase: GetBodyMeasurementUseCase,
    private val preferencesManager: PersistentPreferencesManager,
    private val weightLossModeModalManager: WeightLossModeModalManager,
    private val weightMilestoneUseCase: GetWeightMilestoneUseCase,
    private val userPreferencesManager: UserPreferencesManager,
    private val fetchProvidersUseCase: FetchProvidersUseCase,
    private val reorderGoalWeightMilestonesUseCase: ReorderGoalWeightMilestonesUseCase,
    private val weightSettingsUseCase: WeightSettingsUseCase,
    private val coreWeightUseCase: CoreWeightUseCase,
    private val calendarUtil: WeightCalendarUtil,
    private val userManager: UserManager,
    private val weightStatsRepository: WeightStatsRepository,
    private val resources: Resources,
    state: State
) : BaseViewModel<Action, State>(state) {

    /**
     * Stays null until the first fetch and holds the entries without the type tag that
     * `fetchWeightEntries` adds. The legacy path refetches only when forced or still null; the
     * stats path replaces it on every fetch.
     */
    private var cachedWeightEntries: List<CmxWeightItem>? = null
    /**
     * Set only on the start-weight-unification path, then copied into state by the weight,
     * milestone and graph reducers.
     */
    private var startWeightEntry: CmxWeightItem? = null
    /**
     * Filled only when a graph load succeeds; dot selection reads it by the dot's x value.
     */
    private val weightEntries = WeightEntries()
    /**
     * Together with `endGraphDate`, this gives an initial graph window from 28 days before
     * creation up to creation time.
     */
    private var startGraphDate: Date = DateTime().minusDays(28).toDate()
    private var endGraphDate = Date()
    /**
     * Resolved with a blocking call on first access: either the trend load in `LoadData` or the
     * graph reducer, whichever runs first.
     */
    private val user: User? by lazy { userManager.getUserBlocking() }

    /**
     * The first state emitted shows weight data as loading before any `LoadData` arrives.
     */
    init {
        setState { copy(weightDataLoaded = Loading()) }
    }

    companion object : MavericksViewModelFactory<WeightJourneyViewModel, State> {
        /**
         * Pulls most dependencies from the weight component and the use case from the
         * body-measurement component, and builds a new `WeightStatsRepository` for each view
         * model.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): WeightJourneyViewModel {
            val application: Application = viewModelContext.activity.application
            val component: WeightJourneyComponent =
                WeightSingleton.getComponent(application).weightJourneyComponent()
            val bodyMeasurementComponent = BodyMeasurementComponent.getComponent(viewModelContext.activity)
            return WeightJourneyViewModel(
                weightRepository = component.weightRepository(),
                weightChartUseCase = component.weightChartUseCase(),
                chartUiHandler = component.chartUiHandler(),
                weightLogUseCase = component.weightLogUseCase(),
                weightLogUiHandler = component.weightLogUiHandler(),
                weightProfileUseCase = component.weightProfileUseCase(),
                getBodyMeasurementUseCase = bodyMeasurementComponent.bodyMeasurementUseCase,
                preferencesManager = component.getPreferencesManager(),
                weightLossModeModalManager = component.weightLossModeModalManager(),
                weightMilestoneUseCase = component.provideGetWeightMilestoneUseCase(),
                userPreferencesManager = component.provideUserPreferencesManager(),
                fetchProvidersUseCase = component.provideFetchProvidersUseCase(),
                reorderGoalWeightMilestonesUseCase = component.provideReorderGoalWeightMilestone(),
                weightSettingsUseCase = component.providerWeightSettingsUseCase(),
                coreWeightUseCase = component.coreWeightUseCase(),
                calendarUtil = component.getWeightCalendarUtil(),
                userManager = component.getUserManager(),
                weightStatsRepository = WeightStatsRepository(viewModelContext.activity.getBaseApplication()),
                resources = viewModelContext.activity.resources,
                state = state
            )
        }
    }

    /**
     * Routes each action to its loader or state change; the loaders return immediately and deliver
     * their results later through `execute`.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.ResetEvent -> setState { copy(event = null) }
            is Action.LoadData -> {
                // The BMI-screen event is raised before the loads start; the UI clears it with
                // `ResetEvent`.
                if (weightLossModeModalManager.shouldDisplayModal()) {
                    setState { copy(event = State.Event.ShowBMIScreen) }
                }
                loadWeightData(action.endDate, action.isForceRefresh)
                loadWeightProfileData(action.endDate)
                loadTrackWeightButtonState(action.endDate)
                // Body measurements are requested only when the caller says the feature is
                // enabled, so `bodyMeasurementsLoaded` otherwise keeps its previous value.
                if (action.isMeasurementsEnabled) {
                    loadBodyMeasurement(action.startDate, action.endDate)
                }
                loadWeightMilestone(action.endDate)
                // The trend graph uses `action.startDate` as its target date and receives the
                // user's enrollment date, or null when there is no user.
                loadWeightTrendsData(action.startDate, user?.enrollmentDate)
                checkConnectedWeightScale()
            }
            is Action.ViewMore -> setState { copy(numberToDisplay = bdsWeightLogList.size) }
            // Reloads the milestone as of today rather than a selected date.
            Action.LoadWeightMilestone -> loadWeightMilestone(LocalDate())
            Action.HideConnectDeviceCard -> hideConnectDeviceCard()
            Action.ShouldShowConnectDeviceCard -> checkConnectedWeightScale()
            is Action.SetGraphDateBDS -> calculateStartEndDatesForGraph(action.trackerDate.toDate())
            is Action.ChartDotSelectedBDS -> handleSelectedDotBDS(action.selectedDot)
            is Action.ChartNothingSelectedBDS -> handleNothingSelectedBDS()
        }
    }

    /**
     * Returns the cached entries, each copied with a type tag. On the legacy path, `collect`
     * overwrites the cache on every emission, so the last value emitted before the flow completes
     * wins. The unification path ignores `isForceRefresh` and reads the stats repository's current
     * value. A null value gives an empty list and a null start entry.
     */
    private suspend fun fetchWeightEntries(
        endDate: LocalDate,
        isForceRefresh: Boolean
    ): List<CmxWeightItem> {
        if (!isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
            if (isForceRefresh || cachedWeightEntries == null) {
                weightRepository.getWeightEntriesFlow(endDate.toDate()).collect {
                    cachedWeightEntries = it
                }
            }
        } else {
            val data = weightStatsRepository.getWeightStats().value
            startWeightEntry = data?.start?.asCmxWeightItem()
            cachedWeightEntries = data?.entries?.asCmxWeightItems() ?: emptyList()
        }

        // Tag every entry as either a studio weigh-in or a regular one
        return cachedWeightEntries
            ?.map { cmxEntry ->
                val type = if (WeightSources.isStudioWeighIn(cmxEntry.source)) "studio_weight_type"
                else "regular_weight_type"
                // Only the returned copies carry the tag; `cachedWeightEntries` keeps the untagged
                // items.
                cmxEntry.copy(type = type)
            } ?: emptyList()
    }

    /**
     * Builds the chart model and first log page from the fetched entries and stores them in
     * `weightDataLoaded`. With no entries, the chart is null and the log is empty.
     */
    private fun loadWeightData(endDate: LocalDate, isForceRefresh: Boolean) {
        suspend {
            val newCachedWeightData = fetchWeightEntries(endDate, isForceRefresh)
            if (newCachedWeightData.isNotEmpty()) {

                // This second profile load sees the now-filled cache; the copy started from
                // `LoadData` may have run while the cache was still null.
                loadWeightProfileData(endDate)
                // The graph shows only cached entries inside the current window, not the whole
                // list.
                loadWeightGraphDataBDS()

                // The chart here is always built in one-month mode, neither profile nor compact.
                val processedData = weightChartUseCase.processWeightItems(
                    newCachedWeightData, ChartMode.ONE_MONTH
                )
                val chartUiModel = chartUiHandler.getChartUiModel(
                    entries = processedData,
                    isChartInProfileMode = false,
                    isChartInCompactMode = false
                )

                // This call also primes the log use case's page cache as a side effect.
                val logData = getWeightUiModelEntries(newCachedWeightData, endDate)

                State.WeightDataLoaded(
                    weightEntries = chartUiModel,
                    weightLogList = logData,
                    forceRefresh = true
                )
            } else {
                State.WeightDataLoaded(
                    weightEntries = null,
                    weightLogList = emptyList(),
                    forceRefresh = true
                )
            }
        }.execute {
            when (it) {
                is Success -> {
                    // `numberToDisplay` is capped at five until `ViewMore`: 12 entries show 5, and
                    // 3 entries show 3.
                    val weightLogList = it().weightLogList
                    copy(
                        weightDataLoaded = it,
                        bdsWeightLogList = weightLogList,
                        numberToDisplay = minOf(5, weightLogList.size),
                        startWeightEntry = startWeightEntry
                    )
                }
                is Fail -> {
                    // Failure is only logged, and `weightDataLoaded` keeps its prior value, which
                    // on the first load is the `Loading` set in `init`. Loading emissions also
                    // fall through to `else` and leave state unchanged.
                    Timber.tagged("WeightJourneyViewModel").e(it.error) { "Failed to load weight data" }
                    this
                }
                else -> this
            }
        }
    }

    /**
     * Maps the measurement response to UI models and records the latest date. `hideCards` is true
     * whenever any mapped item reports `isInvalid()`.
     */
    private fun loadBodyMeasurement(startDate: LocalDate, targetDate: LocalDate) {
        suspend {
            val bodyMeasurement = getBodyMeasurementUseCase.getBodyMeasurement(startDate, targetDate)
            val list = MeasurementUiModelMapper.getMeasurementUiModel(bodyMeasurement)
            val latestDate = MeasurementUiModelMapper.getLatestDate(list)
            val isValidMeasurement = list.any { it.isInvalid() }
            State.BodyMeasurementsLoaded(
                bodyMeasurements = list,
                lastUpdated = latestDate,
                hideCards = isValidMeasurement
            )
        }.execute {
            // On failure, the `Fail` still carries a fallback state built from an empty response,
            // so the UI has empty measurement models to render.
            if (it is Fail) {
                copy(
                    bodyMeasurementsLoaded = Fail(
                        it.error,
                        createBodyMeasurementsLoadedState(createBodyMeasurementResponse())
                    )
                )
            } else {
                // `Loading` and `Success` are stored as they are.
                copy(bodyMeasurementsLoaded = it)
            }
        }
    }

    /**
     * Keeps connected providers whose status is not invalid or expired and that have a weight
     * scope that is both enabled and granted. The card is shown only when none remain.
     */
    private fun checkConnectedWeightScale() {
        suspend {
            val providers = fetchProvidersUseCase.invoke().connected
            val connectedWeightScales = providers
                .filter { !it.statusCode.isInvalidOrExpired() }
                .filter { provider ->
                    provider.scopes.any {
                        it.type == ScopeType.WEIGHT && it.isEnabled && it.isGranted
                    }
                }
            shouldShowConnectDeviceCard(connectedWeightScales)
        }.execute {
            // Success and failure both set the refresh preference. On failure, `it()` is null, so
            // the card is hidden.
            if (it !is Loading) {
                preferencesManager.putBooleanSync("journey_weight_journey_refresh", true)
                this.copy(shouldShowConnectDeviceCard = it() ?: false)
            } else {
                this
            }
        }
    }

    /**
     * True only when the user has not dismissed the card and no qualifying scale exists; one
     * connected scale is enough to return false.
     */
    private fun shouldShowConnectDeviceCard(providers: List<Provider>) =
        !userPreferencesManager.getBoolean("WEIGHT_DEVICE_CARD_DISMISSED_PREFS_KEY", false) &&
            providers.isEmpty()

    /**
     * The dismissal is persisted first, so later `checkConnectedWeightScale` runs also return
     * false; the state is updated immediately without waiting for a new check.
     */
    private fun hideConnectDeviceCard() {
        userPreferencesManager.putBoolean("WEIGHT_DEVICE_CARD_DISMISSED_PREFS_KEY", true)
        setState { copy(shouldShowConnectDeviceCard = false) }
    }

    /**
     * Used only for the failure fallback; `hideCards` keeps its default.
     */
    private fun createBodyMeasurementsLoadedState(
        bodyMeasurementResponse: BodyMeasurementResponse
    ): State.BodyMeasurementsLoaded {
        val list = MeasurementUiModelMapper.getMeasurementUiModel(bodyMeasurementResponse)
        val latestDate = MeasurementUiModelMapper.getLatestDate(list)
        return State.BodyMeasurementsLoaded(bodyMeasurements = list, lastUpdated = latestDate)
    }

    /**
     * With a null cache, this still succeeds but carries null profile data. It runs twice per
     * `LoadData`: once directly and once after the weight fetch.
     */
    private fun loadWeightProfileData(selectedDate: LocalDate) {
        suspend {
            State.WeightProfileDataLoaded(weightProfileData = cachedWeightEntries?.let { entries ->
                weightProfileUseCase.loadWeightData(entries, selectedDate)
            })
        }.execute { copy(weightProfileData = it) }
    }

    /**
     * Computes whether weight can be tracked on `selectedDate`. While loading or on failure, the
     * reducer keeps the current flag.
     */
    private fun loadTrackWeightButtonState(selectedDate: LocalDate) {
        if (isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
            suspend {
                val statsResponse = weightStatsRepository.getWeightStats().value
                // Prefers the stats start date as a string and falls back to the enrollment date
                // formatted the same way. Either string must match yyyy-MM-dd for the parse below;
                // a parse exception makes the result `Fail`, which keeps the old flag.
                val statsStartDate = statsResponse?.start?.date?.toString()
                    ?: userManager.userFlow.value.enrollmentDate
                    .toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
                val weightStartDate = LocalDate.parse(statsStartDate, DateTimeFormat.forPattern("yyyy-MM-dd"))
                isTrackWeightButtonEnabled(selectedDate, weightStartDate)
            }.execute { copy(isTrackWeightButtonEnabled = it() ?: isTrackWeightButtonEnabled) }
        } else {
            // Re-evaluates on each user emission. `mapLatest` drops an in-flight evaluation when a
            // newer user arrives, and a stored settings start date takes priority over enrollment.
            userManager.userFlow.mapLatest { user ->
                val userSettings = weightSettingsUseCase.getWeightSettings()
                val weightStartDate = userSettings.weightStartDate?.let {
                    LocalDate.parse(it, DateTimeFormat.forPattern("yyyy-MM-dd"))
                } ?: user.enrollmentDate
                isTrackWeightButtonEnabled(selectedDate, weightStartDate)
            }.execute { copy(isTrackWeightButtonEnabled = it() ?: isTrackWeightButtonEnabled) }
        }
    }

    /**
     * Enabled when start date <= selected date <= today. A date one day before the start gives
     * false, tomorrow gives false, and today gives true if it is on or after the start.
     */
    private fun isTrackWeightButtonEnabled(selectedDate: LocalDate, weightStartDate: LocalDate) =
        (selectedDate.isEqual(weightStartDate) || selectedDate.isAfter(weightStartDate)) &&
            (selectedDate.isBefore(LocalDate()) || selectedDate.isEqual(LocalDate()))

    /**
     * Filters entries up to `endDate` and stores them in the log use case, which later pages are
     * read from. It returns UI models for page 0 only.
     */
    private fun getWeightUiModelEntries(
        cmxWeightItems: List<CmxWeightItem>,
        endDate: LocalDate
    ): List<WeightLogItemUiModel> {
        if (cmxWeightItems.isEmpty()) {
            return emptyList()
        }
        val allWeightLogs = weightLogUseCase.filterWeightEntries(cmxWeightItems, endDate.toDate())
        weightLogUseCase.setCachedWeightLogs(allWeightLogs)
        return weightLogUseCase.loadNextPageOfWeightLogs(0)
            .let { weightLogUiHandler.getWeightLogItemUiModels(it, hasNewLine = true) }
    }

    /**
     * A single empty measurement object, with null deltas and no range data, is shared by all four
     * fields.
     */
    private fun createBodyMeasurementResponse(): BodyMeasurementResponse {
        val bodyMeasurement = BodyMeasurement(
            delta = MeasurementDelta(null, null, null),
            rangeData = emptyList()
        )
        return BodyMeasurementResponse(
            bodyFat = bodyMeasurement,
            bodyWater = bodyMeasurement,
            boneMass = bodyMeasurement,
            muscleMass = bodyMeasurement
        )
    }

    /**
     * When the milestone module flag is off, this returns before touching state, so
     * `loadedWeightMilestone` keeps its previous value.
     */
    private fun loadWeightMilestone(targetDate: LocalDate) {
        if (!isEnabled(WeightMilestoneFeature.MyJourneyWeightMilestoneModule)) return
        suspend {
            val milestones = weightMilestoneUseCase.getWeightMilestones(targetDate)
                .map { MilestoneUiModelMapper.toWeightMilestoneUIModel(it) }
            // An empty list yields a successful null. Otherwise the `Boolean` flags whether there
            // is more than one milestone.
            milestones.getMostRecentWeightMilestone()?.let {
                State.WeightMilestone(it, milestones.size > 1)
            }
        }.execute { copy(loadedWeightMilestone = it, startWeightEntry = startWeightEntry) }
    }

    private fun loadWeightTrendsData(targetDate: LocalDate, enrollmentDate: LocalDate?) {
        // The string is read before the coroutine starts.
        val weightTrendDescription = resources.getString(R.string.journey_since_start)
        suspend {
            weightStatsRepository.getWeightStats().mapToWeightTrendGraph(
                enrollmentDate = enrollmentDate,
                chartTitle = weightTrendDescription
            )
        }.execute { WeightTrendsDataState(this, it) }
    }

    /**
     * Sorts by tracked date, newest first, breaking ties by larger weight loss. The reorder use
     * case then gets the final say on which item is first, and an empty list returns null.
     */
    private fun List<WeightMilestoneUIModel>.getMostRecentWeightMilestone(): WeightMilestoneUIModel? {
        val weightMilestones = this
        val comparator = compareByDescending<WeightMilestoneUIModel> { it.trackedDate }
            .thenByDescending { it.weightLoss }
        val cannedWeightMilestones = weightMilestones.sortedWith(comparator)
        return reorderGoalWeightMilestonesUseCase.reorderGoalMilestoneToBeFirst(cannedWeightMilestones).firstOrNull()
    }

    // Moves the graph window so that it contains the given date, never past today
    private fun calculateStartEndDatesForGraph(date: Date) {
        // A date before the window makes it the new end, with the start 28 days earlier. A future
        // date clamps the end to now and leaves the start as it is. A later past date becomes the
        // end, with the start 28 days before it. A date inside the window changes nothing.
        // Example: window [now−28d, now] and date now−40d gives [now−68d, now−40d].
        when {
            date < startGraphDate -> {
                endGraphDate = date
                calculateStartDate(date)
            }

            date > endGraphDate -> {
                if (date > Date()) {
                    endGraphDate = Date()
                } else {
                    calculateStartDate(date)
                    endGraphDate = date
                }
            }
        }
    }

    /**
     * Joda subtracts calendar days and keeps the time of day of `date`.
     */
    private fun calculateStartDate(date: Date) {
        startGraphDate = DateTime(date).minusDays(28).toDate()
    }

    /**
     * Parses each cached `weighDate` as a local-midnight yyyy-MM-dd date and keeps those within
     * the window, bounds included. Because both bounds keep a time of day, an entry on the start
     * day is kept only if midnight of that day is not earlier than `startTime`. A null cache gives
     * an empty list, and null ids or sources become empty strings.
     */
    private fun fetchWeightEntriesGraph(startDate: Date, endDate: Date): List<DailyTrackedWeightModel> {
        val startTime = startDate.time
        val endTime = endDate.time
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val weightEntries = cachedWeightEntries?.filter {
            val time: Long? = sdf.parse(it.weighDate)?.time
            time != null && time in startTime..endTime
        }

        return mutableListOf<DailyTrackedWeightModel>().apply {
            weightEntries?.forEach { entry ->
                add(
                    DailyTrackedWeightModel(
                        id = entry.id ?: "",
                        weightDate = entry.weighDate,
                        weight = entry.weight,
                        notes = entry.notes,
                        units = entry.units,
                        source = entry.source ?: ""
                    )
                )
            }
        }
    }

    /**
     * On success, replaces the dot lookup map and writes the window, unit, this-week flag, x range
     * and right-axis values into the graph state, clearing any tooltip.
     */
    private fun loadWeightGraphDataBDS() {
        suspend {
            val entries = fetchWeightEntriesGraph(startGraphDate, endGraphDate)
            val graphData = coreWeightUseCase.bdsWeightGraphInvoke(entries)
            State.WeightGraphDataLoaded(graphData)
        }.execute {
            if (it is Success) {
                // Falls back to pounds when there is no user or no preferred unit.
                val userPreferredUnit = user?.preferredWeightUnits ?: WeightUnits.LBS
                weightEntries
                    .setWeight(it().weightGraphData?.coreWeightEntries ?: emptyMap())

                it().weightGraphData?.coreWeightEntries?.values?.map { coreWeightEntry ->
                    coreWeightEntry.entry
                }

                copy(
                    weightGraphBDS = this.weightGraphBDS.copy(
                        startGraphDate = startGraphDate,
                        endGraphDate = endGraphDate,
                        weightUnit = userPreferredUnit.toString(),
                        hasTrackedWeightThisWeek = it().weightGraphData?.hasEntriesThisWeek ?: false,
                        lineChartModel = weightGraphBDS.lineChartModel.copy(
                            xAxisRange = AxisValueRange(
                                calendarUtil.getDaysSinceEpochTime(startGraphDate),
                                calendarUtil.getDaysSinceEpochTime(endGraphDate)
                            ),
                            right = it().weightGraphData?.coreWeightEntries?.values
                                ?.map { coreWeightEntry -> coreWeightEntry.entry }?.let { list ->
                                    AxisValuesModel.VariableRangeValuesModel(list)
                                },
                            isLoading = false
                        ),
                        toolTipModel = null,
                        isLoading = false
                    ),
                    startWeightEntry = startWeightEntry
                )
            } else {
                // `Loading` and `Fail` leave the graph state as it was.
                this
            }
        }
    }

    /**
     * Builds a tooltip at the dot's screen coordinates, with the date decoded from its x value. If
     * no entry has that exact x key, the weight is null.
     */
    private fun handleSelectedDotBDS(selectedDot: SelectedDot) {
        val coreWeightEntry = weightEntries[selectedDot.xValue]
        setState {
            copy(
                weightGraphBDS = weightGraphBDS.copy(
                    toolTipModel = WeightTooltipModel(
                        selectedDot.xCoordinate,
                        selectedDot.yCoordinate,
                        selectedDot.xValue.daySince1970ToDate(),
                        coreWeightEntry?.weight,
                        weightGraphBDS.weightUnit
                    )
                )
            )
        }
    }

    /**
     * Removing the tooltip leaves the rest of the graph state unchanged.
     */
    private fun handleNothingSelectedBDS() {
        setState {
            copy(weightGraphBDS = weightGraphBDS.copy(toolTipModel = null))
        }
    }

    /**
     * Each `setWeight` replaces the whole map rather than merging. `get` requires an exact `Float`
     * key match.
     */
    private class WeightEntries {
        private var weight = mapOf<Float, CoreWeightEntry>()

        operator fun get(date: Float): CoreWeightEntry? = weight[date]

        fun setWeight(weight: Map<Float, CoreWeightEntry>) {
            this.weight = weight
        }
    }
}
