/*
 * Converts a TaxLines value to and from a JSON object with the keys uiDisplayTaxLines and
 * taxLinesValues, each holding a nested object. The nested objects are handed to adapters taken
 * from the Gson instance given at construction, so their own JSON shape is decided by those
 * adapters. Writing emits both keys every time, with a JSON null for an absent part. Reading
 * accepts the keys in any order, ignores unknown ones, and leaves a part null when its key is
 * missing or null.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Enrollment_Data_TaxLines extends $AutoValue_Enrollment_Data_TaxLines {

  /**
   * Either part may come in as null here, because read passes null for any part the JSON did not
   * supply.
   */
  AutoValue_Enrollment_Data_TaxLines(
      Enrollment.Data.DisplayTaxLines uiDisplayTaxLines,
      Enrollment.Data.TaxLinesValues taxLinesValues) {
    super(uiDisplayTaxLines, taxLinesValues);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Enrollment.Data.TaxLines> {
    private final Gson gson;
    /**
     * Both adapter fields start null and are filled on first use. Volatile makes a stored adapter
     * visible to other threads. If two threads race on first use, each simply looks the adapter up
     * and stores it.
     */
    private volatile TypeAdapter<Enrollment.Data.DisplayTaxLines> displayTaxLines_adapter;
    private volatile TypeAdapter<Enrollment.Data.TaxLinesValues> taxLinesValues_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Enrollment.Data.TaxLines object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uiDisplayTaxLines");
      if (object.uiDisplayTaxLines() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the field into a local so the null check and the write use the same reference,
        // even if another thread stores the field in between.
        TypeAdapter<Enrollment.Data.DisplayTaxLines> displayTaxLines_adapter = this.displayTaxLines_adapter;
        if (displayTaxLines_adapter == null) {
          this.displayTaxLines_adapter = displayTaxLines_adapter = gson.getAdapter(Enrollment.Data.DisplayTaxLines.class);
        }
        displayTaxLines_adapter.write(jsonWriter, object.uiDisplayTaxLines());
      }
      jsonWriter.name("taxLinesValues");
      if (object.taxLinesValues() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Enrollment.Data.TaxLinesValues> taxLinesValues_adapter = this.taxLinesValues_adapter;
        if (taxLinesValues_adapter == null) {
          this.taxLinesValues_adapter = taxLinesValues_adapter = gson.getAdapter(Enrollment.Data.TaxLinesValues.class);
        }
        taxLinesValues_adapter.write(jsonWriter, object.taxLinesValues());
      }
      jsonWriter.endObject();
    }

    @Override
    public Enrollment.Data.TaxLines read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // initialize properties with defaults
      Enrollment.Data.DisplayTaxLines uiDisplayTaxLines = null;
      Enrollment.Data.TaxLinesValues taxLinesValues = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, so the property keeps its previous
        // value. For {"taxLinesValues":{...},"taxLinesValues":null} the first object survives,
        // while a repeated non-null key would overwrite it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uiDisplayTaxLines": {
            TypeAdapter<Enrollment.Data.DisplayTaxLines> displayTaxLines_adapter = this.displayTaxLines_adapter;
            if (displayTaxLines_adapter == null) {
              this.displayTaxLines_adapter = displayTaxLines_adapter = gson.getAdapter(Enrollment.Data.DisplayTaxLines.class);
            }
            uiDisplayTaxLines = displayTaxLines_adapter.read(jsonReader);
            break;
          }
          case "taxLinesValues": {
            TypeAdapter<Enrollment.Data.TaxLinesValues> taxLinesValues_adapter = this.taxLinesValues_adapter;
            if (taxLinesValues_adapter == null) {
              this.taxLinesValues_adapter = taxLinesValues_adapter = gson.getAdapter(Enrollment.Data.TaxLinesValues.class);
            }
            taxLinesValues = taxLinesValues_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys have their whole value skipped, nested objects included, so extra
            // fields do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Built even when the object was empty, in which case both parts are null.
      return new AutoValue_Enrollment_Data_TaxLines(uiDisplayTaxLines, taxLinesValues);
    }
  }
}
