/*
 * Drives two glucose screens, a CGM tab with chart, event cards and logs, and a time-in-range tab,
 * as a Mavericks view model that turns UI actions into immutable State copies. Loads run through
 * execute, whose reducer sees Loading and then Success or Fail, so each load first shows a loading
 * screen or refresh indicator and then swaps in a model built by a mapper. Event tags live in
 * three places that must stay in step: chart events, card events and the cachedScanTags map. That
 * map is refilled on each successful CGM load and read when a chart event is clicked or a tag is
 * chosen. While a tag request runs, its event id sits in updatingEventIds, so further taps on that
 * card are ignored.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.datetime.utils.TimeProvider
import com.belvarex.diabetes.analytics.DiabetesAnalytics.GlucoseAnalytics
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.domain.GlucometricsUseCase
import com.belvarex.diabetes.domain.GlucoseMonitorUseCase
import com.belvarex.diabetes.domain.GlucoseTaggingUseCase
import com.belvarex.diabetes.domain.model.ExtremeEventType
import com.belvarex.diabetes.domain.model.GlucometricsSummary
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.CardEventUiModel
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.ChartEventUiModel
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.LogEventUiModel
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.MyGlucoseUIModel
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.MyGlucoseUiModelMapper
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.TimeInRangeUiModelMapper
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.TooltipUiModelMapper
import com.belvarex.diabetes.glucometrics.ui.model.QuickStartGuideCardUIModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import kotlinx.coroutines.delay
import org.joda.time.format.DateTimeFormat
import java.util.Date
import java.util.Locale

/**
 * Every dependency is passed in so the companion factory can supply them from the diabetes
 * component; state defaults to State() when none is given.
 */
