/*
 * Loads a search screen for a slug and exposes its content, pagination loading flag, search
 * results and filter options as state flows for the UI. searchFeatureFor must run first: it sets
 * currentSlug, preFetchBlocks and the filter state that the search and filter methods rely on.
 * Local search asks a use case to match blocks for the current slug, while remote search pages
 * through results using currentPage and the current filter parameters. Applying or clearing
 * filters rewrites the filter state and restarts the remote search from page zero. Both job
 * properties cancel the job they hold when reassigned, so only the latest load or remote search
 * keeps running.
 */
package com.belvarex.mole.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.api.model.MoleProjectResponse.SearchScreenResponse
import com.belvarex.mole.content.MoleContentState
import com.belvarex.mole.content.MoleContentState.Loading
import com.belvarex.mole.content.MoleContentState.Success
import com.belvarex.mole.search.data.repository.SearchRepository
import com.belvarex.mole.search.domain.FilterParamUseCase
import com.belvarex.mole.search.domain.FilterState
import com.belvarex.mole.search.domain.FilterStateUseCase
import com.belvarex.mole.search.domain.FilterUpdateUseCase
import com.belvarex.mole.search.domain.GetLocalSearchUseCase
import com.belvarex.mole.search.domain.GetRemoteSearchUseCase
import com.belvarex.mole.search.ui.state.SearchResultState
import com.belvarex.mole.search.ui.state.SearchResultState.Empty
import com.belvarex.mole.search.ui.state.SearchResultState.SearchSuccess
import com.belvarex.uicomponents.search.SearchFilterState

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import timber.log.Timber

