/*
 * Groups a user's personal, health, timezone, about and connect info into one value with
 * structural equality. The nested JsonFactory builds a Moshi instance that carries PersonalInfo's
 * adapter, so the personal part is parsed and written with that adapter.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory

@JsonClass(generateAdapter = true)
class Profile(
    val personal: PersonalInfo,
    val health: HealthInfo,
    val timezone: TimezoneInfo,
    val about: About,
    val connect: ConnectSettings
) {
    /**
     * Returns true only for another Profile whose five parts are each equal under their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false
        if (personal != other.personal) return false
        if (health != other.health) return false
        if (timezone != other.timezone) return false
        if (about != other.about) return false
        if (connect != other.connect) return false
        return true
    }

    /**
     * Folds the five parts' hashes with the multiplier 31, over the same parts and in the same
     * order as equals, so equal profiles always hash alike.
     */
    override fun hashCode(): Int {
        var result = personal.hashCode()
        result = 31 * result + health.hashCode()
        result = 31 * result + timezone.hashCode()
        result = 31 * result + about.hashCode()
        result = 31 * result + connect.hashCode()
        return result
    }

    override fun toString(): String {
        return "Profile(personal=$personal, health=$health, timezone=$timezone, about=$about, connect=$connect)"
    }

    /**
     * The Moshi instance passed here has PersonalInfo.JsonFactory.adapter registered for the
     * PersonalInfo type.
     */
    object JsonFactory : MoshiJsonFactory<Profile>(Profile::class.java,
            Moshi.Builder().add(PersonalInfo::class.java, PersonalInfo.JsonFactory.adapter).build())
}
