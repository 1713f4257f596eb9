/*
 * Builds the activity search screen: a search box over one content area whose contents depend on
 * loading, tracking, search-result, first-search and recents state collected from a Mavericks view
 * model. Typing dispatches a search action, and the view model's state selects which list or empty
 * state is drawn. Tapping a result opens ExerciseTrackActivity through an activity-result
 * launcher, and a matching result code reports back through onActivityTracked. Tapping add on a
 * recent item tracks it directly through the view model, and the trackedActivity state then fires
 * the same callback. Both lists cap their inner LazyColumn at a height held in state, so they can
 * sit inside a vertically scrolling Column.
 */
package com.belvarex.activitysearch.ui.bds

import android.view.MotionEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.search.model.SearchExercise
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.activity.track.model.ExerciseSearchQuery
import com.belvarex.activity.track.presentation.model.ActivityRequest
import com.belvarex.activitysearch.R
import com.belvarex.activitysearch.ui.presentation.ActivitySearchViewModel
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.inputs.search.Search
import com.belvarex.designsystem.inputs.search.SearchType
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.titles.SectionTitleCondensed
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.functional.isNotNull
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing8
import timber.log.Timber
import timber.log.warn

/**
 * Hosts the whole screen; onActivityTracked can be called from two paths, the launcher result and
 * the trackedActivity effect, so callers should expect it after either route.
 */
