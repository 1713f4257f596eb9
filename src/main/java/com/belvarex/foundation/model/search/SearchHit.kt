package com.belvarex.foundation.model.search

import android.text.Html
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
abstract class SearchHit{
    open var name: String? = null
    open val encodedName: String get() = name?.let { Html.fromHtml(it) }.toString()
    /**
     * Returns the decoded name, read from name at each call, so a name assigned after the object is built is used.
     */
    override fun toString(): String {
        return encodedName
    }
}
