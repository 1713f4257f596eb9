/*
 * Models a member account parsed from JSON by Moshi, with derived flags, measurements and dates
 * computed from the constructor properties. Constructor defaults chain into each other: region
 * supplies locale and country, locale supplies the unit preferences, and the enrollment date
 * string supplies the server enrollment and registration dates. Most body values are plain vals,
 * so they are fixed when the object is built, while enrollmentDate and registrationDate are
 * getters. Weights are stored in weightUnits and height in centimeters, and the getters convert on
 * request. buildUserMoshi assembles the Moshi behind JsonFactory and wires the qualifier-tagged
 * collections to adapters that drop unknown enum keys through mapSkippingUnknownKeys.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.foundation.auth.user.model.identity.Account
import com.belvarex.foundation.auth.user.model.identity.Profile
import com.belvarex.foundation.auth.user.model.identity.State
import com.belvarex.foundation_util.TimeUtil
import com.belvarex.functional.containsAny
import com.belvarex.moshifactories.json.DateTimeFactory
import com.belvarex.moshifactories.json.LocalDateFactory
import com.belvarex.moshifactories.json.LocaleFactory
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.moshifactories.json.NullIfEmptyCollectionFactory
import com.belvarex.moshifactories.json.NullIfEmptyMapFactory
import com.belvarex.moshifactories.json.RegionFactory
import com.belvarex.moshifactories.json.TrimFloatFactory
import com.belvarex.moshifactories.json.UuidFactory
import com.belvarex.networking.Region
import java.lang.reflect.ParameterizedType
import java.util.Locale
import java.util.UUID
import kotlin.math.pow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Years

/**
 * Kotlin lets a default refer only to earlier parameters, so the order matters: locale needs
 * region, weightUnits needs preferredHeightWeightUnits, weight copies startWeight, and
 * serverRegistrationDate copies serverEnrollmentDate. The generated adapter uses these defaults
 * for fields missing from the JSON. For example, with no enrollmentDate and no registrationDate,
 * both dates become 2018-01-01 at start of day in the default zone, provided
 * DateTimeFactory.fromJson yields null.
 */