class GlucoseViewModel(
    private val userManager: UserManager,
    private val glucoseMonitorUseCase: GlucoseMonitorUseCase,
    private val glucoseTaggingUseCase: GlucoseTaggingUseCase,
    private val glucometricsUseCase: GlucometricsUseCase,
    private val myGlucoseUiModelMapper: MyGlucoseUiModelMapper,
    private val timeInRangeUiModelMapper: TimeInRangeUiModelMapper,
    private val tooltipUiModelMapper: TooltipUiModelMapper,
    private val trackerDateManager: TrackerDateManager,
    private val timeProvider: TimeProvider,
    private val glucoseAnalytics: GlucoseAnalytics,
    private val userPrefsManager: UserPreferencesManager,
    state: State = State()
) : BaseViewModel<Action, State>(state) {

    /**
     * Lazy, yet the weighInDay initializer below reads it during construction, so getUserBlocking
     * runs when the view model is built rather than on first use.
     */
    private val user by lazy { userManager.getUserBlocking() }
    /**
     * Maps event id to its latest known tag. mutableMapOf keeps insertion order, and
     * handleChartEventClick turns an event id into a list position from that order, so the map
     * must be filled in chart-event order.
     */
    internal val cachedScanTags = mutableMapOf<String, ScanTag>()

    /**
     * Falls back to Monday when no user is returned; the value is fixed for the life of the view
     * model and goes both into the summary request and to the time-in-range mapper.
     */
    private val weighInDay = user?.weighInDay ?: WeighInDay.MONDAY

    companion object : MavericksViewModelFactory<GlucoseViewModel, State> {
        /**
         * Mavericks calls this to build the view model; the initial state already carries a
         * default quick-start guide card model before init overlays the stored display flag.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): GlucoseViewModel {
            val diabetesComponent =
                DiabetesSingleton.getDiabetesComponent(viewModelContext.activity)
            val analytics = viewModelContext.activity.getAppComponent().analytics()
            // GlucoseAnalytics wraps the app-wide analytics from the app component; every other
            // dependency comes from the diabetes component.
            return GlucoseViewModel(
                diabetesComponent.userManager,
                diabetesComponent.glucoseMonitorUseCase,
                diabetesComponent.glucoseTaggingUseCase,
                diabetesComponent.glucometricsUseCase,
                diabetesComponent.myGlucoseUiModelMapper,
                diabetesComponent.timeInRangeUiModelMapper,
                diabetesComponent.tooltipUiModelMapper,
                diabetesComponent.trackerDateManager,
                diabetesComponent.timeProvider,
                GlucoseAnalytics(analytics),
                diabetesComponent.userPrefsManager,
                State(myGlucoseUIModel = MyGlucoseUIModel(
                    quickStartGuideCardUIModel = QuickStartGuideCardUIModel()
                ))
            )
        }
    }

    init {
        // Reads the stored guide-card flag, defaulting to true so the card shows until
        // handleGuideCardDismissed stores false; this runs once per view model instance.
        setState {
            copy(
                myGlucoseUIModel = myGlucoseUIModel.copy(
                    shouldDisplayQuickStartCard = userPrefsManager.getBoolean("ABBOT_GUIDE_OPEN",
                        true)
                )
            )
        }
    }

    /**
     * Single entry point for UI actions; each branch either updates state at once or starts an
     * execute call whose reducer updates it as the request progresses.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadTabs -> {
                // Both loads start at the same time and both write isRefreshing, so its final
                // value comes from whichever reducer runs last. Neither passes isPullToRefresh, so
                // each tab shows its full loading screen.
                loadTimeInRangeTab(selectedDate = action.dateSelected)
                loadCgmData(selectedDate = action.dateSelected)
            }
            is Action.SelectTab -> onSelectTab(action.tab)
            is Action.ResetIndexToScrollTo -> resetIndexToScrollTo()
            is Action.ChartEventClicked -> handleChartEventClick(action.glucoseEvent)
            is Action.ScanTagSelected -> handleScanTagSelected(action.eventId,
                action.scanTag)
            is Action.CardDismissClicked -> handleCardDismissed(action.eventId)
            is Action.ChartDotSelected -> handleSelectedDot(action.selectedDot)
            is Action.ChartNothingSelected -> handleNothingSelected()
            is Action.ReloadTirTab -> loadTimeInRangeTab(selectedDate = action.dateSelected)
            is Action.ReloadGlucoseTab -> loadCgmData(selectedDate = action.dateSelected)
            is Action.GuideCardDismissClicked -> handleGuideCardDismissed()
            is Action.DismissWelcomeModal -> handleWelcomeModalDismissed()
            is Action.ResetCardAnimation -> {
                // Turns off the animation flag that handleChartEventClick set, on the matching
                // card only; every other card is kept as is.
                setState {
                    val updatedCards = myGlucoseUIModel.cardEvents.map {
                        if (it.eventId == action.eventId) {
                            it.copy(shouldAnimate = false)
                        } else {
                            it
                        }
                    }
                    copy(myGlucoseUIModel = myGlucoseUIModel.copy(cardEvents = updatedCards))
                }
            }
            is Action.PullToRefresh -> handlePullToRefresh(action.dateSelected)
        }
    }

    /**
     * withState reads the state before setState runs, so the screen name is the tab being left
     * while the action name comes from the tab being selected. E.g. going from MY_GLUCOSE to
     * TIME_IN_RANGE reports the time-in-range tab's analyticsName on screen "cgm_glucose_tab".
     */
    private fun onSelectTab(tab: Tab) = withState {
        val analyticsActionString: String = when (it.selectedTab) {
            Tab.MY_GLUCOSE -> "cgm_glucose_tab"
            Tab.TIME_IN_RANGE -> "cgm_time_in_range_tab"
        }
        glucoseAnalytics.trackAction(tab.analyticsName, screenName = analyticsActionString)
        setState {
            copy(selectedTab = tab)
        }
    }

    /**
     * Clears the tooltip when the chart reports that no dot is selected.
     */
    private fun handleNothingSelected() = setState {
        copy(timeInRangeUIModel = timeInRangeUIModel.copy(toolTipModel = null))
    }

    /**
     * Clears the scroll target once it has been handled, so a later state emission does not carry
     * the old index.
     */
    private fun resetIndexToScrollTo() = setState {
        copy(myGlucoseUIModel = myGlucoseUIModel.copy(indexToScrollTo = null))
    }

    /**
     * A chart tap reveals that event's card and scrolls to it. Events missing from cachedScanTags
     * are ignored, and a dismissed alert is restored to Alert only locally, with no tagging
     * request.
     */
    private fun handleChartEventClick(chartEvent: ChartEventUiModel) {
        val eventId = chartEvent.eventId
        // Position in the cache's insertion order, which follows the chart events of the last
        // successful load; -1 when the id is unknown.
        val clickedEventIndex = cachedScanTags.entries.indexOfFirst { it.key == eventId }
        // The default is used only when the id is absent, a case the index check below already
        // excludes.
        val clickedEventScanTag = cachedScanTags.getOrElse(eventId) { ScanTag.Alert }
        if (clickedEventIndex != -1) {
            // Reopening a dismissed alert also writes Alert into the chart event and the cache, so
            // a later dismiss or tag choice starts from Alert.
            if (clickedEventScanTag == ScanTag.AlertDismissed) {
                cachedScanTags[eventId] = ScanTag.Alert
                setState {
                    val updatedChartEvents =
                        updateChartScanTagOfEvent(myGlucoseUIModel.chartEvents,
                            eventId,
                            ScanTag.Alert)
                    // showingCard and shouldAnimate are true so the reopened card appears with its
                    // animation; ResetCardAnimation clears that flag.
                    val updatedCardEvents =
                        updateCardScanTagOfEvent(myGlucoseUIModel.cardEvents,
                            eventId,
                            ScanTag.Alert,
                            showingCard = true,
                            shouldAnimate = true)
                    copy(
                        myGlucoseUIModel =
                        myGlucoseUIModel.copy(
                            chartEvents =
                            updatedChartEvents,
                            cardEvents = updatedCardEvents,
                            indexToScrollTo =
                            calculateCorrectIndex(clickedEventIndex,
                                updatedCardEvents)
                        )
                    )
                }
            } else {
                // Any other tag keeps its value; only the card is shown and animated, and chart
                // events stay as they are.
                setState {
                    val updatedCardEvents = updateCardScanTagOfEvent(myGlucoseUIModel.cardEvents,
                        eventId,
                        clickedEventScanTag,
                        showingCard = true,
                        shouldAnimate = true)
                    copy(
                        myGlucoseUIModel =
                        myGlucoseUIModel.copy(cardEvents = updatedCardEvents,
                            indexToScrollTo =
                            calculateCorrectIndex(clickedEventIndex, updatedCardEvents))
                    )
                }
            }
        }
    }

    /**
     * We don't want to scroll to the clicked event index if there are cards hidden before it.
     */
    private fun calculateCorrectIndex(
        clickedEventIndex: Int,
        cardEvents: List<CardEventUiModel>
    ): Int {
        // Counts shown cards up to the clicked one, giving the clicked card's position among
        // visible cards. Example: shown, hidden, shown with clicked index 2: index becomes 0 at
        // i=0, i=1 is skipped, index becomes 1 at i=2 and 1 is returned. If the clicked card is
        // itself hidden, the loop ends and returns the position of the last shown card, or -1 if
        // none is shown.
        var index = -1
        // With no cards, or with every card shown, list positions already match visible positions,
        // so the clicked index is returned unchanged.
        if (cardEvents.isEmpty()) {
            return clickedEventIndex
        }
        if (cardEvents.all { it.showEventCard }) {
            return clickedEventIndex
        }
        for (i in cardEvents.indices) {
            if (cardEvents[i].showEventCard) {
                index++
                if (clickedEventIndex == i) {
                    if (index <= clickedEventIndex) {
                        return index
                    }
                }
            }
        }
        return index
    }

    /**
     * Choosing a tag sends it to the tagging use case, and choosing the tag the event already has
     * toggles it back to Alert. Example: cached Meal and the user taps Meal, so value becomes
     * Alert; cached Meal and the user taps Activity, so value stays Activity.
     */
    private fun handleScanTagSelected(eventId: String, scanTag: ScanTag) = withState {
        // Taps on a card whose update is still running are dropped; the id is added in the Loading
        // reducer and removed on Success or Fail.
        if (!it.myGlucoseUIModel.updatingEventIds.contains(eventId)) {
            val previousScanTag = cachedScanTags.getOrElse(eventId) { ScanTag.Alert }
            var value = scanTag

            if (value == previousScanTag)
                value = ScanTag.Alert

            // The "cgm_event_tag" attribute is filled from the new value and
            // "cgm_prior_event_tag" from previousScanTag. Any tag other than Meal, Activity or Other
            // is reported as the string "null".
            val analyticsAttributes = hashMapOf(
                "cgm_event_tag" to getAnalyticsAttribute(value),
                "cgm_prior_event_tag" to getAnalyticsAttribute(previousScanTag),
                "event_time" to Date().toString()
            )
            // Analytics is sent before the request starts, so the tap is recorded even when the
            // update later fails.
            glucoseAnalytics.trackAction("cgm_event_card_tap",
                analyticsAttributes)

            // The tag is written to cachedScanTags only after the remote update returns, so on
            // Fail the cache keeps the old tag like the chart, card and log models.
            execute(
                block = {
                    glucoseTaggingUseCase.updateEventTag(eventId, value)
                    cachedScanTags[eventId] = value
                    // short pause after the tag update
                    delay(300)
                },
                reducer = { asyncVal ->
                    val previousState = this
                    val chartEvents =
                        updateChartScanTagOfEvent(
                            previousState.myGlucoseUIModel.chartEvents,
                            eventId,
                            value)
                    val cardEvents = previousState.myGlucoseUIModel.cardEvents
                    when (asyncVal) {
                        is Loading -> {
                            // Loading only shows the card's progress and marks the id busy; the
                            // chart, card tag and log keep the old tag until Success.
                            val updatedCards = updateCardProgressOfEvent(cardEvents, eventId, true)
                            previousState.copy(
                                myGlucoseUIModel =
                                previousState.myGlucoseUIModel
                                    .copy(cardEvents = updatedCards,
                                        updatingEventIds =
                                        previousState.myGlucoseUIModel.updatingEventIds
                                            .toMutableList()
                                            .also { events ->
                                                events.add(eventId)
                                            })
                            )
                        }
                        is Success -> {
                            // The card stays visible only when the tag falls back to Alert, and
                            // any other tag hides it; the chart events computed above are applied
                            // only in this branch.
                            val finalCards = updateCardScanTagOfEvent(cardEvents,
                                eventId,
                                value,
                                showingCard = value == ScanTag.Alert,
                                shouldAnimate = false)
                            val finalCardsWithoutProgress = updateCardProgressOfEvent(finalCards, eventId, false)

                            // logEvents is nullable and stays null when there are no logs;
                            // otherwise the matching log entry gets the new tag too.
                            previousState.copy(
                                myGlucoseUIModel =
                                previousState.myGlucoseUIModel.copy(
                                    chartEvents =
                                    chartEvents,
                                    cardEvents = finalCardsWithoutProgress,
                                    logEvents =
                                    previousState.myGlucoseUIModel
                                        .logEvents?.let { logEvents ->
                                        updateLogScanTagOfEvent(logEvents,
                                            eventId,
                                            value)
                                    },
                                    updatingEventIds =
                                    previousState.myGlucoseUIModel.updatingEventIds
                                        .toMutableList().also { events ->
                                            events.remove(eventId)
                                        }
                                )
                            )
                        }
                        is Fail -> {
                            // On Fail only the progress flag and the busy id are cleared, so the
                            // card shows its previous tag and can be tapped again.
                            val updatedCards = updateCardProgressOfEvent(cardEvents, eventId, false)
                            previousState.copy(
                                myGlucoseUIModel =
                                previousState.myGlucoseUIModel
                                    .copy(cardEvents = updatedCards,
                                        updatingEventIds =
                                        previousState.myGlucoseUIModel.updatingEventIds
                                            .toMutableList()
                                            .also { events ->
                                                events.remove(eventId)
                                            })
                            )
                        }
                        else -> previousState
                    }
                }
            )
        }
    }

    /**
     * Dismissing reads the tag from the chart event, not from the cache. An Alert becomes
     * AlertDismissed and is sent to the tagging use case; any other tag skips the request, yet
     * Success still hides the card.
     */
    private fun handleCardDismissed(eventId: String) = withState {
        if (!it.myGlucoseUIModel.updatingEventIds.contains(eventId)) {
            // An id not found among chart events is treated as Alert.
            val gtsValue =
                it.myGlucoseUIModel.chartEvents
                    .firstOrNull { event -> event.eventId == eventId }?.extremeEventType?.scanTag
                    ?: ScanTag.Alert
            // Example: a Spike tagged Meal gives scanTag Meal, so the block does nothing; on
            // Success the cache and chart keep Meal while the card is hidden and its tag set to
            // AlertDismissed.
            val scanTag = if (gtsValue == ScanTag.Alert) ScanTag.AlertDismissed else gtsValue
            execute(
                block = {
                    if (scanTag == ScanTag.AlertDismissed) {
                        // Only this branch calls the use case; an exception thrown here makes the
                        // reducer receive Fail.
                        glucoseTaggingUseCase.updateEventTag(eventId, scanTag)
                        // short pause after the tag update
                        delay(300)
                    }
                },

                reducer = { asyncVal ->
                    val previousState = this
                    when (asyncVal) {
                        is Loading -> {
                            // Same busy marking as tag selection, so a second dismiss or tag tap
                            // on this card is ignored until the block finishes.
                            val updatedCards =
                                updateCardProgressOfEvent(previousState.myGlucoseUIModel.cardEvents,
                                    eventId,
                                    true)
                            previousState.copy(
                                myGlucoseUIModel =
                                previousState.myGlucoseUIModel
                                    .copy(cardEvents = updatedCards,
                                        updatingEventIds =
                                        previousState.myGlucoseUIModel.updatingEventIds
                                            .toMutableList()
                                            .also { events ->
                                                events.add(eventId)
                                            })
                            )
                        }
                        is Success -> {
                            // The cache is updated only on Success here, after the request
                            // returns.
                            cachedScanTags[eventId] = scanTag
                            // The chart gets scanTag, which is AlertDismissed for an alert and the
                            // existing tag otherwise.
                            val updatedChartEvents =
                                updateChartScanTagOfEvent(previousState.myGlucoseUIModel.chartEvents,
                                    eventId,
                                    scanTag)
                            // The card is set to AlertDismissed and hidden whatever scanTag is.
                            val updatedCardEvents =
                                updateCardScanTagOfEvent(previousState.myGlucoseUIModel.cardEvents,
                                    eventId,
                                    ScanTag.AlertDismissed,
                                    showingCard = false,
                                    shouldAnimate = false)
                            val finalCardEvents =
                                updateCardProgressOfEvent(updatedCardEvents, eventId, false)
                            previousState.copy(
                                myGlucoseUIModel =
                                previousState.myGlucoseUIModel
                                    .copy(
                                        chartEvents = updatedChartEvents,
                                        cardEvents = finalCardEvents,
                                        updatingEventIds =
                                        previousState.myGlucoseUIModel.updatingEventIds
                                            .toMutableList()
                                            .also { events -> events.remove(eventId) }
                                    )
                            )
                        }
                        is Fail -> {
                            // On Fail the cache, chart and card tag keep their old values; only
                            // progress and the busy id are cleared.
                            val updatedCards =
                                updateCardProgressOfEvent(previousState.myGlucoseUIModel.cardEvents,
                                    eventId,
                                    false)
                            previousState.copy(
                                myGlucoseUIModel =
                                previousState.myGlucoseUIModel
                                    .copy(cardEvents = updatedCards,
                                        updatingEventIds =
                                        previousState.myGlucoseUIModel.updatingEventIds
                                            .toMutableList()
                                            .also { events ->
                                                events.remove(eventId)
                                            })
                            )
                        }
                        else -> previousState
                    }
                }
            )
        }
    }

    /**
     * Replaces the tag of the matching chart event while keeping its kind, so a Spike stays a
     * Spike and a Dip stays a Dip. Other events are returned unchanged, and an unknown id gives
     * back an equal list.
     */
    private fun updateChartScanTagOfEvent(
        chartEvents: List<ChartEventUiModel>,
        eventId: String,
        newScanTag: ScanTag
    ): List<ChartEventUiModel> {
        return chartEvents
            .map {
                if (it.eventId == eventId) {
                    it.copy(extremeEventType = when (it.extremeEventType) {
                        is ExtremeEventType.Spike ->
                            ExtremeEventType.Spike(
                                newScanTag)
                        is ExtremeEventType.Dip ->
                            ExtremeEventType.Dip(newScanTag)
                    })
                } else {
                    it
                }
            }
    }

    /**
     * Sets tag, visibility and animation flag on the matching card in one copy; an unknown id
     * gives back an equal list.
     */
    private fun updateCardScanTagOfEvent(
        cardEvents: List<CardEventUiModel>,
        eventId: String,
        newScanTag: ScanTag,
        showingCard: Boolean,
        shouldAnimate: Boolean
    ): List<CardEventUiModel> {
        return cardEvents
            .map {
                if (it.eventId == eventId) {
                    it.copy(scanTag = newScanTag,
                        showEventCard = showingCard,
                        shouldAnimate = shouldAnimate)
                } else {
                    it
                }
            }
    }

    /**
     * Changes only the progress flag of the matching card; callers set it true on Loading and
     * false on both Success and Fail, so the spinner is cleared whichever way a request ends.
     */
    private fun updateCardProgressOfEvent(
        cardEvents: List<CardEventUiModel>,
        eventId: String,
        showProgress: Boolean
    ): List<CardEventUiModel> {
        return cardEvents
            .map {
                if (it.eventId == eventId) {
                    it.copy(showProgress = showProgress)
                } else {
                    it
                }
            }
    }

    /**
     * Same per-id tag update for the log list; the caller skips it when the log list is null.
     */
    private fun updateLogScanTagOfEvent(
        logEvents: List<LogEventUiModel>,
        eventId: String,
        newScanTag: ScanTag
    ): List<LogEventUiModel> {
        return logEvents
            .map {
                if (it.eventId == eventId) {
                    it.copy(scanTag = newScanTag)
                } else {
                    it
                }
            }
    }

    /**
     * Builds the tooltip from the selected dot and the time-in-range pairs of the state read by
     * withState; the nested setState then applies it to whatever state is current at that point.
     */
    private fun handleSelectedDot(selectedDot: SelectedDot) = withState {
        setState {
            copy(
                timeInRangeUIModel = timeInRangeUIModel.copy(
                    toolTipModel =
                    tooltipUiModelMapper.toTooltipUiModel(
                        selectedDot,
                        it.timeInRangeUIModel.timeInRangePairs)
                )
            )
        }
    }

    /**
     * Loads the time-in-range summary. The request date is the tracker date from
     * trackerDateManager, formatted as yyyy-MM-dd in the provider's default locale, while
     * selectedDate only goes to the mapper; the weigh-in day is sent lowercased, e.g. MONDAY
     * becomes "monday". With isPullToRefresh true, Loading sets isRefreshing instead of the full
     * loading screen.
     */
    private fun loadTimeInRangeTab(isPullToRefresh: Boolean = false, selectedDate: Date) =
        execute(
            block = {
                val trackerDate =
                    DateTimeFormat.forPattern("yyyy-MM-dd")
                        .withLocale(timeProvider.defaultLocale)
                        .print(trackerDateManager.getTrackerDate().toLocalDate())
                val glucometricSummary =
                    glucometricsUseCase.getGlucometricsSummary(trackerDate,
                        weighInDay.name.lowercase(Locale.ROOT))
                timeInRangeUiModelMapper.toTimeInRangeUiModel(glucometricSummary,
                    weighInDay,
                    selectedDate)
            },

            reducer = { asyncValue ->
                    val prevState = this
                when (asyncValue) {
                    is Loading ->
                        prevState.copy(
                            timeInRangeUIModel =
                            prevState.timeInRangeUIModel.copy(showLoadingScreen = !isPullToRefresh),
                            isRefreshing = isPullToRefresh
                        )
                    is Success -> {
                        // The mapper's output replaces the whole time-in-range model, tooltip
                        // included.
                        prevState.copy(timeInRangeUIModel =
                        asyncValue().copy(showLoadingScreen = false),
                            isRefreshing = false)
                    }
                    is Fail -> {
                        // On Fail the tab is built from a default GlucometricsSummary, and unlike
                        // the CGM tab no full-screen error flag is set.
                        prevState.copy(
                            timeInRangeUIModel = timeInRangeUiModelMapper
                                .toTimeInRangeUiModel(GlucometricsSummary(),
                                    weighInDay,
                                    selectedDate)
                                .copy(showLoadingScreen = false),
                            isRefreshing = false
                        )
                    }
                    else -> prevState
                }
            })

    /**
     * Fetches readings for selectedDate and maps them to the glucose tab model, passing
     * userPrefsManager to the mapper; Loading handles isPullToRefresh the same way as the
     * time-in-range load.
     */
    private fun loadCgmData(isPullToRefresh: Boolean = false, selectedDate: Date) = execute(
        block = {
            val nightScoutResource = glucoseMonitorUseCase.getData(selectedDate)
            myGlucoseUiModelMapper.toMyGlucoseUiModel(nightScoutResource, userPrefsManager)
        },

        reducer = { asyncValue ->
                    val prevState = this
            when (asyncValue) {
                is Loading ->
                    prevState.copy(
                        myGlucoseUIModel =
                        prevState.myGlucoseUIModel.copy(showLoadingScreen = !isPullToRefresh),
                        isRefreshing = isPullToRefresh
                    )
                is Success -> {
                    // The mapped model replaces the tab model as a whole, so card visibility,
                    // animation flags, updatingEventIds and indexToScrollTo all take the mapper's
                    // values.
                    val updatedUiModel = asyncValue()
                    // The cache is cleared and refilled, so it holds only the reloaded events in
                    // their current order.
                    cachedScanTags.clear()
                    // associate keeps the last tag when an id repeats, and the insertion order
                    // follows chart events, which handleChartEventClick uses to compute indices.
                    cachedScanTags.putAll(
                        updatedUiModel.chartEvents
                            .associate { it.eventId to it.extremeEventType.scanTag })
                    // The guide card model is replaced with a fresh default. shouldDisplayQuickStartCard is
                    // taken from the mapped model, not from the value read in init.
                    prevState.copy(myGlucoseUIModel =
                    updatedUiModel.copy(
                        showLoadingScreen = false,
                        quickStartGuideCardUIModel = QuickStartGuideCardUIModel()),
                        isRefreshing = false
                    )
                }
                is Fail ->
                    prevState.copy(
                        myGlucoseUIModel =
                        prevState.myGlucoseUIModel.copy(isFullScreenError = true, showLoadingScreen = false),
                        isRefreshing = false
                    )
                else -> prevState
            }
        })

    private fun getAnalyticsAttribute(scanTag: ScanTag): String {
        return when (scanTag) {
            ScanTag.Meal -> "meal"
            ScanTag.Activity -> "activity"
            ScanTag.Other -> "other"
            else -> "null"
        }
    }

    /**
     * Stores false under the same key init reads, so the card stays hidden for later view model
     * instances, and hides it in the current state at once.
     */
    private fun handleGuideCardDismissed() {
        userPrefsManager.putBoolean("ABBOT_GUIDE_OPEN", false)
        setState { copy(myGlucoseUIModel = myGlucoseUIModel.copy(shouldDisplayQuickStartCard = false)) }
    }

    /**
     * Stores false for the welcome-modal key and hides the modal in the current state; init does
     * not read this key, so otherwise the visible flag comes from the mapped glucose model.
     */
    private fun handleWelcomeModalDismissed() {
        userPrefsManager.putBoolean("abbot_show_welcome_modal", false)
        setState { copy(myGlucoseUIModel = myGlucoseUIModel.copy(shouldDisplayWelcomeModal = false)) }
    }

    /**
     * Refreshes only the selected tab, passing isPullToRefresh true so the refresh indicator shows
     * instead of the full loading screen.
     */
    private fun handlePullToRefresh(selectedDate: Date) = withState {
        when (it.selectedTab) {
            Tab.MY_GLUCOSE -> loadCgmData(true, selectedDate)
            Tab.TIME_IN_RANGE -> loadTimeInRangeTab(true, selectedDate)
        }
    }
}
