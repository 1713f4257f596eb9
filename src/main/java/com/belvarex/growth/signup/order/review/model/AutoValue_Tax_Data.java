/*
 * Converts a Tax.Data value to and from a JSON object with a single taxInfo key. The nested
 * TaxInfo object is delegated to an adapter fetched from the supplied Gson on first use and then
 * cached. Writing always emits the key, using JSON null when taxInfo is absent. Reading skips
 * unknown keys and null values and leaves taxInfo null when nothing usable is found.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Tax_Data extends $AutoValue_Tax_Data {

  AutoValue_Tax_Data(
      Tax.Data.TaxInfo taxInfo) {
    super(taxInfo);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Tax.Data> {
    private final Gson gson;
    /**
     * Volatile so an adapter cached by one thread is visible to others; a race on first use only
     * repeats the lookup.
     */
    private volatile TypeAdapter<Tax.Data.TaxInfo> taxInfo_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Tax.Data object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("taxInfo");
      if (object.taxInfo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Tax.Data.TaxInfo> taxInfo_adapter = this.taxInfo_adapter;
        if (taxInfo_adapter == null) {
          this.taxInfo_adapter = taxInfo_adapter = gson.getAdapter(Tax.Data.TaxInfo.class);
        }
        taxInfo_adapter.write(jsonWriter, object.taxInfo());
      }
      jsonWriter.endObject();
    }

    @Override
    public Tax.Data read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // initialize properties with defaults
      Tax.Data.TaxInfo taxInfo = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null taxInfo value is skipped, giving the same result as a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "taxInfo": {
            TypeAdapter<Tax.Data.TaxInfo> taxInfo_adapter = this.taxInfo_adapter;
            if (taxInfo_adapter == null) {
              this.taxInfo_adapter = taxInfo_adapter = gson.getAdapter(Tax.Data.TaxInfo.class);
            }
            taxInfo = taxInfo_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For {"other":1} the loop skips the unknown key and this returns a Tax.Data whose taxInfo
      // is null.
      return new AutoValue_Tax_Data(taxInfo);
    }
  }
}
