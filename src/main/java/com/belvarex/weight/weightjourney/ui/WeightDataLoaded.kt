package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.weightjourney.presentation.State

// Selects the weight log list from the journey state.
internal val weightDataLoaded = State::bdsWeightLogList
