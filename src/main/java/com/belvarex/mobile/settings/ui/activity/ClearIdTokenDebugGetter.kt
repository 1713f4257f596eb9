/*
 * Reads the clearIDTokenDebug value from a State through an operator get call.
 */
package com.belvarex.mobile.settings.ui.activity

import com.belvarex.mobile.settings.ui.State

internal object ClearIdTokenDebugGetter {
    operator fun get(state: State) = state.clearIDTokenDebug
}
