/*
 * Loads one project's content from the repository and exposes it as a Loading, Success or Error
 * state flow. Each loadBlocks call replaces the running load job, and the repository collection
 * runs inside that job. A second flow holds a placeholder name to scroll to.
 * fetchPlaceHolderPositionByName looks a name up among the blocks of the current Success state.
 */
package com.belvarex.mole.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.MoleRepository
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.blocks.Placeholder
import com.belvarex.mole.content.MoleContentState.Error
import com.belvarex.mole.content.MoleContentState.Loading
import com.belvarex.mole.content.MoleContentState.Success
import com.belvarex.mole.scaffold.ProjectScrollState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class MoleContentViewModel(private val moleRepository: MoleRepository) : ViewModel() {

    private val _state = MutableStateFlow<MoleContentState>(MoleContentState.Loading)
    internal val state: StateFlow<MoleContentState> = _state
    private val _scrolledPlaceHolderNameState = MutableStateFlow<String?>(null)
    internal val scrolledPlaceHolderNameState: MutableStateFlow<String?> = _scrolledPlaceHolderNameState
    /**
     * Slug of the latest requested load; loadBlocks compares it with the new slug to choose
     * between refreshing and a full Loading state.
     */
    private var currentSlug: MoleSlug? = null
    /**
     * Assigning a job first cancels the previous one, so an older load is cancelled whenever a
     * newer one is started.
     */
    private var loadBlocksJob: Job? = null
        set(job) {
            loadBlocksJob?.cancel()
            field = job
        }

    internal fun loadBlocks(slug: MoleSlug, force: Boolean = false) {
        loadBlocksJob = viewModelScope.launch {
            // if data already loaded just update refresh
            val currentState = state.value
            // Reloading the slug already shown keeps the old blocks visible with isRefreshing set
            // to true. For example, calling loadBlocks(A) after A succeeded does this, while a
            // different slug or an earlier Error shows Loading instead.
            if (currentSlug?.equals(slug) == true && currentState is Success) {
                _state.emit(currentState.copy(isRefreshing = true))
            } else {
                _state.emit(Loading)
            }
            currentSlug = slug

            // The flow is collected as a child of this job, so cancelling loadBlocksJob also
            // stops an earlier collection.
            moleRepository.getProject(slug, force)
                .onEach { response ->
                    _state.emit(
                        Success(
                            slug = slug,
                            response = response
                        )
                    )
                }
                .catch {
                    val tree = Timber.tagged(TAG)
                    // priority 3 is debug
                    if (tree.isLoggable(3, null)) {
                        tree.rawLog(3, null, null, "Failed to fetch $slug with exception: ${it.message}")
                    }
                    // A failure anywhere in the repository flow ends this collection and is turned
                    // into an Error state for the requested slug.
                    _state.emit(
                        Error(
                            slug = slug,
                            exception = it as Exception
                        )
                    )
                }
                .launchIn(this)
        }
    }

    internal fun resetScrollToPlaceholder() {
        viewModelScope.launch {
            _scrolledPlaceHolderNameState.emit(null)
        }
    }

    /**
     * Returns the index of the first Placeholder block with this name, searched in the flat list,
     * the search list or the selected tab. It returns -1 when nothing matches, the state is not
     * Success, or a tabbed response comes without a tabbed scroll state.
     */
    internal fun fetchPlaceHolderPositionByName(name: String, projectScrollState: ProjectScrollState?): Int {
        val successState = state.value as? Success
        val blocks = when (val response = successState?.response) {
            is MoleProjectResponse.Flat -> response.blocks
            is MoleProjectResponse.SearchScreenResponse -> response.blocks
            is MoleProjectResponse.Tabbed -> when (projectScrollState) {
                is ProjectScrollState.Tabbed -> response.tabs[projectScrollState.selectedTabIndex].blocks
                else -> emptyList()
            }
            else -> emptyList()
        }

        return blocks.indexOfFirst { it.data is Placeholder && (it.data as? Placeholder)?.name == name }
    }

    companion object {
        private const val TAG = "MoleContentViewModel"
    }
}
