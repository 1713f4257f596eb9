/*
 * Converts the Meta value to and from a JSON object with the keys appVersion, apiVersion and
 * market, and holds the concrete Meta built from those three strings. Writing emits all three
 * keys, using JSON null for a missing string. Reading starts with all three values null, fills in
 * the keys it recognizes and returns a new Meta. One String adapter is fetched from the supplied
 * Gson on first use and reused for every field.
 */
package com.belvarex.growth.signup.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ApiResultWrapper_Meta extends $AutoValue_ApiResultWrapper_Meta {
  AutoValue_ApiResultWrapper_Meta(
      String appVersion,
      String apiVersion,
      String market) {
    super(appVersion, apiVersion, market);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ApiResultWrapper.Meta> {
    private final Gson gson;
    /**
     * Filled lazily and volatile, so a value stored by one thread is seen by others; a race only
     * means getAdapter may be called more than once.
     */
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ApiResultWrapper.Meta object) throws IOException {
      // A null Meta becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("appVersion");
      if (object.appVersion() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile into a local so it is read once, then stores a freshly looked-up
        // adapter in both the local and the field.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.appVersion());
      }
      jsonWriter.name("apiVersion");
      if (object.apiVersion() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.apiVersion());
      }
      jsonWriter.name("market");
      if (object.market() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.market());
      }
      jsonWriter.endObject();
    }

    @Override
    public ApiResultWrapper.Meta read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String appVersion = null;
      String apiVersion = null;
      String market = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so its variable keeps null;
        // {"market":null} yields a Meta with all three strings null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "appVersion": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            appVersion = string_adapter.read(jsonReader);
            break;
          }
          case "apiVersion": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            apiVersion = string_adapter.read(jsonReader);
            break;
          }
          case "market": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            market = string_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, nested objects included, so extra server fields do not
          // break parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ApiResultWrapper_Meta(appVersion, apiVersion, market);
    }
  }
}
