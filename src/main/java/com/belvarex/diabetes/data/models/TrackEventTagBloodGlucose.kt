/*
 * Wraps one non-null list of tag strings, serialized under the key trackTags.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackEventTagBloodGlucose(
        val trackTags: List<String>
)
