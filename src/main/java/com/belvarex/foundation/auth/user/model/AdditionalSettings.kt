/*
 * Holds extra per-user settings read from JSON through Moshi, where qualifier annotations on each
 * property choose which custom adapter handles it. JsonFactory builds the Moshi instance that
 * registers those adapters and passes it, with this class, to MoshiJsonFactory.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.BlankStringFactory
import com.belvarex.moshifactories.json.BooleanTrueFalseStringFactory
import com.belvarex.moshifactories.json.BooleanYesNoStringFactory
import com.belvarex.moshifactories.json.KotlinxInstantFactory
import com.belvarex.moshifactories.json.MoshiJsonFactory
import kotlinx.datetime.Instant

/**
 * Moshi code generation creates the adapter, so a key missing from the JSON leaves that property
 * at its default of null or false. Properties carrying a qualifier are read through the adapter
 * registered for that qualifier, not Moshi's built-in one. The property recurlyId maps to the JSON
 * key "recurly-id".
 */
@JsonClass(generateAdapter = true)
data class AdditionalSettings(
    @BlankStringFactory.Qualifier
    val classicSettingsEmployeeId: String? = null,

    @BlankStringFactory.Qualifier
    val classicSettingsClientId: String? = null,

    @BooleanTrueFalseStringFactory.Qualifier
    val classicSettingsLifeTimeFlag: Boolean = false,

    @BooleanTrueFalseStringFactory.Qualifier
    val classicSettingsIsFranFlag: Boolean = false,

    @BooleanTrueFalseStringFactory.Qualifier
    val hasCompletedPersonalAssessmentV2: Boolean = false,

    @BooleanTrueFalseStringFactory.Qualifier
    val hasCompletedFoodProgram2022Assessment: Boolean = false,

    @BooleanTrueFalseStringFactory.Qualifier
    val hasCompletedFoodProgram2022CurrentUserAssessment: Boolean = false,

    @BooleanTrueFalseStringFactory.Qualifier
    val hasOptInTestPreference: Boolean = false,

    @BooleanTrueFalseStringFactory.Qualifier
    val isLocalChapter: Boolean = false,

    @BooleanTrueFalseStringFactory.Qualifier
    val hasScheduledRdVisit: Boolean = false,

    val ukhcReferralDate: Instant? = null,

    val other: String? = null,

    @Json(name = "recurly-id")
    val recurlyId: String? = null

) {
    /**
     * Each qualified add binds its adapter to one type and qualifier pair only, so an unqualified
     * String such as other still uses Moshi's default adapter. KotlinxInstantFactory supplies the
     * Instant handling for ukhcReferralDate.
     */
    object JsonFactory : MoshiJsonFactory<AdditionalSettings>(
        AdditionalSettings::class.java,
        Moshi.Builder()
            .add(KotlinxInstantFactory)
            .add(
                Boolean::class.java,
                BooleanTrueFalseStringFactory.Qualifier::class.java,
                BooleanTrueFalseStringFactory
            )
            .add(
                Boolean::class.java,
                BooleanYesNoStringFactory.Qualifier::class.java,
                BooleanYesNoStringFactory
            )
            .add(
                String::class.java,
                BlankStringFactory.Qualifier::class.java,
                BlankStringFactory(" ")
            )
            .build()
    )
}
