/*
 * Converts HtsProvider objects to and from JSON through Moshi, mapping seven named keys onto
 * constructor arguments. Each property's value is handled by a per-type adapter, built once from
 * the given Moshi instance. fromJson reads values into locals and records in a bitmask which
 * defaulted properties it saw. It then builds the object with a direct constructor call or, when
 * some keys were absent, through a cached reflective constructor that applies the Kotlin defaults.
 * toJson writes every property in a fixed order.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HtsProviderJsonAdapter(moshi: Moshi) : JsonAdapter<HtsProvider>() {
    /**
     * Set lazily by the first decode that lacks a defaulted key. Volatile so other threads see the
     * cached value; a race at worst looks the constructor up twice and stores an equivalent
     * result.
     */
    @Volatile
    private var constructorRef: Constructor<HtsProvider>? = null
    /**
     * Each name's position here is the number selectName returns in fromJson, so reordering this
     * list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "providerId",
        "connectedAt",
        "synchronizedAt",
        "isSynchronizable",
        "supportedScopes",
        "grantedScopes",
        "enabledScopes"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "providerId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "connectedAt")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isSynchronizable")
    private val listOfProviderScopeAdapter: JsonAdapter<List<ProviderScope>> = moshi.adapter<List<ProviderScope>>(
            Types.newParameterizedType(List::class.java, ProviderScope::class.java),
            emptySet(), "supportedScopes")
    /**
     * Capacity 33 is exactly the length of "GeneratedJsonAdapter(HtsProvider)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HtsProvider").append(')')
    }
    override fun fromJson(reader: JsonReader): HtsProvider {
        reader.beginObject()
        var providerId: String? = null
        var connectedAt: String? = null
        var synchronizedAt: String? = null
        // If the key is absent this false is not used, because bit 8 stays set and the constructor
        // default applies instead.
        var isSynchronizable: Boolean = false
        var supportedScopes: List<ProviderScope>? = null
        var grantedScopes: List<ProviderScope>? = null
        var enabledScopes: List<ProviderScope>? = null
        // A bit is cleared for each defaulted property that was read; the rest take the constructor defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // providerId has no default and so no mask bit. An explicit null fails here, while
                // a missing key fails when the object is built.
                0 -> providerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerId",
                        "providerId", reader)
                1 -> {
                    connectedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    synchronizedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    isSynchronizable = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isSynchronizable", "isSynchronizable", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    supportedScopes = listOfProviderScopeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("supportedScopes", "supportedScopes", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    grantedScopes = listOfProviderScopeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("grantedScopes", "grantedScopes", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    enabledScopes = listOfProviderScopeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("enabledScopes", "enabledScopes", reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -127 is -1 with bits 0x02 through 0x40 (together 126) cleared, meaning every defaulted
        // key appeared. The list bits are only cleared after a non-null assignment, so the !!
        // below holds. Example: JSON lacking only connectedAt leaves 0x02 set, giving mask -125
        // and the reflective path.
        if (mask == -127) {
            return HtsProvider(
                providerId = providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
                connectedAt = connectedAt,
                synchronizedAt = synchronizedAt,
                isSynchronizable = isSynchronizable,
                supportedScopes = supportedScopes!!,
                grantedScopes = grantedScopes!!,
                enabledScopes = enabledScopes!!
            )
        }
        // The looked-up constructor takes the seven values, the mask and a marker parameter. Set
        // mask bits make it substitute defaults for those arguments, and the trailing null fills
        // the marker slot.
        val localConstructor: Constructor<HtsProvider> = this.constructorRef
            ?: HtsProvider::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Boolean::class.java,
                List::class.java, List::class.java, List::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
            connectedAt,
            synchronizedAt,
            isSynchronizable,
            supportedScopes,
            grantedScopes,
            enabledScopes,
            mask,
            null
        )
    }
    /**
     * The two timestamps go through the nullable adapter, so null fields are handed to the writer
     * as is. A null HtsProvider itself is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value_: HtsProvider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerId")
        stringAdapter.toJson(writer, value_.providerId)
        writer.name("connectedAt")
        nullableStringAdapter.toJson(writer, value_.connectedAt)
        writer.name("synchronizedAt")
        nullableStringAdapter.toJson(writer, value_.synchronizedAt)
        writer.name("isSynchronizable")
        booleanAdapter.toJson(writer, (value_.isSynchronizable))
        writer.name("supportedScopes")
        listOfProviderScopeAdapter.toJson(writer, value_.supportedScopes)
        writer.name("grantedScopes")
        listOfProviderScopeAdapter.toJson(writer, value_.grantedScopes)
        writer.name("enabledScopes")
        listOfProviderScopeAdapter.toJson(writer, value_.enabledScopes)
        writer.endObject()
    }
}
