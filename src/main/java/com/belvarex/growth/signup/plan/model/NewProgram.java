/*
 * Immutable, Parcelable snapshot of a program offer as the server describes it: identifiers, dates
 * kept as strings, pricing and fee amounts, subsidy settings, many yes/no flags and the owning
 * franchise. The typeAdapter method hands Gson its adapter; since no accessor here carries
 * SerializedName, each JSON key is taken to match its accessor's name.
 */
package com.belvarex.growth.signup.plan.model;

import com.google.auto.value.AutoValue;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class NewProgram implements Parcelable {
  public abstract int id();
  public abstract int offerId();
  public abstract String effectiveDate();
  public abstract String expirationDate();
  public abstract String sku();
  public abstract int franchiseeId();
  public abstract boolean sendEmailReminder();
  public abstract int programProductType();
  public abstract int corpWellnessId();
  public abstract int paymentTypeId();
  public abstract int memberType();
  public abstract int memberCycleCount();
  public abstract String updateDate();
  public abstract String contentPageId();
  public abstract String contentManagedVariables();
  public abstract String mpPurchaseCode();
  public abstract boolean isActive();
  public abstract int sortOrder();
  public abstract String originalContentPageId();
  public abstract boolean isNullProgram();
  public abstract boolean isDefaultProgram();
  public abstract String messagingPageId();
  /**
   * Money amounts such as this one are floats, so they hold binary approximations; a price of
   * 19.99 is not stored exactly and needs rounding before display or comparison.
   */
  public abstract float price();
  public abstract String priceDisplayText();
  public abstract boolean referred();
  public abstract int freeDays();
  public abstract float discountAmount();
  public abstract float netSubtotalAmount();
  public abstract float saving();
  public abstract float monthlyFee();
  public abstract boolean isCoupnAvailable();
  public abstract String groupId();
  public abstract float registrationFee();
  public abstract float standardRegistrationFee();
  public abstract boolean queuing();
  public abstract float cancellationFee();
  public abstract String contractEndDate();
  public abstract int programUsageType();
  public abstract boolean isSwitchable();
  public abstract boolean isBundled();
  public abstract String bundleProduct();
  public abstract boolean isAddOn();
  /**
   * A nested object of the same FranchiseOwner type that PlanData also carries.
   */
  public abstract FranchiseOwner franOwner();
  public abstract boolean runDecisionManager();
  public abstract boolean isContract();
  public abstract float subtotalAmount();
  public abstract boolean isReusable();
  public abstract boolean iswwiProduct();
  public abstract boolean isCumulativeSubsidy();
  public abstract float subsidyPercentage();
  public abstract boolean isSingleUseSubsidy();
  public abstract float subsidy();
  /**
   * The only Nullable accessor here; a program may nest another NewProgram, and null ends that
   * chain.
   */
  @Nullable
  public abstract NewProgram newProgram();
  public abstract String name();
  public abstract boolean paymentRequiredFlag();

  public static TypeAdapter<NewProgram> typeAdapter(Gson gson) {
    return new $AutoValue_NewProgram.GsonTypeAdapter(gson);
  }
}
