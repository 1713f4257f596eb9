/*
 * Holds an enrollment as an optional date string and an entitlement set that defaults to empty. It
 * also supplies a JsonFactory whose Moshi has an adapter registered for that set under the
 * qualifier on entitlements.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.foundation.auth.user.model.Entitlement
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.moshifactories.json.NullIfEmptyCollectionFactory

@JsonClass(generateAdapter = true)
data class Enrollment(
    val enrollmentDate: String? = null,
    @NullIfEmptyCollectionFactory.Qualifier val entitlements: Set<Entitlement> = emptySet()) {

    object JsonFactory : MoshiJsonFactory<Enrollment>(Enrollment::class.java, Moshi.Builder().apply {
        val entitlementAdapter = Entitlement.JsonFactory.adapter
        val setParameterizedType = Types.newParameterizedType(MutableSet::class.java, Entitlement::class.java)
        /**
         * The separate inner Moshi knows only the Entitlement adapter, so the set adapter built
         * from it resolves elements without the qualified registration below.
         */
        val entitlementMoshi = Moshi.Builder().add(Entitlement::class.java, entitlementAdapter).build()
        val setAdapter = entitlementMoshi.adapter<MutableSet<Entitlement>>(setParameterizedType)!!
        /**
         * The type and qualifier here must match the ones EnrollmentJsonAdapter requests, or Moshi
         * will not select this registration.
         */
        add(setParameterizedType, NullIfEmptyCollectionFactory.Qualifier::class.java, NullIfEmptyCollectionFactory(setAdapter))
    }.build())
}
