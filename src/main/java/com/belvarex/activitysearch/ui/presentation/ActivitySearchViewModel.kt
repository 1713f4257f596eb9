/*
 * Runs the state logic for an activity search screen. Actions arrive in handleAction, which either
 * changes State directly or starts async work through execute, whose reducers fold each result
 * back into State. Searching is driven by the queryText field rather than the action itself. A
 * search result is ignored if it no longer matches the current query. Recent searches, the
 * first-search check and tracking a chosen activity all flow through the same action handler.
 */
package com.belvarex.activitysearch.ui.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.search.model.SearchExercise
import com.belvarex.activity.track.network.ExerciseTrackingRepository
import com.belvarex.activity.track.presentation.ExerciseTrackDateTimeHandler
import com.belvarex.activity.track.presentation.model.ActivityRequest
import com.belvarex.activitysearch.di.ActivitySearchComponent
import com.belvarex.activitysearch.di.ActivitySearchSingleton
import com.belvarex.activitysearch.domain.ActivityRecentSearchUseCase
import com.belvarex.activitysearch.domain.FirstTimeSearchUseCase
import com.belvarex.activitysearch.domain.SearchUseCase
import com.belvarex.activitysearch.models.UnifiedSegmentedSearchResults
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.tracking.analytics.utils.SearchAnalyticsSessionManager
import com.belvarex.tracking.dagger.TrackingComponent
import com.belvarex.tracking.dagger.TrackingSingleton

class ActivitySearchViewModel(
    private val firstTimeSearchUseCase: FirstTimeSearchUseCase,
    private val performSearchUseCase: SearchUseCase,
    private val activityRecentSearchUseCase: ActivityRecentSearchUseCase,
    private val exerciseTrackingRepository: ExerciseTrackingRepository,
    private val exerciseTrackDateTimeHandler: ExerciseTrackDateTimeHandler,
    private val searchAnalyticsSessionManager: SearchAnalyticsSessionManager
) :
    BaseViewModel<ActivitySearchViewModel.Action, ActivitySearchViewModel.State>(State()) {

    init {
        // Any change to queryText made by setState starts a search for the new text, so the
        // PerformSearch action only has to update state.
        onEach(State::queryText) { this.handlePerformSearch(it) }
    }
    override fun handleAction(action: Action) {
        when (action) {
            is Action.CheckFirstSearch -> setState { copy(isFirstSearch = firstTimeSearchUseCase.checkFirstSearch()) }
            is Action.PerformSearch -> {
                // The typed text is recorded for search analytics before the state change that
                // triggers the search.
                searchAnalyticsSessionManager.addSearchTextMoment(action.queryText)
                setState {
                    copy(
                        queryText = action.queryText,
                        showRecents = action.queryText.isEmpty()
                    )
                }
            }
            is Action.ViewMore -> setState { copy(numberToDisplay = (numberToDisplay + 10).coerceAtMost(searchResults.size)) }
            Action.GetRecentSearch -> handleGetRecentSearch()
            is Action.TrackActivity -> {
                // This must run before createExercise, which reads formattedDateString from the
                // same handler.
                exerciseTrackDateTimeHandler.loadExerciseTrackedDate()
                val exercise = createExercise(action.activityRequest)
                handleTrackActivity(exercise)
            }
        }
    }

    /**
     * Copies the request's fields into an Exercise and takes its start date from the date
     * handler's current formatted value.
     */
    private fun createExercise(activityRequest: ActivityRequest): Exercise {
        val activityType = activityRequest.activityType
        val activityCode = activityRequest.activityCode
        val activityEid = activityRequest.activityEid
        val steps = activityRequest.steps
        val duration = activityRequest.duration
        val formattedDateString =
            exerciseTrackDateTimeHandler.formattedDateString

        return Exercise(
            eid = activityEid,
            code = activityCode,
            type = activityType,
            duration = duration,
            steps = steps,
            startDate = formattedDateString
        )
    }

    //    Action controller
    private fun handleTrackActivity(exercise: Exercise) {
        // Loading sets the spinner flag, Success stores the returned Exercise in trackedActivity,
        // and Fail keeps the error.
        execute({ exerciseTrackingRepository.trackActivity(exercise) }) {
            when (it) {
                is Success -> copy(
                    isLoading = false,
                    trackedActivity = it()
                )
                is Fail -> copy(isLoading = false, error = it.error)
                is Loading -> copy(isLoading = true)
                else -> this
            }
        }
    }

    private fun handlePerformSearch(queryText: String) {
        execute({
            // An empty query skips the use case and yields empty results. This clears
            // searchResults and sets numberToDisplay to 0 through coerceAtMost.
            if (queryText.isEmpty()) UnifiedSegmentedSearchResults()
            else performSearchUseCase.search(queryText)
        }) {
            // Drops results from an older query. If "ru" is still pending when the text becomes
            // "run", its result leaves state unchanged. Loading is not turned into isLoading here.
            if (queryText != this.queryText) this
            else when (it) {
                is Success -> copy(
                    isLoading = false,
                    searchResults = it().activities,
                    numberToDisplay = 10.coerceAtMost(it().activities.size)
                )
                is Fail -> copy(isLoading = false, error = it.error)
                else -> this
            }
        }
    }

    private fun handleGetRecentSearch() {
        // A successful load also clears isFirstSearch, and the recent list replaces
        // recentSearchResults.
        execute({ activityRecentSearchUseCase.getRecentSearch() }) {
            when (it) {
                is Success -> copy(isLoading = false, isFirstSearch = false, recentSearchResults = it())
                is Fail -> copy(isLoading = false, error = it.error)
                is Loading -> copy(isLoading = true)
                else -> this
            }
        }
    }

    /**
     * Every user intent the screen can send, each handled by one branch of handleAction.
     */
    sealed class Action {
        data object CheckFirstSearch : Action()
        data object ViewMore : Action()
        data object GetRecentSearch : Action()
        data class PerformSearch(val queryText: String) : Action()
        data class TrackActivity(val activityRequest: ActivityRequest, val trackedDate: String?) : Action()
    }

    companion object : MavericksViewModelFactory<ActivitySearchViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ActivitySearchViewModel {
            // Both dependency components are looked up from the hosting activity, so the use cases
            // and repository come from that activity's graph.
            val component: ActivitySearchComponent = ActivitySearchSingleton.getComponent(viewModelContext.activity)
            val trackingComponent: TrackingComponent = TrackingSingleton.getComponent(viewModelContext.activity)
            return ActivitySearchViewModel(
                component.provideFirstTimeSearchUseCase(),
                component.providePerformSearchUseCase(),
                component.provideRecentSearchUseCase(),
                component.provideExerciseTrackingRepository(),
                component.provideExerciseTrackDateTimeHandler(),
                trackingComponent.getSearchAnalyticsSessionManager()
            )
        }
    }

    /**
     * numberToDisplay is how many of searchResults the screen shows. After each search or ViewMore
     * it is kept at most searchResults.size.
     */
    data class State(
        val queryText: String = "",
        val isLoading: Boolean = false,
        val isFirstSearch: Boolean = false,
        val isSearchContentVisible: Boolean = true,
        val showRecents: Boolean = true,
        val error: Throwable? = null,
        val searchResults: List<SearchExercise> = emptyList(),
        val numberToDisplay: Int = 10,
        val trackedActivity: Exercise? = null,
        val recentSearchResults:List<Exercise> = emptyList()
    ) : MavericksState
}
