/*
 * Converts HtsProvider objects to and from JSON objects with Moshi. The per-type adapters are
 * resolved once from the Moshi instance at construction, and both fromJson and toJson use them.
 * fromJson matches each key against a fixed name table and records in a bit mask which of the nine
 * properties appeared. It then calls the primary constructor, or, when any property is missing,
 * the defaults constructor found by reflection and cached in constructorRef. toJson writes all
 * nine keys in the same order each time.
 */
package com.belvarex.connected_devices.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HtsProviderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HtsProvider>() {
    /**
     * Cached reflective constructor, looked up on the first read that has missing properties.
     * Concurrent first calls may each look it up, and the result is the same whichever one is
     * stored.
     */
    @Volatile
    private var constructorRef: Constructor<HtsProvider>? = null

    /**
     * Name order sets the indices that selectName returns, so cases 0 to 8 in fromJson must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "providerId", "connectedAt", "synchronizedAt", "isSynchronizable",
            "supportedScopes", "grantedScopes", "enabledScopes", "statusCode")

    /**
     * Used for the four properties that accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isSynchronizable")

    private val listOfProviderScopeAdapter: JsonAdapter<List<ProviderScope>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProviderScope::class.java),
            emptySet(), "supportedScopes")

    /**
     * Same String lookup as nullableStringAdapter. fromJson rejects null through its explicit
     * throw, not through this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "statusCode")

    /**
     * Capacity 33 equals the label's length, so the builder never has to grow.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HtsProvider").append(')')
    }

    override fun fromJson(reader: JsonReader): HtsProvider {
        var id: String? = null
        var providerId: String? = null
        var connectedAt: String? = null
        var synchronizedAt: String? = null
        // Starts as false but only matters once bit 0x10 is cleared by a read. Otherwise the
        // defaults constructor ignores it and applies the declared default.
        var isSynchronizable: Boolean? = false
        var supportedScopes: List<ProviderScope>? = null
        var grantedScopes: List<ProviderScope>? = null
        var enabledScopes: List<ProviderScope>? = null
        var statusCode: String? = null
        // Each property read clears its bit; bits still set mean the constructor default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for a name not in it.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    providerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    connectedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    synchronizedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // A JSON null for a non-null property throws a JsonDataException naming the
                    // property and path, instead of falling back to the default.
                    isSynchronizable = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isSynchronizable", "isSynchronizable", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    supportedScopes = listOfProviderScopeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("supportedScopes", "supportedScopes", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    grantedScopes = listOfProviderScopeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("grantedScopes", "grantedScopes", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    enabledScopes = listOfProviderScopeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("enabledScopes", "enabledScopes", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    statusCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statusCode", "statusCode", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is the mask with the nine low bits cleared, meaning every property was present.
        // Example: an object lacking only statusCode leaves bit 0x100 set, so mask0 is -256 and
        // the reflective path supplies statusCode's default.
        if (mask0 == -512) {
            // All properties were read, call the constructor directly.
            return HtsProvider(
                id = id,
                providerId = providerId,
                connectedAt = connectedAt,
                synchronizedAt = synchronizedAt,
                isSynchronizable = isSynchronizable as Boolean,
                supportedScopes = supportedScopes as List<ProviderScope>,
                grantedScopes = grantedScopes as List<ProviderScope>,
                enabledScopes = enabledScopes as List<ProviderScope>,
                statusCode = statusCode as String
            )
        }
        // Parameter types follow the declared property order, then the Int default mask and the
        // marker type, matching the constructor Kotlin adds for default arguments.
        val localConstructor: Constructor<HtsProvider> = this.constructorRef
                ?: HtsProvider::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        List::class.java, List::class.java, List::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Positions match the lookup above, and null fills the marker slot. Properties that were
        // not read are passed as their null or false starting values.
        return localConstructor.newInstance(id, providerId, connectedAt, synchronizedAt, isSynchronizable,
                supportedScopes, grantedScopes, enabledScopes, statusCode, mask0, null)
    }

    /**
     * Keys are written in the options table's order, but reading does not depend on that order
     * because fromJson matches by name.
     */
    override fun toJson(writer: JsonWriter, value_: HtsProvider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value_.providerId)
        writer.name("connectedAt")
        nullableStringAdapter.toJson(writer, value_.connectedAt)
        writer.name("synchronizedAt")
        nullableStringAdapter.toJson(writer, value_.synchronizedAt)
        writer.name("isSynchronizable")
        booleanAdapter.toJson(writer, value_.isSynchronizable)
        writer.name("supportedScopes")
        listOfProviderScopeAdapter.toJson(writer, value_.supportedScopes)
        writer.name("grantedScopes")
        listOfProviderScopeAdapter.toJson(writer, value_.grantedScopes)
        writer.name("enabledScopes")
        listOfProviderScopeAdapter.toJson(writer, value_.enabledScopes)
        writer.name("statusCode")
        stringAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }
}
