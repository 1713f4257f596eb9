/*
 * Immutable, Parcelable view of one selectable plan. It combines display strings for price, labels
 * and period with the line items in planDetails and a total line. It also carries the nested
 * NewProgram and FranchiseOwner and several DrupalItem content blocks. Most keys match the
 * accessor names; a few use snake_case or upper-case LTC keys via SerializedName.
 */
package com.belvarex.growth.signup.plan.model;

import com.google.auto.value.AutoValue;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class PlanData implements Parcelable{
  public abstract int programId();
  /**
   * Price is kept as text, as received, so any number parsing is left to the caller.
   */
  public abstract String price();
  public abstract String currency();
  public abstract List<PlanDetail> planDetails();
  public abstract boolean preSelected();
  public abstract String label();
  public abstract PlanDetail planTotal();
  @SerializedName("program_receipt_email_name")
  public abstract String programReceiptEmailName();
  @SerializedName("program_receipt_email_name_dd")
  public abstract String programReceiptEmailNameDd();
  public abstract String period();
  public abstract String salesPitch();
  public abstract int memberCycleCount();
  public abstract FranchiseOwner franOwner();
  public abstract NewProgram newProgram();
  public abstract DrupalItem promoContent();
  public abstract boolean paymentRequiredFlag();
  public abstract String specialOffer();
  public abstract int countryId();
  @SerializedName("program_recur_bill")
  public abstract DrupalItem programRecurBill();
  @SerializedName("program_duration_count")
  public abstract String programDurationCount();
  public abstract DrupalItem disclaimer();
  public abstract boolean isAddOn();
  public abstract boolean isSwitchable();
  public abstract int cspDuration();
  public abstract String cspName();
  @SerializedName("LTCRbPrice")
  public abstract String lTCRbPrice();
  @SerializedName("LTCTotalPrice")
  public abstract String lTCTotalPrice();
  /**
   * Boxed and Nullable, so an absent minimum term reads as null, unlike the int fields such as
   * cspDuration.
   */
  @SerializedName("LTCMinTerm")
  @Nullable
  public abstract Integer lTCMinTerm();

  public static TypeAdapter<PlanData> typeAdapter(Gson gson) {
    return new $AutoValue_PlanData.GsonTypeAdapter(gson);
  }
}
