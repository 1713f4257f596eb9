/*
 * Converts BuilderItems to and from a JSON object with Gson, delegating each member to an adapter
 * fetched from the Gson instance. Each adapter is looked up the first time it is needed and then
 * kept in a field for later calls. write emits every key in a fixed order; read accepts keys in
 * any order and fills defaults for keys that are absent. The sourceType member travels under the
 * JSON key "itemType" in both directions.
 */
package com.belvarex.food.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvarex.food.common.FoodSourceType;

import java.io.IOException;

 /**
  * The constructor only forwards to the superclass; all logic here is in the nested
  * GsonTypeAdapter.
  */
 final class AutoValue_BuilderItems extends $AutoValue_BuilderItems {

  AutoValue_BuilderItems(
      final String itemId,
      final String itemVersionId,
      final FoodSourceType sourceType,
      final float quantity,
      final String portionId,
      final String note,
      final int itemSequence) {
    super(itemId, itemVersionId, sourceType, quantity, portionId, note, itemSequence);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BuilderItems> {

    private final Gson gson;
    /**
     * Filled lazily and volatile, so threads sharing one adapter see a published instance; a race
     * at worst calls gson.getAdapter twice for the same type.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<Float> floatAdapter;
    private volatile TypeAdapter<FoodSourceType> foodSourceTypeAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }


    @Override
    public void write(JsonWriter jsonWriter, BuilderItems object) throws IOException {
      // A null item becomes JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("itemId");
      // Reference members that are null are written as JSON null without touching the adapter, so
      // no adapter is fetched for them.
      if (object.itemId() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the write use the
        // same instance.
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.itemId());
      }
      jsonWriter.name("itemVersionId");
      if (object.itemVersionId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.itemVersionId());
      }
      // The JSON name differs from the accessor; read matches "itemType" too, so changing either
      // side alone breaks the round trip.
      jsonWriter.name("itemType");
      if (object.sourceType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FoodSourceType> foodSourceTypeAdapter_ = this.foodSourceTypeAdapter;
        if (foodSourceTypeAdapter_ == null) {
          foodSourceTypeAdapter_ = gson.getAdapter(FoodSourceType.class);
          this.foodSourceTypeAdapter = foodSourceTypeAdapter_;
        }
        foodSourceTypeAdapter_.write(jsonWriter, object.sourceType());
      }
      jsonWriter.name("quantity");
      // quantity and itemSequence are primitives, so there is no null branch; the value is boxed
      // to Float or Integer for the adapter.
      TypeAdapter<Float> floatAdapter_ = this.floatAdapter;
      if (floatAdapter_ == null) {
        floatAdapter_ = gson.getAdapter(Float.class);
        this.floatAdapter = floatAdapter_;
      }
      floatAdapter_.write(jsonWriter, object.quantity());
      jsonWriter.name("portionId");
      if (object.portionId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.portionId());
      }
      jsonWriter.name("note");
      if (object.note() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.note());
      }
      jsonWriter.name("itemSequence");
      TypeAdapter<Integer> intAdapter_ = this.intAdapter;
      if (intAdapter_ == null) {
        intAdapter_ = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter_;
      }
      intAdapter_.write(jsonWriter, object.itemSequence());
      jsonWriter.endObject();
    }

    @Override
    public BuilderItems read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed so the reader advances, and yields a null item.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String itemId = null;
      String itemVersionId = null;
      FoodSourceType sourceType = null;
      // Defaults used when a key is absent or null: for input {"itemId":"a"} the result has
      // quantity 0.0f, itemSequence 0 and every other reference null.
      float quantity = 0.0f;
      String portionId = null;
      String note = null;
      int itemSequence = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here and never reach the switch. The Float and Integer adapters
        // therefore never return null into the primitive locals, where unboxing would throw; the
        // local keeps its default instead.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case overwrites its local, so when a key appears twice the last value wins.
        switch (_name) {
          case "itemId": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            itemId = stringAdapter_.read(jsonReader);
            break;
          }
          case "itemVersionId": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            itemVersionId = stringAdapter_.read(jsonReader);
            break;
          }
          case "itemType": {
            TypeAdapter<FoodSourceType> foodSourceTypeAdapter_ = this.foodSourceTypeAdapter;
            if (foodSourceTypeAdapter_ == null) {
              foodSourceTypeAdapter_ = gson.getAdapter(FoodSourceType.class);
              this.foodSourceTypeAdapter = foodSourceTypeAdapter_;
            }
            sourceType = foodSourceTypeAdapter_.read(jsonReader);
            break;
          }
          case "quantity": {
            TypeAdapter<Float> floatAdapter_ = this.floatAdapter;
            if (floatAdapter_ == null) {
              floatAdapter_ = gson.getAdapter(Float.class);
              this.floatAdapter = floatAdapter_;
            }
            quantity = floatAdapter_.read(jsonReader);
            break;
          }
          case "portionId": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            portionId = stringAdapter_.read(jsonReader);
            break;
          }
          case "note": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            note = stringAdapter_.read(jsonReader);
            break;
          }
          case "itemSequence": {
            TypeAdapter<Integer> intAdapter_ = this.intAdapter;
            if (intAdapter_ == null) {
              intAdapter_ = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter_;
            }
            itemSequence = intAdapter_.read(jsonReader);
            break;
          }
          // Unknown keys have their whole value skipped, nested objects and arrays included, so
          // extra fields in the input do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_BuilderItems(itemId, itemVersionId, sourceType, quantity, portionId, note, itemSequence);
    }
  }

}
