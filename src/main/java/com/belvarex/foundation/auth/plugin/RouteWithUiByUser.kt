/*
 * Routes by user through LoginPlugin.Route.DeepLink, like the URI variant, returning its Boolean.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import com.belvarex.foundation.auth.user.model.User

internal suspend fun routeWithUiByUser(context: Context, user: User): Boolean =
    LoginPlugin.Route.DeepLink.route(context, user)
