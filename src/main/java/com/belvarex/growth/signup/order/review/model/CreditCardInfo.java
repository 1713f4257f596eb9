/*
 * Immutable value holding card details, read and written by Gson under the capitalized JSON names
 * given on each property, and assembled through a fluent builder.
 */
package com.belvarex.growth.signup.order.review.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class CreditCardInfo {

    /**
     * The card type is carried as a primitive int code, not as text.
     */
    @SerializedName("CardType")
    public abstract int cardType();

    @SerializedName("AccountNumber")
    public abstract String accountNumber();

    @SerializedName("CardVerificationNumber")
    public abstract String cardVerificationNumber();

    @SerializedName("ExpirationDate")
    public abstract String expirationDate();

    /**
     * Unset by the callers' builders, so null.
     */
    @Nullable
    @SerializedName("StartDate")
    public abstract String startDate();

    /**
     * Each call returns a new adapter bound to the given Gson.
     */
    public static TypeAdapter<CreditCardInfo> typeAdapter(Gson gson) {
        return new AutoValue_CreditCardInfo.GsonTypeAdapter(gson);
    }

    /**
     * All four non-nullable properties must be set before build; only startDate may be left unset.
     */
    public static Builder builder() {
        return new $AutoValue_CreditCardInfo.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder cardType(int cardType);

        public abstract Builder accountNumber(String accountNumber);

        public abstract Builder cardVerificationNumber(String cardVerificationNumber);

        public abstract Builder expirationDate(String expirationDate);

        public abstract Builder startDate(String startDate);

        public abstract CreditCardInfo build();
    }
}
