/*
 * Routes a context to the screen for a deep link, given either as a Uri or as a string resource id
 * resolved to one. Routing runs in a coroutine, and failures are logged rather than thrown.
 */
package com.belvarex.tracking.extensions

import android.content.Context
import android.net.Uri
import android.util.Log
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Extension that routes to the screen matching the given deep link [uri]
 */
fun Context?.routeToScreen(uri: Uri) {
  // This try covers only errors raised before the coroutine starts; exceptions inside launch go to
  // the coroutine's own handling, not this catch.
  try {
    // A null context throws here and is caught below, so it ends up as a logged error.
    this?.let { context ->
      CoroutineScope(
        context = Job()
      ).launch {
        if (!LoginPlugin.Route.DeepLink.route(
            context = context,
            uri = uri
          )
        ) {
          val tree = Timber.tagged("Tracking_ContextExtensions")
          if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, null, "Myday template routing failed for $uri")
          }
        }
      }
    } ?: throw NullPointerException("Failed to open screen with the Uri: $uri")
  } catch (t: Throwable) {
    val tree = Timber.tagged("Tracking_ContextExtensions")
    if (tree.isLoggable(Log.ERROR, null)) {
      tree.rawLog(Log.ERROR, null, t, "Myday template routing failed for $uri")
    }
  }
}

/**
 * Extension that resolves the deep link string resource and routes to its screen
 */
fun Context?.routeToScreen(deeplink: Int) {
  // Unlike the Uri overload, a null context or an unresolved resource string returns silently
  // without logging.
  this?.let {
    `$InternalALPlugin`.getStringNoDefaultValue(this, deeplink)?.also {
      Uri.parse(it)?.also {
        routeToScreen(it)
      }
    }
  }
}
