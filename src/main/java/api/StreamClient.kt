package api

import com.belvarex.foundation.BaseApplication
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.http2.Header
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource

/** Where a streamed client posts: the address, the headers it adds and the client that sends. */
class StreamConfiguration(val url: HttpUrl, val headers: List<Header>, val client: OkHttpClient)

/**
 * A client of a streamed service: it posts to its [configuration]'s address and hands each
 * server-sent event's data on; the running stream is held in [eventSource] until it ends.
 */
abstract class StreamClient(val configuration: StreamConfiguration) {

    var eventSource: EventSource? = null

    protected fun post(
        body: RequestBody,
        onEvent: (String) -> Unit,
        onClose: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val request = Request.Builder()
            .url(configuration.url)
            .apply { configuration.headers.forEach { header(it.name.utf8(), it.value.utf8()) } }
            .post(body)
            .build()
        val source = RealEventSource(request, ChatStreamListener(onEvent, onClose, this, onFailure))
        eventSource = source
        source.connect(configuration.client)
    }

    /** Stops the running stream, if any (logout). */
    fun cancel() {
        eventSource?.cancel()
        eventSource = null
    }

    companion object {
        /**
         * The app's authorized client on the API host at [path], sent to the completion service's
         * address when the setting names one (as OpenAiApi is).
         */
        fun configuration(app: BaseApplication, path: String): StreamConfiguration {
            val retrofit = OpenAiApi.retrofit(app, arrayOf())
            return StreamConfiguration(
                url = retrofit.baseUrl().newBuilder().encodedPath(path).build(),
                headers = listOf(Header("Accept", "text/event-stream")),
                client = retrofit.callFactory() as OkHttpClient
            )
        }
    }
}
