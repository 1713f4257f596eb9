/*
 * Immutable Mavericks state for a step-by-step question flow. It holds the loaded question data,
 * the current question, the chosen answers grouped under string keys, a trail of visited question
 * strings, and flags for loading, errors, saving and exiting.
 */
package com.belvarex.activityassessment.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionData
import java.util.Collections
import java.util.LinkedList
import java.util.Queue

/**
 * Because questionBreadcrumbs wraps a LinkedList in Collections.asLifoQueue, offer and poll act
 * like a stack, returning the newest string first; copy() reuses the same queue instance.
 */
data class State(
    val profileQuestionData: ProfileQuestionData? = null,
    val allQuestionsAnswered: Boolean = false,
    val answers: Map<String, List<ProfileQuestionAnswer>> = emptyMap(),
    val questionBreadcrumbs: Queue<String> = Collections.asLifoQueue(LinkedList<String>()),
    val loaded: Boolean = false,
    val currentQuestion: ProfileQuestion? = null,
    val answerSelected: Boolean = false,
    val error: Boolean = false,
    val navigateBackAndExitFlow: Boolean = false,
    val ctaTextButton: String = "",
    val loading: Boolean = false,
    val activitySettingSaved: Boolean = false,
) : MavericksState
