/*
 * Maps JSON strings to Uri through Uri.parse and back through toString, passing null through
 * unchanged.
 */
package com.belvarex.moshifactories.json

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object UriFactory : JsonFactory<Uri> {
    @FromJson
    override fun fromJson(jsonText: String?): Uri? = jsonText?.let { Uri.parse(it) }

    @ToJson
    override fun toJson(value: Uri?): String? = value?.toString()
}
