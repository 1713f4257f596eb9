/*
 * Holds one variant answer with a default for every field, plus helpers that round-trip it through
 * the adapter Moshi returns for this class.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import java.io.IOException

@JsonClass(generateAdapter = true)
data class ZpfVariantAnswerResponse(
    val zpfMix: List<String> = listOf(),
    val zpfDelta: ZpfDelta = ZpfDelta(),
    val hasDiabetes: Boolean = false,
    val activityGoalSettings: ActivityGoalSettings? = null
) {

    fun toJsonString(moshi: Moshi) =
        moshi.adapter(ZpfVariantAnswerResponse::class.java).toJson(this)

    companion object {

        // Returns null for a JSON null literal; the Throws annotation declares IOException for
        // Java callers.
        @Throws(IOException::class)
        fun fromJsonString(moshi: Moshi, json: String): ZpfVariantAnswerResponse? =
            moshi.adapter(ZpfVariantAnswerResponse::class.java).fromJson(json)

    }
}
