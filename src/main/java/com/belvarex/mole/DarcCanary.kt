/*
 * Exposes a read-only flag that starts false, with the mutable flow behind it private to this
 * object.
 */
package com.belvarex.mole

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data object DarcCanary {

    private val _isEnabled = MutableStateFlow(false)

    val isEnabled: StateFlow<Boolean> = _isEnabled.asStateFlow()
}
