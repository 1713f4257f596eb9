/*
 * Holds the concrete Product value and a Gson TypeAdapter that turns it into and out of a JSON
 * object with the keys id, refId, name, addressVerificationRequired and isShippingAddressRequired.
 * Both write and read get Gson's String and Boolean adapters on first need and keep them in two
 * shared cache fields, so later calls reuse them. Writing emits all five keys in that order.
 * Reading takes keys in any order and drops unknown ones; a missing or null key leaves strings at
 * null and booleans at false.
 */
package com.belvarex.growth.signup.plan.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Product extends $AutoValue_Product {

  /**
   * Hands all five values to the superclass unchanged; nulls are not rejected here, which read
   * relies on when a string key is absent.
   */
  AutoValue_Product(
      String id,
      String refId,
      String name,
      boolean addressVerificationRequired,
      boolean isShippingAddressRequired) {
    super(id, refId, name, addressVerificationRequired, isShippingAddressRequired);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Product> {
    private final Gson gson;
    /**
     * Both caches start null and are filled lazily; volatile makes a stored adapter visible to
     * other threads, and if two threads race, each just asks the same Gson and stores its result.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Product object) throws IOException {
      // A null Product becomes a JSON null, not an empty object, and read turns that null back
      // into a null Product.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the field into a local means the null check and the write use the same value
        // even if another thread stores the cache in between.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("refId");
      if (object.refId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.refId());
      }
      jsonWriter.name("name");
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.name("addressVerificationRequired");
      // The boolean is autoboxed for the Boolean adapter, so there is no null branch as there is
      // for the strings.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.addressVerificationRequired());
      jsonWriter.name("isShippingAddressRequired");
      // Uses the same booleanAdapter cache as the field before, so by this point it is normally
      // already set.
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        booleanAdapter1 = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter1;
      }
      booleanAdapter1.write(jsonWriter, object.isShippingAddressRequired());
      jsonWriter.endObject();
    }

    @Override
    public Product read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      String refId = null;
      String name = null;
      boolean addressVerificationRequired = false;
      boolean isShippingAddressRequired = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and skipped, so the field keeps its default:
        // {"name":null,"isShippingAddressRequired":null} yields name null and false.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          case "refId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            refId = stringAdapter.read(jsonReader);
            break;
          }
          case "name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            name = stringAdapter.read(jsonReader);
            break;
          }
          case "addressVerificationRequired": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            // Unboxing cannot meet a null here, since JSON null values were already skipped above.
            addressVerificationRequired = booleanAdapter.read(jsonReader);
            break;
          }
          case "isShippingAddressRequired": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            isShippingAddressRequired = booleanAdapter.read(jsonReader);
            break;
          }
          default:
            // Each unknown key has its whole value consumed, nested objects and arrays included,
            // so the reader stays aligned on the next key.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // A repeated key overwrites the earlier one, so {"id":"a","id":"b"} builds a Product with id
      // "b".
      return new AutoValue_Product(
          id,
          refId,
          name,
          addressVerificationRequired,
          isShippingAddressRequired);
    }
  }
}
