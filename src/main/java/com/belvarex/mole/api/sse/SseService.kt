package com.belvarex.mole.api.sse

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Opens a streaming connection to a server-sent events endpoint.
 */
interface SseService {
    /**
     * Streaming keeps the body unbuffered so events can be read as they arrive.
     */
    @GET
    @Streaming
    suspend fun getSseConnection(@Url url: String): Response<ResponseBody>
}
