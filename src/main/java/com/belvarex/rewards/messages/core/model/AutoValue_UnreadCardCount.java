/*
 * Holds an unread count and converts it to and from JSON of the form {"count": n} with Gson. write
 * emits that single field. read takes count when it is present and non-null, ignores other keys,
 * and otherwise falls back to 0.
 */
package com.belvarex.rewards.messages.core.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UnreadCardCount extends $AutoValue_UnreadCardCount {
  AutoValue_UnreadCardCount(
      final int count) {
    super(count);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UnreadCardCount> {
    private final Gson gson;
    /**
     * Filled from gson.getAdapter the first time write or read needs it and reused after that;
     * volatile so a value stored by one thread is seen by the others.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    private int defaultCount = 0;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UnreadCardCount object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("count");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.count());
      jsonWriter.endObject();
    }

    @Override
    public UnreadCardCount read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts at 0, so an object without a usable count key, such as {}, reads as a count of 0.
      int count = this.defaultCount;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, so {"count": null} leaves count at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "count": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.intAdapter = gson.getAdapter(Integer.class);
            }
            count = intAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, so {"count": 2, "extra": {}} still reads as 2.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UnreadCardCount(
          count);
    }
  }
}
