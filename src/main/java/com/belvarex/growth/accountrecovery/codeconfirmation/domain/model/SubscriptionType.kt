/*
 * Lists subscription types, each bound by @Json to its short wire string. Moshi's enum handling
 * rejects any string not listed.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionType {
    @Json(name = "w4d")
    W4D,

    @Json(name = "digital")
    DIGITAL,

    @Json(name = "studio")
    STUDIO,

    /**
     * Wire names need not match constant names: "ta" reads as TOTAL_ACCESS.
     */
    @Json(name = "ta")
    TOTAL_ACCESS,

    @Json(name = "pc")
    PERSONAL_COACHING,

    @Json(name = "atwork")
    AT_WORK,

    @Json(name = "etools")
    ETOOLS,

    @Json(name = "grpcoaching")
    GRP_COACHING,

    @Json(name = "registered")
    REGISTERED,

    @Json(name = "vcc")
    D360
}
