/*
 * Lists service subdomains and builds each one's hostname and URLs by joining the subdomain, an
 * env segment and a region domain with dots. With nothing forced, the hostname keeps the env
 * marker and, unless the service is US-only, the placeholder domain. The two properties at the
 * bottom hold these unforced forms, computed once per constant.
 */
package com.belvarex.foundation.networking.util

import com.belvarex.foundation.localization.Region
import com.belvarex.networking.Env

import okhttp3.HttpUrl

/**
 * Base api urls for ww services
 */
enum class Host(private val subdomain: String,
                private val isSecure: Boolean = true,
                private val usOnly: Boolean = false) {
    API1_SVCS("api1", usOnly = true),
    AUTH_SVCS("auth"),
    CHASSIS("chassis", usOnly = true),
    COACHING("coaching"),
    COMMUNITY_ANALYTICS("community-analytics", usOnly = true),
    CMX("cmx"),
    CONNECT("connect-api", usOnly = true),
    CONNECT_GROUPS("connect-groups", usOnly = true),
    CRM("crm-member", usOnly = true),
    FND("foundations"),
    LOGIN("login"),
    NOTIFICATIONS("notifications"),
    OPRAH("oprah"),
    WWW("www");

    fun getBaseUrl(forceEnv: Env? = null, forceRegion: Region? = null): HttpUrl.Builder =
            HttpUrl.Builder()
                    .scheme(if (isSecure) "https" else "http")
                    .host(getHostname(forceEnv, forceRegion))

    /**
     * Examples: COACHING with nothing forced gives coaching.--env--.ww.tld. With an env whose
     * isProd() is true it gives coaching.ww.tld, because the null segment is filtered out. CHASSIS
     * takes the United States domain instead of ww.tld.
     */
    fun getHostname(forceEnv: Env? = null, forceRegion: Region? = null): String {
        // Production hosts have no env segment
        val env: String? =
                if (forceEnv != null && forceEnv.isProd()) null
                else forceEnv?.toString() ?: "--env--"

        val region: String =
                forceRegion?.domain ?:
                if (usOnly) Region.UNITED_STATES.domain
                else "ww.tld"
        return arrayOf(subdomain, env, region)
                .filterNotNull()
                .joinToString(".")
    }

    fun getUrl(path: String, forceEnv: Env? = null, forceRegion: Region? = null): HttpUrl =
            getBaseUrl(forceEnv, forceRegion)
                    .addPathSegments(path)
                    .build()

    val baseUrl: HttpUrl = getBaseUrl().build()

    val hostname: String = getHostname()
}
