/*
 * Maps enrollment response data to and from a JSON object with the keys receipt, enrollmentStatus
 * and resCodes. The Gson adapter writes these keys in a fixed order. It reads them in any order,
 * skips unknown keys, and constructs the value through the package-private constructor. Nested
 * receipt data and the list of codes are handled by adapters fetched lazily from the supplied
 * Gson. Those adapters are cached in volatile fields that write and read share.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

final class AutoValue_Enrollment_Data extends $AutoValue_Enrollment_Data {
  AutoValue_Enrollment_Data(
      final Enrollment.Data.Receipt receipt,
      final String enrollmentStatus,
      final List<Enrollment.Data.ResCodes> resCodes) {
    super(receipt, enrollmentStatus, resCodes);
  }

  /**
   * A receipt, a string and a list each get their own lazily cached delegate. Gson resolves each
   * one from the instance given to the constructor.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Enrollment.Data> {
    private final Gson gson;
    private volatile TypeAdapter<Enrollment.Data.Receipt> receiptAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Keyed by the parameterized type List<ResCodes>, Gson returns a list adapter whose elements
     * go through the ResCodes adapter, not a raw list adapter.
     */
    private volatile TypeAdapter<List<Enrollment.Data.ResCodes>> dataResCodesListAdapter;
    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }
    /**
     * The suppression covers the cast of the list adapter. getAdapter is given a TypeToken<?> and
     * returns a wildcard-typed adapter.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final Enrollment.Data _data)
        throws IOException {
      if (_data == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.beginObject();
        jsonWriter.name("receipt");
        // A null receipt is written as the key followed by JSON null. If the writer's
        // serializeNulls is off, both are dropped.
        if (_data.receipt() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<Enrollment.Data.Receipt> receiptAdapter = this.receiptAdapter;
          if (receiptAdapter == null) {
            receiptAdapter = gson.getAdapter(Enrollment.Data.Receipt.class);
            this.receiptAdapter = receiptAdapter;
          }
          receiptAdapter.write(jsonWriter, _data.receipt());
        }
        jsonWriter.name("enrollmentStatus");
        if (_data.enrollmentStatus() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = gson.getAdapter(String.class);
            this.stringAdapter = stringAdapter;
          }
          stringAdapter.write(jsonWriter, _data.enrollmentStatus());
        }
        jsonWriter.name("resCodes");
        if (_data.resCodes() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<List<Enrollment.Data.ResCodes>> dataResCodesListAdapter = this.dataResCodesListAdapter;
          if (dataResCodesListAdapter == null) {
            // TypeToken.getParameterized builds List<ResCodes> at runtime, so the compiler cannot
            // check the cast to the concrete adapter type.
            dataResCodesListAdapter = (TypeAdapter<List<Enrollment.Data.ResCodes>>) gson.getAdapter(
                TypeToken.getParameterized(List.class, Enrollment.Data.ResCodes.class));
            this.dataResCodesListAdapter = dataResCodesListAdapter;
          }
          dataResCodesListAdapter.write(jsonWriter, _data.resCodes());
        }
        jsonWriter.endObject();
      }
    }
    /**
     * Returns null for a JSON null. Otherwise it reads the object's keys in any order, and a
     * repeated key keeps its last value.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Enrollment.Data read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Enrollment.Data.Receipt receipt = null;
      String enrollmentStatus = null;
      // Unlike the other two fields, resCodes starts as Collections.emptyList(), an immutable
      // empty list. An absent key gives an empty list, not null, so a Data written with null
      // resCodes does not read back as null.
      List<Enrollment.Data.ResCodes> resCodes = Collections.emptyList();
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Skipping an explicit null keeps the empty-list default for resCodes and null for the
        // other two fields.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // skipValue consumes an unknown key's whole value, so keys this class does not model
            // are ignored without error.
            jsonReader.skipValue();
            break;
          }
          case "receipt": {
            TypeAdapter<Enrollment.Data.Receipt> receiptAdapter = this.receiptAdapter;
            if (receiptAdapter == null) {
              receiptAdapter = gson.getAdapter(Enrollment.Data.Receipt.class);
              this.receiptAdapter = receiptAdapter;
            }
            receipt = receiptAdapter.read(jsonReader);
            break;
          }
          case "enrollmentStatus": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            enrollmentStatus = stringAdapter.read(jsonReader);
            break;
          }
          case "resCodes": {
            TypeAdapter<List<Enrollment.Data.ResCodes>> dataResCodesListAdapter = this.dataResCodesListAdapter;
            if (dataResCodesListAdapter == null) {
              dataResCodesListAdapter = (TypeAdapter<List<Enrollment.Data.ResCodes>>) gson.getAdapter(
                  TypeToken.getParameterized(List.class, Enrollment.Data.ResCodes.class));
              this.dataResCodesListAdapter = dataResCodesListAdapter;
            }
            resCodes = dataResCodesListAdapter.read(jsonReader);
            break;
          }
        }
      }
      jsonReader.endObject();
      // The argument order must match the constructor: receipt, then status, then the list.
      return new AutoValue_Enrollment_Data(
          receipt,
          enrollmentStatus,
          resCodes);
    }
  }
}
