/*
 * Declares the identity model and its JsonFactory. The factory's Moshi gets date-time, region and
 * UUID factories plus an adapter for the qualified sources map. That map adapter comes from a
 * separate Moshi whose LegacyIdentity adapter reads unknown names as null, and
 * NullIfEmptyMapFactory wraps it for properties marked with its Qualifier.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.moshifactories.json.DateTimeFactory
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.moshifactories.json.NullIfEmptyMapFactory
import com.belvarex.moshifactories.json.RegionFactory
import com.belvarex.moshifactories.json.UuidFactory
import com.belvarex.networking.Region
import org.joda.time.DateTime
import java.util.UUID
import com.belvarex.foundation.auth.user.model.Identity as LegacyIdentity
import com.belvarex.foundation.auth.user.model.mapSkippingUnknownKeys

/**
 * The account's identity section: who the user is, in which region, and the ids of the user's
 * legacy sources.
 */
@JsonClass(generateAdapter = true)
data class Identity(
    val version: Int,
    @Json(name = "id") val userId: UUID,
    val active: Boolean = false,
    @Json(name = "classicCountry") val region: Region,
    val countryCode: String,
    val registrationDate: DateTime? = null,
    val coveredEntity: Boolean = false,
    @NullIfEmptyMapFactory.Qualifier val sources: Map<LegacyIdentity, Long> = emptyMap()
) {
    /**
     * Registers the region, date and uuid factories, and the qualified sources map whose entries
     * with unknown keys are dropped.
     */
    object JsonFactory : MoshiJsonFactory<Identity>(Identity::class.java, Moshi.Builder().apply {
        /**
         * Values are boxed Long. This exact type is the key the qualified adapter is registered
         * under, so it must match the sources property.
         */
        val sourcesType = Types.newParameterizedType(Map::class.java, LegacyIdentity::class.java, Long::class.javaObjectType)
        /**
         * A separate Moshi keeps the unknown-name fallback limited to the map keys; LegacyIdentity
         * read anywhere else uses the main builder's adapter.
         */
        val sourcesAdapter = Moshi.Builder()
            .add(LegacyIdentity::class.java, EnumJsonAdapter.create(LegacyIdentity::class.java).withUnknownFallback(null))
            .build()
            .mapSkippingUnknownKeys<LegacyIdentity, Long>(sourcesType)
        add(DateTimeFactory)
        add(RegionFactory)
        add(UuidFactory)
        /**
         * Applies only where this map type carries the qualifier; the unqualified map type keeps
         * Moshi's usual adapter.
         */
        add(sourcesType, NullIfEmptyMapFactory.Qualifier::class.java, NullIfEmptyMapFactory(sourcesAdapter))
    }.build())
}
