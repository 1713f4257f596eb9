/*
 * Describes one content record from the plan response as an immutable value. Through
 * SerializedName, its accessors map onto the snake_case keys of the JSON, while accessors without
 * the annotation, such as id, label and self, use their own names as keys. Four content blocks
 * come back as nested DrupalItem objects rather than strings. The typeAdapter method supplies the
 * Gson adapter that a Gson setup can register for this type.
 */
package com.belvarex.growth.signup.plan.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class DrupalData {

  public abstract int id();

  public abstract String label();

  @SerializedName("program_id")
  public abstract String programId();

  @SerializedName("drupal_program_id")
  public abstract String drupalProgramId();

  /**
   * A boxed Boolean marked Nullable, so an absent flag stays null and can be told apart from an
   * explicit false.
   */
  @Nullable
  @SerializedName("program_pre_selected")
  public abstract Boolean programPreSelected();

  @SerializedName("program_ltc_custom_price")
  public abstract String programLtcCustomPrice();

  @SerializedName("program_duration_count")
  public abstract String programDurationCount();

  @SerializedName("program_duration_label")
  public abstract String programDurationLabel();

  @SerializedName("program_savings_label")
  public abstract String programSavingsLabel();

  @SerializedName("program_discount_label")
  public abstract String programDiscountLabel();

  @SerializedName("program_starter_fee_label")
  public abstract String programStarterFeeLabel();

  @SerializedName("program_cross_out_starter")
  public abstract String programCrossOutStarter();

  @SerializedName("program_total_label")
  public abstract String programTotalLabel();

  @SerializedName("program_receipt_email_name")
  public abstract String programReceiptEmailName();

  @SerializedName("program_special_offer")
  public abstract String programSpecialOffer();

  @SerializedName("program_savings_asterisk")
  public abstract DrupalItem programSavingsAsterisk();

  @SerializedName("program_disclaimer")
  public abstract DrupalItem programDisclaimer();

  @SerializedName("program_recur_bill")
  public abstract DrupalItem programRecurBill();

  /**
   * Typed Object, so no JSON shape is fixed here; Gson's default handling of Object yields a map,
   * list, string, number, boolean or null depending on the data.
   */
  @SerializedName("program_base_price_ast")
  public abstract Object programBasePriceAst();

  @SerializedName("program_internal_desc")
  public abstract String programInternalDesc();

  @SerializedName("program_sales_pitch")
  public abstract String programSalesPitch();

  @SerializedName("program_promotion_content")
  public abstract DrupalItem programPromotionContent();

  public abstract String self();

  public abstract boolean isDefaultDrupalData();

  public static TypeAdapter<DrupalData> typeAdapter(Gson gson) {
    return new AutoValue_DrupalData.GsonTypeAdapter(gson);
  }
}
