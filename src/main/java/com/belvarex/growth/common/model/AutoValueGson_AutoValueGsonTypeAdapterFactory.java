/*
 * Maps each type Gson asks about to the adapter of the matching signup or rule model, so one
 * registered factory serves all of these value types. Gson calls create for each type it needs to
 * read or write. The raw class is tested against the models one by one, and the first match
 * returns that model's static typeAdapter, built with the same Gson instance that asked. A type
 * that matches none of them is declined and left to Gson's other factories and built-in adapters.
 */
package com.belvarex.growth.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.belvarex.growth.signup.account.model.AccountUiElements;
import com.belvarex.growth.signup.account.model.RegistrationResult;
import com.belvarex.growth.signup.account.model.UserRegistrationInfo;
import com.belvarex.growth.signup.account.model.UsernameStatus;
import com.belvarex.growth.signup.common.ApiResultWrapper;
import com.belvarex.growth.signup.common.model.Field;
import com.belvarex.growth.signup.common.model.FieldValidation;
import com.belvarex.growth.signup.order.review.model.Address;
import com.belvarex.growth.signup.order.review.model.CreditCardInfo;
import com.belvarex.growth.signup.order.review.model.Enrollment;
import com.belvarex.growth.signup.order.review.model.EnrollmentRequest;
import com.belvarex.growth.signup.order.review.model.GeneralBillingInfo;
import com.belvarex.growth.signup.order.review.model.PaymentAddress;
import com.belvarex.growth.signup.order.review.model.Tax;
import com.belvarex.growth.signup.payment.model.MemberProfile;
import com.belvarex.growth.signup.payment.model.PaymentUiElements;
import com.belvarex.growth.signup.payment.model.StateSetting;
import com.belvarex.growth.signup.plan.model.DrupalData;
import com.belvarex.growth.signup.plan.model.DrupalItem;
import com.belvarex.growth.signup.plan.model.FranchiseOwner;
import com.belvarex.growth.signup.plan.model.NewProgram;
import com.belvarex.growth.signup.plan.model.Plan;
import com.belvarex.growth.signup.plan.model.PlanData;
import com.belvarex.growth.signup.plan.model.PlanDetail;
import com.belvarex.growth.signup.plan.model.Product;

/**
 * Concrete factory handed out by AutoValueGsonTypeAdapterFactory.create(). It has no fields, so
 * one instance can be registered with any number of Gson builders.
 */
