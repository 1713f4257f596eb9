/*
 * Immutable value wrapping one non-null WeightSettings as the request for storing weight settings;
 * equality, hashing and text form all come from that settings object.
 */
package com.belvarex.onboarding.profile.usecase;

import com.belvarex.weight.weightsettings.model.WeightSettings;

final class AutoValue_SetWeightSettings_RequestValues extends SetWeightSettings.RequestValues {

  private final WeightSettings weightSettings;

  AutoValue_SetWeightSettings_RequestValues(
      WeightSettings weightSettings) {
    // A null argument throws NullPointerException with the message "Null weightSettings".
    if (weightSettings == null) {
      throw new NullPointerException("Null weightSettings");
    }
    this.weightSettings = weightSettings;
  }

  @Override
   WeightSettings weightSettings() {
    return weightSettings;
  }

  @Override
  public String toString() {
    return "RequestValues{"
        + "weightSettings=" + weightSettings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any RequestValues of the parent type whose weightSettings are equal.
    if (o instanceof SetWeightSettings.RequestValues) {
      SetWeightSettings.RequestValues that = (SetWeightSettings.RequestValues) o;
      return (this.weightSettings.equals(that.weightSettings()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Works out to 1000003 XOR the settings' hash, e.g. 1000003 when that hash is 0.
    int h = 1;
    h *= 1000003;
    h ^= this.weightSettings.hashCode();
    return h;
  }

}
