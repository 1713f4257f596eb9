/*
 * Lets TrackedItem travel through an Android Parcel. writeToParcel writes the members in
 * constructor order. Each nullable reference gets an int marker first: 0 then the value, or 1
 * alone for null. Booleans are written as 1 or 0 and enums by their constant name.
 * createFromParcel reads the same sequence back as constructor arguments, so the two methods must
 * stay in lockstep.
 */
package com.belvarex.food.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.TimeOfDay;

import java.util.List;

 final class AutoValue_TrackedItem extends $AutoValue_TrackedItem {

  AutoValue_TrackedItem(
      final String id,
      final String versionId,
      final String name,
      final Long sourceId,
      final FoodSourceType sourceType,
      final boolean isFavorite,
      final String favoriteEntryId,
      final String portionId,
      final String portionName,
      final Long portionTypeId,
      final Long sourcePortionId,
      final boolean isActive,
      final int points,
      final float pointsPrecise,
      final TimeOfDay timeOfDay,
      final String mealName,
      final String mealId,
      final String mealVersionId,
      final FoodSourceType mealSourceType,
      final Long mealSourceId,
      final String displayName,
      final String servingDesc,
      final String trackedDate,
      final String entryId,
      final float quantity,
      final List<TrackedItem> mealItems) {
    super(id, versionId, name, sourceId, sourceType, isFavorite, favoriteEntryId, portionId, portionName, portionTypeId, sourcePortionId, isActive, points, pointsPrecise, timeOfDay, mealName, mealId, mealVersionId, mealSourceType, mealSourceId, displayName, servingDesc, trackedDate, entryId, quantity, mealItems);
  }

  /**
   * Java evaluates arguments left to right, so each readInt and read call consumes the parcel in
   * exactly the order writeToParcel produced. Inserting, removing or reordering a member on only
   * one side shifts every member after it.
   */
  public static final Parcelable.Creator<AutoValue_TrackedItem> CREATOR = new Parcelable.Creator<AutoValue_TrackedItem>() {
    @Override
    public AutoValue_TrackedItem createFromParcel(Parcel in) {
      // Each nullable argument reads its marker first and reads the value only when the marker is
      // 0. Enums are rebuilt with valueOf on the stored name, which throws
      // IllegalArgumentException if that name no longer exists in the enum.
      return new AutoValue_TrackedItem(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readLong() : null,
          in.readInt() == 0 ? FoodSourceType.valueOf(in.readString()) : null,
          in.readInt() == 1,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readLong() : null,
          in.readInt() == 0 ? in.readLong() : null,
          in.readInt() == 1,
          in.readInt(),
          in.readFloat(),
          in.readInt() == 0 ? TimeOfDay.valueOf(in.readString()) : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? FoodSourceType.valueOf(in.readString()) : null,
          in.readInt() == 0 ? in.readLong() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readFloat(),
          in.readArrayList(TrackedItem.class.getClassLoader()));
    }

    @Override
    public AutoValue_TrackedItem[] newArray(int size) {
      return new AutoValue_TrackedItem[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Example: id "abc" writes 0 then "abc"; a null id writes only 1 and no string.
    if (id() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(id());
    }
    if (versionId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(versionId());
    }
    if (name() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(name());
    }
    if (sourceId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Safe to unbox with writeLong because the null case was handled above.
      dest.writeLong(sourceId());
    }
    if (sourceType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(sourceType().name());
    }
    // Written without a presence marker; the reader treats exactly 1 as true.
    dest.writeInt(isFavorite() ? 1 : 0);
    if (favoriteEntryId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(favoriteEntryId());
    }
    if (portionId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(portionId());
    }
    if (portionName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(portionName());
    }
    if (portionTypeId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(portionTypeId());
    }
    if (sourcePortionId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(sourcePortionId());
    }
    dest.writeInt(isActive() ? 1 : 0);
    // Primitive members are written bare, with no marker, and read back the same way.
    dest.writeInt(points());
    dest.writeFloat(pointsPrecise());
    if (timeOfDay() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Stored by name rather than ordinal, so reordering TimeOfDay constants keeps old parcels
      // readable.
      dest.writeString(timeOfDay().name());
    }
    if (mealName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(mealName());
    }
    if (mealId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(mealId());
    }
    if (mealVersionId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(mealVersionId());
    }
    if (mealSourceType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(mealSourceType().name());
    }
    if (mealSourceId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(mealSourceId());
    }
    if (displayName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(displayName());
    }
    if (servingDesc() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(servingDesc());
    }
    if (trackedDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(trackedDate());
    }
    if (entryId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(entryId());
    }
    dest.writeFloat(quantity());
    // No presence marker here; writeList records the list's own length, and the reader rebuilds it
    // with readArrayList using TrackedItem's class loader, so nested items are restored as
    // TrackedItem instances.
    dest.writeList(mealItems());
  }

  @Override
  public int describeContents() {
    // 0 means no special objects such as file descriptors are contained.
    return 0;
  }

}
