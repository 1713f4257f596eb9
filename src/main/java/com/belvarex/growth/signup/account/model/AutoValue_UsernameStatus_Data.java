/*
 * Supplies the concrete UsernameStatus.Data and a Gson adapter that maps it to {"username":
 * string, "isValid": bool, "isAvailable": bool}. The adapter fetches the String and Boolean
 * adapters from its Gson on first need and caches them in volatile fields. Both flag members go
 * through the same Boolean cache, even though they use differently named locals.
 */
package com.belvarex.growth.signup.account.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UsernameStatus_Data extends $AutoValue_UsernameStatus_Data {

    /**
     * username may be null, while the two flags are primitives and so always carry a value.
     */
    AutoValue_UsernameStatus_Data(
            final String username,
            final boolean isValid,
            final boolean isAvailable) {
        super(username, isValid, isAvailable);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<UsernameStatus.Data> {
        private final Gson gson;
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * One cache serves both isValid and isAvailable; booleanAdapter and booleanAdapter3 are
         * only local names for the same field.
         */
        private volatile TypeAdapter<Boolean> booleanAdapter;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("null")
        @Override
        public void write(final JsonWriter out, final UsernameStatus.Data object) throws IOException {
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("username");
            if (object.username() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, object.username());
            }
            out.name("isValid");
            // The flags are primitives, so they are boxed and always written as true or false,
            // never null.
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
                this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            booleanAdapter.write(out, object.isValid());
            out.name("isAvailable");
            // Reads the same booleanAdapter field again; if the isValid step already filled it,
            // this branch does nothing.
            TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
            if (booleanAdapter3 == null) {
                this.booleanAdapter = booleanAdapter3 = gson.getAdapter(Boolean.class);
            }
            booleanAdapter3.write(out, object.isAvailable());
            out.endObject();
        }

        @SuppressWarnings("null")
        @Override
        public UsernameStatus.Data read(final JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String username = null;
            // Absent or null flags default to false, so a response lacking isAvailable gives
            // isAvailable() false; username defaults to null.
            boolean isValid = false;
            boolean isAvailable = false;

            while (in.hasNext()) {
                final String _name = in.nextName();
                // Skipping nulls here keeps the Boolean adapter from producing null, which would
                // fail when unboxed into the primitive flags.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "username": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        username = stringAdapter.read(in);
                        break;
                    }
                    case "isValid": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
                        }
                        isValid = booleanAdapter.read(in);
                        break;
                    }
                    // For example, {"isValid":true,"isAvailable":false,"username":"bo"} gives
                    // username "bo", isValid true and isAvailable false, and key order does not
                    // matter.
                    case "isAvailable": {
                        TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
                        if (booleanAdapter3 == null) {
                            this.booleanAdapter = booleanAdapter3 = gson.getAdapter(Boolean.class);
                        }
                        isAvailable = booleanAdapter3.read(in);
                        break;
                    }
                    // Unknown keys are skipped, including nested values, so added response fields
                    // are tolerated.
                    default: {
                        in.skipValue();
                    }
                }
            }
            in.endObject();
            return new AutoValue_UsernameStatus_Data(username, isValid, isAvailable);
        }
    }
}
