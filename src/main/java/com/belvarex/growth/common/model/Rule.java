/*
 * Models a rules payload read from JSON by Gson and passed between Android components as a
 * Parcelable. Rule holds one Data value, which carries an address format string, per-field
 * validation rules, a product list, payment options and three service switches. Each nested type
 * exposes a static typeAdapter(Gson) that supplies its AutoValue Gson adapter, so Gson needs these
 * adapters to build the tree. Rule's own parcel form is just the Data value written with
 * writeValue and read back with readValue, so those two steps must stay in step.
 */
package com.belvarex.growth.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.belvarex.growth.signup.common.ApiResultWrapper;

import java.util.List;

public class Rule extends ApiResultWrapper implements Parcelable {

    /**
     * Lets the Android framework rebuild a Rule from a parcel and make arrays of Rule; it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Rule> CREATOR = new Parcelable.Creator<Rule>() {
        @Override
        public Rule createFromParcel(Parcel in) {
            return new Rule(in);
        }

        @Override
        public Rule[] newArray(int size) {
            return new Rule[size];
        }
    };

    /**
     * This is the only state Rule carries. It is null after the no-argument constructor, and
     * within Rule only the Parcel constructor assigns it.
     */
    private Data data;

    public Data data() {
        return data;
    }

    public Rule() {
    }

    /**
     * Reads back exactly what writeToParcel wrote: one value, resolved with the Data class loader
     * so its concrete Parcelable class can be found. A null that was written comes back as null.
     */
    protected Rule(Parcel in) {
        data = (Data) in.readValue(Data.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its kind, so a null data round-trips as null and a Data
        // is written as a Parcelable.
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }


    @AutoValue
    public static abstract class Data implements Parcelable {

        /**
         * Gson obtains the Data adapter through this factory method, and every nested type repeats
         * the pattern.
         */
        public static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new $AutoValue_Rule_Data.GsonTypeAdapter(gson);
        }

        public abstract String addressFormat();

        public abstract Validation validations();

        public abstract List<Product> products();

        public abstract Payment payment();

        /**
         * These three switches are primitive booleans, so each reads true or false and never null.
         */
        public abstract boolean taxSvcEnabled();

        public abstract boolean taxAddonSvcEnabled();

        public abstract boolean addressValidationSvcEnabled();

        @AutoValue
        public static abstract class SupportedCc implements Parcelable {

            public static TypeAdapter<SupportedCc> typeAdapter(Gson gson) {
                return new $AutoValue_Rule_Data_SupportedCc.GsonTypeAdapter(gson);
            }

            public abstract int id();

            public abstract String name();
        }


        @AutoValue
        public static abstract class Payment implements Parcelable {

            public static TypeAdapter<Payment> typeAdapter(Gson gson) {
                return new $AutoValue_Rule_Data_Payment.GsonTypeAdapter(gson);
            }

            public abstract List<String> modes();

            /**
             * The JSON key is supportedCCs rather than the accessor name, so the accessor can be
             * renamed without changing the wire format.
             */
            @SerializedName("supportedCCs")
            public abstract List<SupportedCc> supportedCcs();
        }


        @AutoValue
        public static abstract class Product implements Parcelable {

            public static TypeAdapter<Product> typeAdapter(Gson gson) {
                return new $AutoValue_Rule_Data_Product.GsonTypeAdapter(gson);
            }

            public abstract String id();

            public abstract String name();

            public abstract boolean addressVerificationRequired();

            public abstract boolean isShippingAddressRequired();

            public abstract String refId();
        }


        /**
         * The warning is suppressed because the validation rule accessors are marked nullable,
         * since a rule can be missing from the JSON.
         */
        @SuppressWarnings("NullableProblems")
        @AutoValue
        public static abstract class Validation implements Parcelable {

            public static TypeAdapter<Validation> typeAdapter(Gson gson) {
                return new $AutoValue_Rule_Data_Validation.GsonTypeAdapter(gson);
            }

            /**
             * Callers must null-check each of these rules before use.
             */
            @Nullable
            public abstract ValidationRule uuid();

            @Nullable
            public abstract ValidationRule memberNo();

            @Nullable
            public abstract ValidationRule pinNumber();

            /**
             * The JSON key is ccCVVNo, which differs in case from the accessor.
             */
            @Nullable
            @SerializedName("ccCVVNo")
            public abstract ValidationRule ccCvvNo();

            @Nullable
            public abstract ValidationRule addressLine1();

            @Nullable
            public abstract ValidationRule addressLine2();

            @Nullable
            public abstract ValidationRule postalCode();

            @Nullable
            public abstract ValidationRule bicNumber();

            @Nullable
            public abstract ValidationRule firstName();

            @Nullable
            public abstract ValidationRule lastName();

            @Nullable
            public abstract ValidationRule userName();

            @Nullable
            public abstract ValidationRule state();

            @Nullable
            public abstract ValidationRule city();

            @Nullable
            public abstract ValidationRule phoneNo();

            @Nullable
            public abstract ValidationRule password();

            @Nullable
            public abstract ValidationRule couponCode();

            @Nullable
            public abstract ValidationRule ccExpDate();

            @Nullable
            public abstract ValidationRule ccNumber();

            @Nullable
            public abstract ValidationRule email();

            @Nullable
            public abstract ValidationRule ibanNumber();
        }

        @AutoValue
        public static abstract class ValidationRule implements Parcelable {

            public static TypeAdapter<ValidationRule> typeAdapter(Gson gson) {
                return new $AutoValue_Rule_Data_ValidationRule.GsonTypeAdapter(gson);
            }

            /**
             * type, regexFlags and show carry no nullable mark, unlike regex, required, min and
             * max.
             */
            public abstract String type();

            @Nullable
            public abstract String regex();

            public abstract String regexFlags();

            /**
             * required, min and max are boxed, so an absent value reads as null rather than false
             * or zero.
             */
            @Nullable
            public abstract Boolean required();

            public abstract Boolean show();

            @Nullable
            public abstract Integer min();

            @Nullable
            public abstract Integer max();
        }
    }
}