class SearchScreenViewModel(
    private val searchRepository: SearchRepository,
    private val getLocalSearchUseCase: GetLocalSearchUseCase,
    private val getRemoteSearchUseCase: GetRemoteSearchUseCase,
    private val filterStateUseCase: FilterStateUseCase,
    private val filterUpdateUseCase: FilterUpdateUseCase,
    private val filterParamUseCase: FilterParamUseCase
) : ViewModel() {

    /**
     * Stays null until searchFeatureFor runs; until then localSearch and remoteSearch do nothing.
     */
    private var currentSlug: MoleSlug? = null
    /**
     * Page that the next non-empty remote search requests; it advances by one per request and
     * returns to 0 on a page reset.
     */
    private var currentPage: Int = 0
    /**
     * Blocks from the latest SearchScreenResponse, shown again when a remote search has an empty
     * query.
     */
    private var preFetchBlocks: BlockList = BlockList()

    private val _state: MutableStateFlow<MoleContentState> = MutableStateFlow(value = Loading)
    internal val state: StateFlow<MoleContentState> = _state

    private val _isPaginationLoading: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    internal val isPaginationLoading: StateFlow<Boolean> = _isPaginationLoading

    private val _searchState: MutableStateFlow<SearchResultState> = MutableStateFlow(value = Empty())
    internal val searchState: StateFlow<SearchResultState> = _searchState

    /**
     * Stays null until a SearchScreenResponse arrives; applyFilters only logs while it is null.
     */
    private val _filterState: MutableStateFlow<FilterState?> = MutableStateFlow(value = null)
    internal val filterState: StateFlow<FilterState?> = _filterState

    // Assigning a new job cancels the previous one
    private var loadPreFetchBlocksJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }
    private var searchJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    fun searchFeatureFor(slug: MoleSlug, force: Boolean = false) {
        loadPreFetchBlocksJob = viewModelScope.launch {
            val currentState = state.value
            // Reloading the slug already on screen keeps its content and marks it refreshing
            // instead of falling back to Loading.
            if (currentSlug?.equals(slug) == true && currentState is Success) {
                _state.emit(currentState.copy(isRefreshing = true))
            } else {
                _state.emit(value = Loading)
            }
            currentSlug = slug
            // The collection is launched as a child of this job, so cancelling
            // loadPreFetchBlocksJob also stops a collection that has already started.
            searchRepository.getSearchFeature(slug = slug, forceNetwork = force)
                .onEach { response ->
                    _state.emit(Success(slug = slug, response = response))
                    // Other response types still become Success but leave the search and filter
                    // state untouched.
                    if (response !is SearchScreenResponse) {
                        return@onEach
                    }
                    preFetchBlocks = response.blocks

                    // The first results carry an empty query.
                    emitSearchState(response.blocks)
                    val searchField = response.searchField
                    val newState = filterStateUseCase(searchField)
                    _filterState.emit(newState)
                }
                .catch { error ->
                    Timber.tagged("SearchScreenViewModel").d { "Failed to fetch ${slug} with exception: ${error.message}" }
                    // The Error state replaces any content shown for this slug, and collection
                    // stops after the failure.
                    _state.emit(MoleContentState.Error(slug = slug, exception = error as Exception))
                }
                .launchIn(scope = this)
        }
    }

    /**
     * True only while the content is a Success holding a SearchScreenResponse whose search field
     * does not ask for client-local search; Loading and Error both give false.
     */
    private fun isRemoteSearch(): Boolean {
        val searchScreenResponse = (_state.value as? Success)?.response as? SearchScreenResponse
        return searchScreenResponse != null && !((_state.value as? Success)?.response as SearchScreenResponse).searchField.clientLocalSearch
    }

    /**
     * Updating the current in memory filter options and performing a remote search to have the list updated.
     * @param state: [SearchFilterState] filter options data state
     */
    suspend fun applyFilters(state: SearchFilterState) {
        // In local search mode filters are ignored and no request is made.
        if (!isRemoteSearch()) {
            return
        }

        _filterState.value?.let {
            val updatedFilterOptions = filterUpdateUseCase(it.filters, state)
            // The sort becomes null whenever the incoming state has no sort option or the current
            // filter state has no sort.
            val updatedSortOption = state.sortOption?.let { sortOption ->
                it.sort?.copy(option = sortOption)
            }
            _filterState.emit(it.copy(filters = updatedFilterOptions, sort = updatedSortOption))
            // Resetting the page makes the filtered results start again from page 0.
            remoteSearch(_searchState.value.query, isPageReset = true)
        } ?: Timber.tagged("SearchScreenViewModel").d { "Cannot apply new filters to an empty filter state" }
    }

    suspend fun clearFilters() {
        // Restores the default filters and sort and reruns the remote search from page 0; a null
        // filter state stays null.
        _filterState.emit(_filterState.value?.run {
            copy(
                filters = defaultFilters,
                sort = defaultSort
            )
        })
        remoteSearch(_searchState.value.query, isPageReset = true)
    }

    internal fun localSearch(query: String) {
        // These launches are not held in searchJob, so a new local search does not cancel an
        // earlier one.
        currentSlug?.let {
            viewModelScope.launch {
                val blocks = getLocalSearchUseCase(
                    slug = it,
                    query = query
                )
                _searchState.emit(
                    if (blocks.isEmpty()) {
                        // An empty result still keeps the query.
                        Empty(query)
                    } else {
                        SearchSuccess(
                            query = query,
                            blocks = blocks
                        )
                    }
                )
            }
        }
    }

    internal fun remoteSearch(query: String, isPageReset: Boolean = false) {
        if (isPageReset) {
            currentPage = 0
        }
        currentSlug?.let { slug ->
            _isPaginationLoading.update { false }
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                if (query.isEmpty()) {
                    // An empty query shows the prefetched blocks without a request and leaves
                    // currentPage unchanged.
                    _searchState.emit(SearchSuccess(query = query, blocks = preFetchBlocks))
                } else {
                    _isPaginationLoading.update { true }

                    val filterParams = filterState.value?.let { filterState ->
                        filterParamUseCase(filterState)
                    } ?: emptyMap()
                    val blocks = getRemoteSearchUseCase(
                        slug = slug,
                        query = query,
                        page = currentPage++,
                        filters = filterParams
                    )
                    _isPaginationLoading.update { false }
                    // The emitted state holds only this page's blocks; earlier pages are not
                    // merged in.
                    emitSearchState(blocks, query)
                }
            }
        }
    }

    /**
     * Shared by the initial load and remote search; an empty block list becomes Empty with the
     * query.
     */
    private suspend fun emitSearchState(blocks: BlockList, query: String = "") {
        this._searchState.emit(
            if (blocks.isEmpty()) {
                Empty(query)
            } else {
                SearchSuccess(
                    query = query,
                    blocks = blocks
                )
            }
        )
    }

    companion object
}
