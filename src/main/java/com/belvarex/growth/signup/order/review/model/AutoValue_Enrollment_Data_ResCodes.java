/*
 * Converts Enrollment.Data.ResCodes values, a code string and a description string, to and from
 * JSON objects through Gson, and holds the concrete class that read builds. write emits both keys
 * in order with nulls as JSON null. read accepts them in any order, skips unknown keys and leaves
 * absent or null ones as null. One lazily cached String adapter serves both methods.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Enrollment_Data_ResCodes extends $AutoValue_Enrollment_Data_ResCodes {

  /**
   * Positional String pair: swapping code and description would still compile but would store each
   * in the other's place.
   */
  AutoValue_Enrollment_Data_ResCodes(
      final String code,
      final String description) {
    super(
        code,
        description);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Enrollment.Data.ResCodes> {
    private final Gson gson;
    /**
     * Filled on first use from gson; concurrent first calls may each fetch it, with the same
     * outcome.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter out, final Enrollment.Data.ResCodes value)
        throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("code");
      if (value.code() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.code());
      }
      out.name("description");
      if (value.description() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.description());
      }
      out.endObject();
    }

    @Override
    public Enrollment.Data.ResCodes read(final JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String code = null;
      String description = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null value is consumed and leaves the field null, so {"code": null,
        // "description": "x"} gives code null and description x.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "code": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            code = stringAdapter.read(in);
            break;
          }
          case "description": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            description = stringAdapter.read(in);
            break;
          }
          // Unknown keys are skipped with their full value so the loop stays aligned on the next
          // name.
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      // An empty object {} still yields a ResCodes with both fields null.
      return new AutoValue_Enrollment_Data_ResCodes(code, description);
    }
  }
}
