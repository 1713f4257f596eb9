/*
 * Context helpers that open a URL in an in-app web view, switch the Sydalio SDK language for some
 * locales, route deep links, build region-based web URLs from string resources, and reach
 * resources, bitmaps and a pending snackbar. Most of them read the app component from the context.
 * None of them keeps state of its own; the snackbar text is kept in temporary preferences for a
 * later activity to read.
 */
package com.belvarex.foundation.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.sydalio.android.Sydalio
import com.belvarex.analytics.Gruid
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.model.PendingSnackbar
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation_util.currentLocale
import com.belvarex.functional.requireUnwrap
import com.belvarex.networking.Host
import com.belvarex.networking.Region
import com.belvarex.networking.getResourcesForRegion
import timber.log.Timber
import timber.log.debug
import timber.log.error

/**
 * Starts the web view from the Activity that requireUnwrap gives for this context, with header and
 * footer hidden and the page tracked as "article".
 */
fun Context.openWebView(title: String, url: String, detailGruid: Gruid? = null) =
    requireUnwrap<Activity>().let { activity ->
      activity.startActivity(
          CustomWebViewActivity.getIntent(
              activity,
              url = url,
              title = title,
              hideHeaderAndFooter = true,
              trackPageName = "article",
              gruid = detailGruid
          )
      )
    }

fun Context.maybeSwitchLanguage() {
    // Maps the current locale's tag to a replacement language; e.g. "en-NZ" gives "en-AU", while a
    // tag that is not in the map, such as "en-US", leaves the language unchanged.
    resources.currentLocale.toLanguageTag().let {
      mapOf(
          "it-CH" to "fr-CH",
          "en-NZ" to "en-AU",
          "fr-FR" to "fr",
          "de-DE" to "de",
          "nl-NL" to "nl",
          "pt-BR" to "pt"
      )[it]
    }?.let {
      val result = Sydalio.setLanguage(it)
      // Logs at debug level whether setting the mapped language returned true.
      Timber.debug { "Set language to '$it' ${if (result) "success" else "failed"}" }
      Sydalio.setLanguage(null) // todo, do we really want to reset
    }
}

suspend fun Context.routeToScreen(uri: Uri) {
    // A false result and a thrown error are both only logged under the same tag, so the caller
    // never learns that routing failed.
    try {
        val routed = LoginPlugin.Route.DeepLink.route(this, uri)
        if (!routed) {
            Timber.tagged("Foundation_ContextExtensions").error { "Myday template routing failed for $uri" }
        }
    } catch (error: Throwable) {
        Timber.tagged("Foundation_ContextExtensions").error(error) { "Myday template routing failed for $uri" }
    }
}

/**
 * Joins the strings for the ids in array order with no separator to form the path; e.g. ids whose
 * strings are "/plans" and "/start" give "/plans/start". The environment comes from the app
 * component, and the region falls back to UNITED_STATES when none is given.
 */
fun Context.buildWebUrl(@StringRes endpointUrlIds: IntArray, defaultRegion: Region? = null) =
    Host.WWW.getUrl(
        path = endpointUrlIds.joinToString("", transform = getResourcesForRegion()::getString),
        forceEnv = getAppComponent().env(),
        forceRegion = defaultRegion ?: Region.UNITED_STATES
    ).toString()

/**
 * Resources for the region that [appComponent] provides.
 */
fun Context.getResourcesForRegion(appComponent: AppComponent): Resources =
    getResourcesForRegion(appComponent.region())

/**
 * The drawable drawn into a bitmap at its intrinsic size, or null for a 0 id.
 */
fun Context.getBitmap(@DrawableRes drawableId: Int): Bitmap? =
    if (drawableId == 0) null else ContextCompat.getDrawable(this, drawableId)?.toBitmap()

/**
 * Stores [text] as the pending snackbar that the next BaseActivity shows when it is created.
 */
fun Context.addNextActivitySnackbar(text: CharSequence) =
    getAppComponent().tempPreferencesManager()
        .putString("key_pending_snackbar", PendingSnackbar.PendingSnackbarBuilder(text).build().serialize())

/** The context of an owner that is an attached fragment or an activity. */
val LifecycleOwner.context: Context
    get() = if (this is Fragment) requireContext() else this as Context
