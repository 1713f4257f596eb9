/*
 * Builds hostnames and URLs for backend services by joining a subdomain, an environment segment
 * and a domain with dots; getBaseUrl and getUrl wrap that hostname in an OkHttp HttpUrl.
 */
package com.belvarex.networking

import kotlin.text.trimStart

import okhttp3.HttpUrl

@Suppress("unused")
enum class Host(internal val subdomain: String, private val isSecure: Boolean, private val usOnly: Boolean) {
    API("api", true, true),
    API1_SVCS("api1", true, true),
    AUTH_SVCS("auth", true, false),
    CHASSIS("chassis", true, true),
    CMX("cmx", true, false),
    CONNECT("connect-api", true, true),
    CONNECT_GROUPS("connect-groups", true, true),
    CRM("crm", true, false),
    FND("foundations", true, false),
    LOGIN("login", true, false),
    NOTIFICATIONS("notifications", true, true),
    RSVP_API("rsvp-api", true, false),
    WWW("www", true, false);

    private val hostname by lazy { getHostname() }
    /**
     * Computed once, with no forced environment or region.
     */
    val baseUrl: HttpUrl by lazy { getBaseUrl().build() }

    fun getBaseUrl(forceEnv: Env? = null, forceRegion: Region? = null) =
        HttpUrl.Builder().scheme(if (isSecure) "https" else "http").host(getHostname(forceEnv, forceRegion))

    fun getHostname(forceEnv: Env? = null, forceRegion: Region? = null): String {
        // A prod environment is left out; with no environment the literal "--env--" is used.
        val environment = if (forceEnv != null && forceEnv.isProd) null else forceEnv?.toString() ?: "--env--"
        // API always uses brand.example; the others use the forced region, else the United States
        // domain if usOnly, else placeholder-tld.example.
        val tld = if (this == API) "brand.example" else forceRegion?.domain ?: if (usOnly) Region.UNITED_STATES.domain else "placeholder-tld.example"
        // For example, CRM with QA and no region gives crm.qa.placeholder-tld.example, and with
        // PROD gives crm.placeholder-tld.example.
        return arrayOf(subdomain, environment, tld).filterNotNull().joinToString(".")
    }

    fun getUrl(path: String, forceEnv: Env? = null, forceRegion: Region? = null, queryParams: Map<String, String>? = null): HttpUrl =
        getBaseUrl(forceEnv, forceRegion)
            .addPathSegments(path.trimStart('/'))
            .apply { queryParams?.forEach { addQueryParameter(it.key, it.value) } }
            .build()
}
