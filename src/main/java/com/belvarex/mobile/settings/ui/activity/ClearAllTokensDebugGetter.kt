/*
 * Reads the clearAllTokensDebug value from a State through an operator get call.
 */
package com.belvarex.mobile.settings.ui.activity

import com.belvarex.mobile.settings.ui.State

internal object ClearAllTokensDebugGetter {
    operator fun get(state: State) = state.clearAllTokensDebug
}
