/*
 * Converts FoodLogDetail values to and from a JSON object with the keys "trackedFoods" and
 * "frequentFoods". For each key the nested adapter asks the shared Gson for the TrackedFood or
 * Frequents adapter on first use and caches it in a field, so later calls reuse it. Writing emits
 * both keys, as JSON null when a part is null. Reading ignores unknown keys and explicit nulls,
 * then builds the value through the package-private constructor.
 */
package com.belvarex.food.foodlog.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FoodLogDetail extends $AutoValue_FoodLogDetail {
  AutoValue_FoodLogDetail(
      TrackedFood trackedFoods,
      Frequents frequentFoods) {
    super(trackedFoods, frequentFoods);
  }

  /**
   * Holds the Gson instance only to look up adapters for the two nested types.
   */
  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<FoodLogDetail> {
    private final Gson gson;
    /**
     * Filled lazily and volatile so a lookup made on one thread is seen by others; two racing
     * threads may both call getAdapter, which only repeats the lookup.
     */
    private volatile TypeAdapter<TrackedFood> trackedFoodAdapter;
    private volatile TypeAdapter<Frequents> frequentsAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, FoodLogDetail object) throws IOException {
      // A null detail becomes a bare JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("trackedFoods");
      if (object.trackedFoods() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying to a local reads the volatile field once, so the null check and the write use
        // the same adapter.
        TypeAdapter<TrackedFood> trackedFoodAdapter = this.trackedFoodAdapter;
        if (trackedFoodAdapter == null) {
          this.trackedFoodAdapter = trackedFoodAdapter = gson.getAdapter(TrackedFood.class);
        }
        trackedFoodAdapter.write(jsonWriter, object.trackedFoods());
      }
      jsonWriter.name("frequentFoods");
      if (object.frequentFoods() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Frequents> frequentsAdapter = this.frequentsAdapter;
        if (frequentsAdapter == null) {
          this.frequentsAdapter = frequentsAdapter = gson.getAdapter(Frequents.class);
        }
        frequentsAdapter.write(jsonWriter, object.frequentFoods());
      }
      jsonWriter.endObject();
    }

    @Override
    public FoodLogDetail read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null FoodLogDetail, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Unlike the nested types, no default is set here, so a missing or null key leaves that part
      // null in the result.
      TrackedFood trackedFoods = null;
      Frequents frequentFoods = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, which keeps the null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "trackedFoods": {
            TypeAdapter<TrackedFood> trackedFoodAdapter = this.trackedFoodAdapter;
            if (trackedFoodAdapter == null) {
              this.trackedFoodAdapter = trackedFoodAdapter = gson.getAdapter(TrackedFood.class);
            }
            trackedFoods = trackedFoodAdapter.read(jsonReader);
            break;
          }
          case "frequentFoods": {
            TypeAdapter<Frequents> frequentsAdapter = this.frequentsAdapter;
            if (frequentsAdapter == null) {
              this.frequentsAdapter = frequentsAdapter = gson.getAdapter(Frequents.class);
            }
            frequentFoods = frequentsAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FoodLogDetail(
          trackedFoods,
          frequentFoods);
    }
  }
}
