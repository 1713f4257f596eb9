/*
 * Maps push intent action strings onto the three push events the receiver handles.
 */
package com.belvarex.notifications.receive

import android.content.Intent

enum class PushAction(val intentSuffix: String) {
  RECEIVED("com.braze.push.intent.NOTIFICATION_RECEIVED"),
  CLICKED("com.braze.push.intent.NOTIFICATION_OPENED"),
  DISMISSED("com.braze.push.intent.NOTIFICATION_DELETED")
}

/**
 * Needs an exact match of the whole action string; a null or unknown action gives null.
 */
fun Intent.getPushAction(): PushAction? {
  return action?.let {
    PushAction.values().find { action -> it == action.intentSuffix }
  } ?: run { null }
}
