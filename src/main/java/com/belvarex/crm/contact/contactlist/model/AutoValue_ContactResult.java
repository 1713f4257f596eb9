/*
 * Converts a ContactResult to and from a JSON object holding one "contacts" key, using Gson, and
 * builds the concrete value from what it parses. write emits {"contacts": [...]} or a JSON null,
 * and read walks the object's keys, fills the list when it finds one and ignores the rest. Both
 * directions share one list adapter, which is fetched from Gson the first time either needs it.
 */
package com.belvarex.crm.contact.contactlist.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvarex.crm.contact.model.Contact;

import java.io.IOException;
import java.util.List;

/**
 * Concrete ContactResult whose only state is the contact list passed to the parent constructor.
 */
final class AutoValue_ContactResult extends $AutoValue_ContactResult {
    AutoValue_ContactResult(List<Contact> contacts) {
        super(contacts);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<ContactResult> {

        private final Gson gson;
        /**
         * Starting value for read, left null, so an object without a usable "contacts" key yields
         * a result holding a null list.
         */
        private List<Contact> defaultContacts = null;
        /**
         * Volatile so that an adapter cached by one thread is visible to the others; if two
         * threads race here, the Gson lookup simply runs twice.
         */
        private volatile TypeAdapter<List<Contact>> contactsTypeAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, ContactResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("contacts");
            // A null list is written as "contacts": null rather than dropped, so the key is
            // present in every non-null object written.
            if (object.contacts() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Contact>> contactsTypeAdapter = this.contactsTypeAdapter;
                if (contactsTypeAdapter == null) {
                    this.contactsTypeAdapter = contactsTypeAdapter = (TypeAdapter<List<Contact>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Contact.class));
                }
                contactsTypeAdapter.write(jsonWriter, object.contacts());
            }
            jsonWriter.endObject();
        }

        @Override
        public ContactResult read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object reads back as a null ContactResult.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<Contact> defaultContacts = this.defaultContacts;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null field value is consumed and skipped, so {"contacts": null} leaves the
                // list at its default null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "contacts": {
                        TypeAdapter<List<Contact>> contactsTypeAdapter = this.contactsTypeAdapter;
                        if (contactsTypeAdapter == null) {
                            this.contactsTypeAdapter = contactsTypeAdapter = (TypeAdapter<List<Contact>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Contact.class));
                        }
                        defaultContacts = contactsTypeAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped. For example, {"contacts": [], "total": 3} yields a
                    // result with an empty list.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_ContactResult(defaultContacts);
        }
    }

}
