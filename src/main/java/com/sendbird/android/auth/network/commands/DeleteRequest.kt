/*
 * DELETE request that may add query params, list-valued params and a body, none by default.
 */
package com.sendbird.android.auth.network.commands

import okhttp3.RequestBody

internal interface DeleteRequest : ApiRequest {
    fun getParams(): Map<String, String>? = null
    fun getParamsWithListValue(): Map<String, Collection<String>> = emptyMap()

    fun getRequestBody(): RequestBody? = null
}
