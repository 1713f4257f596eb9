/*
 * Converts between JSON objects and PointDetails values with Moshi, handing each property to a
 * per-type adapter kept in a field. fromJson walks the object's keys and matches each one by index
 * against the options table. It stores the decoded value in a local and clears that property's bit
 * in one of two Int masks. When all 41 properties arrived, it calls the PointDetails constructor
 * directly. Otherwise it looks up, caches and calls the Kotlin default-argument constructor by
 * reflection, passing the masks so missing properties take their declared defaults; toJson writes
 * all 41 properties back under the same names.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.TrackingMode
import java.lang.reflect.Constructor

/**
 * One instance can serve many reads and writes; its only mutable state is the cached constructor
 * reference.
 */
class PointDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PointDetails>() {
    /**
     * selectName returns the position of a matched name in this list, and three things depend on
     * that position: the when branches in fromJson, the bit each branch clears, and the
     * constructor parameter order. Index n from 0 to 31 maps to bit n of mask0, and index 32 and
     * above maps to bit n-32 of mask1. Inserting a name anywhere but the end shifts every later
     * index.
     */
    private val options = JsonReader.Options.of(
            "weight",
            "weightDate",
            "trackingMode",
            "weightLossMode",
            "weeklyPointAllowance",
            "dailyActivityPointsUsed",
            "dailyActivityPointsEarned",
            "dailyActivityPointsRemaining",
            "dailyPointTargetAdjustment",
            "weeklyPointAllowanceAdjustment",
            "weeklyPointAllowanceUsed",
            "weeklyActivityPointsUsed",
            "weeklyActivityPointsEarned",
            "totalPointsUsed",
            "dailyPointsRemaining",
            "dailyPointTarget",
            "dailyPointsUsed",
            "plan",
            "weeklyPointAllowanceRemaining",
            "weeklyActivityPointsRemaining",
            "swappingMode",
            "dailyRolloverPointsEarned",
            "dailyVeggieServings",
            "dailyWaterBonus",
            "morningAutoVeggies",
            "middayAutoVeggies",
            "eveningAutoVeggies",
            "anytimeAutoVeggies",
            "manualVeggieDPTBonus",
            "glp",
            "proteinGrams",
            "carbsGrams",
            "sodiumMilliGrams",
            "saltGrams",
            "fiberGrams",
            "fatGrams",
            "addedSugarGrams",
            "calories",
            "energyKiloJoules",
            "saturatedFatGrams",
            "targets"
    )

