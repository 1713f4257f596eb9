/*
 * Parcelable form of WeightSettings. writeToParcel writes the five fields in a fixed order, each
 * as an int flag (0 present, 1 null) followed by the value only when present. CREATOR reads them
 * back in the same order.
 */
package com.belvarex.weight.weightsettings.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_WeightSettings extends $AutoValue_WeightSettings {
  public static final Parcelable.Creator<AutoValue_WeightSettings> CREATOR =
      new Parcelable.Creator<AutoValue_WeightSettings>() {
        @Override
        public AutoValue_WeightSettings createFromParcel(Parcel in) {
          // Java evaluates these arguments left to right, so reads follow the write order; adding
          // or reordering a field means changing both methods together. A flag of 1 yields null
          // and consumes nothing more.
          return new AutoValue_WeightSettings(
              in.readInt() == 0 ? Double.valueOf(in.readDouble()) : null, 
              in.readInt() == 0 ? in.readString() : null, 
              in.readInt() == 0 ? Double.valueOf(in.readDouble()) : null, 
              in.readInt() == 0 ? in.readString() : null, 
              in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_WeightSettings[] newArray(int size) {
          return new AutoValue_WeightSettings[size];
        }
      };

  AutoValue_WeightSettings(
      Double weightStart,
      String weightStartDate,
      Double weightGoal,
      String weighInDay,
      String units) {
    super(weightStart, weightStartDate, weightGoal, weighInDay, units);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Example: weightStart 80.5 writes 0 then 80.5, while null writes only 1, so the double is
    // also skipped on read.
    if (weightStart() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeDouble(weightStart());
    }
    if (weightStartDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(weightStartDate());
    }
    if (weightGoal() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeDouble(weightGoal());
    }
    if (weighInDay() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(weighInDay());
    }
    if (units() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(units());
    }
  }

  @Override
  public int describeContents() {
    // 0 declares that no file descriptors are among the written contents.
    return 0;
  }
}
