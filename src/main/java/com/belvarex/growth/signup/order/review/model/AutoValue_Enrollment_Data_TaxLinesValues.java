/*
 * Converts a TaxLinesValues value, four float amounts named qst, gst, hst and pst, to and from a
 * flat JSON object with those same keys. All four go through one Float adapter, fetched lazily
 * from the supplied Gson and cached in a single field. Writing always emits all four numbers,
 * since primitives cannot be null. Reading fills them in any order, skips unknown keys, and falls
 * back to 0.0 for a key that is missing or null.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Enrollment_Data_TaxLinesValues extends $AutoValue_Enrollment_Data_TaxLinesValues {

  AutoValue_Enrollment_Data_TaxLinesValues(
      float qst,
      float gst,
      float hst,
      float pst) {
    super(qst, gst, hst, pst);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Enrollment.Data.TaxLinesValues> {
    private final Gson gson;
    /**
     * One cache serves all four properties because they share the Float type. It is volatile so a
     * value stored by one thread is seen by others.
     */
    private volatile TypeAdapter<Float> float__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Enrollment.Data.TaxLinesValues object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("qst");
      TypeAdapter<Float> float__adapter = this.float__adapter;
      if (float__adapter == null) {
        this.float__adapter = float__adapter = gson.getAdapter(Float.class);
      }
      // The primitive float is boxed to a Float for the adapter, so it is never null here and
      // needs no null branch, unlike object-valued properties.
      float__adapter.write(jsonWriter, object.qst());
      jsonWriter.name("gst");
      TypeAdapter<Float> float__adapter1 = this.float__adapter;
      if (float__adapter1 == null) {
        this.float__adapter = float__adapter1 = gson.getAdapter(Float.class);;
      }
      float__adapter1.write(jsonWriter, object.gst());
      jsonWriter.name("hst");
      TypeAdapter<Float> float__adapter2 = this.float__adapter;
      if (float__adapter2 == null) {
        this.float__adapter = float__adapter2 = gson.getAdapter(Float.class);;
      }
      float__adapter2.write(jsonWriter, object.hst());
      jsonWriter.name("pst");
      TypeAdapter<Float> float__adapter3 = this.float__adapter;
      if (float__adapter3 == null) {
        this.float__adapter = float__adapter3 = gson.getAdapter(Float.class);;
      }
      float__adapter3.write(jsonWriter, object.pst());
      jsonWriter.endObject();
    }

    @Override
    public Enrollment.Data.TaxLinesValues read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // initialize properties with defaults
      float qst = 0.0f;
      float gst = 0.0f;
      float hst = 0.0f;
      float pst = 0.0f;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Checking for null before the switch keeps the unboxing reads below from ever receiving a
        // null Float. A null key also leaves the earlier value in place, so {"hst":13,"hst":null}
        // yields hst 13.0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "qst": {
            TypeAdapter<Float> float__adapter = this.float__adapter;
            if (float__adapter == null) {
              this.float__adapter = float__adapter = gson.getAdapter(Float.class);;
            }
            // The Float from the adapter is unboxed into the local, and a later duplicate key
            // overwrites it.
            qst = float__adapter.read(jsonReader);
            break;
          }
          case "gst": {
            TypeAdapter<Float> float__adapter = this.float__adapter;
            if (float__adapter == null) {
              this.float__adapter = float__adapter = gson.getAdapter(Float.class);;
            }
            gst = float__adapter.read(jsonReader);
            break;
          }
          case "hst": {
            TypeAdapter<Float> float__adapter = this.float__adapter;
            if (float__adapter == null) {
              this.float__adapter = float__adapter = gson.getAdapter(Float.class);;
            }
            hst = float__adapter.read(jsonReader);
            break;
          }
          case "pst": {
            TypeAdapter<Float> float__adapter = this.float__adapter;
            if (float__adapter == null) {
              this.float__adapter = float__adapter = gson.getAdapter(Float.class);;
            }
            pst = float__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Constructed with the defaults still in place for any amount never seen, so {} gives four
      // zeros.
      return new AutoValue_Enrollment_Data_TaxLinesValues(qst, gst, hst, pst);
    }
  }
}
