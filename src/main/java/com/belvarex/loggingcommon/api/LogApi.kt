/*
 * Declares one suspend call that sends a request body with a token and optional tag.
 */
package com.belvarex.loggingcommon.api

import okhttp3.RequestBody

interface LogApi {

    suspend fun batchUpload(
        token: String,
        tag: String?,
        message: RequestBody
    )
}