@JsonClass(generateAdapter = true)
data class User (
    @Json(name = "uuid")                val uuid: UUID = UUID.randomUUID(),
    @Json(name = "market")              val region: Region,
    @Json(name = "classicLocale")       val locale: Locale = region.locale,
    @Json(name = "classicCountry")      val country: String = region.market,

    val title: String? = null,
    val firstName: String = "",
    val middleInitial: Char? = null,
    val lastName: String = "",
    val username: String,

    @NullIfEmptyMapFactory.Qualifier    val address: Map<UserAddresses, Address> = mapOf(),
    @NullIfEmptyMapFactory.Qualifier    val email: Map<Email, String> = mapOf(),

    val ethnicity: String? = null,
    val gender: Gender = Gender.Unknown(),

    @NullIfEmptyMapFactory.Qualifier    val identity: Map<Identity, Long> = mapOf(),
    val nursingMother: NursingOption = NursingOption.NO,
    @NullIfEmptyMapFactory.Qualifier    val phone: Map<Phone, String> = mapOf(),
    val races: List<String>? = null,

    val goalWeight: Float? = null,
    val height: Float = 0f,
    val preferredHeightWeightUnits: PreferredHeightWeightUnits = PreferredHeightWeightUnits(locale),
    val startWeight: Float = 0f,
    val weighInDay: WeighInDay = WeighInDay.MONDAY,
    val weight: Float = startWeight,
    @Json(name = "units")               val weightUnits: WeightUnits = preferredHeightWeightUnits.getWeightUnits(locale),
    val preferredBSUnit: BgUnits        = BgUnits.UNKNOWN,

    val birthDate: LocalDate? = null,
    val brazilFP2020ActivationDate: LocalDate? = null,
    val defaultActivationDate: LocalDate = LocalDate(2018, 1, 1),
    val firstHealthyEatingDate: DateTime? = null,
    val firstHealthyEatingDate2020: DateTime? = null,
    val firstRolloverDate: DateTime? = null,
    val maxPointsStartDate: LocalDate? = null,

    @Json(name = "enrollmentDate")      val enrollmentDateString: String? = null,
    val serverEnrollmentDate: DateTime = DateTimeFactory.fromJson(enrollmentDateString)
        ?: defaultActivationDate.toDateTimeAtStartOfDay(),
    @Json(name = "registrationDate")    internal val serverRegistrationDate: DateTime = serverEnrollmentDate,

    @Json(name = "entitlements")        @NullIfEmptyCollectionFactory.Qualifier
                                        val entitlements: Set<Entitlement> = emptySet(),
    @Json(name = "pointsProgram")       val programPlan: ProgramPlan? = ProgramPlan.MAX_POINTS_SIMPLE,
    val signupProgramType: SignupProgramType = SignupProgramType.FP_2018,
    val swappingMode: SwappingMode = SwappingMode.NO_SWAPPING,
    val trackingMode: TrackingMode = TrackingMode.TRACKING,
    val weightLossMode: WeightLossMode = WeightLossMode.LOSE,
    val dptAdjustment: Int = 0,
    val wpaAdjustment: Int = 0,

    val activityGoalSettings: ActivityGoalSettings? = null,
    val additionalSettings: AdditionalSettings = AdditionalSettings(),
    val waterSettings: WaterSettings = WaterSettings(),
    val preferredNutrients: List<String>? = null,

    val activated: Boolean = false,
    val active: Boolean = false,
    val coveredEntity: Boolean = false,
    val hasDiabetes: Boolean = false,
    @Json(name = "has_glp")             val hasGlp: Boolean = false,
    val additionalFields: AdditionalFields? = null,
    val isActiveLinkUser: Boolean = false,
    val isLegacyFitbitUser: Boolean = false,
    val isProfileCompleted: Boolean = false,
    val newsletterOption: Boolean = false,
    val optIn: Boolean = false,
    val rollover: Boolean = false,
    val zpfMix: List<String> = emptyList(),

    val connectedActivityDevice: String? = null,
    val mfa: Mfa? = null,
    @Json(name = "account")             val identityAccount: Account? = null,
    @Json(name = "profile")             val identityProfile: Profile? = null,
    @Json(name = "settings")            val identitySettings: com.belvarex.foundation.auth.user.model.identity.Settings? = null,
    @Json(name = "state")               val identityState: State? = null
) {

    // As a Kotlin object, it is created on first access, and buildUserMoshi runs only then.
    object JsonFactory : MoshiJsonFactory<User>(User::class.java, buildUserMoshi())

    private val isAtWork = entitlements.contains(Entitlement.ClassicAtWork)

    // Each platform flag accepts either the Classic or the newer entitlement variant.
    val isAndroidIap        = entitlements.containsAny(Entitlement.ClassicAndroid, Entitlement.Android)
    val isIOSIap            = entitlements.containsAny(Entitlement.ClassicIos, Entitlement.Ios)
    val isIap               = isAndroidIap || isIOSIap
    val isPendingActivation = entitlements.contains(Entitlement.ClassicPendingActivation)
    val isPendingWebserviceActivation = entitlements.contains(Entitlement.ClassicPendingWebserviceActivation)
    // Falls back to false if any link in the chain is null.
    val isMenopausal        = additionalFields?.settings?.health?.hasMenopause ?: false
    val isRegistered        = entitlements.containsAny(Entitlement.ClassicRegistered, Entitlement.Registered)

    val isRecurlySubscriber = entitlements.containsAny(Entitlement.RecurlyApp, Entitlement.RecurlyStudio, Entitlement.RecurlyCoaching, Entitlement.RecurlyWW4D)
    // Any Recurly subscription also counts as a subscriber, even without one of the four listed
    // entitlements.
    val isSubscriber        = entitlements.containsAny(Entitlement.ClassicEtools, Entitlement.ClassicOnline, Entitlement.Etools, Entitlement.Online) || isRecurlySubscriber

    val hasBillingFailure   = entitlements.containsAny(Entitlement.BillingFailure, Entitlement.ClassicBillingFailure)
    val hasFreeOrientation  = entitlements.contains(Entitlement.CoachingOrientation)
    val hasCoaching         = entitlements.contains(Entitlement.RecurlyCoaching)
    val hasMonthlyPass      = entitlements.containsAny(Entitlement.ClassicMonthlyPass, Entitlement.MonthlyPass)
    val hasGroupCoaching    = entitlements.containsAny(Entitlement.ClassicGroupCoaching, Entitlement.GroupCoaching)

    val isClinicUser                   = entitlements.contains(Entitlement.Clinical)
    // Needs both a monthly pass (either variant) and RecurlyStudio.
    val isPremiumUser                  = hasMonthlyPass && entitlements.contains(Entitlement.RecurlyStudio)

    val isClinicIapUser     = isClinicUser && isIap
    private val isLifetimeMember = !hasMonthlyPass && additionalSettings.classicSettingsLifeTimeFlag && entitlements.contains(Entitlement.ClassicEtools)
    // Clinic IAP users are excluded. For example, ClassicMonthlyPass plus ClassicAndroid gives
    // true, but adding Clinical makes isClinicIapUser true and this flag false.
    val isWorkshopIapUser   = entitlements.containsAny(Entitlement.ClassicMonthlyPass, Entitlement.RecurlyStudio) && isIap && !isClinicIapUser

    // Weight in kilograms divided by the square of height in meters, for example 68 kg and 170 cm
    // give 68 / 2.89 ≈ 23.5. With the default height of 0 this Float division gives Infinity, or
    // NaN when the weight is also 0, and it throws nothing.
    private val bmi: Float  = getWeight(WeightUnits.KGS) / getHeight(LengthUnits.Large.Meters).pow(2f)

    // Derived from the preferences and locale, so it can differ from weightUnits when the JSON
    // "units" field disagrees. getGoalWeight uses it as its default target.
    val preferredWeightUnits: WeightUnits = preferredHeightWeightUnits.getWeightUnits(locale)

    // Computed once against the date of construction. It is null when birthDate is absent.
    val age                 = birthDate?.let { Years.yearsBetween(it, LocalDate.now()) }
    // A getter, so the zone conversion runs again on each access and follows the device zone at
    // that moment.
    val enrollmentDate      get() = serverEnrollmentDate.toLocalDateWithMaybeMidnight()
    val registrationDate    get() = serverRegistrationDate.toLocalDateWithMaybeMidnight()
    // Fixed at construction and never refreshed. isEnrolledMemberFor compares against it.
    val enrolledDays: Days  = TimeUtil.getDaysCountFromToday(enrollmentDate).negated()
    private val registeredDays: Days = TimeUtil.getDaysCountFromToday(registrationDate).negated()

    // Height is always treated as centimeters, whatever the unit preferences say.
    fun getHeight(units: LengthUnits)   = LengthUnits.Small.Centimeters.convertTo(height, units)
    // goalWeight is read in weightUnits. A null goal stays null and is not converted.
    fun getGoalWeight(
        units: WeightUnits = preferredWeightUnits
    ): Float? = goalWeight?.let { weightUnits.convertTo(it, units) }
    fun getStartWeight(units: WeightUnits) = weightUnits.convertTo(startWeight, units)
    fun getWeight(units: WeightUnits) = weightUnits.convertTo(weight, units)

    // The check is inclusive. If enrolledDays is 30, a call with 30 returns true and a call with
    // 31 returns false.
    fun isEnrolledMemberFor(days: Int): Boolean = enrolledDays.days >= days

    // A UTC midnight keeps its calendar date; any other instant is read in the device's zone.
    private fun DateTime.toLocalDateWithMaybeMidnight() =
        if (toLocalTime() == LocalTime.MIDNIGHT && zone == DateTimeZone.UTC) {
            // For example, 2018-01-01T00:00Z stays 2018-01-01 even on a UTC-5 device, where
            // converting the zone would give 2017-12-31.
            toLocalDate()
        } else {
            // For example, 2018-01-01T02:00Z on a UTC-5 device becomes 2017-12-31T21:00 and so
            // yields 2017-12-31.
            this.withZone(DateTimeZone.getDefault()).toLocalDate()
        }

}

