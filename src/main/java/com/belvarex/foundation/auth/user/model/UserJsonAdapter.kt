/*
 * Converts `User` objects to and from JSON with Moshi, mapping 66 JSON keys onto the same number
 * of `User` constructor parameters. Each property is handled by a child adapter taken from the
 * Moshi instance when this adapter is built. `fromJson` walks the object once and matches keys by
 * their index in a fixed name table. It also null-checks non-null properties and records in three
 * bit masks which parameters with defaults were seen. If every defaulted parameter appeared, it
 * calls the `User` constructor directly; otherwise it calls the defaults constructor through
 * reflection and caches that constructor. `toJson` writes the properties back under the same JSON
 * names in a fixed order.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.identity.Account
import com.belvarex.foundation.auth.user.model.identity.Profile
import com.belvarex.foundation.auth.user.model.identity.State
import com.belvarex.moshifactories.json.NullIfEmptyCollectionFactory
import com.belvarex.moshifactories.json.NullIfEmptyMapFactory
import com.belvarex.networking.Region
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.lang.reflect.Constructor
import java.util.Locale
import java.util.UUID

/**
 * Moshi is used only to resolve the child adapters while the fields initialize and is not kept, so
 * the adapters for nested types are fixed once this object exists.
 */
public class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * A name's index here is its branch number in `fromJson` and also the position of the matching
   * `User` constructor parameter. Its mask bit is index mod 32, in mask number index / 32; for
   * example, "weightLossMode" at 40 maps to bit 8 of `mask1`. Inserting a name means renumbering
   * every later branch and mask constant. Several keys differ from the property they fill:
   * "market" fills `region`, "units" fills `weightUnits`, "has_glp" fills `hasGlp`, and "account",
   * "profile", "settings" and "state" fill the identity properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "market",
      "classicLocale",
      "classicCountry",
      "title",
      "firstName",
      "middleInitial",
      "lastName",
      "username",
      "address",
      "email",
      "ethnicity",
      "gender",
      "identity",
      "nursingMother",
      "phone",
      "races",
      "goalWeight",
      "height",
      "preferredHeightWeightUnits",
      "startWeight",
      "weighInDay",
      "weight",
      "units",
      "preferredBSUnit",
      "birthDate",
      "brazilFP2020ActivationDate",
      "defaultActivationDate",
      "firstHealthyEatingDate",
      "firstHealthyEatingDate2020",
      "firstRolloverDate",
      "maxPointsStartDate",
      "enrollmentDate",
      "serverEnrollmentDate",
      "registrationDate",
      "entitlements",
      "pointsProgram",
      "signupProgramType",
      "swappingMode",
      "trackingMode",
      "weightLossMode",
      "dptAdjustment",
      "wpaAdjustment",
      "activityGoalSettings",
      "additionalSettings",
      "waterSettings",
      "preferredNutrients",
      "activated",
      "active",
      "coveredEntity",
      "hasDiabetes",
      "has_glp",
      "additionalFields",
      "isActiveLinkUser",
      "isLegacyFitbitUser",
      "isProfileCompleted",
      "newsletterOption",
      "optIn",
      "rollover",
      "zpfMix",
      "connectedActivityDevice",
      "mfa",
      "account",
      "profile",
      "settings",
      "state")

  /**
   * The third argument only names the field in the error Moshi raises if it finds no adapter for
   * the type; it does not choose which JSON key is read.
   */
  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  /**
   * `Region` has no default in `User`, so a JSON null under "market" throws at once, while a
   * missing "market" key throws later at construction.
   */
  private val regionAdapter: JsonAdapter<Region> = moshi.adapter(Region::class.java, emptySet(),
      "region")

  private val localeAdapter: JsonAdapter<Locale> = moshi.adapter(Locale::class.java, emptySet(),
      "locale")

  /**
   * This one non-null String adapter serves `country`, `firstName`, `lastName` and `username`;
   * non-nullness is enforced only by the null checks in `fromJson`, not by the adapter type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  /**
   * Used for `title`, `ethnicity`, `enrollmentDate` and `connectedActivityDevice`, where a JSON
   * null is kept as null and still counts as present in the mask.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Requested with the boxed `Character` class so that a JSON null for `middleInitial` can come
   * back as null instead of a primitive char.
   */
  private val nullableCharAdapter: JsonAdapter<Char?> = moshi.adapter(Char::class.javaObjectType,
      emptySet(), "middleInitial")

  /**
   * The qualifier annotation is part of Moshi's lookup key, so this adapter comes from whatever
   * factory handles `NullIfEmptyMapFactory.Qualifier`, not from the plain map adapter; if it still
   * yields null, the address branch throws.
   */
  private val mapOfUserAddressesAddressAtQualifierAdapter:
      JsonAdapter<Map<UserAddresses, Address>> = moshi.adapter(
      Types.newParameterizedType(Map::class.java, UserAddresses::class.java, Address::class.java),
      setOf(NullIfEmptyMapFactory.Qualifier()), "address")

  private val mapOfEmailStringAtQualifierAdapter: JsonAdapter<Map<Email, String>> =
      moshi.adapter(
      Types.newParameterizedType(Map::class.java, Email::class.java, String::class.java),
      setOf(NullIfEmptyMapFactory.Qualifier()), "email")

  /**
   * `gender` is non-null, so a JSON null here throws in `fromJson` even though the property has a
   * default used when the key is absent.
   */
  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  /**
   * Map values use the boxed `Long` class because generic type arguments cannot be primitive.
   */
  private val mapOfIdentityLongAtQualifierAdapter: JsonAdapter<Map<Identity, Long>> =
      moshi.adapter(
      Types.newParameterizedType(Map::class.java, Identity::class.java, Long::class.javaObjectType),
      setOf(NullIfEmptyMapFactory.Qualifier()), "identity")

  /**
   * `nursingMother` is non-null with a default; as with `gender`, only absence, not an explicit
   * null, falls back to the default.
   */
  private val nursingOptionAdapter: JsonAdapter<NursingOption> =
      moshi.adapter(NursingOption::class.java, emptySet(), "nursingMother")

  private val mapOfPhoneStringAtQualifierAdapter: JsonAdapter<Map<Phone, String>> =
      moshi.adapter(
      Types.newParameterizedType(Map::class.java, Phone::class.java, String::class.java),
      setOf(NullIfEmptyMapFactory.Qualifier()), "phone")

  /**
   * Shared by `races` and `preferredNutrients`, which both accept a JSON null; `zpfMix` uses the
   * separate non-null list adapter below.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "races")

  /**
   * The boxed `Float` lets `goalWeight` be null, while `height`, `startWeight` and `weight` use
   * the primitive adapter that follows.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "goalWeight")

  /**
   * `Float::class.java` is the primitive float type; it serves `height`, `startWeight` and
   * `weight`, each of which must not be null in JSON.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "height")

  /**
   * The adapters from here through `bgUnitsAdapter` back non-null parameters, so a JSON null for
   * any of their keys throws in `fromJson`.
   */
  private val preferredHeightWeightUnitsAdapter: JsonAdapter<PreferredHeightWeightUnits> =
      moshi.adapter(PreferredHeightWeightUnits::class.java, emptySet(), "preferredHeightWeightUnits")

  private val weighInDayAdapter: JsonAdapter<WeighInDay> = moshi.adapter(WeighInDay::class.java,
      emptySet(), "weighInDay")

  private val weightUnitsAdapter: JsonAdapter<WeightUnits> = moshi.adapter(WeightUnits::class.java,
      emptySet(), "weightUnits")

  private val bgUnitsAdapter: JsonAdapter<BgUnits> = moshi.adapter(BgUnits::class.java,
      emptySet(), "preferredBSUnit")

  /**
   * `LocalDate` and `DateTime` each get two adapters split by nullability: `birthDate`,
   * `brazilFP2020ActivationDate` and `maxPointsStartDate` may be null, but `defaultActivationDate`
   * may not.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "birthDate")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "defaultActivationDate")

  /**
   * `firstHealthyEatingDate`, `firstHealthyEatingDate2020` and `firstRolloverDate` accept null;
   * `serverEnrollmentDate` and `registrationDate` use the non-null adapter below.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "firstHealthyEatingDate")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "serverEnrollmentDate")

  /**
   * Like the map fields, `entitlements` is looked up with a qualifier, here
   * `NullIfEmptyCollectionFactory.Qualifier`, and its result still must not be null.
   */
  private val setOfEntitlementAtQualifierAdapter: JsonAdapter<Set<Entitlement>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, Entitlement::class.java),
      setOf(NullIfEmptyCollectionFactory.Qualifier()), "entitlements")

  /**
   * Fills `User.programPlan` from the JSON key "pointsProgram" and accepts null.
   */
  private val nullableProgramPlanAdapter: JsonAdapter<ProgramPlan?> =
      moshi.adapter(ProgramPlan::class.java, emptySet(), "programPlan")

  private val signupProgramTypeAdapter: JsonAdapter<SignupProgramType> =
      moshi.adapter(SignupProgramType::class.java, emptySet(), "signupProgramType")

  private val swappingModeAdapter: JsonAdapter<SwappingMode> =
      moshi.adapter(SwappingMode::class.java, emptySet(), "swappingMode")

  private val trackingModeAdapter: JsonAdapter<TrackingMode> =
      moshi.adapter(TrackingMode::class.java, emptySet(), "trackingMode")

  private val weightLossModeAdapter: JsonAdapter<WeightLossMode> =
      moshi.adapter(WeightLossMode::class.java, emptySet(), "weightLossMode")

  /**
   * Shared by `dptAdjustment` and `wpaAdjustment`; a missing key leaves the primitive 0
   * placeholder, which the defaults constructor then replaces.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "dptAdjustment")

  /**
   * `activityGoalSettings` may be null, whereas `additionalSettings` and `waterSettings` below
   * must not be.
   */
  private val nullableActivityGoalSettingsAdapter: JsonAdapter<ActivityGoalSettings?> =
      moshi.adapter(ActivityGoalSettings::class.java, emptySet(), "activityGoalSettings")

  private val additionalSettingsAdapter: JsonAdapter<AdditionalSettings> =
      moshi.adapter(AdditionalSettings::class.java, emptySet(), "additionalSettings")

  private val waterSettingsAdapter: JsonAdapter<WaterSettings> =
      moshi.adapter(WaterSettings::class.java, emptySet(), "waterSettings")

  /**
   * One adapter covers all eleven Boolean properties, from `activated` to `rollover`; each throws
   * on a JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "activated")

  /**
   * `additionalFields` is a nullable nested object, unlike the two settings objects read just
   * before it.
   */
  private val nullableAdditionalFieldsAdapter: JsonAdapter<AdditionalFields?> =
      moshi.adapter(AdditionalFields::class.java, emptySet(), "additionalFields")

  /**
   * Unlike `nullableListOfStringAdapter`, this one backs `zpfMix`, whose branch throws on a JSON
   * null.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "zpfMix")

  private val nullableMfaAdapter: JsonAdapter<Mfa?> = moshi.adapter(Mfa::class.java, emptySet(),
      "mfa")

  /**
   * These four adapters read the "account", "profile", "settings" and "state" keys into
   * `identityAccount`, `identityProfile`, `identitySettings` and `identityState`, and all of them
   * accept null.
   */
  private val nullableAccountAdapter: JsonAdapter<Account?> = moshi.adapter(Account::class.java,
      emptySet(), "identityAccount")

  private val nullableProfileAdapter: JsonAdapter<Profile?> = moshi.adapter(Profile::class.java,
      emptySet(), "identityProfile")

  private val nullableSettingsAdapter:
      JsonAdapter<com.belvarex.foundation.auth.user.model.identity.Settings?> =
      moshi.adapter(com.belvarex.foundation.auth.user.model.identity.Settings::class.java,
      emptySet(), "identitySettings")

  private val nullableStateAdapter: JsonAdapter<State?> = moshi.adapter(State::class.java,
      emptySet(), "identityState")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * Returns a fixed label naming the adapter and its target type; the capacity 26 is exactly the
   * length of "GeneratedJsonAdapter(User)".
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  /**
   * Reads one JSON object into a `User`. Keys may arrive in any order, and a repeated key
   * overwrites the earlier value while its mask bit stays cleared. A `JsonDataException` from
   * `Util.unexpectedNull` ends the read on an explicit null for a non-null property.
   * `Util.missingProperty` does the same when `region` or `username` is absent, since those two
   * have no default.
   */
  public override fun fromJson(reader: JsonReader): User {
    // Every local starts as null, 0 or false. For an absent key with a default, this placeholder
    // is passed to the defaults constructor, which replaces it because the mask bit is still set.
    var uuid: UUID? = null
    var region: Region? = null
    var locale: Locale? = null
    var country: String? = null
    var title: String? = null
    var firstName: String? = null
    var middleInitial: Char? = null
    var lastName: String? = null
    var username: String? = null
    var address: Map<UserAddresses, Address>? = null
    var email: Map<Email, String>? = null
    var ethnicity: String? = null
    var gender: Gender? = null
    var identity: Map<Identity, Long>? = null
    var nursingMother: NursingOption? = null
    var phone: Map<Phone, String>? = null
    var races: List<String>? = null
    var goalWeight: Float? = null
    // Primitive locals cannot be null, so absence is tracked only by the mask: a `height` of 0f
    // after the loop may mean a JSON 0 or no key at all.
    var height: Float = 0f
    var preferredHeightWeightUnits: PreferredHeightWeightUnits? = null
    var startWeight: Float = 0f
    var weighInDay: WeighInDay? = null
    var weight: Float = 0f
    var weightUnits: WeightUnits? = null
    var preferredBSUnit: BgUnits? = null
    var birthDate: LocalDate? = null
    var brazilFP2020ActivationDate: LocalDate? = null
    var defaultActivationDate: LocalDate? = null
    var firstHealthyEatingDate: DateTime? = null
    var firstHealthyEatingDate2020: DateTime? = null
    var firstRolloverDate: DateTime? = null
    var maxPointsStartDate: LocalDate? = null
    var enrollmentDate: String? = null
    var serverEnrollmentDate: DateTime? = null
    var registrationDate: DateTime? = null
    var entitlements: Set<Entitlement>? = null
    var pointsProgram: ProgramPlan? = null
    var signupProgramType: SignupProgramType? = null
    var swappingMode: SwappingMode? = null
    var trackingMode: TrackingMode? = null
    var weightLossMode: WeightLossMode? = null
    var dptAdjustment: Int = 0
    var wpaAdjustment: Int = 0
    var activityGoalSettings: ActivityGoalSettings? = null
    var additionalSettings: AdditionalSettings? = null
    var waterSettings: WaterSettings? = null
    var preferredNutrients: List<String>? = null
    var activated: Boolean = false
    var active: Boolean = false
    var coveredEntity: Boolean = false
    var hasDiabetes: Boolean = false
    var hasGlp: Boolean = false
    var additionalFields: AdditionalFields? = null
    var isActiveLinkUser: Boolean = false
    var isLegacyFitbitUser: Boolean = false
    var isProfileCompleted: Boolean = false
    var newsletterOption: Boolean = false
    var optIn: Boolean = false
    var rollover: Boolean = false
    var zpfMix: List<String>? = null
    var connectedActivityDevice: String? = null
    var mfa: Mfa? = null
    var identityAccount: Account? = null
    var identityProfile: Profile? = null
    var identitySettings: com.belvarex.foundation.auth.user.model.identity.Settings? = null
    var identityState: State? = null
    // A cleared bit marks a constructor parameter with a default value that was read from JSON.
    var mask0 = -1
    // Parameters 32 to 63 use `mask1` and parameters 64 and 65 use `mask2`; the bit for parameter
    // n is n minus 32 or n minus 64 respectively.
    var mask1 = -1
    var mask2 = -1
    // Throws unless the next token opens an object, so a bare JSON null in place of a `User` is
    // not accepted by this adapter.
    reader.beginObject()
    while (reader.hasNext()) {
      // `selectName` returns the key's index in `options`, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // `uuid` is parameter 0, so it clears bit 0: -1 and 0xfffffffe gives 0xfffffffe.
          uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // `region` clears no mask bit because it has no default; if "market" never appears, it
        // stays null and construction throws.
        1 -> region = regionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "market",
            reader)
        2 -> {
          locale = localeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
              "classicLocale", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "classicCountry", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // There is no null check, so a JSON null stores null and still clears bit 4, replacing
          // any default title with null.
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          middleInitial = nullableCharAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // Like `region`, `username` has no default, so bit 8 is never cleared and stays set in
        // every outcome.
        8 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        9 -> {
          address = mapOfUserAddressesAddressAtQualifierAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("address", "address", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          email = mapOfEmailStringAtQualifierAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("email", "email", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          ethnicity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          identity = mapOfIdentityLongAtQualifierAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("identity", "identity", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          nursingMother = nursingOptionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nursingMother", "nursingMother", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          phone = mapOfPhoneStringAtQualifierAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("phone", "phone", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          races = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          goalWeight = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // The `?:` turns a null result into an exception naming both the property and its key;
          // otherwise the unboxed value replaces the 0f placeholder.
          height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          preferredHeightWeightUnits = preferredHeightWeightUnitsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("preferredHeightWeightUnits", "preferredHeightWeightUnits",
              reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          startWeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startWeight",
              "startWeight", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          weighInDay = weighInDayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weighInDay",
              "weighInDay", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          weight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
              reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          // Error messages name the property first and the JSON key second, so this one reports
          // `weightUnits` and "units".
          weightUnits = weightUnitsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("weightUnits", "units", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          preferredBSUnit = bgUnitsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("preferredBSUnit", "preferredBSUnit", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          birthDate = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          brazilFP2020ActivationDate = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          defaultActivationDate = localDateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("defaultActivationDate", "defaultActivationDate", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          firstHealthyEatingDate = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          firstHealthyEatingDate2020 = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          firstRolloverDate = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          maxPointsStartDate = nullableLocalDateAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so the literal 0x7fffffff already fits in `Int` and needs no
          // `toInt()`.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          enrollmentDate = nullableStringAdapter.fromJson(reader)
          // `enrollmentDate` is parameter 32, the first one tracked in `mask1`, at bit 0; it fills
          // `User.enrollmentDateString`.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          serverEnrollmentDate = dateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("serverEnrollmentDate", "serverEnrollmentDate", reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          // Errors here name `serverRegistrationDate`, the `User` parameter this key fills, while
          // the JSON key is "registrationDate".
          registrationDate = dateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("serverRegistrationDate", "registrationDate", reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          entitlements = setOfEntitlementAtQualifierAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("entitlements", "entitlements", reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          pointsProgram = nullableProgramPlanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          signupProgramType = signupProgramTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("signupProgramType", "signupProgramType", reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          swappingMode = swappingModeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("swappingMode", "swappingMode", reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          trackingMode = trackingModeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("trackingMode", "trackingMode", reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          weightLossMode = weightLossModeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("weightLossMode", "weightLossMode", reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          dptAdjustment = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dptAdjustment", "dptAdjustment", reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          wpaAdjustment = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("wpaAdjustment", "wpaAdjustment", reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          activityGoalSettings = nullableActivityGoalSettingsAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          additionalSettings = additionalSettingsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("additionalSettings", "additionalSettings", reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          waterSettings = waterSettingsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("waterSettings", "waterSettings", reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          preferredNutrients = nullableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          activated = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("activated", "activated", reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
              reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          coveredEntity = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("coveredEntity", "coveredEntity", reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          hasDiabetes = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasDiabetes", "hasDiabetes", reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          hasGlp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasGlp",
              "has_glp", reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          additionalFields = nullableAdditionalFieldsAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          isActiveLinkUser = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isActiveLinkUser", "isActiveLinkUser", reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        54 -> {
          isLegacyFitbitUser = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isLegacyFitbitUser", "isLegacyFitbitUser", reader)
          mask1 = mask1 and 0xffbfffff.toInt()
        }
        55 -> {
          isProfileCompleted = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isProfileCompleted", "isProfileCompleted", reader)
          mask1 = mask1 and 0xff7fffff.toInt()
        }
        56 -> {
          newsletterOption = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("newsletterOption", "newsletterOption", reader)
          mask1 = mask1 and 0xfeffffff.toInt()
        }
        57 -> {
          optIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optIn", "optIn",
              reader)
          mask1 = mask1 and 0xfdffffff.toInt()
        }
        58 -> {
          rollover = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rollover",
              "rollover", reader)
          mask1 = mask1 and 0xfbffffff.toInt()
        }
        59 -> {
          // `zpfMix` is the only list that must not be null; an empty JSON array is accepted and
          // only null throws.
          zpfMix = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zpfMix",
              "zpfMix", reader)
          mask1 = mask1 and 0xf7ffffff.toInt()
        }
        60 -> {
          connectedActivityDevice = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xefffffff.toInt()
        }
        61 -> {
          mfa = nullableMfaAdapter.fromJson(reader)
          mask1 = mask1 and 0xdfffffff.toInt()
        }
        62 -> {
          identityAccount = nullableAccountAdapter.fromJson(reader)
          mask1 = mask1 and 0xbfffffff.toInt()
        }
        63 -> {
          identityProfile = nullableProfileAdapter.fromJson(reader)
          mask1 = mask1 and 0x7fffffff
        }
        64 -> {
          identitySettings = nullableSettingsAdapter.fromJson(reader)
          // Parameter 64 wraps to bit 0 of `mask2`, and parameter 65 below uses bit 1.
          mask2 = mask2 and 0xfffffffe.toInt()
        }
        65 -> {
          identityState = nullableStateAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffd.toInt()
        }
        -1 -> {
          // An unknown key is skipped together with its value, so extra fields in the payload do
          // not fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop has already consumed every name, so this only takes the closing brace and completes
    // the object.
    reader.endObject()
    // Every parameter with a default value was present, so the primary constructor is enough.
    if (mask0 == 0x00000102 && mask1 == 0x00000000 && mask2 == 0xfffffffc.toInt()) {
      // With all defaults supplied, the masks equal 0x102 in `mask0` (bits 1 and 8 for `region`
      // and `username`, which have none), 0 in `mask1`, and `mask2` with only bits 0 and 1
      // cleared. The casts hold because each cleared bit proves the key was read and that non-null
      // values passed their check; `region` and `username` still need explicit checks.
      return User(
          uuid = uuid as UUID,
          region = region ?: throw Util.missingProperty("region", "market", reader),
          locale = locale as Locale,
          country = country as String,
          title = title,
          firstName = firstName as String,
          middleInitial = middleInitial,
          lastName = lastName as String,
          username = username ?: throw Util.missingProperty("username", "username", reader),
          address = address as Map<UserAddresses, Address>,
          email = email as Map<Email, String>,
          ethnicity = ethnicity,
          gender = gender as Gender,
          identity = identity as Map<Identity, Long>,
          nursingMother = nursingMother as NursingOption,
          phone = phone as Map<Phone, String>,
          races = races,
          goalWeight = goalWeight,
          height = height,
          preferredHeightWeightUnits = preferredHeightWeightUnits as PreferredHeightWeightUnits,
          startWeight = startWeight,
          weighInDay = weighInDay as WeighInDay,
          weight = weight,
          weightUnits = weightUnits as WeightUnits,
          preferredBSUnit = preferredBSUnit as BgUnits,
          birthDate = birthDate,
          brazilFP2020ActivationDate = brazilFP2020ActivationDate,
          defaultActivationDate = defaultActivationDate as LocalDate,
          firstHealthyEatingDate = firstHealthyEatingDate,
          firstHealthyEatingDate2020 = firstHealthyEatingDate2020,
          firstRolloverDate = firstRolloverDate,
          maxPointsStartDate = maxPointsStartDate,
          enrollmentDateString = enrollmentDate,
          serverEnrollmentDate = serverEnrollmentDate as DateTime,
          serverRegistrationDate = registrationDate as DateTime,
          entitlements = entitlements as Set<Entitlement>,
          programPlan = pointsProgram,
          signupProgramType = signupProgramType as SignupProgramType,
          swappingMode = swappingMode as SwappingMode,
          trackingMode = trackingMode as TrackingMode,
          weightLossMode = weightLossMode as WeightLossMode,
          dptAdjustment = dptAdjustment,
          wpaAdjustment = wpaAdjustment,
          activityGoalSettings = activityGoalSettings,
          additionalSettings = additionalSettings as AdditionalSettings,
          waterSettings = waterSettings as WaterSettings,
          preferredNutrients = preferredNutrients,
          activated = activated,
          active = active,
          coveredEntity = coveredEntity,
          hasDiabetes = hasDiabetes,
          hasGlp = hasGlp,
          additionalFields = additionalFields,
          isActiveLinkUser = isActiveLinkUser,
          isLegacyFitbitUser = isLegacyFitbitUser,
          isProfileCompleted = isProfileCompleted,
          newsletterOption = newsletterOption,
          optIn = optIn,
          rollover = rollover,
          zpfMix = zpfMix as List<String>,
          connectedActivityDevice = connectedActivityDevice,
          mfa = mfa,
          identityAccount = identityAccount,
          identityProfile = identityProfile,
          identitySettings = identitySettings,
          identityState = identityState
      )
    }
    // Otherwise the synthetic defaults constructor fills in the parameters whose mask bit is set.
    val localConstructor: Constructor<User> = this.constructorRef
        ?: User::class.java.getDeclaredConstructor(
            UUID::class.java,
            Region::class.java,
            Locale::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Char::class.javaObjectType,
            String::class.java,
            String::class.java,
            Map::class.java,
            Map::class.java,
            String::class.java,
            Gender::class.java,
            Map::class.java,
            NursingOption::class.java,
            Map::class.java,
            List::class.java,
            Float::class.javaObjectType,
            Float::class.javaPrimitiveType,
            PreferredHeightWeightUnits::class.java,
            Float::class.javaPrimitiveType,
            WeighInDay::class.java,
            Float::class.javaPrimitiveType,
            WeightUnits::class.java,
            BgUnits::class.java,
            LocalDate::class.java,
            LocalDate::class.java,
            LocalDate::class.java,
            DateTime::class.java,
            DateTime::class.java,
            DateTime::class.java,
            LocalDate::class.java,
            String::class.java,
            DateTime::class.java,
            DateTime::class.java,
            Set::class.java,
            ProgramPlan::class.java,
            SignupProgramType::class.java,
            SwappingMode::class.java,
            TrackingMode::class.java,
            WeightLossMode::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            ActivityGoalSettings::class.java,
            AdditionalSettings::class.java,
            WaterSettings::class.java,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            AdditionalFields::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            String::class.java,
            Mfa::class.java,
            Account::class.java,
            Profile::class.java,
            com.belvarex.foundation.auth.user.model.identity.Settings::class.java,
            State::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Passes the 66 values, then the three masks, then a null marker. For each set bit, the
    // constructor ignores the passed placeholder and uses the declared default. For example, JSON
    // with every key except "title" leaves `mask0` at 0x112 (0x102 plus bit 4), so only `title`
    // takes its default. Exceptions thrown inside `User` construction arrive wrapped in
    // `InvocationTargetException` on this path, unlike the direct call above.
    return localConstructor.newInstance(
        uuid,
        region ?: throw Util.missingProperty("region", "market", reader),
        locale,
        country,
        title,
        firstName,
        middleInitial,
        lastName,
        username ?: throw Util.missingProperty("username", "username", reader),
        address,
        email,
        ethnicity,
        gender,
        identity,
        nursingMother,
        phone,
        races,
        goalWeight,
        height,
        preferredHeightWeightUnits,
        startWeight,
        weighInDay,
        weight,
        weightUnits,
        preferredBSUnit,
        birthDate,
        brazilFP2020ActivationDate,
        defaultActivationDate,
        firstHealthyEatingDate,
        firstHealthyEatingDate2020,
        firstRolloverDate,
        maxPointsStartDate,
        enrollmentDate,
        serverEnrollmentDate,
        registrationDate,
        entitlements,
        pointsProgram,
        signupProgramType,
        swappingMode,
        trackingMode,
        weightLossMode,
        dptAdjustment,
        wpaAdjustment,
        activityGoalSettings,
        additionalSettings,
        waterSettings,
        preferredNutrients,
        activated,
        active,
        coveredEntity,
        hasDiabetes,
        hasGlp,
        additionalFields,
        isActiveLinkUser,
        isLegacyFitbitUser,
        isProfileCompleted,
        newsletterOption,
        optIn,
        rollover,
        zpfMix,
        connectedActivityDevice,
        mfa,
        identityAccount,
        identityProfile,
        identitySettings,
        identityState,
        mask0,
        mask1,
        mask2,
        null
    )
  }

  /**
   * Writes every property in the fixed order below, under the same JSON names that `fromJson`
   * matches, including the renamed keys.
   */
  public override fun toJson(writer: JsonWriter, value: User?) {
    // A null `User` is rejected rather than written as JSON null; callers that need null output
    // wrap this adapter with `nullSafe()`.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties are still named here; Moshi's `JsonWriter` drops a name followed by a
    // null value unless `serializeNulls` is enabled.
    writer.beginObject()
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value.uuid)
    // `region` is written under "market", the key that option index 1 reads back.
    writer.name("market")
    regionAdapter.toJson(writer, value.region)
    writer.name("classicLocale")
    localeAdapter.toJson(writer, value.locale)
    writer.name("classicCountry")
    stringAdapter.toJson(writer, value.country)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("middleInitial")
    nullableCharAdapter.toJson(writer, value.middleInitial)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("address")
    mapOfUserAddressesAddressAtQualifierAdapter.toJson(writer, value.address)
    writer.name("email")
    mapOfEmailStringAtQualifierAdapter.toJson(writer, value.email)
    writer.name("ethnicity")
    nullableStringAdapter.toJson(writer, value.ethnicity)
    writer.name("gender")
    genderAdapter.toJson(writer, value.gender)
    writer.name("identity")
    mapOfIdentityLongAtQualifierAdapter.toJson(writer, value.identity)
    writer.name("nursingMother")
    nursingOptionAdapter.toJson(writer, value.nursingMother)
    writer.name("phone")
    mapOfPhoneStringAtQualifierAdapter.toJson(writer, value.phone)
    writer.name("races")
    nullableListOfStringAdapter.toJson(writer, value.races)
    writer.name("goalWeight")
    nullableFloatAdapter.toJson(writer, value.goalWeight)
    writer.name("height")
    floatAdapter.toJson(writer, value.height)
    writer.name("preferredHeightWeightUnits")
    preferredHeightWeightUnitsAdapter.toJson(writer, value.preferredHeightWeightUnits)
    writer.name("startWeight")
    floatAdapter.toJson(writer, value.startWeight)
    writer.name("weighInDay")
    weighInDayAdapter.toJson(writer, value.weighInDay)
    writer.name("weight")
    floatAdapter.toJson(writer, value.weight)
    // `weightUnits` goes out under "units", matching option index 23.
    writer.name("units")
    weightUnitsAdapter.toJson(writer, value.weightUnits)
    writer.name("preferredBSUnit")
    bgUnitsAdapter.toJson(writer, value.preferredBSUnit)
    writer.name("birthDate")
    nullableLocalDateAdapter.toJson(writer, value.birthDate)
    writer.name("brazilFP2020ActivationDate")
    nullableLocalDateAdapter.toJson(writer, value.brazilFP2020ActivationDate)
    writer.name("defaultActivationDate")
    localDateAdapter.toJson(writer, value.defaultActivationDate)
    writer.name("firstHealthyEatingDate")
    nullableDateTimeAdapter.toJson(writer, value.firstHealthyEatingDate)
    writer.name("firstHealthyEatingDate2020")
    nullableDateTimeAdapter.toJson(writer, value.firstHealthyEatingDate2020)
    writer.name("firstRolloverDate")
    nullableDateTimeAdapter.toJson(writer, value.firstRolloverDate)
    writer.name("maxPointsStartDate")
    nullableLocalDateAdapter.toJson(writer, value.maxPointsStartDate)
    // `enrollmentDateString` is written under "enrollmentDate", and `serverRegistrationDate` just
    // below under "registrationDate".
    writer.name("enrollmentDate")
    nullableStringAdapter.toJson(writer, value.enrollmentDateString)
    writer.name("serverEnrollmentDate")
    dateTimeAdapter.toJson(writer, value.serverEnrollmentDate)
    writer.name("registrationDate")
    dateTimeAdapter.toJson(writer, value.serverRegistrationDate)
    writer.name("entitlements")
    setOfEntitlementAtQualifierAdapter.toJson(writer, value.entitlements)
    writer.name("pointsProgram")
    nullableProgramPlanAdapter.toJson(writer, value.programPlan)
    writer.name("signupProgramType")
    signupProgramTypeAdapter.toJson(writer, value.signupProgramType)
    writer.name("swappingMode")
    swappingModeAdapter.toJson(writer, value.swappingMode)
    writer.name("trackingMode")
    trackingModeAdapter.toJson(writer, value.trackingMode)
    writer.name("weightLossMode")
    weightLossModeAdapter.toJson(writer, value.weightLossMode)
    writer.name("dptAdjustment")
    intAdapter.toJson(writer, value.dptAdjustment)
    writer.name("wpaAdjustment")
    intAdapter.toJson(writer, value.wpaAdjustment)
    writer.name("activityGoalSettings")
    nullableActivityGoalSettingsAdapter.toJson(writer, value.activityGoalSettings)
    writer.name("additionalSettings")
    additionalSettingsAdapter.toJson(writer, value.additionalSettings)
    writer.name("waterSettings")
    waterSettingsAdapter.toJson(writer, value.waterSettings)
    writer.name("preferredNutrients")
    nullableListOfStringAdapter.toJson(writer, value.preferredNutrients)
    writer.name("activated")
    booleanAdapter.toJson(writer, value.activated)
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    writer.name("coveredEntity")
    booleanAdapter.toJson(writer, value.coveredEntity)
    writer.name("hasDiabetes")
    booleanAdapter.toJson(writer, value.hasDiabetes)
    // `hasGlp` is the one property written under a snake-case key, "has_glp".
    writer.name("has_glp")
    booleanAdapter.toJson(writer, value.hasGlp)
    writer.name("additionalFields")
    nullableAdditionalFieldsAdapter.toJson(writer, value.additionalFields)
    writer.name("isActiveLinkUser")
    booleanAdapter.toJson(writer, value.isActiveLinkUser)
    writer.name("isLegacyFitbitUser")
    booleanAdapter.toJson(writer, value.isLegacyFitbitUser)
    writer.name("isProfileCompleted")
    booleanAdapter.toJson(writer, value.isProfileCompleted)
    writer.name("newsletterOption")
    booleanAdapter.toJson(writer, value.newsletterOption)
    writer.name("optIn")
    booleanAdapter.toJson(writer, value.optIn)
    writer.name("rollover")
    booleanAdapter.toJson(writer, value.rollover)
    writer.name("zpfMix")
    listOfStringAdapter.toJson(writer, value.zpfMix)
    writer.name("connectedActivityDevice")
    nullableStringAdapter.toJson(writer, value.connectedActivityDevice)
    writer.name("mfa")
    nullableMfaAdapter.toJson(writer, value.mfa)
    // The four identity properties are written under the unprefixed keys "account", "profile",
    // "settings" and "state".
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value.identityAccount)
    writer.name("profile")
    nullableProfileAdapter.toJson(writer, value.identityProfile)
    writer.name("settings")
    nullableSettingsAdapter.toJson(writer, value.identitySettings)
    writer.name("state")
    nullableStateAdapter.toJson(writer, value.identityState)
    // Closes the object opened at the start, leaving the writer ready for whatever value its
    // caller writes next.
    writer.endObject()
  }
}
