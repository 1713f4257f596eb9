/*
 * Converts a FieldValidation.Regex to and from a JSON object whose single key, value, holds a
 * string. The nested GsonTypeAdapter gets a String adapter from the given Gson on first use and
 * caches it for both directions. A null object becomes JSON null, and the reverse also holds. Keys
 * other than value are skipped.
 */
package com.belvarex.growth.signup.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FieldValidation_Regex extends $AutoValue_FieldValidation_Regex {
  AutoValue_FieldValidation_Regex(
      final String value) {
    super(value);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FieldValidation.Regex> {
    private final Gson gson;
    /**
     * Left null until the first write or read that needs it. Volatile so the stored reference is
     * visible across threads.
     */
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, FieldValidation.Regex object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("value");
      // A null value is written as an explicit JSON null, so the key is always present.
      if (object.value() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.value());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public FieldValidation.Regex read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays null when the key is missing or its value is JSON null, so {} reads as a Regex whose
      // value() is null.
      String value = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The hash only preselects; equals confirms "value", and any other name ends at skipValue.
        switch (_name.hashCode()) {
          case 111972721:
            if (_name.equals("value")) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              value = string_adapter.read(jsonReader);
              continue;
            }
          default:
        }
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_FieldValidation_Regex(value);
    }
  }
}
