/*
 * Supplies the concrete RegistrationResult.Data and a Gson adapter that reads and writes it as
 * {"registered": bool, "uuid": string}. The Boolean and String adapters are fetched from the
 * shared Gson on first need. They are kept in volatile fields, so one adapter instance reuses them
 * across calls.
 */
package com.belvarex.growth.signup.account.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RegistrationResult_Data extends $AutoValue_RegistrationResult_Data {

    AutoValue_RegistrationResult_Data(
            final boolean registered,
            final String uuid) {
        super(registered, uuid);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RegistrationResult.Data> {
        private final Gson gson;
        /**
         * Both caches start null and are filled by the first write or read that needs them; a race
         * between threads only causes a duplicate lookup.
         */
        private volatile TypeAdapter<Boolean> booleanAdapter;
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("null")
        @Override
        public void write(final JsonWriter out, final RegistrationResult.Data object) throws IOException {
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("registered");
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
                this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            // registered is a primitive, so it is boxed and always written as true or false, never
            // null.
            booleanAdapter.write(out, object.registered());
            out.name("uuid");
            // uuid may be null; then JSON null is emitted, or the member is dropped when the
            // writer has serializeNulls off.
            if (object.uuid() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, object.uuid());
            }
            out.endObject();
        }

        @SuppressWarnings("null")
        @Override
        public RegistrationResult.Data read(final JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // These are the values used when a key is absent or null: registered false and uuid
            // null. For example, {"registered":null,"uuid":"abc"} yields registered false and uuid
            // "abc".
            boolean registered = false;
            String uuid = null;

            while (in.hasNext()) {
                final String _name = in.nextName();
                // Null values are consumed here before the switch, which keeps booleanAdapter.read
                // from handing null to the primitive registered.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "registered": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
                        }
                        registered = booleanAdapter.read(in);
                        break;
                    }
                    case "uuid": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        uuid = stringAdapter.read(in);
                        break;
                    }
                    // Unrecognised members are skipped, so extra response fields are tolerated.
                    default: {
                        in.skipValue();
                    }
                }
            }
            in.endObject();
            return new AutoValue_RegistrationResult_Data(registered, uuid);
        }
    }
}
