/*
 * Converts NutritionRequest to and from a JSON object with one "nutrition" member, using Gson.
 * write emits that member, or JSON null when the value is absent. read walks the object's members,
 * keeps "nutrition", drops nulls and unknown names, and builds a new instance. Both directions
 * share one cached Nutrition adapter, fetched from the Gson instance on first use.
 */
package com.belvarex.food.points.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvarex.food.foods.model.Nutrition;

import java.io.IOException;

final class AutoValue_NutritionRequest extends $AutoValue_NutritionRequest {
  AutoValue_NutritionRequest(
      Nutrition nutrition) {
    super(nutrition);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NutritionRequest> {
    private final Gson gson;
    /**
     * Filled lazily on the first write or read. It is volatile so that other threads see a stored
     * adapter; if two threads race, each at worst repeats the getAdapter lookup.
     */
    private volatile TypeAdapter<Nutrition> nutrition_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, NutritionRequest object) throws IOException {
      // A null request becomes JSON null rather than an empty object, which mirrors read returning
      // null for a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("nutrition");
      if (object.nutrition() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is read once into a local, so the null check and the write below use the same
        // reference even if another thread stores one meanwhile.
        TypeAdapter<Nutrition> nutrition_adapter = this.nutrition_adapter;
        if (nutrition_adapter == null) {
          nutrition_adapter = gson.getAdapter(Nutrition.class);
          this.nutrition_adapter = nutrition_adapter;
        }
        nutrition_adapter.write(jsonWriter, object.nutrition());
      }
      jsonWriter.endObject();
    }

    @Override
    public NutritionRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Nutrition nutrition = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and skipped, so nutrition keeps its null
        // default, exactly as if the member were missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "nutrition": {
            TypeAdapter<Nutrition> nutrition_adapter = this.nutrition_adapter;
            if (nutrition_adapter == null) {
              nutrition_adapter = gson.getAdapter(Nutrition.class);
              this.nutrition_adapter = nutrition_adapter;
            }
            nutrition = nutrition_adapter.read(jsonReader);
            break;
          }
          // Unknown members are skipped whole. For example, {"nutrition":{...},"extra":[1,2]}
          // yields a request holding only the nutrition value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_NutritionRequest(
          nutrition);
    }
  }
}
