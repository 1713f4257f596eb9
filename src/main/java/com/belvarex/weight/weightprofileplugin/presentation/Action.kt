/*
 * Actions the weight profile flow accepts; Load is currently the only one.
 */
package com.belvarex.weight.weightprofileplugin.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
}