    /**
     * Each adapter is resolved once from the Moshi instance and reused for every property of that
     * type. The primitive-type lookups back the non-null properties, and the boxed and class
     * lookups back those that may be null.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(), "weight")
    /**
     * Shared by weightDate, weightLossMode and plan, all of which reject null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "weightDate")
    private val trackingModeAdapter = moshi.adapter<TrackingMode>(TrackingMode::class.java, emptySet(), "trackingMode")
    /**
     * Shared by every non-null Int property; each caller turns a null result into an exception
     * itself.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "weeklyPointAllowance")
    private val swappingModeAdapter = moshi.adapter<SwappingMode>(SwappingMode::class.java, emptySet(), "swappingMode")
    /**
     * The boxed Int type gives an adapter that decodes JSON null to null. It is used for
     * dailyRolloverPointsEarned and dailyVeggieServings, whose branches do not throw.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "dailyRolloverPointsEarned")
    private val nullableGlpDetailsAdapter = moshi.adapter<GlpDetails?>(GlpDetails::class.java, emptySet(), "glp")
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "proteinGrams")
    private val nullableTargetsAdapter = moshi.adapter<Targets?>(Targets::class.java, emptySet(), "targets")

    @Volatile
    private var constructorRef: Constructor<PointDetails>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PointDetails)"
    }

    /**
     * Reads one JSON object and builds a PointDetails. It throws when a non-null property holds
     * JSON null, and leaves any property absent from the JSON to the constructor's default value.
     */
    override fun fromJson(reader: JsonReader): PointDetails {
        // Primitive locals start at zero only as placeholders. On the default-constructor path, a
        // set mask bit makes the constructor ignore the passed value and use the declared default
        // instead.
        var weight = 0f
        var weeklyPointAllowance = 0
        // All bits set means properties 0–31 are all still missing, and a branch clears its bit
        // only after storing the value. Example: an object holding only weight and plan clears
        // bits 0 and 17, leaving mask0 at 0xfffdfffe.
        var mask0 = -1
        var dailyActivityPointsUsed = 0
        var dailyActivityPointsEarned = 0
        var dailyActivityPointsRemaining = 0
        var dailyPointTargetAdjustment = 0
        var weeklyPointAllowanceAdjustment = 0
        var weeklyPointAllowanceUsed = 0
        var weeklyActivityPointsUsed = 0
        var weeklyActivityPointsEarned = 0
        var totalPointsUsed = 0
        var dailyPointsRemaining = 0
        var dailyPointTarget = 0
        var dailyPointsUsed = 0

        var weightDate: String? = null
        var trackingMode: TrackingMode? = null
        var weightLossMode: String? = null
        var plan: String? = null
        var weeklyPointAllowanceRemaining = 0
        var weeklyActivityPointsRemaining = 0
        var swappingMode: SwappingMode? = null
        var dailyRolloverPointsEarned: Int? = null
        var dailyVeggieServings: Int? = null
        var dailyWaterBonus = 0
        var morningAutoVeggies = 0
        var middayAutoVeggies = 0
        var eveningAutoVeggies = 0
        var anytimeAutoVeggies = 0
        var manualVeggieDPTBonus = 0
        var glp: GlpDetails? = null
        var proteinGrams: Double? = null
        var carbsGrams: Double? = null
        var sodiumMilliGrams: Double? = null
        var saltGrams: Double? = null
        var fiberGrams: Double? = null
        var fatGrams: Double? = null
        var addedSugarGrams: Double? = null
        var calories: Double? = null
        var energyKiloJoules: Double? = null
        var saturatedFatGrams: Double? = null
        var targets: Targets? = null
        // The same scheme covers properties 32–40, sodiumMilliGrams through targets, in bits 0–8.
        // The upper 23 bits are never cleared.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognized names give -1. A name that appears twice runs its branch again, so the
            // later value wins and the bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // The ?: throw rejects a null result before the mask is touched, so a failure
                    // never marks the property as present. Util.unexpectedNull names both the
                    // property and the JSON key, along with the reader's path.
                    weight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
                    // 0xfffffffe has every bit set but bit 0, so the AND clears only the bit for
                    // options index 0. Each later constant moves that single zero one place up per
                    // index.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    weightDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weightDate", "weightDate", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    trackingMode = trackingModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingMode", "trackingMode", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    weightLossMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weightLossMode", "weightLossMode", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    weeklyPointAllowance = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weeklyPointAllowance", "weeklyPointAllowance", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    dailyActivityPointsUsed = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dailyActivityPointsUsed", "dailyActivityPointsUsed", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    dailyActivityPointsEarned = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dailyActivityPointsEarned", "dailyActivityPointsEarned", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    dailyActivityPointsRemaining = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dailyActivityPointsRemaining", "dailyActivityPointsRemaining", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    dailyPointTargetAdjustment = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dailyPointTargetAdjustment", "dailyPointTargetAdjustment", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    weeklyPointAllowanceAdjustment = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weeklyPointAllowanceAdjustment", "weeklyPointAllowanceAdjustment", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    weeklyPointAllowanceUsed = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weeklyPointAllowanceUsed", "weeklyPointAllowanceUsed", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    weeklyActivityPointsUsed = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weeklyActivityPointsUsed", "weeklyActivityPointsUsed", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    weeklyActivityPointsEarned = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weeklyActivityPointsEarned", "weeklyActivityPointsEarned", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    totalPointsUsed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPointsUsed", "totalPointsUsed", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    dailyPointsRemaining = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dailyPointsRemaining", "dailyPointsRemaining", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    dailyPointTarget = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyPointTarget", "dailyPointTarget", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    dailyPointsUsed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyPointsUsed", "dailyPointsUsed", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    plan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan", "plan", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    weeklyPointAllowanceRemaining = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weeklyPointAllowanceRemaining", "weeklyPointAllowanceRemaining", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    weeklyActivityPointsRemaining = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weeklyActivityPointsRemaining", "weeklyActivityPointsRemaining", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    swappingMode = swappingModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("swappingMode", "swappingMode", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    // Null is accepted here and the bit is still cleared. An explicit JSON null
                    // therefore reaches the constructor as null instead of falling back to the
                    // declared default, whereas an absent key takes the default.
                    dailyRolloverPointsEarned = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    dailyVeggieServings = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    dailyWaterBonus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyWaterBonus", "dailyWaterBonus", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    morningAutoVeggies = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("morningAutoVeggies", "morningAutoVeggies", reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    middayAutoVeggies = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("middayAutoVeggies", "middayAutoVeggies", reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    eveningAutoVeggies = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eveningAutoVeggies", "eveningAutoVeggies", reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    anytimeAutoVeggies = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("anytimeAutoVeggies", "anytimeAutoVeggies", reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    manualVeggieDPTBonus = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("manualVeggieDPTBonus", "manualVeggieDPTBonus", reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    // As with the nullable Ints, an explicit null glp is passed through as null
                    // rather than replaced by the default.
                    glp = nullableGlpDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    proteinGrams = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    carbsGrams = nullableDoubleAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so its clearing mask 0x7fffffff already fits in an
                    // Int and needs no conversion.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    sodiumMilliGrams = nullableDoubleAdapter.fromJson(reader)
                    // Index 32 starts over at bit 0 of mask1, because mask0 has no bits left.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    saltGrams = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    fiberGrams = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    fatGrams = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    addedSugarGrams = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    calories = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    energyKiloJoules = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    saturatedFatGrams = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    targets = nullableTargetsAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Moshi's selectName consumes no name when it returns -1. skipName and this
                    // skipValue together therefore discard the key and its whole value, nested
                    // objects or arrays included, leaving the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // True only when all 41 properties were read. mask0 == 0 means bits 0–31 are cleared, and
        // 0xfffffe00 is mask1 with exactly bits 0–8 cleared. Example: an object complete except
        // for targets leaves mask1 at 0xffffff00. That fails this test, so the reflective path
        // runs and targets gets its default.
        if (mask0 == 0 && mask1 == 0xfffffe00.toInt()) {
            // The !! operators hold here because each of these locals has its bit cleared only
            // after a non-null value was stored in it.
            return PointDetails(
                    weight, weightDate!!, trackingMode!!, weightLossMode!!,
                    weeklyPointAllowance, dailyActivityPointsUsed, dailyActivityPointsEarned, dailyActivityPointsRemaining,
                    dailyPointTargetAdjustment, weeklyPointAllowanceAdjustment, weeklyPointAllowanceUsed, weeklyActivityPointsUsed,
                    weeklyActivityPointsEarned, totalPointsUsed, dailyPointsRemaining,
                    dailyPointTarget, dailyPointsUsed, plan!!, weeklyPointAllowanceRemaining, weeklyActivityPointsRemaining,
                    swappingMode!!, dailyRolloverPointsEarned, dailyVeggieServings, dailyWaterBonus, morningAutoVeggies, middayAutoVeggies,
                    eveningAutoVeggies, anytimeAutoVeggies, manualVeggieDPTBonus, glp, proteinGrams, carbsGrams, sodiumMilliGrams, saltGrams,
                    fiberGrams, fatGrams, addedSugarGrams, calories, energyKiloJoules, saturatedFatGrams, targets
            )
        }

        // Looked up by exact parameter types: the 41 property types in declaration order, then two
        // Int mask parameters (one per block of up to 32 parameters, as Kotlin's default-argument
        // constructors take), then the DefaultConstructorMarker. If this list and the PointDetails
        // constructor differ, getDeclaredConstructor throws NoSuchMethodException, but only when a
        // property is missing.
        @Suppress("UNCHECKED_CAST")
        val constructor = constructorRef ?:
                PointDetails::class.java.getDeclaredConstructor(
                        Float::class.javaPrimitiveType,
                        String::class.java,
                        TrackingMode::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        SwappingMode::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        GlpDetails::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Targets::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

        // Arguments follow the same order as the type list. For each parameter whose mask bit is
        // still set, the constructor evaluates that parameter's declared default and ignores the
        // placeholder passed here. The trailing null fills the marker slot. Any exception thrown
        // inside the constructor reaches the caller wrapped in InvocationTargetException.
        return constructor.newInstance(
                weight,
                weightDate,
                trackingMode,
                weightLossMode,
                weeklyPointAllowance,
                dailyActivityPointsUsed,
                dailyActivityPointsEarned,
                dailyActivityPointsRemaining,
                dailyPointTargetAdjustment,
                weeklyPointAllowanceAdjustment,
                weeklyPointAllowanceUsed,
                weeklyActivityPointsUsed,
                weeklyActivityPointsEarned,
                totalPointsUsed,
                dailyPointsRemaining,
                dailyPointTarget,
                dailyPointsUsed,
                plan,
                weeklyPointAllowanceRemaining,
                weeklyActivityPointsRemaining,
                swappingMode,
                dailyRolloverPointsEarned,
                dailyVeggieServings,
                dailyWaterBonus,
                morningAutoVeggies,
                middayAutoVeggies,
                eveningAutoVeggies,
                anytimeAutoVeggies,
                manualVeggieDPTBonus,
                glp,
                proteinGrams,
                carbsGrams,
                sodiumMilliGrams,
                saltGrams,
                fiberGrams,
                fatGrams,
                addedSugarGrams,
                calories,
                energyKiloJoules,
                saturatedFatGrams,
                targets,
                mask0,
                mask1,
                null)
    }

    /**
     * Writes the properties in the same order and under the same names as the options table, so
     * fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value: PointDetails?) {
        // A null value is rejected outright. Wrapping this adapter with nullSafe(), as the message
        // says, handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("weight")
        floatAdapter.toJson(writer, value.weight)
        writer.name("weightDate")
        stringAdapter.toJson(writer, value.weightDate)
        writer.name("trackingMode")
        trackingModeAdapter.toJson(writer, value.trackingMode)
        writer.name("weightLossMode")
        stringAdapter.toJson(writer, value.weightLossMode)
        writer.name("weeklyPointAllowance")
        intAdapter.toJson(writer, value.weeklyPointAllowance)
        writer.name("dailyActivityPointsUsed")
        intAdapter.toJson(writer, value.dailyActivityPointsUsed)
        writer.name("dailyActivityPointsEarned")
        intAdapter.toJson(writer, value.dailyActivityPointsEarned)
        writer.name("dailyActivityPointsRemaining")
        intAdapter.toJson(writer, value.dailyActivityPointsRemaining)
        writer.name("dailyPointTargetAdjustment")
        intAdapter.toJson(writer, value.dailyPointTargetAdjustment)
        writer.name("weeklyPointAllowanceAdjustment")
        intAdapter.toJson(writer, value.weeklyPointAllowanceAdjustment)
        writer.name("weeklyPointAllowanceUsed")
        intAdapter.toJson(writer, value.weeklyPointAllowanceUsed)
        writer.name("weeklyActivityPointsUsed")
        intAdapter.toJson(writer, value.weeklyActivityPointsUsed)
        writer.name("weeklyActivityPointsEarned")
        intAdapter.toJson(writer, value.weeklyActivityPointsEarned)
        writer.name("totalPointsUsed")
        intAdapter.toJson(writer, value.totalPointsUsed)
        writer.name("dailyPointsRemaining")
        intAdapter.toJson(writer, value.dailyPointsRemaining)
        writer.name("dailyPointTarget")
        intAdapter.toJson(writer, value.dailyPointTarget)
        writer.name("dailyPointsUsed")
        intAdapter.toJson(writer, value.dailyPointsUsed)
        writer.name("plan")
        stringAdapter.toJson(writer, value.plan)
        writer.name("weeklyPointAllowanceRemaining")
        intAdapter.toJson(writer, value.weeklyPointAllowanceRemaining)
        writer.name("weeklyActivityPointsRemaining")
        intAdapter.toJson(writer, value.weeklyActivityPointsRemaining)
        writer.name("swappingMode")
        swappingModeAdapter.toJson(writer, value.swappingMode)
        writer.name("dailyRolloverPointsEarned")
        // Nullable properties go through null-accepting adapters. For a null value, the writer's
        // serializeNulls setting decides whether the name appears with JSON null or is dropped. A
        // dropped name leaves its bit set on the next fromJson, so that property then takes its
        // default rather than null.
        nullableIntAdapter.toJson(writer, value.dailyRolloverPointsEarned)
        writer.name("dailyVeggieServings")
        nullableIntAdapter.toJson(writer, value.dailyVeggieServings)
        writer.name("dailyWaterBonus")
        intAdapter.toJson(writer, value.dailyWaterBonus)
        writer.name("morningAutoVeggies")
        intAdapter.toJson(writer, value.morningAutoVeggies)
        writer.name("middayAutoVeggies")
        intAdapter.toJson(writer, value.middayAutoVeggies)
        writer.name("eveningAutoVeggies")
        intAdapter.toJson(writer, value.eveningAutoVeggies)
        writer.name("anytimeAutoVeggies")
        intAdapter.toJson(writer, value.anytimeAutoVeggies)
        writer.name("manualVeggieDPTBonus")
        intAdapter.toJson(writer, value.manualVeggieDPTBonus)
        writer.name("glp")
        nullableGlpDetailsAdapter.toJson(writer, value.glp)
        writer.name("proteinGrams")
        nullableDoubleAdapter.toJson(writer, value.proteinGrams)
        writer.name("carbsGrams")
        nullableDoubleAdapter.toJson(writer, value.carbsGrams)
        writer.name("sodiumMilliGrams")
        nullableDoubleAdapter.toJson(writer, value.sodiumMilliGrams)
        writer.name("saltGrams")
        nullableDoubleAdapter.toJson(writer, value.saltGrams)
        writer.name("fiberGrams")
        nullableDoubleAdapter.toJson(writer, value.fiberGrams)
        writer.name("fatGrams")
        nullableDoubleAdapter.toJson(writer, value.fatGrams)
        writer.name("addedSugarGrams")
        nullableDoubleAdapter.toJson(writer, value.addedSugarGrams)
        writer.name("calories")
        nullableDoubleAdapter.toJson(writer, value.calories)
        writer.name("energyKiloJoules")
        nullableDoubleAdapter.toJson(writer, value.energyKiloJoules)
        writer.name("saturatedFatGrams")
        nullableDoubleAdapter.toJson(writer, value.saturatedFatGrams)
        writer.name("targets")
        nullableTargetsAdapter.toJson(writer, value.targets)
        writer.endObject()
    }
}
