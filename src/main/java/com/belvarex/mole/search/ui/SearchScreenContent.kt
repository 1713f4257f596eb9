/*
 * Connects a search screen's view model to the shared MoleContent UI. It collects the view model's
 * content, search, filter and pagination flows and reads the search field settings from a
 * successful SearchScreenResponse. It then passes that state to MoleContent along with callbacks
 * that call back into the view model. Typed text triggers a search, and the keyboard search action
 * triggers one too. The search-bar button is picked from the field settings and the number of
 * applied filters. When that button is the filter button, it opens a bottom sheet whose apply and
 * clear actions go back to the view model.
 */
package com.belvarex.mole.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.functional.isNotNull
import com.belvarex.mole.R
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.blocks.util.getQuantityString
import com.belvarex.mole.content.MoleContent
import com.belvarex.mole.content.MoleContentState
import com.belvarex.mole.content.MoleSlugWrapper
import com.belvarex.mole.scaffold.MoleScreenHeaderState
import com.belvarex.uicomponents.search.SearchFilterSortBottomSheet
import com.belvarex.uicomponents.search.SearchFilterState
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreenContent(
    slug: MoleSlugWrapper,
    initialTab: MoleSlugWrapper? = null,
    viewModel: SearchScreenViewModel = viewModel(),
    onCancelPressed: () -> Unit = {},
    onContentLoaded: (headerState: MoleScreenHeaderState) -> Unit = {},
) {
    val state by viewModel.state.collectAsState()
    val searchState by viewModel.searchState.collectAsState()
    val filterState by viewModel.filterState.collectAsState()
    val headerState = remember { mutableStateOf<MoleScreenHeaderState?>(null) }
    val isPaginationLoading by viewModel.isPaginationLoading.collectAsState()
    // Null until state is Success with a SearchScreenResponse. While null, no button is shown,
    // typed text goes to remoteSearch, and the sheet title is empty.
    val searchClient =
        (state as? MoleContentState.Success)?.response?.let { (it as? MoleProjectResponse.SearchScreenResponse)?.searchField }
    val textFieldState = rememberTextFieldState()
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Reloads content whenever slug changes; loadBlocks below calls the same method with one extra
    // argument.
    LaunchedEffect(slug) {
        viewModel.searchFeatureFor(slug.slug)
    }

    // Debounces text changes, then runs a local search when the search client asks for it,
    // otherwise a remote search

    LaunchedEffect(textFieldState.text) {
        // collectLatest cancels a search still in progress when newer text passes the 200 ms
        // debounce. searchClient is the value captured when this effect was launched.
        snapshotFlow { textFieldState.text }
            .distinctUntilChanged()
            .debounce(200)
            .collectLatest { text ->
                if (searchClient?.clientLocalSearch == true) {
                    viewModel.localSearch(textFieldState.text.toString())
                } else {
                    viewModel.remoteSearch(textFieldState.text.toString(), true)
                }
            }
    }

    // Null when there is no filter state, so the filter button cannot be chosen below.
    val filterCount = filterState?.getAppliedFilterCount()

    // Rebuilt only when searchClient or filterCount changes. For example, remote search with 2
    // filters applied gives the filter icon, a count of 2 and the plural string for 2. Local
    // search with an iconButton gives the barcode icon, a no-op click, count 0 and no label.
    // Without an iconButton the result is null.
    val searchButtonState = remember(searchClient, filterCount) {
        when {
            searchClient == null -> null
            !searchClient.clientLocalSearch && filterCount.isNotNull() -> SearchButtonState(
                WWIcon.Tintable.filter,
                context.getString(R.string.search_filter_button_content_description),
                { scope.launch { bottomSheetState.show() } },
                filterCount!!,
                context.getQuantityString(
                    R.plurals.search_filter_button_filters_applied,
                    filterCount
                )
            )

            else -> searchClient.iconButton?.let { iconButton ->
                SearchButtonState(
                    WWIcon.Tintable.barcode,
                    iconButton.description,
                    {},
                    0,
                    null
                )
            }
        }
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        MoleContent(
            state = state,
            initialTab = initialTab,
            searchState = searchState,
            searchButtonState = searchButtonState,
            textFieldState = textFieldState,
            isPaginationLoading = isPaginationLoading,
            onContentLoaded = {
                headerState.value = it
                onContentLoaded(it)
            },
            onKeyboardSearch = {
                if (!textFieldState.text.isBlank()) viewModel.remoteSearch(textFieldState.text.toString())
            },
            loadBlocks = { viewModel.searchFeatureFor(slug.slug, it) }
        )

        // Composed only while filter state exists and the sheet is visible; the filter button's
        // show() is what makes it visible. The sheet's starting selection is rebuilt from the
        // current filter and sort options.
        filterState?.let { state ->
            if (bottomSheetState.isVisible) {
                SearchFilterSortBottomSheet(
                    initialState = SearchFilterState(
                        state.filters.map { it.option }.toPersistentList(),
                        state.sort?.option
                    ),
                    onDismiss = {
                        scope.launch { bottomSheetState.hide() }
                    },
                    onFiltersApplied = { filterState, _ ->
                        scope.launch {
                            // hide runs in the same coroutine, so the sheet closes only after
                            // applyFilters returns.
                            viewModel.applyFilters(filterState)
                            bottomSheetState.hide()
                        }
                    },
                    onFiltersCleared = { scope.launch { viewModel.clearFilters() } },
                    bottomSheetState = bottomSheetState,
                    title = searchClient?.filterScreenTitle ?: ""
                )
            }
        }
    }
}
