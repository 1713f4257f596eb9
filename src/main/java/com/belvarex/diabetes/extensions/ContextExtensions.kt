/*
 * Hands a URI to LoginPlugin's deep-link router on a fire-and-forget coroutine and logs failures
 * under the tag ContextExtensions; the caller gets no result back.
 */
package com.belvarex.diabetes.extensions

import android.content.Context
import android.net.Uri
import android.util.Log
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

public fun Context.routeToScreen(uri: Uri, coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main) {
    // A fresh scope with its own Job is tied to no lifecycle, so nothing outside cancels the
    // launch; work runs on Main unless another dispatcher is given.
    CoroutineScope(Job()).launch(coroutineDispatcher) {
        try {
            val routeResult: Boolean = LoginPlugin.Route.DeepLink.route(this@routeToScreen, uri)
            // A false route result throws nothing, so it is logged separately from the catch
            // below.
            if (routeResult.not()) {
                val tree = Timber.tagged("ContextExtensions")
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, null, "routing failed for $uri")
                }
            }
        } catch (exception: Throwable) {
            // Catching Throwable keeps any routing error inside the coroutine and logs it with its
            // stack trace.
            val tree = Timber.tagged("ContextExtensions")
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, exception, "routing failed for $uri")
            }
        }
    }
}