/**
 * Each keyed collection gets its own inner Moshi so that only the key enum's adapter applies.
 * Unknown keys fall back to null and their entries are dropped instead of failing the whole user parse.
 */
internal fun buildUserMoshi(): Moshi {
    // The same type object is used to build the inner adapter and to register the qualified
    // adapter below, so Moshi matches the field by this exact type.
    val entitlementSetType = Types.newParameterizedType(Set::class.java, Entitlement::class.java)
    // This inner Moshi knows only the Entitlement adapter, so the set's elements are read with
    // Entitlement.JsonFactory.
    val entitlementSetAdapter = Moshi.Builder()
        .add(Entitlement::class.java, Entitlement.JsonFactory.adapter)
        .build()
        .adapter<Set<Entitlement>>(entitlementSetType)!!

    val emailMapType = Types.newParameterizedType(Map::class.java, Email::class.java, String::class.java)
    // withUnknownFallback(null) makes an unrecognised key name read as null, and
    // mapSkippingUnknownKeys then drops that entry.
    val emailMapAdapter = Moshi.Builder()
        .add(Email::class.java, EnumJsonAdapter.create(Email::class.java).withUnknownFallback(null))
        .build()
        .mapSkippingUnknownKeys<Email, String?>(emailMapType)

    // javaObjectType yields java.lang.Long, the boxed type that map values take. Long::class.java
    // would be the primitive long and would not match.
    val identityMapType = Types.newParameterizedType(Map::class.java, Identity::class.java, Long::class.javaObjectType)
    val identityMapAdapter = Moshi.Builder()
        .add(Identity::class.java, EnumJsonAdapter.create(Identity::class.java).withUnknownFallback(null))
        .build()
        .mapSkippingUnknownKeys<Identity, Long?>(identityMapType)

    val phoneMapType = Types.newParameterizedType(Map::class.java, Phone::class.java, String::class.java)
    val phoneMapAdapter = Moshi.Builder()
        .add(Phone::class.java, EnumJsonAdapter.create(Phone::class.java).withUnknownFallback(null))
        .build()
        .mapSkippingUnknownKeys<Phone, String?>(phoneMapType)

    val addressMapType = Types.newParameterizedType(Map::class.java, UserAddresses::class.java, Address::class.java)
    val addressMapAdapter = Moshi.Builder()
        .add(UserAddresses::class.java, EnumJsonAdapter.create(UserAddresses::class.java).withUnknownFallback(null))
        .build()
        .mapSkippingUnknownKeys<UserAddresses, Address>(addressMapType)

    // Registers the adapters for the outer model. The fields tagged with a NullIfEmpty qualifier
    // receive the wrappers around the inner adapters built above, and fields without the qualifier
    // do not use them.
    return Moshi.Builder()
        .add(AdditionalSettings::class.java, AdditionalSettings.JsonFactory.adapter)
        .add(BgUnits.JsonFactory)
        .add(DateTimeFactory)
        .add(Float::class.java, TrimFloatFactory)
        .add(Gender.JsonFactory)
        .add(LocaleFactory)
        .add(LocalDateFactory)
        .add(NursingOption.JsonFactory)
        .add(ProgramPlan.JsonFactory)
        .add(RegionFactory)
        .add(UuidFactory)
        .add(Account::class.java, Account.JsonFactory.adapter)
        .add<Set<Entitlement>>(
            entitlementSetType,
            NullIfEmptyCollectionFactory.Qualifier::class.java,
            NullIfEmptyCollectionFactory(entitlementSetAdapter)
        )
        .add<Map<Email, String?>>(
            emailMapType,
            NullIfEmptyMapFactory.Qualifier::class.java,
            NullIfEmptyMapFactory(emailMapAdapter)
        )
        .add<Map<Identity, Long?>>(
            identityMapType,
            NullIfEmptyMapFactory.Qualifier::class.java,
            NullIfEmptyMapFactory(identityMapAdapter)
        )
        .add<Map<Phone, String?>>(
            phoneMapType,
            NullIfEmptyMapFactory.Qualifier::class.java,
            NullIfEmptyMapFactory(phoneMapAdapter)
        )
        .add<Map<UserAddresses, Address>>(
            addressMapType,
            NullIfEmptyMapFactory.Qualifier::class.java,
            NullIfEmptyMapFactory(addressMapAdapter)
        )
        .build()
}

