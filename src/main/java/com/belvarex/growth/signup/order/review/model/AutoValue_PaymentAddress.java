/*
 * Converts a PaymentAddress value, made of billing and shipping addresses plus a location id, to
 * and from a JSON object keyed BillingAddress, ShippingAddress and LocationId. Both addresses pass
 * through one Address adapter and the id through a String adapter. Each adapter is taken from the
 * supplied Gson the first time it is needed and kept in a volatile field. Writing emits all three
 * keys, with null ones as JSON null; reading accepts any key order, skips unknown keys and null
 * values, and returns null for any property not found.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PaymentAddress extends $AutoValue_PaymentAddress {

  AutoValue_PaymentAddress(
      Address billingAddress,
      Address shippingAddress,
      String locationId) {
    super(billingAddress, shippingAddress, locationId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PaymentAddress> {
    private final Gson gson;
    /**
     * Shared by both address properties, so billing and shipping always use the same JSON form.
     */
    private volatile TypeAdapter<Address> address_adapter;
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PaymentAddress object) throws IOException {
      // A null PaymentAddress becomes a bare JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("BillingAddress");
      if (object.billingAddress() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is read once into a local so a concurrent store cannot change which adapter is
        // checked and then used.
        TypeAdapter<Address> address_adapter = this.address_adapter;
        if (address_adapter == null) {
          this.address_adapter = address_adapter = gson.getAdapter(Address.class);
        }
        address_adapter.write(jsonWriter, object.billingAddress());
      }
      jsonWriter.name("ShippingAddress");
      if (object.shippingAddress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Address> address_adapter1 = this.address_adapter;
        if (address_adapter1 == null) {
          this.address_adapter = address_adapter1 = gson.getAdapter(Address.class);
        }
        address_adapter1.write(jsonWriter, object.shippingAddress());
      }
      jsonWriter.name("LocationId");
      if (object.locationId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.locationId());
      }
      jsonWriter.endObject();
    }

    @Override
    public PaymentAddress read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // initialize properties with defaults
      Address billingAddress = null;
      Address shippingAddress = null;
      String locationId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored, and the property stays at its last value. A null
        // ShippingAddress after a non-null one therefore leaves the first address in place.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "BillingAddress": {
            TypeAdapter<Address> address_adapter = this.address_adapter;
            if (address_adapter == null) {
              this.address_adapter = address_adapter = gson.getAdapter(Address.class);
            }
            billingAddress = address_adapter.read(jsonReader);
            break;
          }
          case "ShippingAddress": {
            TypeAdapter<Address> address_adapter = this.address_adapter;
            if (address_adapter == null) {
              this.address_adapter = address_adapter = gson.getAdapter(Address.class);
            }
            shippingAddress = address_adapter.read(jsonReader);
            break;
          }
          case "LocationId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            locationId = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Skips the entire value of an unrecognised key, nested or not, so reading continues
            // at the next key.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Built even from {} or from input holding only unknown keys, giving null for all three
      // properties.
      return new AutoValue_PaymentAddress(billingAddress, shippingAddress, locationId);
    }
  }
}
