/*
 * Defines a user's personal details and a Moshi setup for turning them into and out of JSON. The
 * data class relies on @JsonClass code generation, so keys missing from the JSON take the
 * constructor defaults. JsonFactory passes the class and a Moshi instance to MoshiJsonFactory.
 * That Moshi registers adapters for Joda LocalDate, Gender, NursingOption and three qualified
 * maps. Each map adapter is built from a separate small Moshi whose key enum adapter maps unknown
 * names to null.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.foundation.auth.user.model.Address
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.auth.user.model.Gender
import com.belvarex.foundation.auth.user.model.NursingOption
import com.belvarex.foundation.auth.user.model.Phone
import com.belvarex.foundation.auth.user.model.UserAddresses
import com.belvarex.foundation.auth.user.model.mapSkippingUnknownKeys
import com.belvarex.moshifactories.json.LocalDateFactory
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.moshifactories.json.NullIfEmptyMapFactory
import org.joda.time.LocalDate

/**
 * username, firstName, lastName and startWeight have no default, so JSON lacking any of them fails
 * to parse. Nullable fields with non-null defaults, such as races or gender, still become null
 * when the JSON holds an explicit null.
 */
@JsonClass(generateAdapter = true)
data class PersonalInfo(
    val username: String,
    val firstName: String,
    val lastName: String,
    val ethnicity: String? = null,
    val races: List<String>? = emptyList(),
    val birthDate: LocalDate? = null,
    val gender: Gender? = Gender.Unknown(),
    val height: Float? = 0f,
    val startWeight: StartWeight,
    val nursingMother: NursingOption? = NursingOption.NO,
    @NullIfEmptyMapFactory.Qualifier
    val address: Map<UserAddresses, Address> = mapOf(),
    @NullIfEmptyMapFactory.Qualifier
    val phone: Map<Phone, String> = mapOf(),
    @NullIfEmptyMapFactory.Qualifier
    val email: Map<Email, String> = mapOf(),
    val wwEmailVerified: Boolean = false
) {
    /**
     * Moshi.Builder.add(type, qualifier, adapter) binds each NullIfEmptyMapFactory only to its
     * exact map type under NullIfEmptyMapFactory.Qualifier, so it reaches just the address, phone
     * and email fields; an unqualified map of the same type would not use it. The three blocks
     * repeat one pattern. A separate Moshi gets
     * EnumJsonAdapter.create(...).withUnknownFallback(null) for the key enum, so an unrecognized
     * key string reads as null rather than throwing, and mapSkippingUnknownKeys is called on that
     * Moshi with the same map type. The key and value types given to Types.newParameterizedType
     * must match the field declaration, or that field will not find the registered adapter.
     */
    object JsonFactory : MoshiJsonFactory<PersonalInfo>(
        PersonalInfo::class.java,
        Moshi.Builder()
            .add(LocalDateFactory)
            .add(Gender.JsonFactory)
            .add(NursingOption.JsonFactory)
            .add(
                Types.newParameterizedType(
                    Map::class.java,
                    Email::class.java,
                    String::class.java
                ),
                NullIfEmptyMapFactory.Qualifier::class.java,
                NullIfEmptyMapFactory(
                    Moshi.Builder()
                        .add(
                            Email::class.java,
                            EnumJsonAdapter.create(Email::class.java).withUnknownFallback(null)
                        )
                        .build()
                        .mapSkippingUnknownKeys<Email, String>(
                            Types.newParameterizedType(
                                Map::class.java,
                                Email::class.java,
                                String::class.java
                            )
                        )
                )
            )
            .add(
                Types.newParameterizedType(
                    Map::class.java,
                    Phone::class.java,
                    String::class.java
                ),
                NullIfEmptyMapFactory.Qualifier::class.java,
                NullIfEmptyMapFactory(
                    Moshi.Builder()
                        .add(
                            Phone::class.java,
                            EnumJsonAdapter.create(Phone::class.java).withUnknownFallback(null)
                        )
                        .build()
                        .mapSkippingUnknownKeys<Phone, String>(
                            Types.newParameterizedType(
                                Map::class.java,
                                Phone::class.java,
                                String::class.java
                            )
                        )
                )
            )
            .add(
                Types.newParameterizedType(
                    Map::class.java,
                    UserAddresses::class.java,
                    Address::class.java,
                ),
                NullIfEmptyMapFactory.Qualifier::class.java,
                NullIfEmptyMapFactory(
                    Moshi.Builder()
                        .add(
                            UserAddresses::class.java,
                            EnumJsonAdapter.create(UserAddresses::class.java)
                                .withUnknownFallback(null)
                        )
                        .build()
                        .mapSkippingUnknownKeys<UserAddresses, Address>(
                            Types.newParameterizedType(
                                Map::class.java,
                                UserAddresses::class.java,
                                Address::class.java,
                            )
                        )
                )
            )
            .build()
    )
}