// Reads the map with string keys, then converts each key with the key adapter and drops entries
// whose key converts to null. Writing goes through the regular map adapter.
internal fun <K, V> Moshi.mapSkippingUnknownKeys(mapType: ParameterizedType): JsonAdapter<Map<K, V>> {
    // Reads each key as a JSON string value, so the enum adapter's unknown fallback turns
    // unrecognised names into null.
    val keyAdapter = adapter<K>(mapType.actualTypeArguments[0])
    val delegate = adapter<Map<K, V>>(mapType)
    // Reads the object with raw string keys, so parsing never depends on whether a key name is
    // recognised.
    val stringKeyed = adapter<Map<String, V>>(
        Types.newParameterizedType(Map::class.java, String::class.java, mapType.actualTypeArguments[1])
    )
    return object : JsonAdapter<Map<K, V>>() {
        // For example, an object with one recognised key and one unrecognised key yields a
        // one-entry map. A JSON null stays null. If two names convert to the same key, toMap keeps
        // the later entry.
        override fun fromJson(reader: JsonReader): Map<K, V>? = stringKeyed.fromJson(reader)
            ?.mapNotNull { (name, value) -> keyAdapter.fromJsonValue(name)?.let { it to value } }
            ?.toMap()
        // Writing needs no filtering, because every key in the map is already a valid enum value,
        // which the inner Moshi's key adapter writes.
        override fun toJson(writer: JsonWriter, value: Map<K, V>?) = delegate.toJson(writer, value)
    }
}
