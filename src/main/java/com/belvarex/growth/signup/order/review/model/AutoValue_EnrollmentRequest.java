/*
 * Converts an enrollment request between its Java value form and a JSON object with nine keys. The
 * Gson adapter writes the fields in a fixed order. On reading it accepts the keys in any order,
 * skips keys it does not know, and builds the value through the package-private constructor.
 * Delegate adapters for String, GeneralBillingInfo and CreditCardInfo are fetched from the
 * supplied Gson on first use. They are cached in volatile fields that read and write share, so one
 * adapter instance can serve several threads.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The constructor passes all nine arguments unchanged to the superclass, in the same order. Any
 * change to the field list must keep this order, the superclass order and the order of the call in
 * read aligned.
 */
final class AutoValue_EnrollmentRequest extends $AutoValue_EnrollmentRequest {
  AutoValue_EnrollmentRequest(
      final String paymentMode,
      final String productId,
      final String personalId,
      final String phone,
      final String locationId,
      final String emailTemplate,
      final GeneralBillingInfo generalBillingInfo,
      final CreditCardInfo creditCardInfo,
      final String uniqueId) {
    super(
        paymentMode,
        productId,
        personalId,
        phone,
        locationId,
        emailTemplate,
        generalBillingInfo,
        creditCardInfo,
        uniqueId);
  }

