/*
 * Converts ActivityDevice to and from JSON objects for Moshi. fromJson matches each key against
 * options and decodes its value with one of two nullable adapters. It records which of the nine
 * keys appeared as cleared bits in a mask. If every key appeared, the primary constructor is
 * called directly. Otherwise the Kotlin defaults constructor is found by reflection, cached in
 * constructorRef for later calls, and given the mask so absent fields take their declared
 * defaults. toJson writes the same nine names back.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityDevice>() {
    /**
     * selectName returns a key's position in this list, and that position is the number each when
     * branch expects. Reordering these names would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "__v",
            "connectDate", "disconnectDate", "lastSyncDate", "memberId", "state",
            "trackingType", "connectedActivityDevice")

    /**
     * One String adapter is shared by all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deviceId")

    /**
     * The boxed Integer type lets a JSON null decode to a null version instead of failing as a
     * primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "version")

    /**
     * The field is volatile, so a constructor cached by one thread is seen by others. At worst,
     * two threads each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<ActivityDevice>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ActivityDevice").append(')') }

    override fun fromJson(reader: JsonReader): ActivityDevice {
        var deviceId: String? = null
        var version: Int? = null
        var connectDate: String? = null
        var disconnectDate: String? = null
        var lastSyncDate: String? = null
        var memberId: String? = null
        var state: String? = null
        var trackingType: String? = null
        var connectedActivityDevice: String? = null
        // The mask starts with all 32 bits set. Each key read clears its own bit, from bit 0 for
        // "_id" up to bit 8 for "connectedActivityDevice".
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and its bit
            // simply stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    version = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    connectDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    disconnectDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    lastSyncDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    memberId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    trackingType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    connectedActivityDevice = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFE00 only when the low nine bits were all cleared, meaning every
        // key appeared, even with a null value. With only "_id" and "state" present, the mask is
        // 0xFFFFFFBE, so the defaults path is taken.
        if (mask == 0xFFFFFE00.toInt()) {
            return ActivityDevice(deviceId, version, connectDate, disconnectDate, lastSyncDate,
                    memberId, state, trackingType, connectedActivityDevice)
        } else {
            // This synthetic constructor takes the nine values, then the int mask, then a marker.
            // For each bit still set, it ignores the passed value and applies the declared
            // default. Every default shown is null, so absent keys end up null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ActivityDevice> = this.constructorRef ?: ActivityDevice::class.java.getDeclaredConstructor(String::class.java,
                    Integer::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker slot that distinguishes this constructor from the
            // primary one.
            return localConstructor.newInstance(deviceId, version, connectDate, disconnectDate,
                    lastSyncDate, memberId, state, trackingType, connectedActivityDevice, mask, null)
        }
    }

    /**
     * A null value throws. Callers that need to write null must use the nullSafe() wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value_: ActivityDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names written here match the names fromJson reads, so an encoded device decodes back
        // to the same values.
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("__v")
        nullableIntAdapter.toJson(writer, value_.version)
        writer.name("connectDate")
        nullableStringAdapter.toJson(writer, value_.connectDate)
        writer.name("disconnectDate")
        nullableStringAdapter.toJson(writer, value_.disconnectDate)
        writer.name("lastSyncDate")
        nullableStringAdapter.toJson(writer, value_.lastSyncDate)
        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("trackingType")
        nullableStringAdapter.toJson(writer, value_.trackingType)
        writer.name("connectedActivityDevice")
        nullableStringAdapter.toJson(writer, value_.connectedActivityDevice)
        writer.endObject()
    }
}
