/*
 * Converts between a JSON object and LocationAttributes, whose 27 properties are all nullable
 * strings read and written through one shared string adapter. fromJson matches each key against a
 * fixed name list and stores the value in a local. It also clears that key's bit in a 32-bit mask,
 * so the mask records which keys were present. When every key was seen it calls the primary
 * constructor directly; otherwise it looks up the defaults constructor once by reflection, caches
 * it, and passes the mask so absent properties get their declared defaults. toJson writes all 27
 * names back in the same fixed order.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationAttributes>() {

    /**
     * The position of each name here is the index selectName returns, and fromJson pairs index i
     * with its local and with mask bit i (the value 1 shl i). Reordering or inserting a name must
     * therefore be matched in the when branches, the mask constants and the 0xf8000000 check.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "CHAMP", "CMBL", "DINH", "HVT",
            "LOB", "L_COLLECTS_TAX", "L_CONNECTGROUPLINK", "L_DOTCOM_PRCZONE",
            "L_FAX", "L_PAYZONE", "L_PROD_PRCZONE", "L_RENT_TYPE",
            "L_STUDIO_HAS_DROPNSHOP", "L_STUDIO_HAS_VIRTUAL", "L_STUDIO_WORKSHOP_CAPACITY", "L_STUDIO_WORKSHOP_STATUS",
            "L_SUB_PRCZONE", "L_WWI_SUBINV_ORG", "L_ZOOMLINK", "PARENT_TERRITORY",
            "PRODUCT_SOLD_HERE", "SL", "STR", "WHEELCHAIR_ACCESSIBLE",
            "WHEELCHAIR_SCALE", "WPR", "L_HAS_SPECIALTY_INPERSON"
        )

    /**
     * Declared as String? so whatever it yields, null included, can be stored directly in each of
     * the 27 locals and written back by toJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CHAMP")

    @Volatile
    private var constructorRef: Constructor<LocationAttributes>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LocationAttributes)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): LocationAttributes {
        reader.beginObject()
        // Starts with all 32 bits set, and each recognised key clears its own bit. Afterwards, a
        // set bit among bits 0 to 26 means that property was absent from the JSON.
        var mask0 = -1
        var CHAMP: String? = null
        var CMBL: String? = null
        var DINH: String? = null
        var HVT: String? = null
        var LOB: String? = null
        var L_COLLECTS_TAX: String? = null
        var L_CONNECTGROUPLINK: String? = null
        var L_DOTCOM_PRCZONE: String? = null
        var L_FAX: String? = null
        var L_PAYZONE: String? = null
        var L_PROD_PRCZONE: String? = null
        var L_RENT_TYPE: String? = null
        var L_STUDIO_HAS_DROPNSHOP: String? = null
        var L_STUDIO_HAS_VIRTUAL: String? = null
        var L_STUDIO_WORKSHOP_CAPACITY: String? = null
        var L_STUDIO_WORKSHOP_STATUS: String? = null
        var L_SUB_PRCZONE: String? = null
        var L_WWI_SUBINV_ORG: String? = null
        var L_ZOOMLINK: String? = null
        var PARENT_TERRITORY: String? = null
        var PRODUCT_SOLD_HERE: String? = null
        var SL: String? = null
        var STR: String? = null
        var WHEELCHAIR_ACCESSIBLE: String? = null
        var WHEELCHAIR_SCALE: String? = null
        var WPR: String? = null
        var L_HAS_SPECIALTY_INPERSON: String? = null
        // Keys may arrive in any order; each pass through the loop consumes exactly one name and
        // its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    CHAMP = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, since 0xfffffffe is every bit except 1 shl 0. A key given with
                    // an explicit null still clears its bit, so null is passed instead of the
                    // default. If a key repeats, the later value wins and the second clear changes
                    // nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    CMBL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    DINH = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    HVT = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    LOB = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    L_COLLECTS_TAX = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    L_CONNECTGROUPLINK = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    L_DOTCOM_PRCZONE = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    L_FAX = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    L_PAYZONE = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    L_PROD_PRCZONE = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    L_RENT_TYPE = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    L_STUDIO_HAS_DROPNSHOP = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    L_STUDIO_HAS_VIRTUAL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    L_STUDIO_WORKSHOP_CAPACITY = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    L_STUDIO_WORKSHOP_STATUS = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    L_SUB_PRCZONE = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    L_WWI_SUBINV_ORG = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    L_ZOOMLINK = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    PARENT_TERRITORY = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    PRODUCT_SOLD_HERE = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    SL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    STR = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    WHEELCHAIR_ACCESSIBLE = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    WHEELCHAIR_SCALE = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    WPR = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    L_HAS_SPECIALTY_INPERSON = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                -1 -> {
                    // selectName returned -1 for a name not in options. The name and its whole
                    // value, nested objects or arrays included, are skipped so reading continues
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reached only after hasNext returns false, so every key in the object has been stored or
        // skipped before the closing brace is consumed.
        reader.endObject()
        // 0xf8000000 leaves only bits 27 to 31 set, which no key can clear, so equality means all
        // 27 keys were present and no default is needed. Example: JSON with only CHAMP and SL
        // clears bits 0 and 21, so the mask differs and the else branch runs.
        return if (mask0 == 0xf8000000.toInt()) {
            LocationAttributes(
                CHAMP = CHAMP,
                CMBL = CMBL,
                DINH = DINH,
                HVT = HVT,
                LOB = LOB,
                L_COLLECTS_TAX = L_COLLECTS_TAX,
                L_CONNECTGROUPLINK = L_CONNECTGROUPLINK,
                L_DOTCOM_PRCZONE = L_DOTCOM_PRCZONE,
                L_FAX = L_FAX,
                L_PAYZONE = L_PAYZONE,
                L_PROD_PRCZONE = L_PROD_PRCZONE,
                L_RENT_TYPE = L_RENT_TYPE,
                L_STUDIO_HAS_DROPNSHOP = L_STUDIO_HAS_DROPNSHOP,
                L_STUDIO_HAS_VIRTUAL = L_STUDIO_HAS_VIRTUAL,
                L_STUDIO_WORKSHOP_CAPACITY = L_STUDIO_WORKSHOP_CAPACITY,
                L_STUDIO_WORKSHOP_STATUS = L_STUDIO_WORKSHOP_STATUS,
                L_SUB_PRCZONE = L_SUB_PRCZONE,
                L_WWI_SUBINV_ORG = L_WWI_SUBINV_ORG,
                L_ZOOMLINK = L_ZOOMLINK,
                PARENT_TERRITORY = PARENT_TERRITORY,
                PRODUCT_SOLD_HERE = PRODUCT_SOLD_HERE,
                SL = SL,
                STR = STR,
                WHEELCHAIR_ACCESSIBLE = WHEELCHAIR_ACCESSIBLE,
                WHEELCHAIR_SCALE = WHEELCHAIR_SCALE,
                WPR = WPR,
                L_HAS_SPECIALTY_INPERSON = L_HAS_SPECIALTY_INPERSON
            )
        } else {
            // Finds the constructor taking the 27 strings plus an Int mask and a
            // DefaultConstructorMarker, the form Kotlin uses for default arguments. The lookup is
            // reflective, so it is done once and kept in constructorRef.
            val localConstructor = constructorRef ?:
                LocationAttributes::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                constructorRef = it
            }
            // Each set bit in mask0 makes the constructor ignore the matching argument and use
            // that parameter's default. With only CHAMP and SL present, bits 1 to 20 and 22 to 26
            // are set, so those 25 nulls are replaced by defaults. The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                CHAMP, CMBL, DINH, HVT,
                LOB, L_COLLECTS_TAX, L_CONNECTGROUPLINK, L_DOTCOM_PRCZONE,
                L_FAX, L_PAYZONE, L_PROD_PRCZONE, L_RENT_TYPE,
                L_STUDIO_HAS_DROPNSHOP, L_STUDIO_HAS_VIRTUAL, L_STUDIO_WORKSHOP_CAPACITY, L_STUDIO_WORKSHOP_STATUS,
                L_SUB_PRCZONE, L_WWI_SUBINV_ORG, L_ZOOMLINK, PARENT_TERRITORY,
                PRODUCT_SOLD_HERE, SL, STR, WHEELCHAIR_ACCESSIBLE,
                WHEELCHAIR_SCALE, WPR, L_HAS_SPECIALTY_INPERSON, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LocationAttributes?) {
        // Null input is rejected outright; callers that need null written must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under its JSON name in options order, so the output keys match
        // what fromJson reads. Null values are handed to the string adapter like any other value.
        writer.beginObject()
        writer.name("CHAMP")
        nullableStringAdapter.toJson(writer, value_.CHAMP)
        writer.name("CMBL")
        nullableStringAdapter.toJson(writer, value_.CMBL)
        writer.name("DINH")
        nullableStringAdapter.toJson(writer, value_.DINH)
        writer.name("HVT")
        nullableStringAdapter.toJson(writer, value_.HVT)
        writer.name("LOB")
        nullableStringAdapter.toJson(writer, value_.LOB)
        writer.name("L_COLLECTS_TAX")
        nullableStringAdapter.toJson(writer, value_.L_COLLECTS_TAX)
        writer.name("L_CONNECTGROUPLINK")
        nullableStringAdapter.toJson(writer, value_.L_CONNECTGROUPLINK)
        writer.name("L_DOTCOM_PRCZONE")
        nullableStringAdapter.toJson(writer, value_.L_DOTCOM_PRCZONE)
        writer.name("L_FAX")
        nullableStringAdapter.toJson(writer, value_.L_FAX)
        writer.name("L_PAYZONE")
        nullableStringAdapter.toJson(writer, value_.L_PAYZONE)
        writer.name("L_PROD_PRCZONE")
        nullableStringAdapter.toJson(writer, value_.L_PROD_PRCZONE)
        writer.name("L_RENT_TYPE")
        nullableStringAdapter.toJson(writer, value_.L_RENT_TYPE)
        writer.name("L_STUDIO_HAS_DROPNSHOP")
        nullableStringAdapter.toJson(writer, value_.L_STUDIO_HAS_DROPNSHOP)
        writer.name("L_STUDIO_HAS_VIRTUAL")
        nullableStringAdapter.toJson(writer, value_.L_STUDIO_HAS_VIRTUAL)
        writer.name("L_STUDIO_WORKSHOP_CAPACITY")
        nullableStringAdapter.toJson(writer, value_.L_STUDIO_WORKSHOP_CAPACITY)
        writer.name("L_STUDIO_WORKSHOP_STATUS")
        nullableStringAdapter.toJson(writer, value_.L_STUDIO_WORKSHOP_STATUS)
        writer.name("L_SUB_PRCZONE")
        nullableStringAdapter.toJson(writer, value_.L_SUB_PRCZONE)
        writer.name("L_WWI_SUBINV_ORG")
        nullableStringAdapter.toJson(writer, value_.L_WWI_SUBINV_ORG)
        writer.name("L_ZOOMLINK")
        nullableStringAdapter.toJson(writer, value_.L_ZOOMLINK)
        writer.name("PARENT_TERRITORY")
        nullableStringAdapter.toJson(writer, value_.PARENT_TERRITORY)
        writer.name("PRODUCT_SOLD_HERE")
        nullableStringAdapter.toJson(writer, value_.PRODUCT_SOLD_HERE)
        writer.name("SL")
        nullableStringAdapter.toJson(writer, value_.SL)
        writer.name("STR")
        nullableStringAdapter.toJson(writer, value_.STR)
        writer.name("WHEELCHAIR_ACCESSIBLE")
        nullableStringAdapter.toJson(writer, value_.WHEELCHAIR_ACCESSIBLE)
        writer.name("WHEELCHAIR_SCALE")
        nullableStringAdapter.toJson(writer, value_.WHEELCHAIR_SCALE)
        writer.name("WPR")
        nullableStringAdapter.toJson(writer, value_.WPR)
        writer.name("L_HAS_SPECIALTY_INPERSON")
        nullableStringAdapter.toJson(writer, value_.L_HAS_SPECIALTY_INPERSON)
        writer.endObject()
    }
}
