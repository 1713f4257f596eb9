/*
 * Converts a plan response payload to and from JSON with Gson streaming, through a TypeAdapter
 * nested in the concrete value class. write emits all six keys in a fixed order, with null for
 * absent values, and delegates each field to an adapter obtained from the shared Gson instance.
 * read accepts keys in any order and skips unknown keys and keys whose value is JSON null. It
 * falls back to empty lists, false or null for anything not supplied. Delegate adapters are
 * fetched on first use and cached in volatile fields that write and read share.
 */
package com.belvarex.growth.signup.plan.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The constructor only passes the six values to the superclass; read is the one caller shown.
 */
final class AutoValue_Plan_Data extends $AutoValue_Plan_Data {

    AutoValue_Plan_Data(
            final List<ResCodes> resCodes,
            final boolean isInstallmentApplicable,
            final Product product,
            final List<DrupalData> drupalData,
            final List<PlanData> planData,
             String csp) {
        super(resCodes, isInstallmentApplicable, product, drupalData, planData, csp);
    }

    /**
     * Holds the Gson instance so nested lists, Product and strings are handled by adapters that
     * instance provides, including any it has registered.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Plan.Data> {
        private final Gson gson;
        /**
         * Each delegate field starts null and is filled the first time its field is written or
         * read. volatile makes the stored adapter visible to other threads; two threads racing on
         * first use may each fetch one, and the last assignment replaces the other.
         */
        private volatile TypeAdapter<List<ResCodes>> resCodesListAdapter;
        private volatile TypeAdapter<Boolean> booleanAdapter;
        private volatile TypeAdapter<Product> productAdapter;
        private volatile TypeAdapter<List<DrupalData>> drupalDataListAdapter;
        private volatile TypeAdapter<List<PlanData>> planDataListAdapter;
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Writes one JSON object; a null payload becomes a bare JSON null instead. Each key is
         * always written, so a payload whose only non-null reference is csp produces null for the
         * four other reference keys, false for isInstallmentApplicable, and the csp string.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, Plan.Data object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("resCodes");
            if (object.resCodes() == null) {
                jsonWriter.nullValue();
            } else {
                // The field is copied to a local so the volatile is read once. On a miss, the
                // adapter for List of ResCodes is built with TypeToken.getParameterized, and the
                // cast is unchecked because that token is not statically typed.
                TypeAdapter<List<ResCodes>> resCodesListAdapter = this.resCodesListAdapter;
                if (resCodesListAdapter == null) {
                    resCodesListAdapter = (TypeAdapter<List<ResCodes>>) gson.getAdapter(TypeToken.getParameterized(List.class, ResCodes.class));
                    this.resCodesListAdapter = resCodesListAdapter;
                }
                resCodesListAdapter.write(jsonWriter, object.resCodes());
            }
            jsonWriter.name("isInstallmentApplicable");
            // isInstallmentApplicable has no null branch because it is a primitive; it is boxed
            // and written as true or false.
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
                booleanAdapter = gson.getAdapter(Boolean.class);
                this.booleanAdapter = booleanAdapter;
            }
            booleanAdapter.write(jsonWriter, object.isInstallmentApplicable());
            jsonWriter.name("product");
            if (object.product() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Product> productAdapter = this.productAdapter;
                if (productAdapter == null) {
                    productAdapter = gson.getAdapter(Product.class);
                    this.productAdapter = productAdapter;
                }
                productAdapter.write(jsonWriter, object.product());
            }
            jsonWriter.name("drupalData");
            if (object.drupalData() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<DrupalData>> drupalDataListAdapter = this.drupalDataListAdapter;
                if (drupalDataListAdapter == null) {
                    drupalDataListAdapter = (TypeAdapter<List<DrupalData>>) gson.getAdapter(TypeToken.getParameterized(List.class, DrupalData.class));
                    this.drupalDataListAdapter = drupalDataListAdapter;
                }
                drupalDataListAdapter.write(jsonWriter, object.drupalData());
            }
            jsonWriter.name("planData");
            if (object.planData() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<PlanData>> planDataListAdapter = this.planDataListAdapter;
                if (planDataListAdapter == null) {
                    planDataListAdapter = (TypeAdapter<List<PlanData>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlanData.class));
                    this.planDataListAdapter = planDataListAdapter;
                }
                planDataListAdapter.write(jsonWriter, object.planData());
            }
            jsonWriter.name("csp");
            if (object.csp() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.csp());
            }
            // endObject closes the object opened by beginObject; every name written between them
            // is followed by exactly one value.
            jsonWriter.endObject();
        }

        /**
         * Reads one JSON object into a new payload, or returns null for a top-level JSON null.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Plan.Data read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These defaults survive when a key is missing or explicitly null. For example,
            // {"planData":null} gives an empty planData list, not null, while product and csp stay
            // null; the empty lists are immutable.
            List<ResCodes> resCodes = Collections.emptyList();
            boolean isInstallmentApplicable = false;
            Product product = null;
            List<DrupalData> drupalData = Collections.emptyList();
            List<PlanData> planData = Collections.emptyList();
            String csp = null;
            // Keys can arrive in any order; if a key repeats, the later value overwrites the
            // earlier one.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and the key ignored, so the default set above stands.
                // Without nextNull the reader would still sit on the null token and the next
                // nextName would fail.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "resCodes": {
                        TypeAdapter<List<ResCodes>> resCodesListAdapter = this.resCodesListAdapter;
                        if (resCodesListAdapter == null) {
                            resCodesListAdapter = (TypeAdapter<List<ResCodes>>) gson.getAdapter(TypeToken.getParameterized(List.class, ResCodes.class));
                            this.resCodesListAdapter = resCodesListAdapter;
                        }
                        resCodes = resCodesListAdapter.read(jsonReader);
                        break;
                    }
                    case "isInstallmentApplicable": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            booleanAdapter = gson.getAdapter(Boolean.class);
                            this.booleanAdapter = booleanAdapter;
                        }
                        // Null tokens are consumed before the switch, so this Boolean comes from a
                        // non-null value and can be unboxed into the primitive.
                        isInstallmentApplicable = booleanAdapter.read(jsonReader);
                        break;
                    }
                    case "product": {
                        TypeAdapter<Product> productAdapter = this.productAdapter;
                        if (productAdapter == null) {
                            productAdapter = gson.getAdapter(Product.class);
                            this.productAdapter = productAdapter;
                        }
                        product = productAdapter.read(jsonReader);
                        break;
                    }
                    case "drupalData": {
                        TypeAdapter<List<DrupalData>> drupalDataListAdapter = this.drupalDataListAdapter;
                        if (drupalDataListAdapter == null) {
                            drupalDataListAdapter = (TypeAdapter<List<DrupalData>>) gson.getAdapter(TypeToken.getParameterized(List.class, DrupalData.class));
                            this.drupalDataListAdapter = drupalDataListAdapter;
                        }
                        drupalData = drupalDataListAdapter.read(jsonReader);
                        break;
                    }
                    case "planData": {
                        TypeAdapter<List<PlanData>> planDataListAdapter = this.planDataListAdapter;
                        if (planDataListAdapter == null) {
                            planDataListAdapter = (TypeAdapter<List<PlanData>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlanData.class));
                            this.planDataListAdapter = planDataListAdapter;
                        }
                        planData = planDataListAdapter.read(jsonReader);
                        break;
                    }
                    case "csp": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        csp = stringAdapter.read(jsonReader);
                        break;
                    }
                    // For unrecognised keys the whole value is skipped, including nested objects
                    // or arrays, so parsing continues with the next key.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // After the loop the reader is at the closing brace; endObject consumes it, then all
            // six fields are passed in constructor order.
            jsonReader.endObject();
            return new AutoValue_Plan_Data(
                    resCodes,
                    isInstallmentApplicable,
                    product,
                    drupalData,
                    planData,
                    csp);
        }
    }
}
