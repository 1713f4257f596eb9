/*
 * This plugin takes marketing deep links whose host is listed in the marketing_deep_links array
 * and asks their server where they redirect. It then turns that redirect target into app intents.
 * shouldRoute filters by host, and getIntents makes a blocking request on the IO dispatcher. The
 * Location value is passed to the shared DeepLink resolver, and any failure returns an empty
 * intent array.
 */
package com.belvarex.foundation.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import timber.log.Timber

object MarketingDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean =
        context.resources.getStringArray(R.array.marketing_deep_links).contains(input.host)

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // Redirects are not followed so the target can be read from the Location header
        val okHttpClient = context.getAppComponent().okHttpClient().newBuilder()
            .followRedirects(false)
            .build()

        val formattedLink = input.buildUpon()
            .scheme("https")
            .toString()

        val request = Request.Builder()
            .url(formattedLink)
            .build()

        val intents: Array<Intent> = try {
            withContext(Dispatchers.IO) {
                val appLink =
                    okHttpClient.newCall(request)
                        .execute()
                        .use { it.header("Location") }!!

                // If the resolver returns null for the redirect target, the result is an empty
                // array rather than null.
                LoginPlugin.Route.DeepLink.getIntents(context, Uri.parse(appLink)) ?: emptyArray()
            }
        } catch (exception: Exception) {
            val tree = Timber.tagged("MarketingDeepLinkPlugin")
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, exception, "Error getting HttpHeader.LOCATION from $formattedLink")
            }
            emptyArray()
        }

        return intents
    }
}
