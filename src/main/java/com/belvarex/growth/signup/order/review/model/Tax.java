/*
 * Tax itself has no typeAdapter, so Gson fills its private data field from the response's data
 * key. That Data holds one TaxInfo with the total, the per-jurisdiction percents and amounts, and
 * the place names. Data and TaxInfo are AutoValue classes with no builder, so only their generated
 * Gson adapters create them.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.growth.signup.common.ApiResultWrapper;

/**
 * The tax service's answer for a plan and a billing address (TaxService, GetTax); its payload is
 * held in data, filled by Gson.
 */
public class Tax extends ApiResultWrapper {

    @AutoValue
    public abstract static class Data {

        /**
         * It has no SerializedName annotations, unlike Address, so the generated adapter uses its
         * default key for each property.
         */
        @AutoValue
        public abstract static class TaxInfo {
            public abstract String taxLines();
            public abstract float totalTaxAmount();
            public abstract boolean isEmbedded();
            public abstract String taxAccountingRule();
            public abstract String taxMemoLineName();
            public abstract float percent();
            public abstract float cityTaxPercent();
            public abstract float countyTaxPercent();
            public abstract float stateTaxPercent();
            public abstract float districtTaxPercent();
            public abstract float cityTaxAmount();
            public abstract float countyTaxAmount();
            public abstract float stateTaxAmount();
            public abstract float districtTaxAmount();
            public abstract String city();
            public abstract String county();
            public abstract String state();
            public abstract String errorDetail();
            public abstract int id();

            public static TypeAdapter<TaxInfo> typeAdapter(Gson gson) {
                return new AutoValue_Tax_Data_TaxInfo.GsonTypeAdapter(gson);
            }
        }

        /**
         * The only property of Data: the response's tax details.
         */
        public abstract TaxInfo taxInfo();

        public static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new AutoValue_Tax_Data.GsonTypeAdapter(gson);
        }
    }

    private Data data;

    /**
     * Null when the response had no data key, because Gson leaves an absent field unset.
     */
    public Data data() {
        return data;
    }
}
