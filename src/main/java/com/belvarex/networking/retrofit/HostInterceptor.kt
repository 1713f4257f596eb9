/*
 * Rewrites request hosts before they are sent, driven by the current region and environment
 * providers. A host whose top private domain is ww.tld gets that domain swapped for the region's
 * domain, and a host containing the --env-- placeholder gets it filled in for the environment.
 * Both checks use the original URL, but the domain swap runs first and its result feeds the
 * environment step's unified-domain check. Requests matching neither rule go through untouched.
 */
package com.belvarex.networking.retrofit

import com.belvarex.functional.replaceLast
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

internal class HostInterceptor(
    private val envProvider: Env.Provider,
    private val regionProvider: Region.Provider,
) : Interceptor {
    companion object {
        /**
         * Lets callers write HostInterceptor() with the default provider companions, while the
         * constructor still accepts other providers.
         */
        operator fun invoke() = HostInterceptor(Env.Provider, Region.Provider)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url

        val replaceDomain = shouldReplaceDomain(originalUrl)
        val replaceEnv = shouldReplaceEnv(originalUrl)

        // Example in PROD: api.--env--.ww.tld becomes api.--env--.<region domain>, then the
        // placeholder and its dot are removed, giving api.<region domain>.
        return if (replaceDomain || replaceEnv) {
            var host = originalUrl.host

            if (replaceDomain) {
                host = replaceDomain(host)
            }

            if (replaceEnv) {
                // The unified-domain flag comes from the host after the region substitution, so it
                // is true whenever the resulting request targets ww.com.
                host = replaceEnv(host, originalUrl.newBuilder().host(host).build().topPrivateDomain() == "ww.com")
            }

            val url = originalUrl.newBuilder()
                .host(host)
                .build()

            val request = originalRequest.newBuilder()
                .url(url)
                .build()

            chain.proceed(request)
        } else {
            chain.proceed(originalRequest)
        }
    }

    /**
     * OkHttp returns null for hosts with no registrable domain, such as IP addresses, and that
     * case counts as no match.
     */
    internal fun shouldReplaceDomain(originalUrl: HttpUrl): Boolean =
        originalUrl.topPrivateDomain()?.let { shouldReplaceDomain(it) } ?: false

    internal fun shouldReplaceDomain(topPrivateDomain: String): Boolean =
        topPrivateDomain.equals("ww.tld", ignoreCase = true)

    internal fun shouldReplaceEnv(originalUrl: HttpUrl): Boolean = shouldReplaceEnv(originalUrl.host)

    /**
     * Matches the placeholder anywhere in the host, ignoring case, not only as a whole label.
     */
    internal fun shouldReplaceEnv(host: String): Boolean = host.contains("--env--", ignoreCase = true)

    internal fun replaceDomain(originalHost: String): String {
        // The region is read on every call, so a region change applies to the next request without
        // rebuilding the client.
        val newDomain = regionProvider.currentRegion.domain
        return originalHost.replaceLast(oldValue = "ww.tld", newValue = newDomain, ignoreCase = true)
    }

    internal fun replaceEnv(originalHost: String, isUnifiedDomain: Boolean): String {
        val env = envProvider.currentEnv
        return when (env) {
            // In Prod, drop the --env-- placeholder together with its trailing dot
            Env.PROD -> originalHost.replaceLast(oldValue = "--env--.", newValue = "", ignoreCase = true)
            else -> originalHost.replaceLast(
                oldValue = "--env--",
                newValue = (if (isUnifiedDomain) Env.QA else env).toString(),
                ignoreCase = true,
            )
        }
    }
}
