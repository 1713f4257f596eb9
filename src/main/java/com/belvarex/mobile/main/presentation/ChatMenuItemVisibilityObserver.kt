/*
 * Sets chat menu item visibility from the activity's group-chat membership flow.
 */
package com.belvarex.mobile.main.presentation

suspend fun observeChatMenuItemVisibility(activity: MainActivity) {
    activity.userIsInGroupChatChannelFlow.collect(ChatMenuItemVisibilityCollector(activity))
}
