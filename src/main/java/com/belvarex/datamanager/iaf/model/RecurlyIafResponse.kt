/*
 * Models the Recurly IAF response; TokenUseCaseImpl returns none when nothing is stored or the
 * stored JSON is null.
 */
package com.belvarex.datamanager.iaf.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecurlyIafResponse(
    val url: String,
    val token: String,
    val params: IafParams,
    val isFlexUser: Boolean
) {
    companion object {
        val none = RecurlyIafResponse("", "", IafParams("", ""), false)
    }
}
