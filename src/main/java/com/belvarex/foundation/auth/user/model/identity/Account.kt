/*
 * Groups an Identity, an Enrollment and AdditionalSettings into one JSON-mappable value, with all
 * three required.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.moshifactories.json.UuidFactory

@JsonClass(generateAdapter = true)
data class Account(
        val identity: Identity,
        val enrollment: Enrollment,
        val additional: AdditionalSettings
) {
    /**
     * Builds its Moshi with the nested types' adapters, taken from their own JsonFactory objects,
     * plus UuidFactory, so the nested values are parsed by those adapters.
     */
    object JsonFactory : MoshiJsonFactory<Account>(Account::class.java, Moshi.Builder().apply {
        add(Identity::class.java, Identity.JsonFactory.adapter)
        add(Enrollment::class.java, Enrollment.JsonFactory.adapter)
        add(AdditionalSettings::class.java, AdditionalSettings.JsonFactory.adapter)
        add(UuidFactory)
    }.build())
}
