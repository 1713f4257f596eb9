/*
 * Runs an HTTP request on a coroutine and turns the raw byte response into a typed result for a
 * callback. connect launches in the caller's scope, opens the connection on the IO dispatcher,
 * then hands the Response<ByteArray> to HandleResponse, which picks a decoding path from the
 * simple class name of the callback's declared type. Bitmap, String and Boolean bodies are
 * converted directly, while any other type is parsed as JSON with Gson. Results and errors both
 * reach the callback on the main dispatcher, and errors first pass through formatError with the
 * request id.
 */
package com.welrolix.sdkcore.utils.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.welrolix.sdkcore.utils.NRError
import com.welrolix.sdkcore.utils.ifNotNull
import com.welrolix.sdkcore.utils.toNRError
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NRConnection {

    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)

    @JvmStatic
    fun <T> CoroutineScope.connect(handler: ConnectionHandler, dataResponse: OnDataResponse<T>) {

        Log.d("NRConnection", "request url data: ${handler.request.requestId ?: "null"}")

        launch {
            Log.d("coroutines", "${Thread.currentThread()}:>>> launch connection request ${handler.request.url}")

            val response = withContext(Dispatchers.IO) {
                handler.openConnection()
            }

            Log.d("coroutines", ">>> got connection response to ${response.request.url}")

            HandleResponse(handler.request, dataResponse).onResponse(response)
        }
    }

    private fun formatError(error: NRError, request: HttpRequest): NRError {
        return error.data(request.requestId)
    }

    internal class HandleResponse<T>(val request: HttpRequest, val dataResponse: OnDataResponse<T>) {

        suspend fun onResponse(response: Response<ByteArray>) {

            Log.i("coroutines", "${Thread.currentThread()}: >>> onResponse: parsing response ${request.url}")

            // An error in the response takes priority over any data: the callback gets onError and
            // the body is never read.
            response.error?.apply { handleResponseWithError(this); return }

            val responseData = response.data
            // Dispatch uses only the simple name, so a declared type that is not a plain Class,
            // such as a parameterized type, yields null and falls through to the Gson path.
            val responseClassName: String? = (dataResponse.getType<T>() as? Class<*>)?.simpleName

            // data is null
            if (responseData == null) {
                emptyResponse(responseClassName)
                return
            }

            // data is not null.
            var handled = true
            // handled stays true only when a branch delivered a result; an empty Bitmap or String
            // body sets it to false so the check below reports it as an empty response.
            when (responseClassName) {

                "Bitmap" -> {
                    if (responseData.isNotEmpty()) handleBitmapResponse(responseData)
                    else handled = false
                }

                "String" -> {
                    if (responseData.isNotEmpty()) withContext(Dispatchers.Main) {
                        Log.i("coroutines", "$$$ String response loading completed: ${request.url}")
                        dataResponse.onResponse(
                                Response(
                                        request,
                                        String(responseData, Charsets.UTF_8) as T
                                )
                        )
                    } else handled = false
                }

                "boolean", "Boolean" -> withContext(Dispatchers.Main) {
                    Log.i("coroutines", "$$$ Boolean response loading completed: ${request.url}")
                    dataResponse.onResponse(Response(request, true as T))
                }

                else -> handled = false

            }

            if (handled) return

            when {
                responseData.isNotEmpty() -> {
                    try {
                        val gsonBuilder = GsonBuilder()
                        // A custom type adapter, when supplied, is registered for the exact
                        // declared type before parsing.
                        dataResponse.getTypeAdapter().ifNotNull {
                            gsonBuilder.registerTypeAdapter(dataResponse.getType<T>(), dataResponse.getTypeAdapter())
                        }
                        val result: T = gsonBuilder.create().fromJson(
                                String(responseData, Charsets.UTF_8),
                                dataResponse.getType<T>()
                        )

                        withContext(Dispatchers.Main) {
                            Log.i("coroutines", "$$$ ${dataResponse.getType<T>()} loading completed: ${request.url}")
                            dataResponse.onResponse(Response(request, result))
                        }
                    }
                    catch (e: JsonSyntaxException) {
                        // Only JsonSyntaxException is caught; it is converted to an NRError and
                        // delivered through onError on the main dispatcher.
                        handleResponseWithError(e.toNRError())
                    }
                }
                else -> emptyResponse(responseClassName)
            }
        }

        /**
         * decodeByteArray returns null for bytes it cannot decode; that case and an
         * OutOfMemoryError both end in emptyResponse, differing only in the logged message.
         */
        internal suspend fun handleBitmapResponse(responseData: ByteArray) {
            var bitmap: Bitmap? = null
            try {
                Log.i("coroutines", ">>> start decoding image: ${request.url}")
                bitmap = BitmapFactory.decodeByteArray(responseData, 0, responseData.size)
            } catch (ome: OutOfMemoryError) {
                emptyResponse("Bitmap", "OutOfMemoryError: failed to decode image")
                return
            }

            // emit response to main scheduler
            if (bitmap != null) withContext(Dispatchers.Main) {
                Log.i("coroutines", "$$$ bitmap loading completed: ${request.url}")
                dataResponse.onResponse(Response(request, bitmap as T))

            } else emptyResponse("Bitmap", "failed to decode image")
        }

        /**
         * msg only changes the log line; the callback always receives an "empty_response_error"
         * whose message names dataType.
         */
        internal suspend fun emptyResponse(dataType: String? = "", msg: String? = null) {
            Log.e("coroutines", "!!! ${msg ?: "failed to process ${dataType ?: ""} response "}for: ${request.url}")
            handleResponseWithError(NRError("empty_response_error", "got $dataType empty content", request))
        }

        internal suspend fun handleResponseWithError(error: NRError) {
            Log.e("coroutines", "!!! response returned with error: $error")
            // Errors are delivered on Dispatchers.Main, the same dispatcher used for successful
            // results.
            withContext(Dispatchers.Main){
                Log.v("coroutines","passing dataResponse.onError")
                dataResponse.onError(formatError(error, this@HandleResponse.request))
            }
        }
    }
}
