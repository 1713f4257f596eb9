/*
 * Runs the report request for the screen and tracks its progress in State.reported. The companion
 * factory fetches the use case from the activity's component graph, and handleAction routes each
 * ReportPost action to a coroutine whose outcome execute stores.
 */
package com.belvarex.community.connect.report.post.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.report.post.domain.ReportPostUseCase
import com.belvarex.mavericks.BaseViewModel

class ReportPostViewModel(
    private val useCase: ReportPostUseCase,
) : BaseViewModel<Action, State>(State()
) {
    companion object : MavericksViewModelFactory<ReportPostViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): ReportPostViewModel {
            val component = CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent().reportPostComponent()
            return ReportPostViewModel(component.reportPostUseCase)
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.ReportPost -> handleReportPost(action)
        }
    }

    private fun handleReportPost(action: Action.ReportPost) {
        // The server response is dropped, so success only stores the Reported marker, while a
        // thrown exception becomes Fail.
        suspend {
            useCase.reportPost(action.post, action.category)
            State.Reported
        }.execute { state -> copy(reported = state) }
    }
}
