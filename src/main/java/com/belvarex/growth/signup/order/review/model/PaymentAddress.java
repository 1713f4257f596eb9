/*
 * Immutable value holding a required billing address plus an optional location id and shipping
 * address. It is created through the AutoValue builder below and converted to and from JSON by the
 * generated Gson adapter, which uses the capitalized keys given in the annotations.
 */
package com.belvarex.growth.signup.order.review.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class PaymentAddress {

    /**
     * Not marked nullable, so the generated build() rejects a builder on which this was never set.
     * The presenter's tax request sets only this property and leaves the other two null.
     */
    @SerializedName("BillingAddress")
    public abstract Address billingAddress();

    @SerializedName("LocationId")
    @Nullable
    public abstract String locationId();

    @SerializedName("ShippingAddress")
    @Nullable
    public abstract Address shippingAddress();

    public static TypeAdapter<PaymentAddress> typeAdapter(Gson gson) {
        return new AutoValue_PaymentAddress.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new AutoValue_PaymentAddress.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder billingAddress(Address billingAddress);

        public abstract Builder locationId(String locationId);

        public abstract Builder shippingAddress(Address shippingAddress);

        public abstract PaymentAddress build();
    }
}
