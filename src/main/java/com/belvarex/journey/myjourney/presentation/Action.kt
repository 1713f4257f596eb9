/*
 * Actions the journey screen's view model handles to build and select tabs.
 */
package com.belvarex.journey.myjourney.presentation

sealed class Action {
    data class SelectNewTab(val index: Int = 0) : Action()
    data class SelectTabByName(val tab: String) : Action()

    object InitializeTabs : Action()
}
