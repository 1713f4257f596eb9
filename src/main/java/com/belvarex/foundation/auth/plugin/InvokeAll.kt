/*
 * Forwards a context and user to LoginPlugin.Sync.invokeAllInternal, suspending until it returns.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import com.belvarex.foundation.auth.user.model.User

internal suspend fun invokeAll(context: Context, user: User) {
    LoginPlugin.Sync.invokeAllInternal(context, user)
}
