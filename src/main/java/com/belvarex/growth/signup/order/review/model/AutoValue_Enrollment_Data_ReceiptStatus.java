/*
 * Converts Enrollment.Data.ReceiptStatus values to and from JSON objects through Gson, and holds
 * the concrete value class that the reader builds. write emits all 22 components under fixed key
 * names in a fixed order. read accepts the keys in any order, collects them in local variables and
 * passes them all to the constructor at the end. Both methods share one lazily filled cache of
 * per-type adapters (String, Float, Boolean, Address, InvoiceLines) taken from the Gson instance
 * given at construction. Keys that are unknown, absent or set to JSON null leave the matching
 * component at null, 0.0f or false.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value type that read instantiates; it stores nothing itself and forwards every
 * component to its superclass.
 */
final class AutoValue_Enrollment_Data_ReceiptStatus extends $AutoValue_Enrollment_Data_ReceiptStatus {

  /**
   * Parameters are positional and most of them are String, so the argument order here, in the
   * super call and in read must stay identical; swapping two strings would still compile and would
   * move data into the wrong component.
   */
  AutoValue_Enrollment_Data_ReceiptStatus(
      final String referenceNumber,
      final String subscription,
      final String product,
      final float subtotal,
      final float tax,
      final float totalChargedToday,
      final boolean isEmbeddedTax,
      final String paymentMethod,
      final String accountCharged,
      final String validStartDate,
      final String validEndDate,
      final String renewalDate,
      final Address billingAddress,
      final Address shippingAddress,
      final String username,
      final String payPalID,
      final String monthlyPassTempCard,
      final String sepaObject,
      final float price,
      final String signUpUniqueId,
      final Enrollment.Data.InvoiceLines invoiceLines,
      final boolean isTokenizedCC) {
    super(
        referenceNumber,
        subscription,
        product,
        subtotal,
        tax,
        totalChargedToday,
        isEmbeddedTax,
        paymentMethod,
        accountCharged,
        validStartDate,
        validEndDate,
        renewalDate,
        billingAddress,
        shippingAddress,
        username,
        payPalID,
        monthlyPassTempCard,
        sepaObject,
        price,
        signUpUniqueId,
        invoiceLines,
        isTokenizedCC);
  }

