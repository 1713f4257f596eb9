/*
 * Weight units whose JSON form and toString form are both the lowercase constant name.
 */
package com.belvarex.auth.model.weight;

import com.google.gson.annotations.SerializedName;

public enum WeightUnits {
  @SerializedName("kgs") KGS,
  @SerializedName("lbs") LBS,
  @SerializedName("stones") STONES;

  @Override
  public String toString() {
    return name().toLowerCase();
  }

  /**
   * Trims the text but compares case-sensitively, so " lbs " gives LBS while "LBS" gives null.
   */
  public static WeightUnits from(String text) {
    for (WeightUnits value : WeightUnits.values()) {
      if (value.toString().equals(text.trim())) {
        return value;
      }
    }
    return null;
  }
}
