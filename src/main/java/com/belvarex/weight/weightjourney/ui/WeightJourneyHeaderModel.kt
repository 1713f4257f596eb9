package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.weightjourney.presentation.State

// Selects the header model from the journey state.
internal val weightJourneyHeaderModel = State::weightJourneyHeaderModel
