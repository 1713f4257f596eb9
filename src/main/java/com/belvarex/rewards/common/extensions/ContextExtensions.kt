/*
 * Launches deep-link routing in a new coroutine scope and exposes the application context as
 * BaseApplication.
 */
package com.belvarex.rewards.common.extensions

import android.content.Context
import android.net.Uri
import android.util.Log
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

fun Context.routeToScreen(
    uri: Uri,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    // The scope has its own Job and no parent, so the call returns at once and the routing is not
    // cancelled with the caller.
    CoroutineScope(Job()).launch(coroutineDispatcher) {
        try {
            // A false result and any thrown Throwable are both logged as errors with the uri, and
            // neither reaches the caller.
            if (!LoginPlugin.Route.DeepLink.route(this@routeToScreen, uri)) {
                val tree = Timber.tagged("ContextExtensions")
                // Logging happens only when the tagged tree accepts the ERROR level.
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, null, "routing failed for $uri")
                }
            }
        } catch (e: Throwable) {
            val tree = Timber.tagged("ContextExtensions")
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, e, "routing failed for $uri")
            }
        }
    }
}

/** The application, as the tutorial plugins read its analytics. */
val Context.baseApplication: BaseApplication
    get() = applicationContext as BaseApplication
