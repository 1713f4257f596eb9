/*
 * Reads and writes Enrollment as a JSON object with enrollmentDate and entitlements. The date goes
 * through a nullable String adapter, and the set goes through whatever adapter the supplied Moshi
 * holds for Set<Entitlement> under the NullIfEmptyCollectionFactory qualifier. fromJson records
 * the fields it sees in a bit mask and uses the primary constructor only when both were present.
 * Otherwise it uses the reflected default-argument constructor cached in constructorRef.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.Entitlement
import com.belvarex.moshifactories.json.NullIfEmptyCollectionFactory
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * The entitlements set is read and written through the adapter registered for the
 * NullIfEmptyCollectionFactory qualifier.
 */
class EnrollmentJsonAdapter(moshi: Moshi) : JsonAdapter<Enrollment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enrollmentDate", "entitlements")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "enrollmentDate")

    /**
     * MutableSet and Set both map to java.util.Set, so this type and qualifier form the same key
     * that Enrollment.JsonFactory registers.
     */
    private val setOfEntitlementAtQualifierAdapter: JsonAdapter<MutableSet<Entitlement>> = moshi.adapter<MutableSet<Entitlement>>(
            Types.newParameterizedType(MutableSet::class.java, Entitlement::class.java),
            setOf(NullIfEmptyCollectionFactory.Qualifier()),
            "entitlements")

    @Volatile
    private var constructorRef: Constructor<Enrollment>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(")
            append("Enrollment")
            append(')')
        }

    override fun fromJson(reader: JsonReader): Enrollment {
        var enrollmentDate: String? = null
        var entitlements: MutableSet<Entitlement>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enrollmentDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                } 1 -> {
                    // A null from the qualified adapter counts as a missing non-null value and
                    // throws, rather than leaving entitlements at its empty default.
                    entitlements = setOfEntitlementAtQualifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entitlements", "entitlements", reader)
                    mask0 = mask0 and 0x02.inv()
                } -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x01 and 0x02 from -1 leaves 0xFFFFFFFC. With only enrollmentDate present
        // the mask is 0xFFFFFFFE, so the constructor path runs with entitlements passed as null,
        // and its set bit makes the constructor use emptySet().
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return Enrollment(enrollmentDate, entitlements as Set<Entitlement>);
        } else {
            val localConstructor: Constructor<Enrollment>? = this.constructorRef
            val localConstructorRef = localConstructor
                ?: (Enrollment::class.java).getDeclaredConstructor(String::class.java,
                    MutableSet::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which exists only to give this
            // constructor a distinct signature.
            return localConstructorRef.newInstance(enrollmentDate, entitlements, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Enrollment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enrollmentDate")
        nullableStringAdapter.toJson(writer, value_.enrollmentDate)
        writer.name("entitlements")
        // The cast cannot fail at runtime, because Set and MutableSet are both java.util.Set; it
        // only matches the adapter's declared type.
        setOfEntitlementAtQualifierAdapter.toJson(writer, value_.entitlements as MutableSet<Entitlement>)
        writer.endObject()
    }
}
