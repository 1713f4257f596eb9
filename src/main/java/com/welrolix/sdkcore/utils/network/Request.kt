/*
 * Base request data: an optional id, a URL and cacheability, built only by subclasses.
 */
package com.welrolix.sdkcore.utils.network

open class Request protected constructor(val requestId: String?, val url: String, isCacheable: Boolean) {
    val isCacheable = isCacheable
}
