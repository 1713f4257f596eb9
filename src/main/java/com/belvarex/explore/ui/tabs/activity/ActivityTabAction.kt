/*
 * Lists the actions the activity tab view model accepts; the screen dispatches Load.
 */
package com.belvarex.explore.ui.tabs.activity

sealed class ActivityTabAction {
    data object Load : ActivityTabAction()
}
