/*
 * Defines the account profile model that Moshi reads from JSON and that Android passes between
 * components as a Parcelable. Profile holds the account fields, and SubscriberType turns short
 * wire codes into enum constants.
 */
package com.belvarex.growth.accountrecovery.deeplink.domain.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

class ProfilesResponse {

    /**
     * realm, registrationDate and token may be null. token is the only field that can be
     * reassigned after construction.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Profile(
        val email: String,
        val firstName: String,
        val lastName: String,
        val realm: String?,
        val username: String,
        val uuid: String,
        val subscriberType: SubscriberType,
        val registrationDate: String?,
        var token: String?
    ) : Parcelable

    @JsonClass(generateAdapter = false)
    @Parcelize
    enum class SubscriberType : Parcelable {
        @Json(name = "WW4D") WW4D,
        @Json(name = "Digital") DIGITAL,
        @Json(name = "Studio") STUDIO,
        @Json(name = "TA") TOTAL_ACCESS,
        @Json(name = "PC") PERSONAL_COACHING,
        @Json(name = "AtWorkDigital") AT_WORK_DIGITAL,
        @Json(name = "EToolsDigital") ETOOLS,
        @Json(name = "Registered") REGISTERED,
        @Json(name = "GrpCoaching") GRP_COACHING,
        @Json(name = "VCC") D360
    }
}
