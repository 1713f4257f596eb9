/*
 * Hands a deep link URI to the login plugin's deep-link router on a background coroutine, and logs
 * when routing returns false or throws.
 */
package com.belvarex.program_guide.extensions

import android.content.Context
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.e

internal fun Context.routeToScreen(uri: Uri) {
    // The new scope is not bound to any lifecycle, so the caller cannot cancel the routing.
    CoroutineScope(Job())
            .launch {
                runCatching {
                    val isRouted = LoginPlugin.Route.DeepLink.route(this@routeToScreen, uri)
                    if (!isRouted) { Timber.tagged("ProgramGuide_ContextExtensions").e { "routing failed for $uri" } }
                }.onFailure { Timber.tagged("ProgramGuide_ContextExtensions").e(it) { "routing failed for $uri" } }
            }
}
