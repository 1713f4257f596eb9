/*
 * Converts a FieldValidation.Length to and from a JSON object with two keys: value, an int, and
 * actual, a nullable Integer. Both keys go through Integer adapters that are taken from the given
 * Gson on first use and cached. Read starts from defaults, overwrites them with whichever keys are
 * present and non-null, skips everything else, and then constructs this subclass.
 */
package com.belvarex.growth.signup.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FieldValidation_Length extends $AutoValue_FieldValidation_Length {
  AutoValue_FieldValidation_Length(
      final int value,
      final Integer actual) {
    super(value, actual);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FieldValidation.Length> {
    private final Gson gson;
    /**
     * Two caches that each hold the result of the same Integer lookup, one for value and one for
     * actual; each is filled in separately the first time its key is handled.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, FieldValidation.Length object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("value");
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
      }
      // The primitive value is boxed and always written, so the output has "value" even when it is
      // 0.
      int__adapter.write(jsonWriter, object.value());
      jsonWriter.name("actual");
      // A null actual is written as an explicit JSON null rather than left out.
      if (object.actual() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.actual());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public FieldValidation.Length read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults used when a key is absent or null: {"actual":5} reads as value 0 with actual 5,
      // and {} reads as 0 and null.
      int value = 0;
      Integer actual = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name.hashCode()) {
          // If the hash matches but the name isn't "value", control falls into the next case,
          // fails that equals check too, and ends at skipValue.
          case 111972721:
            if (_name.equals("value")) {
              TypeAdapter<Integer> int__adapter = this.int__adapter;
              if (int__adapter == null) {
                this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
              }
              value = int__adapter.read(jsonReader);
              continue;
            }
          case -1422939762:
            if (_name.equals("actual")) {
              TypeAdapter<Integer> integer_adapter = this.integer_adapter;
              if (integer_adapter == null) {
                this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
              }
              actual = integer_adapter.read(jsonReader);
              continue;
            }
          default:
        }
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_FieldValidation_Length(value, actual);
    }
  }
}
