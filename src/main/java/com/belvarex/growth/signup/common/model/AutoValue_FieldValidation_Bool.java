/*
 * Maps FieldValidation.Bool, a single boolean flag, to and from a JSON object of the form
 * {"value": true}, and holds the concrete Bool built from that flag.
 */
package com.belvarex.growth.signup.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FieldValidation_Bool extends $AutoValue_FieldValidation_Bool {
  AutoValue_FieldValidation_Bool(boolean value) {
    super(value);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FieldValidation.Bool> {
    private final Gson gson;
    private volatile TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, FieldValidation.Bool object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("value");
      // value is a primitive, so it is always written, autoboxed through the cached Boolean
      // adapter.
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, object.value());
      jsonWriter.endObject();
    }

    @Override
    public FieldValidation.Bool read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // If the value key is missing or null, the result is false; {} and {"value":null} both give
      // a Bool whose value is false.
      boolean value = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "value": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
            }
            // Unboxes the adapter's result; the null check above keeps a JSON null from ever
            // reaching this point.
            value = boolean__adapter.read(jsonReader);
            break;
          }
          default: {
            // Other keys are skipped, so {"value":true,"message":"x"} still reads as true.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FieldValidation_Bool(value);
    }
  }
}
