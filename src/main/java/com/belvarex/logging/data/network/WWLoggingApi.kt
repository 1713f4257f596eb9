package com.belvarex.logging.data.network

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.loggingcommon.api.LogApi
import com.belvarex.networking.Host
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Posts log batches to the logging endpoint of the API host with the app's HTTP client.
 */
class WWLoggingApi(context: Context) : LogApi {
    private val appComponent = context.appComponent

    /** The signed-in member's ID token, sent as the batch's bearer token. */
    fun idToken(): String = appComponent.tokensManager().getToken(TokenType.ID).token

    override suspend fun batchUpload(token: String, tag: String?, message: RequestBody) = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(Host.API.getUrl(PATH))
            .header("Authorization", "Bearer $token")
            .apply { if (tag != null) header("X-Log-Tag", tag) }
            .post(message)
            .build()
        appComponent.okHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Log upload answered ${response.code}")
        }
    }

    companion object {
        private const val PATH = "/v1/logs"
    }
}
