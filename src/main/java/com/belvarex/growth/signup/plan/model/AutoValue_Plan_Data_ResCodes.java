/*
 * Converts a response code entry, a pair of optional strings named code and description, to and
 * from JSON with Gson streaming. write always emits both keys, with JSON null for a missing value.
 * read fills whichever keys it finds, skipping unknown ones and leaving missing or null ones as
 * null. Both fields share one cached String adapter, fetched from the Gson instance on first use.
 */
package com.belvarex.growth.signup.plan.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * read passes null for either argument when its key is absent from the JSON or holds null.
 */
final class AutoValue_Plan_Data_ResCodes extends $AutoValue_Plan_Data_ResCodes {

    AutoValue_Plan_Data_ResCodes(
             String code,
             String description) {
        super(code, description);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Plan.Data.ResCodes> {
        private final Gson gson;
        /**
         * Shared by code and description; whichever is handled first fetches it, and volatile
         * publishes it to later calls on any thread.
         */
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * A null entry becomes JSON null. Otherwise, for example, code "A1" with a null
         * description becomes {"code":"A1","description":null}.
         */
        @Override
        public void write(JsonWriter jsonWriter, Plan.Data.ResCodes object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("code");
            if (object.code() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.code());
            }
            jsonWriter.name("description");
            if (object.description() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.description());
            }
            jsonWriter.endObject();
        }

        /**
         * Returns null for a top-level JSON null; otherwise reads keys in any order, and a
         * repeated key keeps its later value.
         */
        @Override
        public Plan.Data.ResCodes read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String code = null;
            String description = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Consuming the null keeps the reader positioned on the next name and leaves the
                // field at its null default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "code": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        code = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "description": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        description = stringAdapter.read(jsonReader);
                        break;
                    }
                    // Values of unknown keys are skipped whole, nested structure included.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Reached only after endObject has consumed the closing brace.
            return new AutoValue_Plan_Data_ResCodes(
                    code,
                    description);
        }
    }
}
