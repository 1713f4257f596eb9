/*
 * Immutable billing block holding billing and shipping addresses, a payment-required flag and the
 * payer's name, serialized under capitalized keys and assembled through a builder.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class GeneralBillingInfo {

    @SerializedName("BillingAddress")
    public abstract Address billingAddress();

    @SerializedName("ShippingAddress")
    public abstract Address shippingAddress();

    /**
     * This is a primitive boolean, so when it is never set on the builder, build fails rather than
     * defaulting to false.
     */
    @SerializedName("PaymentRequired")
    public abstract boolean paymentRequired();

    @SerializedName("FirstName")
    public abstract String firstName();

    @SerializedName("LastName")
    public abstract String lastName();

    public static TypeAdapter<GeneralBillingInfo> typeAdapter(Gson gson) {
        return new AutoValue_GeneralBillingInfo.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new $AutoValue_GeneralBillingInfo.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder billingAddress(Address billingAddress);

        public abstract Builder shippingAddress(Address shippingAddress);

        public abstract Builder paymentRequired(boolean paymentRequired);

        public abstract Builder firstName(String firstName);

        public abstract Builder lastName(String lastName);

        /**
         * Requires all five properties to be set, including both addresses, which may be the same
         * Address.
         */
        public abstract GeneralBillingInfo build();
    }
}
