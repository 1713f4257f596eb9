/*
 * Holds a media url and its thumbnail url, both nullable.
 */
package com.belvarex.community.post.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Media(
    var url: String?,
    val thumb_135: String?
) : Parcelable {
    /**
     * Fills both fields with the same url.
     */
    constructor(url: String) : this(url, url)
}
