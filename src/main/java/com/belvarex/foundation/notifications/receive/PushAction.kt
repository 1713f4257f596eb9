package com.belvarex.foundation.notifications.receive

import android.content.Intent

private const val PUSH_RECEIVED_SUFFIX = ".intent.APPBOY_PUSH_RECEIVED"
private const val PUSH_CLICKED_SUFFIX = ".intent.APPBOY_NOTIFICATION_OPENED"
private const val PUSH_DISMISSED_SUFFIX = ".intent.APPBOY_PUSH_DELETED"

/**
 * Each suffix is appended to the app's package name, for example "com.example" +
 * ".intent.APPBOY_PUSH_RECEIVED".
 */
internal enum class PushAction(val intentSuffix: String) {
    RECEIVED(PUSH_RECEIVED_SUFFIX),
    CLICKED(PUSH_CLICKED_SUFFIX),
    DISMISSED(PUSH_DISMISSED_SUFFIX)
}

/**
 * Retrieves a [PushAction] representation of the intent's action.
 * @param packageName The package name that prefixes the intent action name.
 * @return A [PushAction] representation of the intent action when the intent action is supported
 * if not null otherwise retrieve a null value.
 */
internal fun Intent.getPushAction(packageName: String?): PushAction? =
    action
        ?.let { action -> PushAction.values().firstOrNull { action == packageName + it.intentSuffix } }
