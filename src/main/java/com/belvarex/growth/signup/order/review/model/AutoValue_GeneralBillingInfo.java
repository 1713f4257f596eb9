/*
 * Converts a GeneralBillingInfo value to and from a JSON object whose keys are capitalised:
 * FirstName, LastName, BillingAddress, ShippingAddress and PaymentRequired. The two names use a
 * String adapter, both addresses share one Address adapter, and the flag uses a Boolean adapter;
 * each is fetched from the supplied Gson on first need and then reused. Writing emits the five
 * keys in that fixed order. Reading takes them in any order, skips unknown keys and null values,
 * and leaves missing names and addresses null and the flag false.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GeneralBillingInfo extends $AutoValue_GeneralBillingInfo {

  /**
   * paymentRequired is a primitive and so always has a value, while the other four may arrive as
   * null from read.
   */
  AutoValue_GeneralBillingInfo(
      String firstName,
      String lastName,
      Address billingAddress,
      Address shippingAddress,
      boolean paymentRequired) {
    super(firstName, lastName, billingAddress, shippingAddress, paymentRequired);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GeneralBillingInfo> {
    private final Gson gson;
    /**
     * Lazily filled caches, one per property type rather than per property. Volatile lets a stored
     * adapter be seen across threads, and a race on first use only repeats the lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Address> address_adapter;
    private volatile TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, GeneralBillingInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Key spellings here must match those in read exactly, including case. Read compares them
      // with a case-sensitive switch, so "firstName" would be skipped as unknown.
      jsonWriter.name("FirstName");
      // A null property is written as an explicit JSON null rather than leaving the key out,
      // though the writer's own serializeNulls setting decides whether the pair reaches the
      // output.
      if (object.firstName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.firstName());
      }
      jsonWriter.name("LastName");
      if (object.lastName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.lastName());
      }
      jsonWriter.name("BillingAddress");
      if (object.billingAddress() == null) {
        jsonWriter.nullValue();
      } else {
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
        // Shipping shares the cached Address adapter with billing, so both addresses take the same
        // JSON shape.
        TypeAdapter<Address> address_adapter1 = this.address_adapter;
        if (address_adapter1 == null) {
          this.address_adapter = address_adapter1 = gson.getAdapter(Address.class);
        }
        address_adapter1.write(jsonWriter, object.shippingAddress());
      }
      jsonWriter.name("PaymentRequired");
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
      }
      // The boolean is boxed for the adapter and, being primitive, needs no null branch.
      boolean__adapter.write(jsonWriter, object.paymentRequired());
      jsonWriter.endObject();
    }

    @Override
    public GeneralBillingInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // initialize properties with defaults
      String firstName = null;
      String lastName = null;
      Address billingAddress = null;
      Address shippingAddress = null;
      // false stands in for a missing or null PaymentRequired key, so after reading, an absent
      // flag cannot be told apart from an explicit false.
      boolean paymentRequired = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is skipped before the switch, which keeps the unboxing of the Boolean read
        // below from meeting null. The property keeps whatever it already had, whether the default
        // or an earlier duplicate key's value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "FirstName": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            firstName = string_adapter.read(jsonReader);
            break;
          }
          case "LastName": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            lastName = string_adapter.read(jsonReader);
            break;
          }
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
          case "PaymentRequired": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
            }
            paymentRequired = boolean__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys, including ones that differ only in case from those above, have their
            // whole value skipped.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For {"FirstName":"A","PaymentRequired":true} this builds firstName "A", lastName null,
      // both addresses null and paymentRequired true.
      return new AutoValue_GeneralBillingInfo(firstName, lastName, billingAddress, shippingAddress, paymentRequired);
    }
  }
}
