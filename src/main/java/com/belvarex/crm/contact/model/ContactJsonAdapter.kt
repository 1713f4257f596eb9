/*
 * Converts Contact to and from JSON for Moshi. fromJson reads fields in any order into nullable
 * locals, matching each name against a prebuilt options table by index. It then builds the Contact
 * and throws when a required field is missing or explicitly null. toJson writes all eight fields
 * in a fixed order through the two delegate adapters taken from the Moshi instance passed in.
 */
package com.belvarex.crm.contact.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContactJsonAdapter(moshi: Moshi) : JsonAdapter<Contact>() {
    /**
     * Index order here must match the when branches in fromJson; reordering the names would send
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "email", "title",
            "subject", "contact_msg_1", "contact_msg_2", "phone", "position")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    /**
     * Email, subject, both messages and phone accept JSON null through this adapter. Results from
     * stringAdapter are null-checked below, so a required field given as null fails with
     * unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "email")

    public override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Contact").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): Contact {
        var type: String? = null
        var email: String? = null
        var title: String? = null
        var subject: String? = null
        var contactMsg1: String? = null
        var contactMsg2: String? = null
        var phone: String? = null
        var position: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                            reader)
                }
                3 -> subject = nullableStringAdapter.fromJson(reader)
                4 -> contactMsg1 = nullableStringAdapter.fromJson(reader)
                5 -> contactMsg2 = nullableStringAdapter.fromJson(reader)
                6 -> phone = nullableStringAdapter.fromJson(reader)
                7 -> {
                    position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                            "position", reader)
                }
                -1 -> {
                    // Unknown names come back as -1. Both the name and its value are skipped so
                    // the reader stays aligned for the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field absent from the object throws missingProperty here, separate from
        // unexpectedNull for one present as null. For example, {"type":"a","title":"b"} fails on
        // position.
        return Contact(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                email = email,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subject = subject,
                contactMsg1 = contactMsg1,
                contactMsg2 = contactMsg2,
                phone = phone,
                position = position ?: throw Util.missingProperty("position", "position", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: Contact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value.subject)
        writer.name("contact_msg_1")
        nullableStringAdapter.toJson(writer, value.contactMsg1)
        writer.name("contact_msg_2")
        nullableStringAdapter.toJson(writer, value.contactMsg2)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.endObject()
    }
}
