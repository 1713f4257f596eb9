/*
 * Models account entitlements as a closed set of singletons, each keyed by a string value, plus
 * Unknown for any other string. Equality, hashing and toString all use only that value.
 * JsonFactory converts between the string and the matching singleton, falling back to Unknown so
 * that unrecognised incoming values are kept as Unknown instead of discarded.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.belvarex.moshifactories.json.MoshiJsonFactory

@JsonClass(generateAdapter = false)
sealed class Entitlement(protected open val value: String) {

    object BillingFailure : Entitlement("billingfailure")
    object ClassicAndroid : Entitlement("classic-android")
    object ClassicAtWork : Entitlement("classic-atwork")
    object ClassicBillingFailure : Entitlement("classic-billingfailure")
    object ClassicEtools : Entitlement("classic-etools")
    object ClassicGroupCoaching : Entitlement("classic-group_coaching")
    object ClassicIos : Entitlement("classic-ios")
    object ClassicMonthlyPass : Entitlement("classic-monthly_pass")
    object ClassicOnline : Entitlement("classic-online")
    object ClassicPayAsYouGo : Entitlement("classic-pay_as_you_go")
    object ClassicPendingActivation : Entitlement("classic-pending_activation")
    object ClassicPendingWebserviceActivation : Entitlement("classic-pending_webservice_activation")
    object ClassicRegistered : Entitlement("classic-registered")
    object Etools : Entitlement("etools")
    object GroupCoaching : Entitlement("group_coaching")
    object Ios : Entitlement("ios")
    object MonthlyPass : Entitlement("monthly_pass")
    object Online : Entitlement("online")
    object Clinical : Entitlement("clinical")
    object Android : Entitlement("android")
    object Registered : Entitlement("registered")
    object CoachingOrientation : Entitlement("coaching-orientation")
    /**
     * Unknown("ios") equals Ios, because equality compares only value; the public override exposes
     * the raw text.
     */
    class Unknown(public override val value: String) : Entitlement(value)

    object RecurlyStudio : Entitlement("studio")
    object RecurlyWW4D : Entitlement("ww4d")
    object RecurlyCoaching : Entitlement("coaching")
    object RecurlyApp : Entitlement("app")

    /**
     * Compares by value alone, so any two entitlements with the same string are equal, and
     * hashCode uses the same value to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return value == (other as? Entitlement)?.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

    object JsonFactory : MoshiJsonFactory<Entitlement>(Entitlement::class.java) {
        /**
         * A lazily built reflective list of every sealed subclass that is an object; Unknown is a
         * class with no objectInstance, so mapNotNull drops it.
         */
        private val entitlements by lazy {
            Entitlement::class.sealedSubclasses.mapNotNull { it.objectInstance }
        }

        /**
         * A Moshi instance with this factory's annotated conversion methods registered.
         */
        override val moshi: Moshi = Moshi.Builder().add(this).build()

        @FromJson
        override fun fromJson(jsonText: String?): Entitlement? {
            // For example, "ios" returns Ios, "gold" returns Unknown("gold"), and null returns
            // null.
            val entitlement = entitlements.firstOrNull { it.value == jsonText }
            return entitlement ?: jsonText?.let { Unknown(it) }
        }

        @ToJson
        override fun toJson(value: Entitlement?): String? {
            return value?.value
        }
    }
}
