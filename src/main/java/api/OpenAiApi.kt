package api

import chatbot.completion.Completion
import chatbot.completion.CompletionBody
import chatbot.completion.TextToSpeechRequest
import chatbot.completion.TranscriptionResponse
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

/** The networking setting that points the completion service at another base address (see SettingAddress). */
const val COMPLETION_BASE_URL = "completion_base_url"

/**
 * The completion service: a chat's messages in, the model's full answer out.
 */
interface OpenAiApi {

    @POST("/v1/chat/completions")
    suspend fun createChatCompletion(@Body body: CompletionBody): Completion.Full

    /** A recorded message (the form's "file") as text, by the form's "model". */
    @Multipart
    @POST("/v1/audio/transcriptions")
    suspend fun createTranscription(@Part file: MultipartBody.Part, @Part model: MultipartBody.Part): TranscriptionResponse

    /** The text spoken, as audio. */
    @Streaming
    @POST("/v1/audio/speech")
    suspend fun createSpeech(@Body body: TextToSpeechRequest): ResponseBody

    companion object {
        private val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        /** The app's authorized Retrofit on the API host, sent to the completion service's address when the setting names one. */
        fun retrofit(app: BaseApplication, converters: Array<Converter.Factory>): Retrofit =
            app.appComponent.authRetrofitFactory().getRetrofit(
                HttpUrl.Builder()
                    .scheme("https")
                    .host(Host.API.baseUrl.host)
                    .build(),
                converters,
                initBuilder = { it.addInterceptor(SettingAddress(COMPLETION_BASE_URL)) }
            )

        /** One client per application, on the API host unless the setting names another address. */
        private val singleton = Singleton { app: BaseApplication ->
            retrofit(app, arrayOf(json.asConverterFactory("application/json".toMediaType()))).create(OpenAiApi::class.java)
        }

        fun getInstance(application: BaseApplication): OpenAiApi = singleton.getInstance(application)

        /** Drops the client, so the next member's chat gets a new one (logout). */
        fun reset() {
            singleton.reset()
        }
    }
}
