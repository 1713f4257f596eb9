/*
 * Immutable enrollment request body that combines identity, contact and payment fields with nested
 * CreditCardInfo and GeneralBillingInfo objects. Gson reads and writes it under capitalized JSON
 * keys, and callers assemble it through the builder.
 */
package com.belvarex.growth.signup.order.review.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class EnrollmentRequest {

    @SerializedName("UniqueId")
    public abstract String uniqueId();

    /**
     * Nullable: the sign-up leaves it unset.
     */
    @SerializedName("LocationId")
    @Nullable
    public abstract String locationId();

    @SerializedName("EmailTemplate")
    public abstract String emailTemplate();

    @SerializedName("ProductId")
    public abstract String productId();

    @SerializedName("Phone")
    public abstract String phone();

    @SerializedName("PaymentMode")
    public abstract String paymentMode();

    /**
     * Serialized under the key PersonalIdentificationNumber, even though the accessor is named
     * personalId.
     */
    @SerializedName("PersonalIdentificationNumber")
    public abstract String personalId();

    /**
     * The nested card object is itself non-nullable here, so a request always carries card
     * details.
     */
    @SerializedName("CreditCardInfo")
    public abstract CreditCardInfo creditCardInfo();

    @SerializedName("GeneralBillingInfo")
    public abstract GeneralBillingInfo generalBillingInfo();

    /**
     * Each call returns a new adapter bound to the given Gson.
     */
    public static TypeAdapter<EnrollmentRequest> typeAdapter(Gson gson) {
        return new AutoValue_EnrollmentRequest.GsonTypeAdapter(gson);
    }

    /**
     * Every property except a nullable one must be set before build.
     */
    public static Builder builder() {
        return new $AutoValue_EnrollmentRequest.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {

        /**
         * Setters may be called in any order, and each returns the builder for chaining; passing
         * null to a non-nullable property is rejected.
         */
        public abstract Builder emailTemplate(String template);

        public abstract Builder locationId(String locationId);

        public abstract Builder uniqueId(String uniqueId);

        public abstract Builder productId(String productId);

        public abstract Builder phone(String phone);

        public abstract Builder paymentMode(String paymentMode);

        public abstract Builder personalId(String personalId);

        public abstract Builder generalBillingInfo(GeneralBillingInfo generalBillingInfo);

        public abstract Builder creditCardInfo(CreditCardInfo creditCardInfo);

        /**
         * Fails if any non-nullable property was never set; locationId alone may be left out.
         */
        public abstract EnrollmentRequest build();
    }
}
