/*
 * Drives the report-member screen: actions arrive in handleAction, ReportMember runs the use case,
 * and the outcome lands in State.reportedMember. The companion factory takes the use case from the
 * activity's component graph, so creation depends on viewModelContext.activity.
 */
package com.belvarex.community.connect.report.user.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.report.user.domain.ReportMemberUseCase
import com.belvarex.mavericks.BaseViewModel

class ReportMemberViewModel(
    private val useCase: ReportMemberUseCase
) : BaseViewModel<Action, State>(State()) {

    companion object : MavericksViewModelFactory<ReportMemberViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ReportMemberViewModel {
            return CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent()
                .reportMemberComponent()
                .reportMemberUseCase
                .let { ReportMemberViewModel(it) }
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.ReportMember -> handleReportMember(action)
        }
    }

    private fun handleReportMember(action: Action.ReportMember) {
        suspend {
            useCase.reportMember(action.communityUser, action.reason)
            // A fixed marker is returned because only completion matters; execute records Loading,
            // then Success with this marker, or Fail if reportMember throws.
            State.ReportedMember
        }.execute { copy(reportedMember = it) }
    }
}
