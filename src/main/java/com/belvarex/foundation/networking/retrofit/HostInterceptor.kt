/*
 * Rewrites placeholder hosts before requests go out. A host whose top private domain is the
 * placeholder domain gets the current region's domain. A host containing the env marker gets the
 * current environment's name, or in production loses the marker along with its trailing dot.
 * Requests needing neither change pass through untouched. Both checks read the original URL, and
 * the domain swap runs before the env swap.
 */
package com.belvarex.foundation.networking.retrofit

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.belvarex.foundation.appComponent
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.localization.Region
import com.belvarex.foundation.networking.util.Env
import com.belvarex.foundation.util.replaceLast

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class HostInterceptor(
    private val envProvider: Env.Provider,
    private val regionProvider: Region.Provider
) : Interceptor {


    constructor(appComponent: AppComponent): this(
            envProvider = appComponent.envProvider(),
            regionProvider = appComponent.regionProvider())

    constructor(context: Context): this(appComponent(context))

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val originalUrl = request.url()
        val shouldReplaceDomain = shouldReplaceDomain(originalUrl)
        val shouldReplaceEnv = shouldReplaceEnv(originalUrl)

        if (shouldReplaceDomain || shouldReplaceEnv) {
            var originalHost = originalUrl.host()

            // Both swaps edit the same working host. For example, auth.--env--.ww.tld in
            // production first gets the region's domain in place of ww.tld, then loses --env--.,
            // leaving auth plus that domain.
            if(shouldReplaceDomain) originalHost = replaceDomain(originalHost)
            if(shouldReplaceEnv) originalHost = replaceEnv(originalHost)

            request = request.newBuilder().url(originalUrl.newBuilder().host(originalHost).build()).build()
        }

        return chain.proceed(request)
    }

    @VisibleForTesting
    internal fun replaceDomain(originalHost: String): String =
            originalHost.replaceLast("ww.tld", regionProvider.currentRegion.domain, ignoreCase = true)

    @VisibleForTesting
    internal fun replaceEnv(originalHost: String) =
            when(val currentEnv = envProvider.currentEnv) {
                // The dot is removed with the marker so the production host does not end up with
                // two dots in a row.
                Env.PROD -> originalHost.replaceLast("--env--.", "", ignoreCase = true)
                else -> originalHost.replaceLast("--env--", currentEnv.toString(), ignoreCase = true)
            }

    /**
     * OkHttp gives no top private domain for hosts such as IP addresses, so those yield false.
     */
    @VisibleForTesting
    internal fun shouldReplaceDomain(originalUrl: HttpUrl): Boolean =
            originalUrl.topPrivateDomain()
                    ?.let { shouldReplaceDomain(it) }
                    ?: false

    /**
     * The match is exact apart from case, so a host only ending in similar text does not qualify.
     */
    @VisibleForTesting
    internal fun shouldReplaceDomain(topPrivateDomain: String): Boolean =
            "ww.tld".equals(topPrivateDomain, ignoreCase = true)

    @VisibleForTesting
    internal fun shouldReplaceEnv(originalUrl: HttpUrl): Boolean =
            shouldReplaceEnv(originalUrl.host())

    /**
     * The marker may appear anywhere in the host, in any case.
     */
    @VisibleForTesting
    internal fun shouldReplaceEnv(host: String): Boolean =
            host.contains("--env--", ignoreCase = true)
}