  /**
   * Holds no state beyond its adapter cache, so one instance can be reused for many reads and
   * writes; the Address and InvoiceLines adapters are looked up on first use, not in the
   * constructor.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Enrollment.Data.ReceiptStatus> {
    /**
     * Source of every delegate adapter; set once and never replaced.
     */
    private final Gson gson;
    /**
     * Each volatile cache starts null and is filled on first need; a thread that sees null asks
     * Gson again and stores its own result, so concurrent first use may call getAdapter more than
     * once, but every caller ends with a usable adapter.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Float> floatAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * One Address adapter serves both billingAddress and shippingAddress.
     */
    private volatile TypeAdapter<Address> addressAdapter;
    private volatile TypeAdapter<Enrollment.Data.InvoiceLines> invoiceLinesAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * Writes one JSON object whose keys follow the component order; a null reference component is
     * written as JSON null rather than skipped here, though JsonWriter drops that name and null
     * pair when its serializeNulls setting is off.
     */
    @Override
    public void write(final JsonWriter out, final Enrollment.Data.ReceiptStatus value)
        throws IOException {
      // A null receipt becomes a bare JSON null, which read turns back into null.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("referenceNumber");
      if (value.referenceNumber() == null) {
        out.nullValue();
      } else {
        // Copies the volatile field into a local so that the null check and the call use the same
        // reference; the same copy, check and store steps repeat before every delegated write and
        // read below.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.referenceNumber());
      }
      out.name("subscription");
      if (value.subscription() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.subscription());
      }
      out.name("product");
      if (value.product() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.product());
      }
      out.name("subtotal");
      // Float and boolean components are primitives, so they have no null branch and are always
      // written; with Gson's default settings the Float adapter rejects NaN and infinite values,
      // so a receipt holding one fails here with an exception.
      TypeAdapter<Float> floatAdapter = this.floatAdapter;
      if (floatAdapter == null) {
        this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
      }
      floatAdapter.write(out, value.subtotal());
      out.name("tax");
      // floatAdapter1, floatAdapter2 and floatAdapter3 are only fresh locals for the same shared
      // float cache, not separate adapters.
      TypeAdapter<Float> floatAdapter1 = this.floatAdapter;
      if (floatAdapter1 == null) {
        this.floatAdapter = floatAdapter1 = gson.getAdapter(Float.class);
      }
      floatAdapter1.write(out, value.tax());
      out.name("totalChargedToday");
      TypeAdapter<Float> floatAdapter2 = this.floatAdapter;
      if (floatAdapter2 == null) {
        this.floatAdapter = floatAdapter2 = gson.getAdapter(Float.class);
      }
      floatAdapter2.write(out, value.totalChargedToday());
      out.name("isEmbeddedTax");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(out, value.isEmbeddedTax());
      out.name("paymentMethod");
      if (value.paymentMethod() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.paymentMethod());
      }
      out.name("accountCharged");
      if (value.accountCharged() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.accountCharged());
      }
      out.name("validStartDate");
      if (value.validStartDate() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.validStartDate());
      }
      out.name("validEndDate");
      if (value.validEndDate() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.validEndDate());
      }
      out.name("renewalDate");
      if (value.renewalDate() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.renewalDate());
      }
      out.name("billingAddress");
      if (value.billingAddress() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Address> addressAdapter = this.addressAdapter;
        if (addressAdapter == null) {
          this.addressAdapter = addressAdapter = gson.getAdapter(Address.class);
        }
        addressAdapter.write(out, value.billingAddress());
      }
      // Reuses the Address adapter that the billingAddress branch may already have cached.
      out.name("shippingAddress");
      if (value.shippingAddress() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Address> addressAdapter = this.addressAdapter;
        if (addressAdapter == null) {
          this.addressAdapter = addressAdapter = gson.getAdapter(Address.class);
        }
        addressAdapter.write(out, value.shippingAddress());
      }
      out.name("username");
      if (value.username() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.username());
      }
      out.name("payPalID");
      if (value.payPalID() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.payPalID());
      }
      out.name("monthlyPassTempCard");
      if (value.monthlyPassTempCard() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.monthlyPassTempCard());
      }
      out.name("sepaObject");
      if (value.sepaObject() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.sepaObject());
      }
      out.name("price");
      TypeAdapter<Float> floatAdapter3 = this.floatAdapter;
      if (floatAdapter3 == null) {
        this.floatAdapter = floatAdapter3 = gson.getAdapter(Float.class);
      }
      floatAdapter3.write(out, value.price());
      out.name("signUpUniqueId");
      if (value.signUpUniqueId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.signUpUniqueId());
      }
      // invoiceLines is handed over whole, so its inner JSON layout is decided by whatever adapter
      // Gson returns for Enrollment.Data.InvoiceLines.
      out.name("invoiceLines");
      if (value.invoiceLines() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Enrollment.Data.InvoiceLines> invoiceLinesAdapter = this.invoiceLinesAdapter;
        if (invoiceLinesAdapter == null) {
          this.invoiceLinesAdapter = invoiceLinesAdapter = gson.getAdapter(Enrollment.Data.InvoiceLines.class);
        }
        invoiceLinesAdapter.write(out, value.invoiceLines());
      }
      // isTokenizedCC is written last; read does not rely on this order because it dispatches on
      // each key name.
      out.name("isTokenizedCC");
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter1.write(out, value.isTokenizedCC());
      out.endObject();
    }

    /**
     * Reads one JSON object into a new receipt; key order in the input does not matter, and if a
     * key appears twice the later value wins because each case simply overwrites its local.
     */
    @Override
    public Enrollment.Data.ReceiptStatus read(final JsonReader in) throws IOException {
      // A top-level JSON null is consumed and mapped back to a null receipt instead of an object.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Locals start at the values a receipt gets when its key is missing: null for references,
      // 0.0f for the floats and false for the booleans.
      String referenceNumber = null;
      String subscription = null;
      String product = null;
      float subtotal = 0.0f;
      float tax = 0.0f;
      float totalChargedToday = 0.0f;
      boolean isEmbeddedTax = false;
      String paymentMethod = null;
      String accountCharged = null;
      String validStartDate = null;
      String validEndDate = null;
      String renewalDate = null;
      Address billingAddress = null;
      Address shippingAddress = null;
      String username = null;
      String payPalID = null;
      String monthlyPassTempCard = null;
      String sepaObject = null;
      float price = 0.0f;
      String signUpUniqueId = null;
      Enrollment.Data.InvoiceLines invoiceLines = null;
      boolean isTokenizedCC = false;
      // Consumes one name and value pair per pass until the closing brace; every branch must
      // consume exactly one value, or the next nextName call would meet a value token and throw.
      while (in.hasNext()) {
        String _name = in.nextName();
        // An explicit null is consumed before the switch, so the default stays in place; for
        // example {"tax": null, "subtotal": 9.99} yields tax 0.0f and subtotal 9.99f, and the
        // Float and Boolean adapters never return null into a primitive.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "referenceNumber": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            referenceNumber = stringAdapter.read(in);
            break;
          }
          case "subscription": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            subscription = stringAdapter.read(in);
            break;
          }
          case "product": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            product = stringAdapter.read(in);
            break;
          }
          case "subtotal": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            // The Float result is unboxed into the primitive local; the null skip above keeps that
            // from receiving null.
            subtotal = floatAdapter.read(in);
            break;
          }
          case "tax": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            tax = floatAdapter.read(in);
            break;
          }
          case "totalChargedToday": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            totalChargedToday = floatAdapter.read(in);
            break;
          }
          case "isEmbeddedTax": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            // isEmbeddedTax and isTokenizedCC unbox the Boolean result the same way the float
            // cases do.
            isEmbeddedTax = booleanAdapter.read(in);
            break;
          }
          case "paymentMethod": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            paymentMethod = stringAdapter.read(in);
            break;
          }
          case "accountCharged": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            accountCharged = stringAdapter.read(in);
            break;
          }
          case "validStartDate": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            validStartDate = stringAdapter.read(in);
            break;
          }
          case "validEndDate": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            validEndDate = stringAdapter.read(in);
            break;
          }
          case "renewalDate": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            renewalDate = stringAdapter.read(in);
            break;
          }
          // billingAddress and shippingAddress both read through the one cached Address adapter.
          case "billingAddress": {
            TypeAdapter<Address> addressAdapter = this.addressAdapter;
            if (addressAdapter == null) {
              this.addressAdapter = addressAdapter = gson.getAdapter(Address.class);
            }
            billingAddress = addressAdapter.read(in);
            break;
          }
          case "shippingAddress": {
            TypeAdapter<Address> addressAdapter = this.addressAdapter;
            if (addressAdapter == null) {
              this.addressAdapter = addressAdapter = gson.getAdapter(Address.class);
            }
            shippingAddress = addressAdapter.read(in);
            break;
          }
          case "username": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            username = stringAdapter.read(in);
            break;
          }
          case "payPalID": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            payPalID = stringAdapter.read(in);
            break;
          }
          case "monthlyPassTempCard": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            monthlyPassTempCard = stringAdapter.read(in);
            break;
          }
          case "sepaObject": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            sepaObject = stringAdapter.read(in);
            break;
          }
          case "price": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            price = floatAdapter.read(in);
            break;
          }
          case "signUpUniqueId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            signUpUniqueId = stringAdapter.read(in);
            break;
          }
          case "invoiceLines": {
            TypeAdapter<Enrollment.Data.InvoiceLines> invoiceLinesAdapter = this.invoiceLinesAdapter;
            if (invoiceLinesAdapter == null) {
              this.invoiceLinesAdapter = invoiceLinesAdapter = gson.getAdapter(Enrollment.Data.InvoiceLines.class);
            }
            invoiceLines = invoiceLinesAdapter.read(in);
            break;
          }
          case "isTokenizedCC": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            isTokenizedCC = booleanAdapter.read(in);
            break;
          }
          // Keys the receipt does not know, including names that differ only in letter case, are
          // skipped together with their whole value, nested objects included.
          default: {
            in.skipValue();
            break;
          }
        }
      }
      // Requires the object's closing brace; afterwards the reader is positioned just past this
      // object for the caller.
      in.endObject();
      // Builds a receipt even when no known key was present, in which case every component keeps
      // its default; the arguments must stay in constructor order.
      return new AutoValue_Enrollment_Data_ReceiptStatus(referenceNumber, subscription, product, subtotal, tax, totalChargedToday, isEmbeddedTax, paymentMethod, accountCharged, validStartDate, validEndDate, renewalDate, billingAddress, shippingAddress, username, payPalID, monthlyPassTempCard, sepaObject, price, signUpUniqueId, invoiceLines, isTokenizedCC);
    }
  }
}
