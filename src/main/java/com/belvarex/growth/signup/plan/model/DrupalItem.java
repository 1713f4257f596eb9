/*
 * Immutable, Parcelable holder for one content field as three strings (its raw value, the value
 * stored under safe_value, and its format), with typeAdapter giving its Gson adapter.
 */
package com.belvarex.growth.signup.plan.model;

import com.google.auto.value.AutoValue;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class DrupalItem implements Parcelable {

  public abstract String value();
  @SerializedName("safe_value")
  public abstract String safeValue();
  public abstract String format();

  public static TypeAdapter<DrupalItem> typeAdapter(Gson gson) {
    return new $AutoValue_DrupalItem.GsonTypeAdapter(gson);
  }
}
