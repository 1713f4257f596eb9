/*
 * Converts Enrollment.Data.InvoiceLines, a set of seven nullable Float amounts, to and from a JSON
 * object through Gson. The outer class only passes its constructor arguments to its superclass,
 * and the nested GsonTypeAdapter does the JSON work. write emits the amounts in a fixed key order,
 * while read accepts the keys in any order and then builds a new instance through this class's
 * constructor. Both methods share one Float adapter, fetched lazily from the Gson instance given
 * at construction.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings({"unchecked", "deprecation"})
final class AutoValue_Enrollment_Data_InvoiceLines extends $AutoValue_Enrollment_Data_InvoiceLines {

    // All seven parameters are Float, so read's positional call compiles even if its locals are
    // passed in the wrong order. Any reordering here or in read would silently swap amounts, for
    // example monthlyFeeTax with monthlyFeeSubtotalAmount.
    AutoValue_Enrollment_Data_InvoiceLines(
            Float addOnFee,
            Float addOnTax,
            Float monthlyFeeSubtotalWithDiscount,
            Float monthlyFees,
            Float registrationFeeTaxes,
            Float monthlyFeeTax,
            Float monthlyFeeSubtotalAmount) {
        super(addOnFee, addOnTax, monthlyFeeSubtotalWithDiscount, monthlyFees, registrationFeeTaxes, monthlyFeeTax, monthlyFeeSubtotalAmount);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Enrollment.Data.InvoiceLines> {
        private final Gson gson;
        /**
         * The constructor never calls getAdapter, so the Float adapter is fetched on first use.
         * Each use copies the volatile field into a local, and that one read serves both the null
         * test and the call. If two threads race, both may call getAdapter, and the later
         * assignment simply overwrites the earlier one.
         */
        private volatile TypeAdapter<Float> floatAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * A null object becomes a JSON null rather than an empty object. Otherwise all seven keys
         * are written in a fixed order, with a JSON null for each null amount. JsonWriter drops a
         * name followed by nullValue when serializeNulls is off, so only monthlyFees at 9.99 gives
         * {"addOnFee":null, ..., "monthlyFees":9.99, ...} with the setting on, or just
         * {"monthlyFees":9.99} with it off.
         */
        @Override
        public void write(JsonWriter jsonWriter, Enrollment.Data.InvoiceLines object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("addOnFee");
            // Null amounts are written directly, so an object whose amounts are all null never
            // triggers the Float adapter lookup.
            if (object.addOnFee() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                }
                floatAdapter.write(jsonWriter, object.addOnFee());
            }
            jsonWriter.name("addOnTax");
            if (object.addOnTax() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                }
                floatAdapter.write(jsonWriter, object.addOnTax());
            }
            jsonWriter.name("monthlyFeeSubtotalWithDiscount");
            if (object.monthlyFeeSubtotalWithDiscount() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                }
                floatAdapter.write(jsonWriter, object.monthlyFeeSubtotalWithDiscount());
            }
            jsonWriter.name("monthlyFees");
            if (object.monthlyFees() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                }
                floatAdapter.write(jsonWriter, object.monthlyFees());
            }
            jsonWriter.name("registrationFeeTaxes");
            if (object.registrationFeeTaxes() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                }
                floatAdapter.write(jsonWriter, object.registrationFeeTaxes());
            }
            jsonWriter.name("monthlyFeeTax");
            if (object.monthlyFeeTax() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                }
                floatAdapter.write(jsonWriter, object.monthlyFeeTax());
            }
            jsonWriter.name("monthlyFeeSubtotalAmount");
            if (object.monthlyFeeSubtotalAmount() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                }
                floatAdapter.write(jsonWriter, object.monthlyFeeSubtotalAmount());
            }
            jsonWriter.endObject();
        }

        /**
         * A JSON null yields null; an object yields an instance whose amounts start as null. A key
         * given twice keeps its last value, and names outside the seven are skipped along with
         * their whole value. Example:
         * {"addOnTax":1.5,"extra":{"a":1},"addOnFee":null,"addOnTax":2.0} gives addOnTax 2.0 and
         * the other six amounts null.
         */
        @Override
        public Enrollment.Data.InvoiceLines read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Float addOnFee = null;
            Float addOnTax = null;
            Float monthlyFeeSubtotalWithDiscount = null;
            Float monthlyFees = null;
            Float registrationFeeTaxes = null;
            Float monthlyFeeTax = null;
            Float monthlyFeeSubtotalAmount = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // The null value is consumed before the switch, so no adapter sees it and the
                // matching local keeps its null start value. A key with a null value is therefore
                // read the same as an absent key, and this also holds for unknown keys.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "addOnFee": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                        }
                        addOnFee = floatAdapter.read(jsonReader);
                        continue;
                    }
                    case "addOnTax": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                        }
                        addOnTax = floatAdapter.read(jsonReader);
                        continue;
                    }
                    case "monthlyFeeSubtotalWithDiscount": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                        }
                        monthlyFeeSubtotalWithDiscount = floatAdapter.read(jsonReader);
                        continue;
                    }
                    case "monthlyFees": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                        }
                        monthlyFees = floatAdapter.read(jsonReader);
                        continue;
                    }
                    case "registrationFeeTaxes": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                        }
                        registrationFeeTaxes = floatAdapter.read(jsonReader);
                        continue;
                    }
                    case "monthlyFeeTax": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                        }
                        monthlyFeeTax = floatAdapter.read(jsonReader);
                        continue;
                    }
                    case "monthlyFeeSubtotalAmount": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = this.gson.getAdapter(Float.class);
                        }
                        monthlyFeeSubtotalAmount = floatAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown names land here, and skipValue consumes their value, including any
                    // nested object or array. The next nextName then lands on the following key.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // This runs once hasNext reports no more names. An empty object {} still builds an
            // instance, with all seven amounts null.
            jsonReader.endObject();
            return new AutoValue_Enrollment_Data_InvoiceLines(addOnFee, addOnTax, monthlyFeeSubtotalWithDiscount, monthlyFees, registrationFeeTaxes, monthlyFeeTax, monthlyFeeSubtotalAmount);
        }
    }

}
