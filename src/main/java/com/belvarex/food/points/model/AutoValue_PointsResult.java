/*
 * Converts PointsResult to and from a JSON object with two string members, "points" and
 * "pointsPrecise", through Gson. write always emits both names in that order and writes JSON null
 * for a missing value. read accepts the members in any order and ignores null values and unknown
 * names. Both fields and both directions share one lazily fetched String adapter.
 */
package com.belvarex.food.points.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PointsResult extends $AutoValue_PointsResult {
  AutoValue_PointsResult(
      String points,
      String pointsPrecise) {
    super(points, pointsPrecise);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PointsResult> {
    private final Gson gson;
    /**
     * Serves both string fields, so the first field written or read fetches it and the second
     * reuses it. Volatility lets other threads see the stored adapter; a race only repeats the
     * lookup.
     */
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PointsResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("points");
      if (object.points() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.points());
      }
      // This name is emitted even when points was null above, so the output object always carries
      // both names.
      jsonWriter.name("pointsPrecise");
      if (object.pointsPrecise() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.pointsPrecise());
      }
      jsonWriter.endObject();
    }

    @Override
    public PointsResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Both fields default to null, so a member that is absent, null-valued or skipped leaves its
      // field null in the result.
      String points = null;
      String pointsPrecise = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here before the switch, so the string adapter never receives a
        // null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The members may arrive in either order; each case overwrites only its own variable. A
          // repeated name keeps the last value read.
          case "points": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            points = string_adapter.read(jsonReader);
            break;
          }
          case "pointsPrecise": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            pointsPrecise = string_adapter.read(jsonReader);
            break;
          }
          // Names other than the two known ones are skipped with their whole value, nested content
          // included, so extra server fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PointsResult(
          points,
          pointsPrecise);
    }
  }
}
