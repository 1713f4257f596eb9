/*
 * Declares the only action, Load, which starts fetching tracked water.
 */
package com.belvarex.water.watersummary.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
}
