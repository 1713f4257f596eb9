/*
 * PUT request that must supply a body; building the body may throw SendbirdException.
 */
package com.sendbird.android.auth.network.commands

import com.sendbird.android.exception.SendbirdException
import okhttp3.RequestBody

internal interface PutRequest : ApiRequest {
    @Throws(SendbirdException::class)
    fun getRequestBody(): RequestBody
}
