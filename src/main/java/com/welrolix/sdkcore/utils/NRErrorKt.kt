/*
 * Turns failures into NRError values. toNRError maps thrown exceptions, and getError reads an
 * HttpURLConnection's status and error body. Network-level exceptions become the
 * Connection_exception/not_available_error pair that isServerConnectionNotAvailable tests. HTTP
 * failure statuses become client_error, timeout_error or server_error. For those, a JSON error
 * body is parsed into an NRError whose code and description are then overwritten.
 */
@file:JvmName("NRErrorKt")

package com.welrolix.sdkcore.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

fun Throwable.toNRError(): NRError {

    if (this is UnknownHostException ||
        this is SocketException ||
        this is SSLException ||
        this is ProtocolException
    ) {
        Log.e("ConnectionError", "connection can't be established with destination: ${this.message}")
        return NRError("Connection_exception", "not_available_error", "connection can't be established with destination")

    }

    if (this is OutOfMemoryError){
        Log.e("Error", "<< OutOfMemory >>: ${message}")

        return NRError("OutOfMemoryError", message)

    }

    return NRError("general_error", this.message)
}

@Throws(IOException::class)
fun HttpURLConnection.getError(): NRError? {

    val statusCode = responseCode

    // when takes the first matching branch, so 504 must come before the 500..510 range. For
    // example, 503 gives server_error and 302 gives null.
    val errorCode = when (statusCode) {
        in 400..451 -> "client_error"
        504 -> "timeout_error"
        in 500..510 -> "server_error"
        else -> null
    }

    // Reads the stream to its end in 1024-byte chunks and closes it even if a read throws,
    // returning the bytes and their count.
    fun InputStream.readToByteArray(): Pair<ByteArray?, Int> {
        val bos = ByteArrayOutputStream()
        var size = 0
        try {
            val buffer = ByteArray(1024)
            while (size != -1) {
                size = read(buffer, 0, buffer.size)
                if (size != -1) {
                    bos.write(buffer, 0, size)
                }
            }
        } finally {
            bos.flush()
            close()
        }

        return Pair(bos.toByteArray(), bos.size())
    }

    errorCode?.let { code ->

        try {
            val output = errorStream.readToByteArray().let {
                // An empty body yields no JSON, so the "something went wrong" fallback is returned
                // instead.
                if (it.second > 0) {

                    JsonParser().parse(it.first?.let { String(it) })

                } else {
                    null
                }
            }

            output?.let {

                // Only reason and data come from the body. Its own "error" text is replaced by the
                // HTTP response message, and errorCode by the status-derived code.
                return Gson().fromJson(it, NRError::class.java)
                    .apply {
                        this.errorCode = code
                        this.description = responseMessage.let {
                            responseMessage
                        }
                    }
            }
            ?: return NRError(code, "something went wrong")
        } catch (e: Exception) {
            // unreadable or unparsable error body: fall back to the HTTP response message
            return NRError(code, responseMessage)
        }
    }

    // Reached only when the status maps to no error code, such as any 2xx, so the body is never
    // read.
    return null

}
