package com.belvarex.foundation.model.search

import android.text.Html
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
abstract class SearchHit{
    open var name: String? = null
    open val encodedName: String = name?.let { Html.fromHtml(it) }.toString()
    /**
     * Returns the value set when the object is built. Later assignments to name do not change it.
     */
    override fun toString(): String {
        return encodedName
    }
}
