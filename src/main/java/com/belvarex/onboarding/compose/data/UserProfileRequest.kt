/*
 * Builds the profile request body for a user and serializes it to JSON with Moshi. The data class
 * holds the profile fields. A secondary constructor fills them from a `User`. The nested
 * `JsonFactory` pairs the class with a Moshi instance that carries custom adapters for floats,
 * gender, additional settings, qualified booleans and strings, and dates. The fields after
 * `signupProgram` default to null or false, so callers may leave them out.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.Gender
import com.belvarex.foundation.auth.user.model.NursingOption
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.auth.user.model.WeightLossMode
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.moshifactories.json.BlankStringFactory
import com.belvarex.moshifactories.json.BooleanTrueFalseStringFactory
import com.belvarex.moshifactories.json.BooleanYesNoStringFactory
import com.belvarex.moshifactories.json.LocalDateFactory
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.moshifactories.json.TrimFloatFactory
import org.joda.time.LocalDate

/**
 * Moshi code generation builds this class's adapter. `hasGlp` is the only field whose JSON name is
 * set explicitly here.
 */
@JsonClass(generateAdapter = true)
data class UserProfileRequest constructor(
    val goalWeightUnits: WeightUnits,
    val birthDate: LocalDate?,
    val gender: Gender,
    val nursingMother: NursingOption?,
    val weightLossMode: WeightLossMode,
    val goalWeight: Float?,
    val startWeight: Float,
    val height: Float,
    val preferredHeightWeightUnits: PreferredHeightWeightUnits,
    val weighInDay: WeighInDay,
    val additionalSettings: AdditionalSettings,
    val signupProgram: Boolean = false,

    val ethnicity: String? = null,
    val races: List<String>? = null,
    val hasDiabetes: Boolean? = null,
    @Json(name = "has_glp") val hasGlp: Boolean? = null,
    val preferredNutrients: List<String>? = null
) {

    /**
     * `NursingOption.NO` is turned into null and any other value passes through unchanged. For
     * example, a user with `NO` gets `nursingMother = null`. `preferredHeightWeightUnits` is
     * computed from `user.weightUnits` rather than copied. `preferredNutrients` is never set here,
     * so it stays null.
     */
    constructor(user: User, signupProgram: Boolean) : this(
        goalWeightUnits = user.weightUnits,
        birthDate = user.birthDate,
        gender = user.gender,
        nursingMother = if (user.nursingMother == NursingOption.NO) null else user.nursingMother,
        weightLossMode = user.weightLossMode,
        goalWeight = user.goalWeight,
        startWeight = user.startWeight,
        height = user.height,
        preferredHeightWeightUnits = PreferredHeightWeightUnits.from(user.weightUnits),
        weighInDay = user.weighInDay,
        additionalSettings = user.additionalSettings,
        signupProgram = signupProgram,
        ethnicity = user.ethnicity,
        races = user.races,
        hasDiabetes = user.hasDiabetes,
        hasGlp = user.hasGlp,
    )

    /**
     * The boolean and string adapters are registered with a qualifier annotation class. Moshi
     * applies them only to values that carry that qualifier. The float, gender, settings and date
     * adapters are registered without a qualifier.
     */
    object JsonFactory : MoshiJsonFactory<UserProfileRequest>(
        UserProfileRequest::class.java,
        Moshi.Builder()
            .add(Float::class.java, TrimFloatFactory)
            .add(Gender.JsonFactory)
            .add(AdditionalSettings::class.java, AdditionalSettings.JsonFactory.adapter)
            .add(Boolean::class.java, BooleanTrueFalseStringFactory.Qualifier::class.java, BooleanTrueFalseStringFactory)
            .add(Boolean::class.java, BooleanYesNoStringFactory.Qualifier::class.java, BooleanYesNoStringFactory)
            .add(String::class.java, BlankStringFactory.Qualifier::class.java, BlankStringFactory(" "))
            .add(LocalDateFactory)
            .build()
    )
}
