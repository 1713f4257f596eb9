/*
 * Makes the immutable recipe value travel through an Android Parcel. writeToParcel emits the
 * thirty-six properties in a fixed order. CREATOR.createFromParcel reads them back in that same
 * order and passes them by position to the constructor, which hands them to the superclass whose
 * accessors the writer reads. Nothing marks field boundaries in the stream, so adding, removing or
 * reordering a property means changing the constructor, the reader and the writer together.
 */
package com.belvarex.food.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.foods.model.Image;

import java.util.List;

@SuppressWarnings("all")
final class AutoValue_Recipe extends $AutoValue_Recipe {
  /**
   * Parcelable.Creator that the framework looks up by the name CREATOR to rebuild instances from a
   * parcel.
   */
  public static final Parcelable.Creator<AutoValue_Recipe> CREATOR = new Parcelable.Creator<AutoValue_Recipe>() {
    @Override
    public AutoValue_Recipe createFromParcel(Parcel in) {
    // Each argument consumes its bytes from the parcel in turn, so this list must mirror the write
    // order in writeToParcel exactly. A nullable field is preceded by a flag int: 0 means a value
    // follows, and 1 means null with nothing else written.
    return new AutoValue_Recipe(
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readLong() : (Long) null ,
        in.readInt() == 0 ? (FoodSourceType) Enum.valueOf(FoodSourceType.class, in.readString()) : (FoodSourceType) null ,
        in.readInt() == 1 ? true : false,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readLong() : (Long) null ,
        in.readInt() == 0 ? in.readLong() : (Long) null ,
        in.readInt() == 1 ? true : false,
        in.readInt() ,
        in.readFloat() ,
        in.readInt() == 0 ? (TimeOfDay) Enum.valueOf(TimeOfDay.class, in.readString()) : (TimeOfDay) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? (FoodSourceType) Enum.valueOf(FoodSourceType.class, in.readString()) : (FoodSourceType) null ,
        in.readInt() == 0 ? in.readLong() : (Long) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readArrayList(Recipe.class.getClassLoader()) ,
        in.readArrayList(Recipe.class.getClassLoader()) ,
        in.readInt() == 0 ? (Difficulty) Enum.valueOf(Difficulty.class, in.readString()) : (Difficulty) null ,
        in.readInt() == 1 ? true : false,
        in.readInt() == 1 ? true : false,
        in.readInt() ,
        in.readInt() ,
        in.readInt() ,
        in.readInt() ,
        in.readInt() == 0 ? in.readString() : (String) null ,
        in.readArrayList(Recipe.class.getClassLoader()) );
    }

    // Lets the framework allocate typed arrays of recipes, as when a Recipe array is read from a
    // parcel.
    @Override
    public AutoValue_Recipe[] newArray(int size) {
    return new AutoValue_Recipe[size];
    }
  };

  AutoValue_Recipe(
      @Nullable String id,
      @Nullable String versionId,
      @Nullable String name,
      @Nullable Long sourceId,
      @Nullable FoodSourceType sourceType,
      boolean isFavorite,
      @Nullable String favoriteEntryId,
      @Nullable String portionId,
      @Nullable String portionName,
      @Nullable Long portionTypeId,
      @Nullable Long sourcePortionId,
      boolean isActive,
      int points,
      float pointsPrecise,
      @Nullable TimeOfDay timeOfDay,
      @Nullable String mealName,
      @Nullable String mealId,
      @Nullable String mealVersionId,
      @Nullable FoodSourceType mealSourceType,
      @Nullable Long mealSourceId,
      @Nullable String displayName,
      @Nullable String servingDesc,
      @Nullable String trackedDate,
      @Nullable String memberId,
      @Nullable String note,
      @Nullable List<Instruction> instructions,
      @Nullable List<Ingredient> ingredients,
      @Nullable Difficulty difficultyLevel,
      boolean isBlended,
      boolean isAuthor,
      int preparationTime,
      int cookTime,
      int totalTime,
      int servingSize,
      @Nullable String description,
      @Nullable List<Image> images) {
    super(
        id,
        versionId,
        name,
        sourceId,
        sourceType,
        isFavorite,
        favoriteEntryId,
        portionId,
        portionName,
        portionTypeId,
        sourcePortionId,
        isActive,
        points,
        pointsPrecise,
        timeOfDay,
        mealName,
        mealId,
        mealVersionId,
        mealSourceType,
        mealSourceId,
        displayName,
        servingDesc,
        trackedDate,
        memberId,
        note,
        instructions,
        ingredients,
        difficultyLevel,
        isBlended,
        isAuthor,
        preparationTime,
        cookTime,
        totalTime,
        servingSize,
        description,
        images);
  }

  /**
   * Writes each property in declaration order; the flags argument is not consulted.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Example: a null id writes only the int 1, while id "r1" writes 0 and then the string, and
    // createFromParcel reads the 0 and then "r1" back.
    if (id() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(id());
    }
    if (versionId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(versionId());
    }
    if (name() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(name());
    }
    if (sourceId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeLong(sourceId());
    }
    if (sourceType() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      // name() is written rather than ordinal(), so reordering FoodSourceType constants leaves old
      // parcels readable.
      out.writeString(sourceType().name());
    }
    // Primitive booleans need no null flag and are written as 1 or 0.
    out.writeInt(isFavorite() ? 1 : 0);
    if (favoriteEntryId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(favoriteEntryId());
    }
    if (portionId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(portionId());
    }
    if (portionName() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(portionName());
    }
    if (portionTypeId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeLong(portionTypeId());
    }
    if (sourcePortionId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeLong(sourcePortionId());
    }
    out.writeInt(isActive() ? 1 : 0);
    // points and pointsPrecise are primitives and are always written, with no presence flag.
    out.writeInt(points());
    out.writeFloat(pointsPrecise());
    if (timeOfDay() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(timeOfDay().name());
    }
    if (mealName() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(mealName());
    }
    if (mealId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(mealId());
    }
    if (mealVersionId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(mealVersionId());
    }
    if (mealSourceType() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(mealSourceType().name());
    }
    if (mealSourceId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeLong(mealSourceId());
    }
    if (displayName() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(displayName());
    }
    if (servingDesc() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(servingDesc());
    }
    if (trackedDate() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(trackedDate());
    }
    if (memberId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(memberId());
    }
    if (note() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(note());
    }
    // writeList records a null list itself, so lists get no presence flag. Each element goes
    // through Parcel.writeValue and must be a type it supports, such as a Parcelable.
    out.writeList(instructions());
    out.writeList(ingredients());
    if (difficultyLevel() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(difficultyLevel().name());
    }
    out.writeInt(isBlended() ? 1 : 0);
    out.writeInt(isAuthor() ? 1 : 0);
    out.writeInt(preparationTime());
    out.writeInt(cookTime());
    out.writeInt(totalTime());
    out.writeInt(servingSize());
    if (description() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(description());
    }
    out.writeList(images());
  }

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