@Composable
fun ActivitySearchContent(
    onCancelPressed: () -> Unit,
    modifier: Modifier = Modifier,
    onActivityTracked: () -> Unit,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Each collected property below is a separate State, so a change to one field recomposes only
    // what reads it.
    val viewModel: ActivitySearchViewModel = mavericksViewModel()
    val trackedActivity by viewModel.collectAsState(ActivitySearchViewModel.State::trackedActivity)
    val showRecents by viewModel.collectAsState(ActivitySearchViewModel.State::showRecents)
    val isFirstSearch by viewModel.collectAsState(ActivitySearchViewModel.State::isFirstSearch)
    val searchResults by viewModel.collectAsState(ActivitySearchViewModel.State::searchResults)
    val numberToDisplay by viewModel.collectAsState(ActivitySearchViewModel.State::numberToDisplay)
    val recentSearchResults by viewModel.collectAsState(ActivitySearchViewModel.State::recentSearchResults)
    val isLoading by viewModel.collectAsState(ActivitySearchViewModel.State::isLoading)

    // Registered during composition so the launcher survives recreation; any result code other
    // than the tracked one is only logged, and onActivityTracked is not called.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        when (activityResult.resultCode) {
            // result code returned once the activity has been tracked
            1002 -> onActivityTracked()
            else -> Timber.tagged("ActivitySearchContent").warn { "Unknown Result Code: ${activityResult.resultCode}" }
        }
    }

    // Keyed on the view model, so these two dispatches run once when the view model is first
    // obtained, not on every recomposition.
    LaunchedEffect(key1 = viewModel) {
        // Initialize the first-search and recents checks
        viewModel.dispatch(ActivitySearchViewModel.Action.CheckFirstSearch)
        viewModel.dispatch(ActivitySearchViewModel.Action.GetRecentSearch)
    }

    val searchQuery = rememberTextFieldState()

    // Keyed on the text, so every edit cancels the previous effect and dispatches a new search; it
    // also runs on first composition and after clearing, with an empty string.
    LaunchedEffect(searchQuery.text) {
        viewModel.dispatch(ActivitySearchViewModel.Action.PerformSearch(searchQuery.text.toString()))
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The second argument is passed by position, so moving parameters in Search's signature
        // would silently change its meaning here.
        Search(
            state = searchQuery,
            false,
            modifier = Modifier.padding(Spacing12.dimen),
            onCancelPressed = { onCancelPressed() },
            type = SearchType.OUTLINED,
            placeholder = `$InternalALPlugin`.getStringCompose(R.string.activity_search_for_food_placeholder)
        )
        Spacer(modifier = Modifier.height(height = Spacing16.dimen))
        // motionEventSpy observes events without consuming them, so dragging the lists clears
        // focus from the search field while scrolling still works.
        Box(
            modifier = Modifier.motionEventSpy {
                if (it.action == MotionEvent.ACTION_MOVE) {
                    focusManager.clearFocus()
                }
            },
            contentAlignment = Alignment.TopStart,
        ) {
            // Branches are tried in order and the first match wins. Example: query "run" with no
            // results and isFirstSearch true shows FirstTimeSearchScreen, not EmptySearchScreen.
            // If nothing matches (empty query, showRecents false, not first search, no results)
            // the box stays empty.
            when {
                isLoading -> LoadersContent()
                // This branch draws nothing. It calls onActivityTracked once per tracked activity,
                // not on each recomposition while trackedActivity stays set.
                trackedActivity.isNotNull() -> LaunchedEffect(trackedActivity) { onActivityTracked() }
                // The search payload's position goes into ExerciseSearchQuery together with the
                // text as it is at click time, not the text that produced the results.
                searchResults.isNotEmpty() -> SearchResultsList(
                    searchQuery = searchQuery.text.toString(),
                    searchResults = searchResults,
                    numberToDisplay = numberToDisplay,
                    onResultClick = { searchPayload ->
                        launcher.launch(
                            ExerciseTrackActivity.getIntent(
                                origin = context,
                                activityType = searchPayload.searchExercise.getActivityType(),
                                exerciseType = ExerciseType.SEARCH,
                                searchQuery = ExerciseSearchQuery(
                                    text = searchQuery.text.toString(),
                                    position = searchPayload.position
                                ))
                        )

                    },
                    onViewMoreClick = { viewModel.dispatch(ActivitySearchViewModel.Action.ViewMore) }
                )
                isFirstSearch -> FirstTimeSearchScreen()
                // Recents show only while the query is empty; typing any character leaves this
                // branch even if results have not yet arrived.
                showRecents && searchQuery.text.isEmpty() -> {
                    if (recentSearchResults.isNotEmpty()) {
                        SearchRecentResultsList(
                            exercises = recentSearchResults,
                            onResultClick = {
                                if (it.canHandleClick()) {
                                    // Launches only when canHandleClick returns true; otherwise
                                    // the tap does nothing.
                                    launcher.launch(
                                        ExerciseTrackActivity.getIntent(
                                            origin = context,
                                            exercise = it,
                                            type = ExerciseType.RECENT,
                                        )
                                    )
                                }
                            },
                            onAddClicked = {
                                val request = ActivityRequest(
                                    activityType = it.type,
                                    activityEid = it.eid,
                                    activityCode = it.code,
                                    steps = it.steps ?: 0,
                                    duration = it.duration ?: 0
                                )

                                viewModel.dispatch(ActivitySearchViewModel.Action.TrackActivity(request, trackedDate = it.displayDate))
                            }
                        )
                    } else {
                        // Shown when recents are enabled but the list is empty, which is distinct
                        // from the first-search state checked above.
                        EmptyRecentsScreen()
                    }
                }
                // Only reached when isFirstSearch is false, since that branch is tested first.
                searchResults.isEmpty() && searchQuery.text.isNotEmpty() -> EmptySearchScreen(searchQuery = searchQuery.text.toString())
            }
        }
    }
}

/**
 * Centres the loader across the full width with vertical padding so it sits at the top of the
 * content box.
 */
@Composable
private fun LoadersContent() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing12.dimen)
    ) {
        CoinLoader()
    }
}

/**
 * Shares the pattern of SearchResultsList: a title, a bounded LazyColumn inside a scrolling
 * Column, then bottom spacing.
 */
