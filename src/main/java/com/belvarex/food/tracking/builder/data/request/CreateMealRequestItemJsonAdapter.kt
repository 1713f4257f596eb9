/*
 * Converts CreateMealRequestItem to and from a seven-key JSON object, using one nested Moshi
 * adapter per property type, all built once in the constructor. Reading stores each value in a
 * local nullable. It rejects explicit JSON nulls as they arrive and rejects missing keys after the
 * object ends. Only itemSequence may be absent: a bitmask then tells Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef, to supply its default. Writing
 * emits all seven keys in a fixed order.
 */
package com.belvarex.food.tracking.builder.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

class CreateMealRequestItemJsonAdapter : JsonAdapter<CreateMealRequestItem>{

    /**
     * Key names in the order selectName reports them: index 0 is itemId through index 6 for
     * itemSequence, and any other key gives -1.
     */
    private val options: JsonReader.Options
    /**
     * Shared by all four String properties: itemId, itemVersionId, portionId and note.
     */
    private val stringAdapter: JsonAdapter<String>
    private val foodSourceTypeAdapter: JsonAdapter<FoodSourceType>
    private val floatAdapter: JsonAdapter<Float>
    private val intAdapter: JsonAdapter<Int>
    @Volatile
    private var constructorRef: Constructor<CreateMealRequestItem>? = null

