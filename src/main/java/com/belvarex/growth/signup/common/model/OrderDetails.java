/*
 * Holds everything gathered during signup checkout in one immutable value: locale, user details,
 * address, card details and plan pricing. It is built through the nested AutoValue Builder from
 * builder(), and toBuilder() copies an existing instance so that fields can be changed step by
 * step. It implements Parcelable so that it can be passed between Android components.
 */
package com.belvarex.growth.signup.common.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.growth.common.model.Rule;
import com.belvarex.growth.signup.plan.model.Csp;
import com.belvarex.growth.signup.plan.model.PlanData;

import java.util.Locale;

@AutoValue
public abstract class OrderDetails implements Parcelable {

    /**
     * Kept with the order, so that formatting later on can use the locale that was active when the
     * details were collected.
     */
    public abstract Locale locale();

    //User info
    public abstract String firstName();
    public abstract String lastName();
    public abstract String email();
    public abstract String phoneNumber();
    public abstract String referenceNumber();
    public abstract String username();
    public abstract String pin();

    /**
     * Only the first and last names count: both must be non-empty according to StringUtil.isEmpty,
     * and email, phone and the other fields are ignored. For example, firstName "Ann" with an
     * empty lastName returns false.
     */
    public boolean hasUserInfo() {
        return !StringUtil.isEmpty(firstName()) && !StringUtil.isEmpty(lastName());
    }

    //Address
    public abstract Integer addressTemplate();
    public abstract String city();
    public abstract String state();
    public abstract String stateId();
    public abstract String stateAbbrev();
    public abstract String address1();
    public abstract String address2();
    public abstract String zip();

    //Payment info
    public abstract String creditCardNumber();
    /**
     * The expiration date and CVV are plain strings; no format is enforced in this class.
     */
    public abstract String expirationDate();
    public abstract String cvv();

    //Plan
    public abstract Float basePrice();
    public abstract Csp csp();
    public abstract PlanData planData();
    public abstract String renewalDate();
    public abstract Float totalPrice();
    public abstract Float tax();
    /**
     * Boxed Boolean, unlike a primitive flag, and it stays separate from tax, which holds the
     * amount.
     */
    public abstract Boolean isEstimatedTaxApplicable();
    public abstract String productTitle();
    public abstract Rule rule();

    /**
     * Returns a builder already filled with this instance's values. Setting one field on it and
     * calling build gives a new OrderDetails; this instance is left unchanged.
     */
    public abstract OrderDetails.Builder toBuilder();

    /**
     * Starts with an empty builder; properties must be set before build.
     */
    public static Builder builder() {
        return new AutoValue_OrderDetails.Builder();
    }

    /**
     * Setter names match the accessors one for one; AutoValue pairs them by name, so renaming one
     * side without the other breaks the build.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder locale(Locale locale);

        public abstract Builder firstName(String firstName);
        public abstract Builder lastName(String lastName);
        public abstract Builder email(String email);
        public abstract Builder phoneNumber(String phoneNumber);
        public abstract Builder referenceNumber(String referenceNumber);
        public abstract Builder username(String username);
        public abstract Builder pin(String pin);

        public abstract Builder addressTemplate(Integer addressTemplate);
        public abstract Builder city(String city);
        public abstract Builder state(String state);
        public abstract Builder stateId(String stateId);
        public abstract Builder stateAbbrev(String stateAbbrev);
        public abstract Builder address1(String address1);
        public abstract Builder address2(String address2);
        public abstract Builder zip(String zip);

        public abstract Builder creditCardNumber(String creditCardNumber);
        public abstract Builder expirationDate(String expirationDate);
        public abstract Builder cvv(String cvv);

        public abstract Builder basePrice(Float basePrice);

        public abstract Builder csp(Csp csp);
        public abstract Builder planData(PlanData planData);
        public abstract Builder renewalDate(String renewalDate);
        public abstract Builder totalPrice(Float totalPrice);
        public abstract Builder tax(Float tax);
        public abstract Builder isEstimatedTaxApplicable(Boolean iSEstimatedTaxApplicable);
        public abstract Builder productTitle(String productTitle);
        public abstract Builder rule(Rule rule);

        /**
         * AutoValue checks here that each property not marked nullable has been set, and throws
         * IllegalStateException if one is missing.
         */
        public abstract OrderDetails build();
    }
}
