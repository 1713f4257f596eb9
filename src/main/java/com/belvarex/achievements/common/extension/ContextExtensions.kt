/*
 * Launches deep-link routing for a URI in the given coroutine scope, on the main dispatcher by
 * default. A false result or a thrown error from the router is logged, never passed back to the
 * caller.
 */
package com.belvarex.achievements.common.extension

import android.content.Context
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.e

fun Context.routeToScreenLifecycleAware(
        coroutineScope: CoroutineScope,
        uri: Uri,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    // The job belongs to the caller's scope, so cancelling that scope stops routing.
    coroutineScope.launch(coroutineDispatcher) {
        try {
            if (!LoginPlugin.Route.DeepLink.route(this@routeToScreenLifecycleAware, uri)) {
                Timber.tagged("ContextExtensions").e { "Routing failed for $uri" }
            }
        } catch (e: Throwable) {
            Timber.tagged("ContextExtensions").e(e) { "Routing failed for $uri" }
        }
    }
}
