/*
 * Provides the concrete AccountUiElements type and the Gson adapter that converts it to and from a
 * JSON object with one member, EmailSubscriptionCheckBox. The value of that member is handled by
 * Gson's adapter for Field.
 */
package com.belvarex.growth.signup.account.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvarex.growth.signup.common.model.Field;

import java.io.IOException;

final class AutoValue_AccountUiElements extends $AutoValue_AccountUiElements {

    AutoValue_AccountUiElements(final Field emailSubscriptionCheckBox) {
        super(emailSubscriptionCheckBox);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AccountUiElements> {
        private final Gson gson;
        /**
         * Looked up from gson on first use and cached. It is volatile so other threads see the
         * cached adapter, and a race between threads only repeats the lookup.
         */
        private volatile TypeAdapter<Field> fieldAdapter;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("null")
        @Override
        public void write(final JsonWriter out, final AccountUiElements object) throws IOException {
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("EmailSubscriptionCheckBox");
            // A null checkbox is written as JSON null after its name; with a writer whose
            // serializeNulls is off, JsonWriter drops both the name and the null.
            if (object.emailSubscriptionCheckBox() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Field> fieldAdapter = this.fieldAdapter;
                if (fieldAdapter == null) {
                    this.fieldAdapter = fieldAdapter = gson.getAdapter(Field.class);
                }
                fieldAdapter.write(out, object.emailSubscriptionCheckBox());
            }
            out.endObject();
        }

        @SuppressWarnings("null")
        @Override
        public AccountUiElements read(final JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            Field emailSubscriptionCheckBox = null;

            while (in.hasNext()) {
                final String _name = in.nextName();
                // A JSON null for any member is consumed and ignored, so emailSubscriptionCheckBox
                // stays null exactly as if the key were missing.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "EmailSubscriptionCheckBox": {
                        TypeAdapter<Field> fieldAdapter = this.fieldAdapter;
                        if (fieldAdapter == null) {
                            this.fieldAdapter = fieldAdapter = gson.getAdapter(Field.class);
                        }
                        emailSubscriptionCheckBox = fieldAdapter.read(in);
                        break;
                    }
                    // Unknown keys are skipped whole, including nested objects, so extra members
                    // in the asset do not break parsing.
                    default: {
                        in.skipValue();
                    }
                }
            }
            in.endObject();
            return new AutoValue_AccountUiElements(emailSubscriptionCheckBox);
        }
    }
}
