/*
 * Feedback origins, serialized by Moshi under the names in their Json annotations rather than the
 * constant names.
 */
package com.belvarex.growth.feedback.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FeedbackRequestSource {
    @Json(name = "android-store-feedback")
    STORE,

    @Json(name = "android-feedback")
    APP
}
