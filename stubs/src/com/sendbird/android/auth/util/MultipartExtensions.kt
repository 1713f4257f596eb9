// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its caller
// UpdateUserInfoMultipartRequest: a file and form fields as one multipart form body (okhttp's).
package com.sendbird.android.auth.util

import com.sendbird.android.exception.SendbirdException
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Each of [params] as a text field, then this file under [fileKey]; a file that can't be read is refused. */
@Throws(SendbirdException::class)
internal fun File.toRequestBody(params: Map<String, Any>, fileKey: String): RequestBody {
    if (!isFile || !canRead()) throw SendbirdException("Can't read the file $path.")
    val type = java.net.URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
    return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
        params.forEach { (key, value) -> addFormDataPart(key, value.toString()) }
        addFormDataPart(fileKey, name, asRequestBody(type.toMediaTypeOrNull()))
    }.build()
}