public final class AutoValueGson_AutoValueGsonTypeAdapterFactory extends AutoValueGsonTypeAdapterFactory {
  /**
   * Covers the casts below. Each typeAdapter returns an adapter for one model type, which Java
   * cannot prove equals T. Because generics are erased, the cast checks nothing at runtime beyond
   * TypeAdapter itself.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the erased class decides the match, so type arguments play no part. A request for
    // List<Product> gives List, which none of the model checks accept, so it ends at the null
    // return.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom accepts the listed class and also any subclass or implementation of it, so
    // a request for a subclass of AccountUiElements still gets AccountUiElements's adapter. Checks
    // run top to bottom and return on the first hit, so if two listed types were related, their
    // order here would decide which adapter is used.
    if (AccountUiElements.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AccountUiElements.typeAdapter(gson);
    }
    if (Address.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Address.typeAdapter(gson);
    }
    // Several models are matched only through a nested type, such as ApiResultWrapper.Meta here
    // and the Data types of Enrollment, Plan, Tax and others below. The enclosing classes have no
    // entry of their own in this list.
    if (ApiResultWrapper.Meta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiResultWrapper.Meta.typeAdapter(gson);
    }
    if (CreditCardInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreditCardInfo.typeAdapter(gson);
    }
    if (DrupalData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DrupalData.typeAdapter(gson);
    }
    if (DrupalItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DrupalItem.typeAdapter(gson);
    }
    if (Enrollment.Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Enrollment.Data.typeAdapter(gson);
    }
    // Nesting alone does not make Enrollment.Data.DisplayTaxLines assignable to Enrollment.Data,
    // so the check above does not catch it and each nested model needs its own test.
    if (Enrollment.Data.DisplayTaxLines.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Enrollment.Data.DisplayTaxLines.typeAdapter(gson);
    }
    if (Enrollment.Data.InvoiceLines.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Enrollment.Data.InvoiceLines.typeAdapter(gson);
    }
    if (Enrollment.Data.Receipt.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Enrollment.Data.Receipt.typeAdapter(gson);
    }
    if (Enrollment.Data.ReceiptStatus.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Enrollment.Data.ReceiptStatus.typeAdapter(gson);
    }
    if (Enrollment.Data.ResCodes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Enrollment.Data.ResCodes.typeAdapter(gson);
    }
    if (Enrollment.Data.TaxLines.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Enrollment.Data.TaxLines.typeAdapter(gson);
    }
    if (Enrollment.Data.TaxLinesValues.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Enrollment.Data.TaxLinesValues.typeAdapter(gson);
    }
    if (EnrollmentRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EnrollmentRequest.typeAdapter(gson);
    }
    if (Field.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Field.typeAdapter(gson);
    }
    if (FieldValidation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FieldValidation.typeAdapter(gson);
    }
    if (FieldValidation.Bool.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FieldValidation.Bool.typeAdapter(gson);
    }
    if (FieldValidation.Card.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FieldValidation.Card.typeAdapter(gson);
    }
    if (FieldValidation.Length.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FieldValidation.Length.typeAdapter(gson);
    }
    if (FieldValidation.Regex.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FieldValidation.Regex.typeAdapter(gson);
    }
    if (FranchiseOwner.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FranchiseOwner.typeAdapter(gson);
    }
    if (GeneralBillingInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GeneralBillingInfo.typeAdapter(gson);
    }
    if (MemberProfile.Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MemberProfile.Data.typeAdapter(gson);
    }
    if (NewProgram.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NewProgram.typeAdapter(gson);
    }
    if (PaymentAddress.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PaymentAddress.typeAdapter(gson);
    }
    if (PaymentUiElements.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PaymentUiElements.typeAdapter(gson);
    }
    if (Plan.Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Plan.Data.typeAdapter(gson);
    }
    if (Plan.Data.ResCodes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Plan.Data.ResCodes.typeAdapter(gson);
    }
    if (PlanData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlanData.typeAdapter(gson);
    }
    if (PlanDetail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlanDetail.typeAdapter(gson);
    }
    if (Product.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Product.typeAdapter(gson);
    }
    if (RegistrationResult.Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RegistrationResult.Data.typeAdapter(gson);
    }
    // Rule needs no import because it sits in this factory's own package, beside the parcel forms
    // of its nested models.
    if (Rule.Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rule.Data.typeAdapter(gson);
    }
    if (Rule.Data.Payment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rule.Data.Payment.typeAdapter(gson);
    }
    // Rule.Data.Product is a separate class from the imported Product matched above. Naming it
    // through Rule.Data keeps the two from clashing.
    if (Rule.Data.Product.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rule.Data.Product.typeAdapter(gson);
    }
    if (Rule.Data.SupportedCc.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rule.Data.SupportedCc.typeAdapter(gson);
    }
    if (Rule.Data.Validation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rule.Data.Validation.typeAdapter(gson);
    }
    if (Rule.Data.ValidationRule.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rule.Data.ValidationRule.typeAdapter(gson);
    }
    if (StateSetting.Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StateSetting.Data.typeAdapter(gson);
    }
    if (StateSetting.Data.State.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StateSetting.Data.State.typeAdapter(gson);
    }
    if (Tax.Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Tax.Data.typeAdapter(gson);
    }
    if (Tax.Data.TaxInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Tax.Data.TaxInfo.typeAdapter(gson);
    }
    if (UserRegistrationInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserRegistrationInfo.typeAdapter(gson);
    }
    if (UsernameStatus.Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UsernameStatus.Data.typeAdapter(gson);
    }
    // Returning null is Gson's signal that this factory does not handle the type, so Gson moves on
    // to the next registered factory or its built-in adapters.
    return null;
  }
}
