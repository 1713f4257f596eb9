/*
 * Names the program guide's intents: feedback votes, loading each data section, and checking
 * whether to show points info.
 */
package com.belvarex.program_guide.presentation

sealed class Action {
    object SetFeedbackSelectionThumbsUp : Action()

    object SetFeedbackSelectionThumbsDown : Action()

    object LoadMealPlanData : Action()

    object LoadPersonalPointsData : Action()

    object LoadZpfListData : Action()

    object CheckIfShouldShowPersonalPointsInfo : Action()
}