@Composable
private fun SearchRecentResultsList(exercises: List<Exercise>, onResultClick: (Exercise) -> Unit, onAddClicked: (Exercise) -> Unit) {
    // Remembered for this composable's lifetime and handed to the list content; it starts empty on
    // first composition.
    val rowHeights = remember {
        mutableMapOf<Int, Int>()
    }

    Column(
        modifier = Modifier
            .padding(start = Spacing16.dimen, top = Spacing8.dimen, end = Spacing16.dimen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitleCondensed(
            titleText = `$InternalALPlugin`.getStringCompose(R.string.recent_activities)
        )
        Spacer(modifier = Modifier.height(Spacing8.dimen))
        ListContainer(modifier = Modifier.padding(bottom = Spacing16.dimen)) {

            // Computed once from rowHeights; on first composition the map is empty, so the sum is
            // 0 and the list's max height is 0.dp until the content changes this state.
            val height = remember { mutableIntStateOf(rowHeights.values.sum()) }

            // A LazyColumn inside verticalScroll must have a bounded max height or Compose rejects
            // the infinite constraint; the int state is read directly as a dp count.
            LazyColumn(modifier = Modifier.requiredHeightIn(min = 0.dp, max = height.intValue.dp)) {
                // The content function returns a LazyListScope extension that is invoked with this
                // scope; it also receives rowHeights and the height state.
                SearchRecentResultsListContent(exercises, rowHeights, height, onResultClick, onAddClicked)(this)
            }
        }

        VerticalSpace(height = Spacing40.dimen)
    }
}

/**
 * searchQuery is only used in the header text; clicks report a SearchResultClickPayload, and more
 * items are requested through onViewMoreClick.
 */
@Composable
fun SearchResultsList(
    searchQuery: String,
    searchResults: List<SearchExercise>,
    numberToDisplay: Int,
    onResultClick: (SearchResultClickPayload) -> Unit,
    onViewMoreClick: () -> Unit
) {
    val rowHeights = remember {
        mutableMapOf<Int, Int>()
    }

    Column(
        modifier = Modifier
            .padding(start = Spacing16.dimen, top = Spacing8.dimen, end = Spacing16.dimen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitleCondensed(
            titleText = `$InternalALPlugin`.getStringCompose(R.string.search_results_header, searchQuery)
        )

        Spacer(modifier = Modifier.height(Spacing8.dimen))

        ListContainer(modifier = Modifier.padding(bottom = Spacing16.dimen)) {

            // Same 0 starting value as in the recents list, because rowHeights is freshly
            // remembered and empty here too.
            val height = remember { mutableIntStateOf(rowHeights.values.sum()) }

            LazyColumn(modifier = Modifier.requiredHeightIn(min = 0.dp, max = height.intValue.dp)) {
                SearchResultsListContent(
                    numberToDisplay,
                    searchResults,
                    rowHeights,
                    height,
                    onResultClick
                )(this)
            }
        }

        // Display View More button
        if (numberToDisplay > 0 && numberToDisplay < searchResults.size) {
            // Shown only when 0 < numberToDisplay < results size. Example: 5 of 12 shows the
            // button, 12 of 12 hides it, and 0 hides it.
            TextButton(
                onClick = onViewMoreClick,
                text = `$InternalALPlugin`.getStringCompose(R.string.activity_search_view_more),
                size = ButtonSize.LARGE,
                modifier = Modifier.testTag("view_more")
            )
        }

        VerticalSpace(height = Spacing40.dimen)
    }
}

/**
 * Same full-page empty state as the other two below, differing only in texts and illustration.
 */
@Composable
fun FirstTimeSearchScreen() {
    EmptyStateFullPage(
        headerText = `$InternalALPlugin`.getStringCompose(R.string.empty_state_search_first_time_title),
        descriptionText = `$InternalALPlugin`.getStringCompose(R.string.empty_state_search_first_time_subtitle),
        modifier = Modifier.padding(top = Spacing24.dimen),
        illustration = Illustrations.activity,
    )
}

/**
 * Uses the activity illustration, like the first-search state, rather than the search one.
 */
@Composable
fun EmptyRecentsScreen() {
    EmptyStateFullPage(
        headerText = `$InternalALPlugin`.getStringCompose(R.string.recent_activity_empty_message_title),
        descriptionText = `$InternalALPlugin`.getStringCompose(R.string.recent_activity_empty_message),
        modifier = Modifier.padding(top = Spacing24.dimen),
        illustration = Illustrations.activity,
    )
}

/**
 * The query is inserted into the header string so the user sees which text returned nothing.
 */
@Composable
fun EmptySearchScreen(searchQuery: String) {
    EmptyStateFullPage(
        headerText = `$InternalALPlugin`.getStringCompose(R.string.empty_state_search_title, searchQuery),
        descriptionText = `$InternalALPlugin`.getStringCompose(R.string.empty_activity_search_subtitle),
        modifier = Modifier.padding(top = Spacing24.dimen),
        illustration = Illustrations.search,
    )
}
