package com.belvarex.clinic.presentation

import com.airbnb.mvrx.MavericksState

/*
* State: Defines the current version of screen state
* */

data class SequenceState(
    val sequenceURLWhitelist: SequenceURLWhitelist? = null
) : MavericksState
