/*
 * Weight settings value that is Parcelable and converted to and from JSON by the Gson adapter that
 * typeAdapter returns. Instances come from builder. Each with method copies every field into a
 * builder through toBuilder, replaces one value and builds a new instance.
 */
package com.belvarex.weight.weightsettings.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class WeightSettings implements Parcelable {

  public static TypeAdapter<WeightSettings> typeAdapter(Gson gson) {
    return new $AutoValue_WeightSettings.GsonTypeAdapter(gson);
  }

  /**
   * All five values are boxed and may be null; the Parcel format records null separately for each.
   */
  public abstract Double weightStart();

  public abstract String weightStartDate();

  public abstract Double weightGoal();

  public abstract String weighInDay();

  public abstract String units();

  public static Builder builder() {
    return new $$AutoValue_WeightSettings.Builder();
  }

  abstract Builder toBuilder();

  public WeightSettings withWeightStart(Double weightStart) {
    return toBuilder().setWeightStart(weightStart).build();
  }

  public WeightSettings withWeightGoal(Double weightGoal) {
    return toBuilder().setWeightGoal(weightGoal).build();
  }

  public WeightSettings withWeighInDay(String weighInDay) {
    return toBuilder().setWeighInDay(weighInDay).build();
  }

  public abstract static class Builder {
    public abstract Builder setWeightStart(Double weightStart);

    public abstract Builder setWeightGoal(Double weightGoal);

    public abstract Builder setWeighInDay(String weighInDay);

    public abstract Builder setUnits(String units);

    public abstract WeightSettings build();

  }
}
