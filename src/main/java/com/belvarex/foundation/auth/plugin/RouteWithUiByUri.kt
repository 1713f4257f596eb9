/*
 * Delegates URI routing to LoginPlugin.Route.DeepLink and returns its Boolean result.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import android.net.Uri

internal suspend fun routeWithUiByUri(context: Context, uri: Uri): Boolean =
    LoginPlugin.Route.DeepLink.route(context, uri)
