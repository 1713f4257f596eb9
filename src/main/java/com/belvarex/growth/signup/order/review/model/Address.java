/*
 * An immutable AutoValue value type whose implementation AutoValue generates. typeAdapter lets the
 * registered AutoValue Gson factory convert it using the SerializedName keys. New instances come
 * only from builder(): every property is set, then build() is called.
 */
package com.belvarex.growth.signup.order.review.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * A billing or shipping address of the enrollment and tax services (PaymentAddress,
 * GeneralBillingInfo, the receipt); the PascalCase SerializedName values are the wire keys, as
 * the other enrollment models give them.
 */
@AutoValue
public abstract class Address {

    @SerializedName("AddressLine1")
    public abstract String addressLine1();

    @SerializedName("AddressLine2")
    public abstract String addressLine2();

    @SerializedName("City")
    public abstract String city();

    @SerializedName("PostalCode")
    public abstract String postalCode();

    @SerializedName("State")
    public abstract String state();

    @SerializedName("StateId")
    public abstract String stateId();

    @SerializedName("CountryId")
    public abstract String countryId();

    /**
     * Returns the generated Gson adapter; the AutoValue type adapter factory finds it by this
     * static method.
     */
    public static TypeAdapter<Address> typeAdapter(Gson gson) {
        return new AutoValue_Address.GsonTypeAdapter(gson);
    }

    /**
     * Because none of the seven properties is marked Nullable, each setter rejects null and
     * build() throws IllegalStateException if any property was left unset.
     */
    public static Builder builder() {
        return new $AutoValue_Address.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder addressLine1(String addressLine1);

        public abstract Builder addressLine2(String addressLine2);

        public abstract Builder city(String city);

        public abstract Builder postalCode(String postalCode);

        public abstract Builder state(String state);

        public abstract Builder stateId(String stateId);

        public abstract Builder countryId(String countryId);

        public abstract Address build();
    }
}
