/*
 * Converts quick-add requests to and from JSON objects with Gson, using the keys name, points,
 * timeOfDay, sourceType and entryId. The nested GsonTypeAdapter looks up Gson's adapters for
 * String, Integer, TimeOfDay and FoodSourceType on first use and caches each in a volatile field
 * for later calls on the same instance. Because points is a primitive int, write always emits it
 * and read falls back to 0 when it is missing or null. Nullable fields are written through
 * nullValue, and read ignores JSON nulls and unknown keys before building the result through the
 * constructor.
 */
package com.belvarex.food.common.requests;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.TimeOfDay;

import java.io.IOException;

/**
 * Concrete type that read builds; the five values pass to the superclass positionally, so their
 * order must match the superclass constructor.
 */
final class AutoValue_QuickAddRequest extends $AutoValue_QuickAddRequest {

  AutoValue_QuickAddRequest(
      final String name,
      final int points,
      final TimeOfDay timeOfDay,
      final FoodSourceType sourceType,
      final String entryId) {
    super(name, points, timeOfDay, sourceType, entryId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<QuickAddRequest> {

    private final Gson gson;

    /**
     * Shared by name and entryId; whichever is handled first fills the cache.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Gson adapters work on objects, so the primitive points value is boxed to Integer when
     * written and unboxed when read.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<TimeOfDay> timeOfDayAdapter;
    private volatile TypeAdapter<FoodSourceType> foodSourceTypeAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter writer, final QuickAddRequest object) throws IOException {
      // A null request becomes a JSON null literal, which read maps back to null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("name");
      // Null object fields go through nullValue, so whether their keys appear depends on the
      // writer's serializeNulls setting.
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
      writer.name("points");
      // points has no null branch because an int can't be null, so "points" is written for every
      // request, including 0 as 0.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(writer, object.points());
      writer.name("timeOfDay");
      if (object.timeOfDay() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<TimeOfDay> timeOfDayAdapter = this.timeOfDayAdapter;
        if (timeOfDayAdapter == null) {
          // The TimeOfDay adapter comes from this Gson instance, so any adapter registered there
          // for TimeOfDay decides the JSON form here, and read uses the same adapter.
          timeOfDayAdapter = gson.getAdapter(TimeOfDay.class);
          this.timeOfDayAdapter = timeOfDayAdapter;
        }
        timeOfDayAdapter.write(writer, object.timeOfDay());
      }
      writer.name("sourceType");
      if (object.sourceType() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<FoodSourceType> foodSourceTypeAdapter = this.foodSourceTypeAdapter;
        if (foodSourceTypeAdapter == null) {
          foodSourceTypeAdapter = gson.getAdapter(FoodSourceType.class);
          this.foodSourceTypeAdapter = foodSourceTypeAdapter;
        }
        foodSourceTypeAdapter.write(writer, object.sourceType());
      }
      writer.name("entryId");
      if (object.entryId() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter0 = this.stringAdapter;
        if (stringAdapter0 == null) {
          stringAdapter0 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter0;
        }
        stringAdapter0.write(writer, object.entryId());
      }
      writer.endObject();
    }

    @Override
    public QuickAddRequest read(final JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String defaultName = null;
      // Default for a missing points key; read gives 0 both when the key is absent and when the
      // payload has "points": null.
      int defaultPoints = 0;
      TimeOfDay defaultTimeOfDay = null;
      FoodSourceType defaultSourceType = null;
      String defaultEntryId = null;
      while (reader.hasNext()) {
        final String _name = reader.nextName();
        // A JSON null for any key is consumed and skipped, leaving that field at its starting
        // value; this check also ensures the Integer read below never has a null to unbox.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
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
          case "points": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            // If the Integer adapter can't parse the value, read fails with an exception rather
            // than falling back to 0.
            defaultPoints = intAdapter.read(reader);
            continue;
          }
          case "timeOfDay": {
            TypeAdapter<TimeOfDay> timeOfDayAdapter = this.timeOfDayAdapter;
            if (timeOfDayAdapter == null) {
              timeOfDayAdapter = gson.getAdapter(TimeOfDay.class);
              this.timeOfDayAdapter = timeOfDayAdapter;
            }
            defaultTimeOfDay = timeOfDayAdapter.read(reader);
            continue;
          }
          case "sourceType": {
            TypeAdapter<FoodSourceType> foodSourceTypeAdapter = this.foodSourceTypeAdapter;
            if (foodSourceTypeAdapter == null) {
              foodSourceTypeAdapter = gson.getAdapter(FoodSourceType.class);
              this.foodSourceTypeAdapter = foodSourceTypeAdapter;
            }
            defaultSourceType = foodSourceTypeAdapter.read(reader);
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            continue;
          }
          case "entryId": {
            TypeAdapter<String> stringAdapter0 = this.stringAdapter;
            if (stringAdapter0 == null) {
              stringAdapter0 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter0;
            }
            defaultEntryId = stringAdapter0.read(reader);
            continue;
          }
          default: {
            // Unknown keys have their whole value skipped, including nested structures, so extra
            // fields don't stop parsing.
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_QuickAddRequest(defaultName, defaultPoints, defaultTimeOfDay, defaultSourceType, defaultEntryId);
    }
  }
}
