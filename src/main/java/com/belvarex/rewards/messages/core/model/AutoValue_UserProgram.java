/*
 * Holds a daily point target and converts it to and from JSON of the form {"dailyPointTarget": n}
 * with Gson. Reading turns a JSON null into a null result. It skips unknown and null-valued keys
 * and leaves the target at 0 when the key is missing.
 */
package com.belvarex.rewards.messages.core.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserProgram extends $AutoValue_UserProgram {
  AutoValue_UserProgram(
      final int dailyPointTarget) {
    super(dailyPointTarget);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserProgram> {
    private final Gson gson;
    /**
     * Cached Integer adapter, fetched from gson the first time write or read needs it.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Starting value for read, so an object without a usable dailyPointTarget key yields 0.
     */
    private int defaultDailyPointTarget = 0;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UserProgram object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("dailyPointTarget");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.dailyPointTarget());
      jsonWriter.endObject();
    }

    @Override
    public UserProgram read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int dailyPointTarget = this.defaultDailyPointTarget;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed before the switch so the Integer adapter never sees them;
        // {"dailyPointTarget": null} reads as 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "dailyPointTarget": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.intAdapter = gson.getAdapter(Integer.class);
            }
            dailyPointTarget = intAdapter.read(jsonReader);
            break;
          }
          default: {
            // skipValue discards the whole value, including nested objects and arrays, leaving the
            // reader at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserProgram(
          dailyPointTarget);
    }
  }
}
