/*
 * Passes each emitted chat notification count to the activity's chat indicator update.
 */
package com.belvarex.mobile.main.presentation

import kotlinx.coroutines.flow.FlowCollector

class ChatIndicatorCollector(
    private val activity: MainActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.updateChatIndicator(value)
    }
}
