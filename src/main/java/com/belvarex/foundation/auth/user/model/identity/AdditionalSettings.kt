/*
 * Defines an additional-settings model whose string and boolean properties are read through
 * qualifier-specific adapters, and a factory object that builds a Moshi instance registering those
 * adapters.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.BlankStringFactory
import com.belvarex.moshifactories.json.BooleanTrueFalseStringFactory
import com.belvarex.moshifactories.json.MoshiJsonFactory

/**
 * Moshi codegen generates the adapter, and since every property has a default, an absent key
 * yields null or false.
 */
@JsonClass(generateAdapter = true)
data class AdditionalSettings(
    @BlankStringFactory.Qualifier
    val classicSettingsMonthlyPassId: String? = null,
    @BlankStringFactory.Qualifier
    val classicSettingsClientId: String? = null,
    @BlankStringFactory.Qualifier
    val classicSettingsClientUniqueID: String? = null,
    @BooleanTrueFalseStringFactory.Qualifier
    val classicSettingsIsFranFlag: Boolean = false,
    @BooleanTrueFalseStringFactory.Qualifier
    val classicSettingsLifeTimeFlag: Boolean = false,
    @BooleanTrueFalseStringFactory.Qualifier
    val isLocalChapter: Boolean = false,
    @BooleanTrueFalseStringFactory.Qualifier
    val hasOptInTestPreference: Boolean = false,
    @BlankStringFactory.Qualifier
    val classicSettingsEmployeeId: String? = null,
    @BlankStringFactory.Qualifier
    val classicSettingsClientName: String? = null,
    @BlankStringFactory.Qualifier
    val classicSettingsContractNo: String? = null
) {

    /**
     * Only properties that carry the matching qualifier use these adapters: Boolean fields use the
     * true/false-string one, and String fields use the blank-string one, which is built with a
     * single-space argument.
     */
    object JsonFactory : MoshiJsonFactory<AdditionalSettings>(
        AdditionalSettings::class.java,
        Moshi.Builder()
            .add(
                Boolean::class.java,
                BooleanTrueFalseStringFactory.Qualifier::class.java,
                BooleanTrueFalseStringFactory
            )
            .add(String::class.java, BlankStringFactory.Qualifier::class.java, BlankStringFactory(" "))
            .build()
    )
}
