/*
 * Sends the activity's chat notification counts to the indicator collector until the flow ends.
 */
package com.belvarex.mobile.main.presentation

suspend fun observeChatIndicator(activity: MainActivity) {
    activity.chatNotificationCountFlow.collect(ChatIndicatorCollector(activity))
}
