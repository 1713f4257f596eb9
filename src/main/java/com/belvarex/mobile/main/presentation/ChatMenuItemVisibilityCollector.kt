/*
 * Shows or hides the activity's chat menu item for each emitted value, and does nothing while that
 * item is null.
 */
package com.belvarex.mobile.main.presentation

import kotlinx.coroutines.flow.FlowCollector

class ChatMenuItemVisibilityCollector(
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.chatMenuItem?.setVisible(value)
    }
}
