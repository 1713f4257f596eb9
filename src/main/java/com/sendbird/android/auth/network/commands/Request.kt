/*
 * Builds the full URL for GET and DELETE requests. Each key and value from both param maps is
 * URL-encoded into one map, which is then appended as "?" plus its query string.
 */
package com.sendbird.android.auth.network.commands

import com.sendbird.android.auth.internal.utils.toQueryString
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8

internal fun GetRequest.getQueryUrl(): String {
    val params = HashMap<String, String>()
    this.getParams()?.let {
        for ((key, value) in it) {
            // If encoding a key or value yields null, continue skips that pair.
            params[key.urlEncodeUtf8() ?: continue] = value.urlEncodeUtf8() ?: continue
        }
    }

    for ((key, value) in getParamsWithListValue()) {
        // These entries go into the same map, so they overwrite any getParams entry with the same
        // encoded key.
        params[key.urlEncodeUtf8() ?: continue] = value.urlEncodeUtf8() ?: continue
    }

    var requestUrl = url
    // With no params, url is returned unchanged and no "?" is added.
    if (params.isNotEmpty()) {
        requestUrl += "?" + params.toQueryString()
    }

    return requestUrl
}

internal fun DeleteRequest.getQueryUrl(): String {
    val params = HashMap<String, String>()
    this.getParams()?.let {
        for ((key, value) in it) {
            params[key.urlEncodeUtf8() ?: continue] = value.urlEncodeUtf8() ?: continue
        }
    }

    // As in the GET version, these entries overwrite getParams entries that have the same encoded
    // key.
    for ((key, value) in getParamsWithListValue()) {
        params[key.urlEncodeUtf8() ?: continue] = value.urlEncodeUtf8() ?: continue
    }

    var requestUrl = url
    if (params.isNotEmpty()) {
        requestUrl += "?" + params.toQueryString()
    }

    return requestUrl
}
