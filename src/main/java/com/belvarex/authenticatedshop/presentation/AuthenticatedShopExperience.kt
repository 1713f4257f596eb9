package com.belvarex.authenticatedshop.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation_util.unwrap
import com.belvarex.networking.Env

import kotlinx.coroutines.rx2.rxCompletable

/**
 * The AuthenticatedShopExperience helps start and run the authenticated shop experience.
 */
object AuthenticatedShopExperience {

    /**
     * @param context The context to start the activity from.
     * @param url An optional parameter with the webview url.
     * @return The intent for the starting activity.
     */
    fun getIntent(
        context: Context,
        url: String = context.getString(R.string.shop_home_url),
        title: String = context.getString(R.string.shop_web_view_title),
        hideHeaderAndFooter: Boolean = true,
        hideUntilLoaded: Boolean = false,
        trackPageName: String = context.getString(R.string.shop_web_shop_landing_analytics),
        requiresEnvironment: Boolean = false
    ): Intent {
        // The environment is read once here and passed down, so sanitizing and the cookie see the
        // same component.
        val appComponent = context.getAppComponent()
        val sanitizedUrl = sanitizeUrl(appComponent, url, requiresEnvironment)
        // Blocks the calling thread until the cookie is set, so the page's first request carries
        // it; a failure is swallowed and the intent is still built, unauthenticated.
        authenticateWebView(context, sanitizedUrl)
        return CustomWebViewActivity.getIntent(
            context = context,
            url = sanitizedUrl,
            title = title,
            hideHeaderAndFooter = hideHeaderAndFooter,
            hideUntilLoaded = hideUntilLoaded,
            trackPageName = trackPageName
        )
    }

    private fun addEnvironment(url: String, environment: Env): String {
        val originalUrl = Uri.parse(url)
        val originalHost = originalUrl.authority.orEmpty()
        val newHost = if (originalHost.startsWith("www.")) {
            "www.$environment.${originalHost.removePrefix("www.")}"
        } else {
            "$environment.$originalHost"
        }
        return originalUrl.buildUpon().authority(newHost).toString()
    }

    /**
     * Opens a web view activity inside the currently active context.
     *
     * @param context The context to start the activity from.
     * @param url An optional parameter with the webview url; default is the shop home url.
     * @param title An optional parameter with the title of the web view.
     */
    fun openWebView(
        context: Context,
        url: String = context.getString(R.string.shop_home_url),
        title: String = context.getString(R.string.shop_web_view_title),
        trackPageName: String = context.getString(R.string.shop_web_shop_landing_analytics),
        requiresEnvironment: Boolean = false,
    ) {
        // Nothing is started when the context wraps no Activity.
        context.unwrap(Activity::class.java)?.apply {
            startActivity(getIntent(context, url, title, trackPageName = trackPageName, requiresEnvironment = requiresEnvironment))
        }
    }

    private fun authenticateWebView(context: Context, url: String) {
        // Any error from setting the cookie is discarded by onErrorComplete, so opening the shop
        // never fails on it.
        rxCompletable {
            context.getAppComponent().authFacade().setWebViewCookie(url)
        }.onErrorComplete().blockingAwait()
    }

    private fun sanitizeUrl(appComponent: AppComponent, url: String, requiresEnvironment: Boolean) =
        if (requiresEnvironment && !appComponent.env().isProd) {
            addEnvironment(url, appComponent.env())
        } else {
            url
        }

}
