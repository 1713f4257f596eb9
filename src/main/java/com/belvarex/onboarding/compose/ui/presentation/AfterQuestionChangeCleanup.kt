package com.belvarex.onboarding.compose.ui.presentation

import java.util.Queue

internal class AfterQuestionChangeCleanup : (State) -> State {

    override fun invoke(state: State): State {
        if (state.removedBreadcrumb && state.questionBreadcrumbs.isNotEmpty()) {
            // The queue is updated in place before it is handed to the new state.
            val questionBreadcrumbs: Queue<String> = state.questionBreadcrumbs
            // Requires currentQuestion to be set whenever removedBreadcrumb is true, else the
            // double-bang throws.
            questionBreadcrumbs.remove(state.currentQuestion!!.id)
            // Clearing removedBreadcrumb makes a second run a plain copy, so the id is removed
            // once.
            return state.copy(
                questionBreadcrumbs = questionBreadcrumbs,
                removedBreadcrumb = false,
            )
        }
        return state.copy()
    }
}