  /**
   * One instance is tied to the Gson passed in. Each cached delegate comes from that Gson, so
   * adapters registered there for the nested types are the ones used.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<EnrollmentRequest> {
    private final Gson gson;
    /**
     * All seven String fields share this cache. Being volatile, an adapter stored by one thread is
     * visible to the others. If two threads race, both call getAdapter and the later store wins,
     * which only repeats a lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<GeneralBillingInfo> generalBillingInfoAdapter;
    private volatile TypeAdapter<CreditCardInfo> creditCardInfoAdapter;
    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }
    /**
     * Writes a null request as JSON null. Otherwise it writes an object whose keys always appear
     * in this order, whatever order they were read in.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final EnrollmentRequest object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.beginObject();
        // The name is written before the null check, so a null field becomes the name followed by
        // nullValue(). When the writer has serializeNulls turned off, JsonWriter drops both the
        // name and the null.
        jsonWriter.name("PaymentMode");
        if (object.paymentMode() == null) {
          jsonWriter.nullValue();
        } else {
          // The volatile field is copied into a local once, so the null check and the write below
          // use the same reference without a second volatile read.
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = gson.getAdapter(String.class);
            this.stringAdapter = stringAdapter;
          }
          stringAdapter.write(jsonWriter, object.paymentMode());
        }
        jsonWriter.name("ProductId");
        if (object.productId() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = gson.getAdapter(String.class);
            this.stringAdapter = stringAdapter;
          }
          stringAdapter.write(jsonWriter, object.productId());
        }
        // The accessor personalId is written under the key PersonalIdentificationNumber. The
        // matching case in read must use the same string, or the value is lost on a round trip.
        jsonWriter.name("PersonalIdentificationNumber");
        if (object.personalId() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = gson.getAdapter(String.class);
            this.stringAdapter = stringAdapter;
          }
          stringAdapter.write(jsonWriter, object.personalId());
        }
        jsonWriter.name("Phone");
        if (object.phone() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = gson.getAdapter(String.class);
            this.stringAdapter = stringAdapter;
          }
          stringAdapter.write(jsonWriter, object.phone());
        }
        jsonWriter.name("LocationId");
        if (object.locationId() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = gson.getAdapter(String.class);
            this.stringAdapter = stringAdapter;
          }
          stringAdapter.write(jsonWriter, object.locationId());
        }
        jsonWriter.name("EmailTemplate");
        if (object.emailTemplate() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = gson.getAdapter(String.class);
            this.stringAdapter = stringAdapter;
          }
          stringAdapter.write(jsonWriter, object.emailTemplate());
        }
        // Nested billing data is written by whatever adapter the Gson instance supplies for
        // GeneralBillingInfo, so its JSON shape is decided there and not in this class.
        jsonWriter.name("GeneralBillingInfo");
        if (object.generalBillingInfo() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<GeneralBillingInfo> generalBillingInfoAdapter = this.generalBillingInfoAdapter;
          if (generalBillingInfoAdapter == null) {
            generalBillingInfoAdapter = gson.getAdapter(GeneralBillingInfo.class);
            this.generalBillingInfoAdapter = generalBillingInfoAdapter;
          }
          generalBillingInfoAdapter.write(jsonWriter, object.generalBillingInfo());
        }
        jsonWriter.name("CreditCardInfo");
        if (object.creditCardInfo() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<CreditCardInfo> creditCardInfoAdapter = this.creditCardInfoAdapter;
          if (creditCardInfoAdapter == null) {
            creditCardInfoAdapter = gson.getAdapter(CreditCardInfo.class);
            this.creditCardInfoAdapter = creditCardInfoAdapter;
          }
          creditCardInfoAdapter.write(jsonWriter, object.creditCardInfo());
        }
        jsonWriter.name("UniqueId");
        if (object.uniqueId() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = gson.getAdapter(String.class);
            this.stringAdapter = stringAdapter;
          }
          stringAdapter.write(jsonWriter, object.uniqueId());
        }
        // This closes the object opened above. Leaving it out would leave the writer inside an
        // unclosed object.
        jsonWriter.endObject();
      }
    }
    /**
     * Reads one JSON object, or a JSON null, and returns a new request. No field is required, so
     * an empty object yields a request with all nine fields null.
     */
    @Override
    public EnrollmentRequest read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // beginObject throws if the next token is not the start of an object, for example if it is
      // an array or a bare string.
      jsonReader.beginObject();
      // These locals start at null, so a key that is absent stays null in the result.
      String paymentMode = null;
      String productId = null;
      String personalId = null;
      String phone = null;
      String locationId = null;
      String emailTemplate = null;
      GeneralBillingInfo generalBillingInfo = null;
      CreditCardInfo creditCardInfo = null;
      String uniqueId = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and skipped, which leaves the field null, the same as
        // an absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The default label is listed first but is taken only when no case matches. skipValue
        // consumes an unknown key's whole value, nested objects and arrays included, so the loop
        // resumes at the next name.
        switch (_name) {
          default: {
            jsonReader.skipValue();
            break;
          }
          case "PaymentMode": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            // Each case overwrites its local, so if a key appears twice, the last value read wins.
            paymentMode = stringAdapter.read(jsonReader);
            break;
          }
          case "ProductId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            productId = stringAdapter.read(jsonReader);
            break;
          }
          // The key PersonalIdentificationNumber fills personalId, the reverse of the mapping used
          // in write.
          case "PersonalIdentificationNumber": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            personalId = stringAdapter.read(jsonReader);
            break;
          }
          case "Phone": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            phone = stringAdapter.read(jsonReader);
            break;
          }
          case "LocationId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            locationId = stringAdapter.read(jsonReader);
            break;
          }
          case "EmailTemplate": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            emailTemplate = stringAdapter.read(jsonReader);
            break;
          }
          case "GeneralBillingInfo": {
            TypeAdapter<GeneralBillingInfo> generalBillingInfoAdapter = this.generalBillingInfoAdapter;
            if (generalBillingInfoAdapter == null) {
              generalBillingInfoAdapter = gson.getAdapter(GeneralBillingInfo.class);
              this.generalBillingInfoAdapter = generalBillingInfoAdapter;
            }
            generalBillingInfo = generalBillingInfoAdapter.read(jsonReader);
            break;
          }
          case "CreditCardInfo": {
            TypeAdapter<CreditCardInfo> creditCardInfoAdapter = this.creditCardInfoAdapter;
            if (creditCardInfoAdapter == null) {
              creditCardInfoAdapter = gson.getAdapter(CreditCardInfo.class);
              this.creditCardInfoAdapter = creditCardInfoAdapter;
            }
            creditCardInfo = creditCardInfoAdapter.read(jsonReader);
            break;
          }
          case "UniqueId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            uniqueId = stringAdapter.read(jsonReader);
            break;
          }
        }
      }
      // This consumes the closing brace, so an enclosing adapter's reader is left just past this
      // object.
      jsonReader.endObject();
      // The arguments must follow the constructor's parameter order. Passing two String values in
      // swapped positions would still compile but would store the wrong data.
      return new AutoValue_EnrollmentRequest(
          paymentMode,
          productId,
          personalId,
          phone,
          locationId,
          emailTemplate,
          generalBillingInfo,
          creditCardInfo,
          uniqueId);
    }
  }
}
