/*
 * Runs a report action as an asynchronous use-case call and exposes its progress through the
 * state's reported field. The companion factory builds the view model with a use case from the
 * hosting activity's community component.
 */
package com.belvarex.community.connect.report.reply.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.report.reply.domain.ReportReplyUseCase
import com.belvarex.mavericks.BaseViewModel

class ReportReplyViewModel(private val useCase: ReportReplyUseCase) : BaseViewModel<Action, State>(State()) {

  override fun handleAction(action: Action) {
    when(action) {
      is Action.ReportReply -> handleReportReply(action)
    }
  }

  private fun handleReportReply(action: Action.ReportReply) {
    // Mavericks' execute sets Loading, then Success(Reported) or Fail with the thrown error, such
    // as a null reply uuid, each time in a fresh State.
    suspend {
      useCase.reportReply(action.reply, action.post, action.category)
      State.Reported
    }.execute { State(it) }
  }

  companion object : MavericksViewModelFactory<ReportReplyViewModel, State> {
    override fun create(viewModelContext: ViewModelContext, state: State): ReportReplyViewModel {
      val component = CommunitySingleton.getComponent(viewModelContext.activity)
        .connectComponent()
        .reportReplyComponent()

      return ReportReplyViewModel(component.getReportReplyUseCase())
    }
  }
}
