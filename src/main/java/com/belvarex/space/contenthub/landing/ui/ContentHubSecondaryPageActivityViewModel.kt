/*
 * Turns a LoadPage action into a repository request for secondary page data and folds each stage
 * of that request into State. Actions arrive through handleAction, loadPage runs the request via
 * execute, and the reducer moves the Screen between Loading, PageLoaded and Error.
 */
package com.belvarex.space.contenthub.landing.ui

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.space.common.SpaceSingleton
import com.belvarex.space.contenthub.landing.data.ContentHubRepository
import com.belvarex.space.contenthub.landing.data.ContentHubRepositoryImpl

class ContentHubSecondaryPageActivityViewModel(
    private val contentHubRepo: ContentHubRepository,
    state: State = State()
) : BaseViewModel<Action, State>(state) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadPage -> loadPage(action)
        }
    }

    private fun loadPage(action: Action.LoadPage) {
        // execute calls the reducer as the request starts and again with its outcome. The else
        // branch catches the in-progress value, so Screen shows Loading until Success supplies the
        // response. Fail stores the throwable and sets the error flag.
        execute({
            contentHubRepo.getSecondaryPageData(
                action.path,
                "SmallContentCard",
                action.screenName.value
            )
        }) { async ->
            when (async) {
                is Success -> copy(
                    screen = Screen.PageLoaded(async())
                )
                is Fail -> copy(screen = Screen.Error(async.error), error = true)
                else -> copy(screen = Screen.Loading)
            }
        }
    }

    companion object :
        MavericksViewModelFactory<ContentHubSecondaryPageActivityViewModel, State> {
        /**
         * Mavericks calls this to build the view model, passing the repository a service taken
         * from the host activity's content hub component.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ContentHubSecondaryPageActivityViewModel =
            ContentHubSecondaryPageActivityViewModel(
                contentHubRepo = ContentHubRepositoryImpl(
                    SpaceSingleton.getContentHubComponent(viewModelContext.activity).coContentHubService()
                ),
                state = state
            )
    }
}
