package com.belvarex.mole

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Debug switch for Mole development, off by default.
 */
data object MoleDebug {

    /**
     * Private, so outside code can read the switch but never set it.
     */
    private val _isEnabled = MutableStateFlow(false)

    val isEnabled: StateFlow<Boolean> = _isEnabled.asStateFlow()
}
