/*
 * Converts a tax-info record with nineteen properties to and from JSON through Gson. The record
 * class only hands its constructor arguments to its superclass, and the nested adapter does the
 * work. write emits every key in one fixed order. read accepts the keys in any order, filling
 * locals that start at defaults, and then builds a single record from them. The adapter keeps one
 * lazily fetched Gson adapter per value type (String, Float, Boolean, Integer) in volatile fields
 * that both directions share.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Package-private concrete record; read creates its instances through this class's constructor.
 */
final class AutoValue_Tax_Data_TaxInfo extends $AutoValue_Tax_Data_TaxInfo {

  /**
   * The argument order must match the superclass constructor exactly: swapping two float
   * parameters, such as cityTaxPercent and countyTaxPercent, still compiles but silently swaps
   * their values.
   */
  AutoValue_Tax_Data_TaxInfo(
      final String taxLines,
      final float totalTaxAmount,
      final boolean isEmbedded,
      final String taxAccountingRule,
      final String taxMemoLineName,
      final float percent,
      final float cityTaxPercent,
      final float countyTaxPercent,
      final float stateTaxPercent,
      final float districtTaxPercent,
      final float cityTaxAmount,
      final float countyTaxAmount,
      final float stateTaxAmount,
      final float districtTaxAmount,
      final String city,
      final String county,
      final String state,
      final String errorDetail,
      final int id) {
    super(
        taxLines,
        totalTaxAmount,
        isEmbedded,
        taxAccountingRule,
        taxMemoLineName,
        percent,
        cityTaxPercent,
        countyTaxPercent,
        stateTaxPercent,
        districtTaxPercent,
        cityTaxAmount,
        countyTaxAmount,
        stateTaxAmount,
        districtTaxAmount,
        city,
        county,
        state,
        errorDetail,
        id);
  }

