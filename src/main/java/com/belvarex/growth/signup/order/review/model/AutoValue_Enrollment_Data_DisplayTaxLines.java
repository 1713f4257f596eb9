/*
 * Maps five tax-line display flags to and from a JSON object of booleans. The Gson adapter writes
 * all five keys in a fixed order, each with a true or false value. On reading, any flag that is
 * absent, null or unknown is treated as false. A single Boolean adapter, fetched from the supplied
 * Gson on first use and cached in a volatile field, serves every flag in both directions. Three of
 * the JSON keys use an upper-case suffix that differs from the accessor names.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * All parameters are primitive booleans, so no flag can hold null. The constructor forwards them
 * to the superclass in the same order.
 */
final class AutoValue_Enrollment_Data_DisplayTaxLines extends $AutoValue_Enrollment_Data_DisplayTaxLines {
  AutoValue_Enrollment_Data_DisplayTaxLines(
      final boolean displayTax,
      final boolean displayQst,
      final boolean displayGst,
      final boolean displayHst,
      final boolean displayPst) {
    super(displayTax, displayQst, displayGst, displayHst, displayPst);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Enrollment.Data.DisplayTaxLines> {
    private final Gson gson;
    /**
     * This one cache is shared by all five flags. Being volatile, an adapter stored by one thread
     * is visible to the others, and a race only repeats the getAdapter call.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }
    /**
     * Writes JSON null for a null object. Otherwise each key is always written with a true or
     * false value, never null.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final Enrollment.Data.DisplayTaxLines object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.beginObject();
        jsonWriter.name("displayTax");
        {
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            booleanAdapter = gson.getAdapter(Boolean.class);
            this.booleanAdapter = booleanAdapter;
          }
          booleanAdapter.write(jsonWriter, object.displayTax());
        }
        // The accessor displayQst is written under the key displayQST, and displayGst, displayHst
        // and displayPst follow the same pattern. The case labels in read must use these exact
        // spellings, because a key written in a different case would be skipped as unknown and
        // read back as false.
        jsonWriter.name("displayQST");
        {
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            booleanAdapter = gson.getAdapter(Boolean.class);
            this.booleanAdapter = booleanAdapter;
          }
          booleanAdapter.write(jsonWriter, object.displayQst());
        }
        jsonWriter.name("displayGST");
        {
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            booleanAdapter = gson.getAdapter(Boolean.class);
            this.booleanAdapter = booleanAdapter;
          }
          booleanAdapter.write(jsonWriter, object.displayGst());
        }
        jsonWriter.name("displayHST");
        {
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            booleanAdapter = gson.getAdapter(Boolean.class);
            this.booleanAdapter = booleanAdapter;
          }
          booleanAdapter.write(jsonWriter, object.displayHst());
        }
        jsonWriter.name("displayPST");
        {
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            booleanAdapter = gson.getAdapter(Boolean.class);
            this.booleanAdapter = booleanAdapter;
          }
          booleanAdapter.write(jsonWriter, object.displayPst());
        }
        jsonWriter.endObject();
      }
    }
    /**
     * Returns null for a JSON null. Otherwise it always returns an instance, because every flag
     * has a default.
     */
    @Override
    public Enrollment.Data.DisplayTaxLines read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Each flag defaults to false. A result of false therefore cannot tell whether the key was
      // false, missing or null.
      boolean displayTax = false;
      boolean displayQst = false;
      boolean displayGst = false;
      boolean displayHst = false;
      boolean displayPst = false;
      // Unlike the other adapters, the defaults are declared before beginObject. This changes
      // nothing, since no field depends on the reader's state.
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped, leaving the flag at false. This also keeps a
        // JSON null from reaching the unboxing assignments below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Unknown keys are consumed whole by skipValue, so extra fields in the JSON do not break
          // the loop.
          default: {
            jsonReader.skipValue();
            break;
          }
          case "displayTax": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            // The Boolean returned by the adapter is unboxed into the primitive local. Because of
            // the null skip above, a JSON null never arrives here.
            displayTax = booleanAdapter.read(jsonReader);
            break;
          }
          case "displayQST": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            displayQst = booleanAdapter.read(jsonReader);
            break;
          }
          case "displayGST": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            displayGst = booleanAdapter.read(jsonReader);
            break;
          }
          case "displayHST": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            displayHst = booleanAdapter.read(jsonReader);
            break;
          }
          // The key displayPST fills displayPst. If the key appears twice, the later value wins
          // because each read overwrites the local.
          case "displayPST": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            displayPst = booleanAdapter.read(jsonReader);
            break;
          }
        }
      }
      // This consumes the closing brace, so an enclosing reader continues after this object.
      jsonReader.endObject();
      // The arguments must follow the constructor order: tax, QST, GST, HST, then PST. Since all
      // five are booleans, a swap would compile silently.
      return new AutoValue_Enrollment_Data_DisplayTaxLines(
          displayTax,
          displayQst,
          displayGst,
          displayHst,
          displayPst);
    }
  }
}
