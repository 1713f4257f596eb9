/*
 * Converts ContactResult to and from a JSON object with one "contacts" field, handing the list
 * itself to Moshi's List<Contact> adapter. Reading walks the object's names, keeps the last
 * "contacts" value if the key repeats, and skips every other field. It fails if "contacts" is JSON
 * null or absent. Writing emits only that field and rejects a null ContactResult.
 */
package com.belvarex.crm.contact.contactlist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.crm.contact.model.Contact

/**
 * Moshi adapter that reads and writes a [ContactResult]
 * holding a list of Contacts.
 */
class ContactResultJsonAdapter(moshi: Moshi) : JsonAdapter<ContactResult>() {
    /**
     * selectName returns index 0 for "contacts" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contacts")
    private val listOfContactAdapter: JsonAdapter<List<Contact>> = moshi.adapter(
            Types.newParameterizedType(List::class.java,
                    Contact::class.java), setOf(),
            "contacts")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContactResult)"
    }

    /**
     * Reads the "contacts" array into a [ContactResult].
     */
    override fun fromJson(reader: JsonReader): ContactResult {
        // Stays null until a "contacts" field is read, so a missing field is caught after the
        // loop.
        var contacts: List<Contact>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contacts = listOfContactAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "contacts", "contacts", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {} this throws the missing-property error.
        return ContactResult(
                contacts ?: throw Util.missingProperty("contacts", "contacts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContactResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contacts")
        listOfContactAdapter.toJson(writer, value_.contacts)
        writer.endObject()
    }
}
