/*
 * Immutable, Parcelable record of a franchise owner's id, name, contact details and URLs, read
 * from JSON through the adapter from typeAdapter.
 */
package com.belvarex.growth.signup.plan.model;

import com.google.auto.value.AutoValue;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class FranchiseOwner implements Parcelable {
  public abstract int id();
  public abstract String franchiseUrl();
  public abstract String name();
  public abstract String pricingUrl();
  /**
   * The JSON key is pageID with an upper-case ID, not the accessor's name.
   */
  @SerializedName("pageID")
  public abstract String pageId();
  public abstract String contactName();
  public abstract String phoneNumber();

  public static TypeAdapter<FranchiseOwner> typeAdapter(Gson gson) {
    return new $AutoValue_FranchiseOwner.GsonTypeAdapter(gson);
  }
}
