/*
 * Wraps a LogApi to upload batches of already-serialized JSON log messages; subclasses supply the
 * enabled flag, token and tag. The collection overload runs on the IO dispatcher, builds one JSON
 * array body and calls the delegated three-argument upload.
 */
package com.belvarex.loggingcommon.client

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.belvarex.loggingcommon.api.LogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

abstract class LogClient(private val logApi: LogApi) : LogApi by logApi {

    abstract fun isEnabled(): Boolean
    abstract fun getApiToken(): String
    abstract fun getTag(): String?

    sealed class UploadResult {
        data object Success : UploadResult()
        class Error(val throwable: Throwable) : UploadResult()
    }

    suspend fun batchUpload(messages: Collection<String>): UploadResult = withContext(Dispatchers.IO) {

        // A disabled client returns Success without sending anything, so the caller sees the same
        // result as a real upload.
        if (!isEnabled()) {
            LogInstrumentation.d(TAG, "Logging is disabled. Skipping batch upload.")
            return@withContext UploadResult.Success
        }
        // Each message must already be a JSON value: {"a":1} and {"b":2} give [{"a":1},{"b":2}],
        // and an empty collection gives [].
        val jsonBody = "[${messages.joinToString(",")}]"

        val message = jsonBody.toRequestBody("application/json".toMediaType())
        try {
            // The token and tag are read inside the try, so a failure there also becomes an Error
            // result rather than an exception.
            val apiToken = getApiToken()
            batchUpload(
                token = apiToken,
                tag = getTag(),
                message = message
            )
            return@withContext UploadResult.Success
        } catch (e: Throwable) {
            LogInstrumentation.e(TAG, "Log upload failed", e)
            return@withContext UploadResult.Error(e)
        }
    }

    companion object {
        private val TAG = LogClient::class.java.simpleName
    }
}
