/*
 * Payload holding the list of spaces nested under the response's data field.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpacesData(val spaces:List<BaseSpace>)
