/*
 * Converts meal builder requests to and from JSON objects with Gson, using the four keys name,
 * items, description and note. The nested GsonTypeAdapter looks up Gson's adapters for String and
 * for List<BuilderItems> the first time it needs them and keeps them in volatile fields, so later
 * calls on the same adapter instance skip the lookup. write handles each key in a fixed order.
 * read accepts keys in any order, skips unknown keys, treats JSON null as absent and passes the
 * collected values to the constructor.
 */
package com.belvarex.food.common.requests;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvarex.food.common.model.BuilderItems;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Concrete type that read builds; its constructor hands the four values to the superclass
 * positionally, so the argument order must match the superclass constructor.
 */
final class AutoValue_MealBuilderRequest extends $AutoValue_MealBuilderRequest {

  AutoValue_MealBuilderRequest(
      final String name,
      final List<BuilderItems> items,
      final String description,
      final String note) {
    super(name, items, description, note);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MealBuilderRequest> {

    private final Gson gson;

    /**
     * One String adapter serves name, description and note, so whichever field is handled first
     * fills this cache and the others reuse it. If two threads race, each may look it up and store
     * its own result, and either result is then used.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * The parameterized TypeToken keeps the BuilderItems element type, so Gson builds BuilderItems
     * elements instead of treating the list as having no known element type.
     */
    private volatile TypeAdapter<List<BuilderItems>> builderItemsListAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter writer, final MealBuilderRequest object) throws IOException {
      // A null request becomes a JSON null literal rather than an empty object, and read turns
      // that literal back into null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      // Null fields go through nullValue, so whether a key such as "note" appears at all depends
      // on the writer's serializeNulls setting; with it off, a request holding only name "Lunch"
      // comes out as {"name":"Lunch"}.
      writer.beginObject();
      writer.name("name");
      if (object.name() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(writer, object.name());
      }
      writer.name("items");
      if (object.items() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<List<BuilderItems>> builderItemsListAdapter = this.builderItemsListAdapter;
        if (builderItemsListAdapter == null) {
          builderItemsListAdapter = (TypeAdapter<List<BuilderItems>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, BuilderItems.class));
          this.builderItemsListAdapter = builderItemsListAdapter;
        }
        builderItemsListAdapter.write(writer, object.items());
      }
      writer.name("description");
      if (object.description() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter0 = this.stringAdapter;
        if (stringAdapter0 == null) {
          stringAdapter0 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter0;
        }
        stringAdapter0.write(writer, object.description());
      }
      writer.name("note");
      if (object.note() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          stringAdapter1 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter1;
        }
        stringAdapter1.write(writer, object.note());
      }
      writer.endObject();
    }

    @Override
    public MealBuilderRequest read(final JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Starting values for keys that never arrive: name, description and note stay null, but
      // items starts as an immutable empty list, so the result's items is non-null whenever the
      // payload has no "items" key.
      String defaultName = null;
      List<BuilderItems> defaultItems = Collections.emptyList();
      String defaultDescription = null;
      String defaultNote = null;
      while (reader.hasNext()) {
        final String _name = reader.nextName();
        // A JSON null for any key is consumed here and leaves that field at its starting value, so
        // {"items":null} reads back as an empty list, not null.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        switch (_name) {
          case "name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            defaultName = stringAdapter.read(reader);
            continue;
          }
          case "items": {
            TypeAdapter<List<BuilderItems>> builderItemsListAdapter = this.builderItemsListAdapter;
            if (builderItemsListAdapter == null) {
              builderItemsListAdapter =
                  (TypeAdapter<List<BuilderItems>>) gson.getAdapter(
                      TypeToken.getParameterized(List.class, BuilderItems.class));
              this.builderItemsListAdapter = builderItemsListAdapter;
            }
            defaultItems = builderItemsListAdapter.read(reader);
            continue;
          }
          case "description": {
            TypeAdapter<String> stringAdapter0 = this.stringAdapter;
            if (stringAdapter0 == null) {
              stringAdapter0 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter0;
            }
            defaultDescription = stringAdapter0.read(reader);
            continue;
          }
          case "note": {
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              stringAdapter1 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter1;
            }
            defaultNote = stringAdapter1.read(reader);
            continue;
          }
          // Unknown keys have their whole value skipped, including nested objects and arrays, so
          // extra fields in the payload don't stop parsing.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_MealBuilderRequest(defaultName, defaultItems, defaultDescription, defaultNote);
    }
  }
}
