/*
 * Maps TrackedFood to and from a JSON object with two lists of tracked items under "today" and
 * "yesterday". Both keys share one List<TrackedItem> adapter, which is fetched from the Gson
 * instance the first time either key is written or read and then cached in a volatile field. On
 * write a null list becomes a JSON null. On read each list starts empty, so a missing key or an
 * explicit null gives an empty list, not null, and any other key is skipped.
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

final class AutoValue_TrackedFood extends $AutoValue_TrackedFood {
  AutoValue_TrackedFood(
      List<TrackedItem> today,
      List<TrackedItem> yesterday) {
    super(today, yesterday);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<TrackedFood> {
    private final Gson gson;
    /**
     * One field serves both keys because they have the same type, and whichever key is handled
     * first fills it.
     */
    private volatile TypeAdapter<List<TrackedItem>> trackedItemListAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TrackedFood object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("today");
      // Each list is checked on its own, so {"today":null,"yesterday":[...]} is produced when only
      // today is null.
      if (object.today() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<TrackedItem>> trackedItemListAdapter = this.trackedItemListAdapter;
        if (trackedItemListAdapter == null) {
          this.trackedItemListAdapter = trackedItemListAdapter = (TypeAdapter<List<TrackedItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, TrackedItem.class));
        }
        trackedItemListAdapter.write(jsonWriter, object.today());
      }
      jsonWriter.name("yesterday");
      if (object.yesterday() == null) {
        jsonWriter.nullValue();
      } else {
        // Checks the field again because the earlier branch is skipped when today is null, so the
        // adapter may still be unset here.
        TypeAdapter<List<TrackedItem>> trackedItemListAdapter = this.trackedItemListAdapter;
        if (trackedItemListAdapter == null) {
          this.trackedItemListAdapter = trackedItemListAdapter = (TypeAdapter<List<TrackedItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, TrackedItem.class));
        }
        trackedItemListAdapter.write(jsonWriter, object.yesterday());
      }
      jsonWriter.endObject();
    }

    @Override
    public TrackedFood read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Example: {"today":[...]} yields that list and an empty yesterday. A null list written as
      // JSON null therefore reads back as an empty list, not null.
      List<TrackedItem> today = Collections.emptyList();
      List<TrackedItem> yesterday = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "today": {
            TypeAdapter<List<TrackedItem>> trackedItemListAdapter = this.trackedItemListAdapter;
            if (trackedItemListAdapter == null) {
              this.trackedItemListAdapter = trackedItemListAdapter = (TypeAdapter<List<TrackedItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, TrackedItem.class));
            }
            today = trackedItemListAdapter.read(jsonReader);
            break;
          }
          case "yesterday": {
            TypeAdapter<List<TrackedItem>> trackedItemListAdapter = this.trackedItemListAdapter;
            if (trackedItemListAdapter == null) {
              this.trackedItemListAdapter = trackedItemListAdapter = (TypeAdapter<List<TrackedItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, TrackedItem.class));
            }
            yesterday = trackedItemListAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips the whole value of any unrecognised key, so the reader is positioned at the
            // next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_TrackedFood(
          today,
          yesterday);
    }
  }
}