  /**
   * Holds only the Gson instance and cached per-type adapters, with no per-record state, so one
   * adapter instance can serve any number of reads and writes.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Tax.Data.TaxInfo> {
    private final Gson gson;
    /**
     * Each cached adapter starts null and is filled on its first use by whichever property needs
     * it; volatile makes a filled value visible to other threads.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Float> floatAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<Integer> intAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Tax.Data.TaxInfo object) throws IOException {
      // A null record is written as a JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in this fixed order; a null string property is still written, as an
      // explicit null, so every key is always present in the output.
      jsonWriter.name("taxLines");
      if (object.taxLines() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write see the
        // same value; if two threads race here, both fetch an adapter, the later store wins, and
        // either one serves.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.taxLines());
      }
      jsonWriter.name("totalTaxAmount");
      // Primitive float values are boxed to Float for the adapter and can never be null, so unlike
      // the strings they need no null branch.
      TypeAdapter<Float> floatAdapter = this.floatAdapter;
      if (floatAdapter == null) {
        this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
      }
      floatAdapter.write(jsonWriter, object.totalTaxAmount());
      jsonWriter.name("isEmbedded");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.isEmbedded());
      jsonWriter.name("taxAccountingRule");
      if (object.taxAccountingRule() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.taxAccountingRule());
      }
      jsonWriter.name("taxMemoLineName");
      if (object.taxMemoLineName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.taxMemoLineName());
      }
      jsonWriter.name("percent");
      // Each float property reuses the same shared floatAdapter field under a fresh local name;
      // all ten float properties go through one Float adapter.
      TypeAdapter<Float> floatAdapterPercent = this.floatAdapter;
      if (floatAdapterPercent == null) {
        this.floatAdapter = floatAdapterPercent = gson.getAdapter(Float.class);
      }
      floatAdapterPercent.write(jsonWriter, object.percent());
      jsonWriter.name("cityTaxPercent");
      TypeAdapter<Float> floatAdapter0 = this.floatAdapter;
      if (floatAdapter0 == null) {
        this.floatAdapter = floatAdapter0 = gson.getAdapter(Float.class);
      }
      floatAdapter0.write(jsonWriter, object.cityTaxPercent());
      jsonWriter.name("countyTaxPercent");
      TypeAdapter<Float> floatAdapter1 = this.floatAdapter;
      if (floatAdapter1 == null) {
        this.floatAdapter = floatAdapter1 = gson.getAdapter(Float.class);
      }
      floatAdapter1.write(jsonWriter, object.countyTaxPercent());
      jsonWriter.name("stateTaxPercent");
      TypeAdapter<Float> floatAdapter2 = this.floatAdapter;
      if (floatAdapter2 == null) {
        this.floatAdapter = floatAdapter2 = gson.getAdapter(Float.class);
      }
      floatAdapter2.write(jsonWriter, object.stateTaxPercent());
      jsonWriter.name("districtTaxPercent");
      TypeAdapter<Float> floatAdapter3 = this.floatAdapter;
      if (floatAdapter3 == null) {
        this.floatAdapter = floatAdapter3 = gson.getAdapter(Float.class);
      }
      floatAdapter3.write(jsonWriter, object.districtTaxPercent());
      jsonWriter.name("cityTaxAmount");
      TypeAdapter<Float> floatAdapter4 = this.floatAdapter;
      if (floatAdapter4 == null) {
        this.floatAdapter = floatAdapter4 = gson.getAdapter(Float.class);
      }
      floatAdapter4.write(jsonWriter, object.cityTaxAmount());
      jsonWriter.name("countyTaxAmount");
      TypeAdapter<Float> floatAdapter5 = this.floatAdapter;
      if (floatAdapter5 == null) {
        this.floatAdapter = floatAdapter5 = gson.getAdapter(Float.class);
      }
      floatAdapter5.write(jsonWriter, object.countyTaxAmount());
      jsonWriter.name("stateTaxAmount");
      TypeAdapter<Float> floatAdapter6 = this.floatAdapter;
      if (floatAdapter6 == null) {
        this.floatAdapter = floatAdapter6 = gson.getAdapter(Float.class);
      }
      floatAdapter6.write(jsonWriter, object.stateTaxAmount());
      jsonWriter.name("districtTaxAmount");
      TypeAdapter<Float> floatAdapter7 = this.floatAdapter;
      if (floatAdapter7 == null) {
        this.floatAdapter = floatAdapter7 = gson.getAdapter(Float.class);
      }
      floatAdapter7.write(jsonWriter, object.districtTaxAmount());
      jsonWriter.name("city");
      if (object.city() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.city());
      }
      jsonWriter.name("county");
      if (object.county() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.county());
      }
      jsonWriter.name("state");
      if (object.state() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.state());
      }
      jsonWriter.name("errorDetail");
      if (object.errorDetail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.errorDetail());
      }
      // id is a primitive int, so it is always written; a record built with no real id still emits
      // 0.
      jsonWriter.name("id");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.id());
      jsonWriter.endObject();
    }

    @Override
    public Tax.Data.TaxInfo read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and yields null, which mirrors write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local holds the value that a missing key leaves behind: null for strings, 0.0F for
      // floats, false for the boolean and 0 for id.
      String taxLines = null;
      float totalTaxAmount = 0.0F;
      boolean isEmbedded = false;
      String taxAccountingRule = null;
      String taxMemoLineName = null;
      float percent = 0.0F;
      float cityTaxPercent = 0.0F;
      float countyTaxPercent = 0.0F;
      float stateTaxPercent = 0.0F;
      float districtTaxPercent = 0.0F;
      float cityTaxAmount = 0.0F;
      float countyTaxAmount = 0.0F;
      float stateTaxAmount = 0.0F;
      float districtTaxAmount = 0.0F;
      String city = null;
      String county = null;
      String state = null;
      String errorDetail = null;
      int id = 0;
      // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
      // one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, so that property keeps its default;
        // this also keeps the Float, Boolean and Integer results below from being null when
        // unboxed. For example, {"percent": null} leaves percent at 0.0F.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "taxLines": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            taxLines = stringAdapter.read(jsonReader);
            break;
          }
          case "totalTaxAmount": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            // The boxed Float result is unboxed into the primitive local, which cannot fail here
            // because nulls were filtered out above.
            totalTaxAmount = floatAdapter.read(jsonReader);
            break;
          }
          case "isEmbedded": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            // The Boolean result is unboxed into the primitive local, which is false when the key
            // is absent.
            isEmbedded = booleanAdapter.read(jsonReader);
            break;
          }
          case "taxAccountingRule": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            taxAccountingRule = stringAdapter.read(jsonReader);
            break;
          }
          case "taxMemoLineName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            taxMemoLineName = stringAdapter.read(jsonReader);
            break;
          }
          case "percent": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            percent = floatAdapter.read(jsonReader);
            break;
          }
          case "cityTaxPercent": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            cityTaxPercent = floatAdapter.read(jsonReader);
            break;
          }
          case "countyTaxPercent": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            countyTaxPercent = floatAdapter.read(jsonReader);
            break;
          }
          case "stateTaxPercent": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            stateTaxPercent = floatAdapter.read(jsonReader);
            break;
          }
          case "districtTaxPercent": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            districtTaxPercent = floatAdapter.read(jsonReader);
            break;
          }
          case "cityTaxAmount": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            cityTaxAmount = floatAdapter.read(jsonReader);
            break;
          }
          case "countyTaxAmount": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            countyTaxAmount = floatAdapter.read(jsonReader);
            break;
          }
          case "stateTaxAmount": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            stateTaxAmount = floatAdapter.read(jsonReader);
            break;
          }
          case "districtTaxAmount": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            districtTaxAmount = floatAdapter.read(jsonReader);
            break;
          }
          case "city": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            city = stringAdapter.read(jsonReader);
            break;
          }
          case "county": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            county = stringAdapter.read(jsonReader);
            break;
          }
          case "state": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            state = stringAdapter.read(jsonReader);
            break;
          }
          case "errorDetail": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            errorDetail = stringAdapter.read(jsonReader);
            break;
          }
          case "id": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            // The Integer result is unboxed into the int local; a JSON null never reaches this
            // point because of the earlier check.
            id = intAdapter.read(jsonReader);
            break;
          }
          // For an unknown key, its whole value is skipped, including any nested object or array,
          // so extra keys do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Closes the object opened by beginObject; the reader must be at its end, which the hasNext
      // loop guarantees.
      jsonReader.endObject();
      // Example: {"percent": 8.25, "city": null, "extra": [1]} yields percent 8.25F and city null,
      // skips the extra key, and leaves every other property at its default.
      return new AutoValue_Tax_Data_TaxInfo(
          taxLines,
          totalTaxAmount,
          isEmbedded,
          taxAccountingRule,
          taxMemoLineName,
          percent,
          cityTaxPercent,
          countyTaxPercent,
          stateTaxPercent,
          districtTaxPercent,
          cityTaxAmount,
          countyTaxAmount,
          stateTaxAmount,
          districtTaxAmount,
          city,
          county,
          state,
          errorDetail,
          id);
    }
  }
}
