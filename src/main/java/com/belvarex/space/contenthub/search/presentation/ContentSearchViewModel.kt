/*
 * Runs content searches and keeps the first page's request id in state. handleAction routes to
 * handleSearch, which calls the use case in a coroutine and stores the Async result. A page above
 * zero reads the saved id, so a first page must load before later pages, or they send a null id.
 */
package com.belvarex.space.contenthub.search.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.space.contenthub.search.di.ContentHubSearchSingleton
import com.belvarex.space.contenthub.search.domain.ContentHubSearchUseCase

class ContentSearchViewModel(private val useCase: ContentHubSearchUseCase) : BaseViewModel<Action, State>(
    State()
) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.SearchContent -> handleSearch(action)
        }
    }

    private fun handleSearch(action: Action.SearchContent) {
        // A null page counts as 0, and zero or negative pages take the first-page path.
        val page = action.page ?: 0
        suspend {
            val requestId = if (page > 0) {
                // only additional pages reuse the request id of the first page
                awaitState().initialRequestId
            } else {
                null
            }
            useCase.searchContent(action.query, action.screenName.value, page, requestId)
        }.execute {
            if (page > 0) {
                copy(searchStatus = it)
            } else {
                // the first page defines the request id for the following pages
                copy(initialRequestId = it()?.requestId, searchStatus = it)
            }
        }
    }

    /**
     * Mavericks builds the view model here, taking the use case from the activity's component.
     */
    companion object : MavericksViewModelFactory<ContentSearchViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): ContentSearchViewModel {
            return ContentSearchViewModel(
                ContentHubSearchSingleton.getComponent(viewModelContext.activity).searchUseCase(),
            )
        }
    }
}
