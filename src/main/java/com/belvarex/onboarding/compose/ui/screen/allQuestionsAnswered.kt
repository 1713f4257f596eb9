package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State

/**
 * Property reference to [State.allQuestionsAnswered].
 */
private val allQuestionsAnswered = State::allQuestionsAnswered
