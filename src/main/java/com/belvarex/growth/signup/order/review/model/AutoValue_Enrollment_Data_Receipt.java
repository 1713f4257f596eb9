/*
 * Converts Enrollment.Data.Receipt to and from a JSON object through Gson. A receipt holds three
 * String fields, a nested TaxLines value and a nested ReceiptStatus value. The outer class only
 * forwards its constructor arguments to its superclass, and the nested GsonTypeAdapter does the
 * JSON work. Each nested type is handled by whatever adapter the supplied Gson returns for it,
 * fetched on first use and cached in fields that write and read share.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings({"unchecked", "deprecation"})
final class AutoValue_Enrollment_Data_Receipt extends $AutoValue_Enrollment_Data_Receipt {

    // memberNumber, twikeySignature and twikeyUrl are all Strings, so swapping them here or in
    // read's positional call would compile but mix up the values.
    AutoValue_Enrollment_Data_Receipt(
            String memberNumber,
            Enrollment.Data.TaxLines taxLines,
            Enrollment.Data.ReceiptStatus receiptStatusResource,
            String twikeySignature,
            String twikeyUrl) {
        super(memberNumber, taxLines, receiptStatusResource, twikeySignature, twikeyUrl);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Enrollment.Data.Receipt> {
        private final Gson gson;
        /**
         * Adapters are cached per value type, not per field. The three String fields share this
         * one, so the first String written or read fills it for the others.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * TaxLines and ReceiptStatus are handed whole to their own Gson adapters, so their JSON
         * shape is set by whatever Gson resolves for those classes, not by this class.
         */
        private volatile TypeAdapter<Enrollment.Data.TaxLines> taxLinesAdapter;
        private volatile TypeAdapter<Enrollment.Data.ReceiptStatus> receiptStatusAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Writes the five keys in declaration order, with a JSON null for each null value, or a
         * single null for a null receipt. read expects exactly these five spellings, so renaming a
         * key on only one side would make read skip it and leave that field null.
         */
        @Override
        public void write(JsonWriter jsonWriter, Enrollment.Data.Receipt object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("memberNumber");
            if (object.memberNumber() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.memberNumber());
            }
            jsonWriter.name("taxLines");
            if (object.taxLines() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Enrollment.Data.TaxLines> taxLinesAdapter = this.taxLinesAdapter;
                if (taxLinesAdapter == null) {
                    this.taxLinesAdapter = taxLinesAdapter = this.gson.getAdapter(Enrollment.Data.TaxLines.class);
                }
                taxLinesAdapter.write(jsonWriter, object.taxLines());
            }
            jsonWriter.name("receiptStatusResource");
            if (object.receiptStatusResource() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Enrollment.Data.ReceiptStatus> receiptStatusAdapter = this.receiptStatusAdapter;
                if (receiptStatusAdapter == null) {
                    this.receiptStatusAdapter = receiptStatusAdapter = this.gson.getAdapter(Enrollment.Data.ReceiptStatus.class);
                }
                receiptStatusAdapter.write(jsonWriter, object.receiptStatusResource());
            }
            jsonWriter.name("twikeySignature");
            if (object.twikeySignature() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.twikeySignature());
            }
            jsonWriter.name("twikeyUrl");
            if (object.twikeyUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.twikeyUrl());
            }
            jsonWriter.endObject();
        }

        /**
         * A JSON null returns null; otherwise any subset of the five keys, in any order, builds a
         * receipt. Example: {"twikeyUrl":"u","memberNumber":"m","other":[1,2]} gives memberNumber
         * "m" and twikeyUrl "u", leaves the other three null, and skips the array.
         */
        @Override
        public Enrollment.Data.Receipt read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String memberNumber = null;
            Enrollment.Data.TaxLines taxLines = null;
            Enrollment.Data.ReceiptStatus receiptStatusResource = null;
            String twikeySignature = null;
            String twikeyUrl = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed here, so the TaxLines and ReceiptStatus adapters only
                // ever receive a non-null token.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "memberNumber": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
                        }
                        memberNumber = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "taxLines": {
                        TypeAdapter<Enrollment.Data.TaxLines> taxLinesAdapter = this.taxLinesAdapter;
                        if (taxLinesAdapter == null) {
                            this.taxLinesAdapter = taxLinesAdapter = this.gson.getAdapter(Enrollment.Data.TaxLines.class);
                        }
                        // The nested adapter must consume the entire nested value. Any token left
                        // behind would make the next nextName call fail, because JsonReader
                        // expects a name there.
                        taxLines = taxLinesAdapter.read(jsonReader);
                        continue;
                    }
                    case "receiptStatusResource": {
                        TypeAdapter<Enrollment.Data.ReceiptStatus> receiptStatusAdapter = this.receiptStatusAdapter;
                        if (receiptStatusAdapter == null) {
                            this.receiptStatusAdapter = receiptStatusAdapter = this.gson.getAdapter(Enrollment.Data.ReceiptStatus.class);
                        }
                        receiptStatusResource = receiptStatusAdapter.read(jsonReader);
                        continue;
                    }
                    case "twikeySignature": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
                        }
                        twikeySignature = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "twikeyUrl": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
                        }
                        twikeyUrl = stringAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown keys are consumed whole and discarded, so extra fields in incoming
                    // JSON do not fail the read.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Each case overwrites its local, so a key that appears twice keeps only its last
            // value.
            return new AutoValue_Enrollment_Data_Receipt(memberNumber, taxLines, receiptStatusResource, twikeySignature, twikeyUrl);
        }
    }

}
