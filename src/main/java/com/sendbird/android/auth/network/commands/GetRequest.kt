/*
 * GET request with optional plain and list-valued query params.
 */
package com.sendbird.android.auth.network.commands

internal interface GetRequest : ApiRequest {
    fun getParams(): Map<String, String>? = null
    fun getParamsWithListValue(): Map<String, Collection<String>> = emptyMap()
}
