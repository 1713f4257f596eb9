/*
 * Converts Helpfulness, a wrapper around one Number, to and from a JSON object keyed "value".
 * Writing emits the key even when the value is null. Reading starts from a null default, takes the
 * last non-null "value", skips any other key, and builds the instance through the package-private
 * constructor. The Number sub-adapter is looked up from the supplied Gson on first use and cached
 * for both directions.
 */
package com.belvarex.crm.article.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Helpfulness extends $AutoValue_Helpfulness {

  AutoValue_Helpfulness(
      Number value) {
    super(value);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Helpfulness> {
    private final Gson gson;
    /**
     * Volatile so an adapter cached by one thread is seen by others; a race on first use only
     * repeats the lookup.
     */
    private volatile TypeAdapter<Number> numberAdapter;
    private Number defaultValue = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    public void write(JsonWriter jsonWriter, Helpfulness object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("value");
      if (object.value() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Number> adapter = this.numberAdapter;
        if (adapter == null) {
          adapter = this.gson.getAdapter(Number.class);
          this.numberAdapter = adapter;
        }
        adapter.write(jsonWriter, object.value());
      }
      jsonWriter.endObject();
    }

    public Helpfulness read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Number value0 = this.defaultValue;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // For {"value":3,"value":null} the result holds 3, because a JSON null is consumed without
        // overwriting the earlier value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "value": {
            TypeAdapter<Number> adapter = this.numberAdapter;
            if (adapter == null) {
              adapter = this.gson.getAdapter(Number.class);
              this.numberAdapter = adapter;
            }
            value0 = adapter.read(jsonReader);
            continue;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // An empty object {} gives an instance whose value is null.
      return new AutoValue_Helpfulness(value0);
    }
  }
}
