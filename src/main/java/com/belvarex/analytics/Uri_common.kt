/*
 * Copies a URI, replacing only the components passed in.
 */
package com.belvarex.analytics

import java.net.URI

/**
 * The getters return decoded parts, and the seven-argument constructor quotes them again. It
 * throws URISyntaxException if the result is invalid.
 */
@Suppress("RedundantVisibilityModifier")
public fun URI.copy(
    scheme: String? = this.scheme,
    userInfo: String? = this.userInfo,
    host: String? = this.host,
    port: Int = this.port,
    path: String? = this.path,
    query: String? = this.query,
    fragment: String? = this.fragment,
): URI = URI(scheme, userInfo, host, port, path, query, fragment)