    constructor(moshi: Moshi) {
        // Initialize the options
        this.options = JsonReader.Options.of(
            "itemId",
            "itemVersionId",
            "itemType",
            "quantity",
            "portionId",
            "note",
            "itemSequence");

        // Initialize the type adapters
        this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "itemId");
        this.foodSourceTypeAdapter = moshi.adapter<FoodSourceType>(FoodSourceType::class.java, emptySet(), "itemType");
        // Looked up by primitive class (float, int), matching the non-null Float and Int
        // properties.
        this.floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "quantity");
        this.intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "itemSequence");
    }

    override fun toString(): String {
        // Builds "GeneratedJsonAdapter(CreateMealRequestItem)"; the capacity 43 is its exact
        // length, 21 + 21 + 1 characters.
        val s = StringBuilder(43).run {
            append("GeneratedJsonAdapter(").run {
                append("CreateMealRequestItem").run {
                    append(')')
                }.toString()

            }
        }
        return s.toString()
    }

    override fun fromJson(reader: JsonReader): CreateMealRequestItem {
        var itemId: String? = null
        var itemVersionId: String? = null
        var itemType: FoodSourceType? = null
        var quantity: Float? = null
        var portionId: String? = null
        var note: String? = null
        // The 0 only fills the int slot when itemSequence is absent; the default constructor then
        // replaces it because the mask bit for that parameter is set.
        var itemSequence: Int? = 0
        // All bits set, including bit 6 for itemSequence, so by default the synthetic constructor
        // is asked to use itemSequence's default.
        var mask: Int = -1

        reader.beginObject()
        while(reader.hasNext()) {
            // A key seen twice overwrites the earlier value, since each branch just reassigns its
            // local.
            when (reader.selectName(this.options)) {
                0 -> {
                    itemId = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null is rejected at once, before the missing-key checks
                    // after the loop.
                    if (itemId == null) {
                        throw(Util.unexpectedNull("itemId", "itemId", reader))
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName();
                    reader.skipValue();
                }
                1 -> {
                    itemVersionId = this.stringAdapter.fromJson(reader)
                    if (itemVersionId == null) {
                        throw(Util.unexpectedNull("itemVersionId", "itemVersionId", reader))
                    }
                }
                2 -> {
                    itemType = this.foodSourceTypeAdapter.fromJson(reader)
                    if (itemType == null) {
                        throw(Util.unexpectedNull("itemType", "itemType", reader))
                    }
                }
                3 -> {
                    quantity = this.floatAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw(Util.unexpectedNull("quantity", "quantity", reader))
                    }
                }
                4 ->{
                    portionId = this.stringAdapter.fromJson(reader)
                    if (portionId == null) {
                        throw(Util.unexpectedNull("portionId", "portionId", reader))
                    }
                }
                5 ->{
                    note = this.stringAdapter.fromJson(reader)
                    if (note == null) {
                        throw(Util.unexpectedNull("note", "note", reader))
                    }
                }
                6 -> {
                    itemSequence = this.intAdapter.fromJson(reader)
                    if (itemSequence == null) {
                        throw(Util.unexpectedNull("itemSequence", "itemSequence", reader))
                    }
                    // itemSequence was read, so its default is not needed
                    mask = -65
                }
            }
        }
        reader.endObject()
        // Every property is present, so the ordinary constructor is called, and the earlier null
        // check lets the cast to Int succeed.
        if (mask == -65) {
            // Checks run in declaration order, so when several keys are missing the error names
            // the first one, e.g. itemId before note.
            if (itemId == null) {
                throw(Util.missingProperty("itemId", "itemId", reader))
            } else if (itemVersionId == null) {
                throw(Util.missingProperty("itemVersionId", "itemVersionId", reader))
            } else if (itemType == null) {
                throw(Util.missingProperty("itemType", "itemType", reader))
            } else if (quantity == null) {
                throw(Util.missingProperty("quantity", "quantity", reader))
            } else if (portionId == null) {
                throw(Util.missingProperty("portionId", "portionId", reader))
            } else if (note == null) {
                throw(Util.missingProperty("note", "note", reader))
            } else {
                return CreateMealRequestItem(
                    itemId, itemVersionId, itemType, quantity.toFloat(), portionId, note, itemSequence as Int)
            }
        } else {
            // Use the synthetic constructor that fills in default arguments
            var localConstructor: Constructor<CreateMealRequestItem>? = this.constructorRef;
            if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the seven properties, then an int
                // mask, then a DefaultConstructorMarker, making nine parameters.
                val paramTypes = arrayOfNulls<Class<*>>(9);
                paramTypes[0] = String::class.java;
                paramTypes[1] = String::class.java;
                paramTypes[2] = FoodSourceType::class.java;
                paramTypes[3] = Float::class.javaPrimitiveType!!;
                paramTypes[4] = String::class.java;
                paramTypes[5] = String::class.java;
                val intType = Int::class.javaPrimitiveType!!;
                paramTypes[6] = intType;
                paramTypes[7] = intType;
                paramTypes[8] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                localConstructor = CreateMealRequestItem::class.java.getDeclaredConstructor(*paramTypes);
                this.constructorRef = localConstructor;
            }

            // The same required-key checks as the direct path; this branch differs only in how the
            // object is built.
            if (itemId == null) {
                throw(Util.missingProperty("itemId", "itemId", reader))
            } else if (itemVersionId == null) {
                throw(Util.missingProperty("itemVersionId", "itemVersionId", reader))
            } else if (itemType == null) {
                throw(Util.missingProperty("itemType", "itemType", reader))
            } else if (quantity == null) {
                throw(Util.missingProperty("quantity", "quantity", reader))
            } else if (portionId == null) {
                throw(Util.missingProperty("portionId", "portionId", reader))
            } else if (note == null) {
                throw(Util.missingProperty("note", "note", reader))
            } else {
                val internal = arrayOfNulls<Any>(9)
                internal[0] = itemId
                internal[1] = itemVersionId
                internal[2] = itemType
                internal[3] = quantity
                internal[4] = portionId
                internal[5] = note
                internal[6] = itemSequence
                // The mask is still -1 here, so bit 6 tells the constructor to replace the 0 in
                // slot 6 with itemSequence's default.
                internal[7] = mask
                // The marker is passed as null; it only gives the synthetic constructor a
                // signature distinct from the ordinary one.
                internal[8] = null

                val newInstance = localConstructor.newInstance(*internal)
                return newInstance
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateMealRequestItem?) {
        if (value_ == null) {
            // This adapter can't write null itself; wrapping it with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // All seven keys are always written, itemSequence included, so reading this output
            // back takes the direct constructor path.
            writer.beginObject();
            writer.name("itemId");
            this.stringAdapter.toJson(writer, value_.itemId);
            writer.name("itemVersionId");
            this.stringAdapter.toJson(writer, value_.itemVersionId);
            writer.name("itemType");
            this.foodSourceTypeAdapter.toJson(writer, value_.itemType);
            writer.name("quantity");
            this.floatAdapter.toJson(writer, value_.quantity);
            writer.name("portionId");
            this.stringAdapter.toJson(writer, value_.portionId);
            writer.name("note");
            this.stringAdapter.toJson(writer, value_.note);
            writer.name("itemSequence");
            this.intAdapter.toJson(writer, value_.itemSequence);
            writer.endObject();
        }
    }
}
