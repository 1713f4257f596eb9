/*
 * Maps Frequents to and from a JSON object that holds a count under "totalHits" and the list of
 * tracked items under "hits", so the JSON key differs from the accessor name trackedItems.
 * Adapters for Integer and List<TrackedItem> are fetched from the shared Gson on first use and
 * cached in volatile fields. Reading starts from a count of 0 and an empty list, so absent or null
 * keys yield those defaults instead of nulls.
 */
package com.belvarex.food.foodlog.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvarex.food.common.model.TrackedItem;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

final class AutoValue_Frequents extends $AutoValue_Frequents {
  AutoValue_Frequents(
      int totalHits,
      List<TrackedItem> trackedItems) {
    super(totalHits, trackedItems);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<Frequents> {
    private final Gson gson;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<List<TrackedItem>> trackedItemsAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Frequents object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("totalHits");
      // totalHits is an int, so it is always written without a null check and is boxed for the
      // Integer adapter.
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }
      integerAdapter.write(jsonWriter, object.totalHits());
      jsonWriter.name("hits");
      if (object.trackedItems() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<TrackedItem>> trackedItemsAdapter = this.trackedItemsAdapter;
        if (trackedItemsAdapter == null) {
          // The parameterized token makes Gson build an adapter that knows the element type
          // TrackedItem; getAdapter returns a wildcard-typed adapter, hence the unchecked cast.
          this.trackedItemsAdapter = trackedItemsAdapter = (TypeAdapter<List<TrackedItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, TrackedItem.class));
        }
        trackedItemsAdapter.write(jsonWriter, object.trackedItems());
      }
      jsonWriter.endObject();
    }

    @Override
    public Frequents read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Example: input {"hits":[]} leaves totalHits at 0, and {"totalHits":null,"hits":null} gives
      // 0 and an empty list, because nulls are skipped below.
      Integer totalHits = 0;
      List<TrackedItem> trackedItems = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "totalHits": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            // The value here is never null because null tokens were skipped, so unboxing it into
            // the int constructor argument cannot fail on null.
            totalHits = integerAdapter.read(jsonReader);
            break;
          }
          case "hits": {
            TypeAdapter<List<TrackedItem>> trackedItemsAdapter = this.trackedItemsAdapter;
            if (trackedItemsAdapter == null) {
              this.trackedItemsAdapter = trackedItemsAdapter = (TypeAdapter<List<TrackedItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, TrackedItem.class));
            }
            trackedItems = trackedItemsAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys, including "trackedItems", are skipped together with their whole value,
            // nested objects and arrays included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Frequents(
          totalHits,
          trackedItems);
    }
  }
}
