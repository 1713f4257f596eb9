/*
 * Converts AdditionalSettings to and from JSON objects with Moshi. Reading walks the object key by
 * key, matching each name against a fixed option table, decoding its value through one of two
 * qualifier-annotated adapters, and clearing a bit in a mask for each property seen. When all ten
 * properties were present the constructor is called directly; otherwise the mask goes to Kotlin's
 * default-arguments constructor, looked up by reflection once and cached, so absent keys keep the
 * class defaults. Writing always emits all ten keys in one fixed order through the same two
 * adapters.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.moshifactories.json.BlankStringFactory
import com.belvarex.moshifactories.json.BooleanTrueFalseStringFactory
import java.lang.reflect.Constructor

class AdditionalSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<AdditionalSettings>() {

    /**
     * Caches the reflective constructor lookup used when some keys are missing. Volatile makes a
     * stored reference visible to other threads. Two threads that both find it null each do the
     * lookup and store the constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdditionalSettings>? = null

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson, 0 through 9, and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "classicSettingsMonthlyPassId",
        "classicSettingsClientId",
        "classicSettingsClientUniqueID",
        "classicSettingsIsFranFlag",
        "classicSettingsLifeTimeFlag",
        "isLocalChapter",
        "hasOptInTestPreference",
        "classicSettingsEmployeeId",
        "classicSettingsClientName",
        "classicSettingsContractNo"
    )

    /**
     * One adapter, resolved with the BlankStringFactory qualifier, serves all five String
     * properties in both directions. The name passed last only labels Moshi's error messages, so
     * it names the first such property.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val nullableStringStringFactoryAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(
            BlankStringFactory.Qualifier()
        ),
        "classicSettingsMonthlyPassId")

    /**
     * Shared by all four Boolean properties. Whatever Boolean? it returns, a null result is
     * rejected in fromJson because these constructor parameters are non-null primitives.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val booleanTrueFalseStringFactoryAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        setOf(
            BooleanTrueFalseStringFactory.Qualifier()
        ),
        "classicSettingsIsFranFlag")

    /**
     * The capacity of 40 is a size hint for the builder; the result is always
     * "GeneratedJsonAdapter(AdditionalSettings)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AdditionalSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): AdditionalSettings {
        var classicSettingsMonthlyPassId: String? = null
        var classicSettingsClientId: String? = null
        var classicSettingsClientUniqueID: String? = null
        // These starting values are placeholders. When a key is absent its mask bit stays set, so
        // the defaults constructor ignores the placeholder and uses the class default.
        var classicSettingsIsFranFlag: Boolean = false
        var classicSettingsLifeTimeFlag: Boolean = false
        var isLocalChapter: Boolean = false
        var hasOptInTestPreference: Boolean = false
        var classicSettingsEmployeeId: String? = null
        var classicSettingsClientName: String? = null
        var classicSettingsContractNo: String? = null
        // A cleared bit marks a property that was read; set bits fall back to the class defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key runs its branch again: the later value wins, and clearing the same
            // bit twice changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    classicSettingsMonthlyPassId = nullableStringStringFactoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    classicSettingsClientId = nullableStringStringFactoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    classicSettingsClientUniqueID = nullableStringStringFactoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // A JSON null, or any input for which the adapter returns null, fails the
                    // whole read through Util.unexpectedNull instead of storing false.
                    classicSettingsIsFranFlag = booleanTrueFalseStringFactoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "classicSettingsIsFranFlag",
                        "classicSettingsIsFranFlag",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    classicSettingsLifeTimeFlag = booleanTrueFalseStringFactoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "classicSettingsLifeTimeFlag",
                        "classicSettingsLifeTimeFlag",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isLocalChapter = booleanTrueFalseStringFactoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isLocalChapter",
                        "isLocalChapter",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    hasOptInTestPreference = booleanTrueFalseStringFactoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasOptInTestPreference",
                        "hasOptInTestPreference",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    classicSettingsEmployeeId = nullableStringStringFactoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    classicSettingsClientName = nullableStringStringFactoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    classicSettingsContractNo = nullableStringStringFactoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1024 is -1 with the low ten bits cleared, which happens only when all ten keys were
        // read. Every constructor argument is then known, so no defaults and no reflection are
        // needed.
        if (mask0 == -1024) {
            return AdditionalSettings(
                classicSettingsMonthlyPassId = classicSettingsMonthlyPassId,
                classicSettingsClientId = classicSettingsClientId,
                classicSettingsClientUniqueID = classicSettingsClientUniqueID,
                classicSettingsIsFranFlag = classicSettingsIsFranFlag,
                classicSettingsLifeTimeFlag = classicSettingsLifeTimeFlag,
                isLocalChapter = isLocalChapter,
                hasOptInTestPreference = hasOptInTestPreference,
                classicSettingsEmployeeId = classicSettingsEmployeeId,
                classicSettingsClientName = classicSettingsClientName,
                classicSettingsContractNo = classicSettingsContractNo
            )
        }

        // This signature is the synthetic constructor Kotlin emits for default arguments: the ten
        // properties, an Int bitmask, then the marker type. It is built on the first partial read
        // and reused after that.
        val localConstructor: Constructor<AdditionalSettings> = this.constructorRef
            ?: AdditionalSettings::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Example: if only the first two keys appear, mask0 is -1 with bits 0x1 and 0x2 cleared,
        // which is -4. Bits 2 through 9 stay set, so the constructor applies the declared defaults
        // to the other eight properties. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            classicSettingsMonthlyPassId,
            classicSettingsClientId,
            classicSettingsClientUniqueID,
            classicSettingsIsFranFlag,
            classicSettingsLifeTimeFlag,
            isLocalChapter,
            hasOptInTestPreference,
            classicSettingsEmployeeId,
            classicSettingsClientName,
            classicSettingsContractNo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalSettings?) {
        // Null values are refused here; callers that need to write null wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its String value is null. Whether a null is emitted or
        // dropped depends on the string adapter and on the writer's serializeNulls setting.
        writer.name("classicSettingsMonthlyPassId")
        nullableStringStringFactoryAdapter.toJson(writer, value_.classicSettingsMonthlyPassId)
        writer.name("classicSettingsClientId")
        nullableStringStringFactoryAdapter.toJson(writer, value_.classicSettingsClientId)
        writer.name("classicSettingsClientUniqueID")
        nullableStringStringFactoryAdapter.toJson(writer, value_.classicSettingsClientUniqueID)
        writer.name("classicSettingsIsFranFlag")
        booleanTrueFalseStringFactoryAdapter.toJson(writer, value_.classicSettingsIsFranFlag)
        writer.name("classicSettingsLifeTimeFlag")
        booleanTrueFalseStringFactoryAdapter.toJson(writer, value_.classicSettingsLifeTimeFlag)
        writer.name("isLocalChapter")
        booleanTrueFalseStringFactoryAdapter.toJson(writer, value_.isLocalChapter)
        writer.name("hasOptInTestPreference")
        booleanTrueFalseStringFactoryAdapter.toJson(writer, value_.hasOptInTestPreference)
        writer.name("classicSettingsEmployeeId")
        nullableStringStringFactoryAdapter.toJson(writer, value_.classicSettingsEmployeeId)
        writer.name("classicSettingsClientName")
        nullableStringStringFactoryAdapter.toJson(writer, value_.classicSettingsClientName)
        writer.name("classicSettingsContractNo")
        nullableStringStringFactoryAdapter.toJson(writer, value_.classicSettingsContractNo)
        writer.endObject()
    }
}
