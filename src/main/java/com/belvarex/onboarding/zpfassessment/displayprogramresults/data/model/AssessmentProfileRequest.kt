/*
 * Request body holding the zpfMix list, a diabetes flag, optional activity goal settings and
 * required additional settings; Moshi generates its adapter from the JsonClass annotation.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.moshifactories.json.MoshiJsonFactory

@JsonClass(generateAdapter = true)
data class AssessmentProfileRequest(
    val zpfMix: List<String>,
    val hasDiabetes: Boolean,
    val activityGoalSettings: ActivityGoalSettings?,
    val additionalSettings: AdditionalSettings
) {
    /**
     * The Moshi instance behind this factory registers AdditionalSettings.JsonFactory.adapter for
     * AdditionalSettings, so nested settings are encoded by that adapter.
     */
    object JsonFactory : MoshiJsonFactory<AssessmentProfileRequest>(
        AssessmentProfileRequest::class.java,
        Moshi.Builder()
            .add<AdditionalSettings>(AdditionalSettings::class.java, AdditionalSettings.JsonFactory.adapter)
            .build()
    )
}
