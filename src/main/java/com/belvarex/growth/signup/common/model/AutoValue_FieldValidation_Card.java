/*
 * Converts a FieldValidation.Card to and from a JSON object whose only key is acceptedCards, a
 * list of strings. The nested GsonTypeAdapter gets a List<String> adapter from the Gson it was
 * given, the first time it needs one, and shares it between write and read. Reading accepts a JSON
 * null for the whole object, skips unknown keys, and builds the value through this subclass's
 * constructor.
 */
package com.belvarex.growth.signup.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

final class AutoValue_FieldValidation_Card extends $AutoValue_FieldValidation_Card {
  AutoValue_FieldValidation_Card(
      final List<String> acceptedCards) {
    super(acceptedCards);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FieldValidation.Card> {
    private final Gson gson;
    /**
     * Filled in on first use by either write or read. It is volatile so a reference stored by one
     * thread is seen by others; two threads calling at once may each look it up, and the last
     * store is kept.
     */
    private volatile TypeAdapter<List<String>> list__string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, FieldValidation.Card object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("acceptedCards");
      // A null list is written as an explicit JSON null rather than left out, so the output always
      // has the acceptedCards key.
      if (object.acceptedCards() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
        if (list__string_adapter == null) {
          this.list__string_adapter = list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list__string_adapter.write(jsonWriter, object.acceptedCards());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public FieldValidation.Card read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts as the empty list, so a missing key or a null value reads as empty, never null;
      // both {} and {"acceptedCards":null} give [].
      List<String> acceptedCards = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The hash switch only narrows the choice; equals confirms the name, and a mismatch falls
        // through to default and then to skipValue.
        switch (_name.hashCode()) {
          case -871102468:
            if (_name.equals("acceptedCards")) {
              TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
              if (list__string_adapter == null) {
                this.list__string_adapter = list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
              }
              acceptedCards = list__string_adapter.read(jsonReader);
              continue;
            }
          default:
        }
        // Skips the whole value of an unknown key, nested objects included, so extra fields don't
        // stop parsing.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_FieldValidation_Card(acceptedCards);
    }
  }
}
