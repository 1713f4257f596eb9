/*
 * Models one ingredient entry, decoded from JSON by a Moshi-generated adapter and passed between
 * Android components as a Parcelable. writeToParcel writes the fields in constructor order, and
 * CREATOR reads them back in exactly that order. Each nullable non-string field is preceded by an
 * int flag: 0 for null, 1 for present. Any added or reordered field must change both sides
 * identically.
 */
package com.belvarex.e2etrackingflow.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.Food
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class Ingredient(
    val itemId: String? = null,
    val itemType: FoodSourceType? = null,
    val itemVersionId: String? = null,
    @Json(name = "name")
    var name: String? = null,
    val portionId: String? = null,
    val note: String? = null,
    val quantity: Float = 0f,
    @Json(name = "itemDetail")
    var food: Food? = null,
    var points: Int? = null,
    val isZpf: Boolean? = false,
    val pointsPrecise: Float? = null,
    var isActive: Boolean = false,
    @Json(name = "itemSequence")
    val sequence: Long = 0,
    @Transient
    private val recipe: Recipe? = null,
    val portionWeight: Float? = null,
    val portionWeightType: String? = null,
) : Parcelable{

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(itemId)
      if (itemType == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // The enum is stored by its constant name and restored with valueOf, so a name the
        // reader's enum lacks throws.
        writeString(itemType.name)
      }
      writeString(itemVersionId)
      writeString(name)
      writeString(portionId)
      writeString(note)
      writeFloat(quantity)
      writeParcelable(food, flags)
      if (points == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(points ?: 0)
      }
      if (isZpf == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // The flag is followed by the boolean itself as 1 or 0. For example, false becomes the
        // ints 1 then 0.
        writeInt(if (isZpf) 1 else 0)
      }
      if (pointsPrecise == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeFloat(pointsPrecise)
      }
      // isActive is non-null, so it gets no presence flag.
      writeInt(if (isActive) 1 else 0)
      writeLong(sequence)
      if (recipe == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // Recipe writes its fields inline rather than through writeParcelable, so the reader calls
        // Recipe.CREATOR directly.
        recipe.writeToParcel(out, flags)  // Write Recipe to parcel
      }
      if (portionWeight == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeFloat(portionWeight)
      }
      // writeString handles null itself, so strings need no flag.
      writeString(portionWeightType)  // Handling nullable String
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Ingredient> = object : Parcelable.Creator<Ingredient> {

      // The arguments are positional. For example, points = 5 was written as 1 then 5, so the
      // reader sees flag 1 and reads 5.
      override fun createFromParcel(parcel: Parcel) = Ingredient(
        parcel.readString(),
        if (parcel.readInt() == 0) null else FoodSourceType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readParcelable(Ingredient::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readInt() != 0,
        parcel.readLong(),
        if (parcel.readInt() == 0) null else Recipe.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
      )

      override fun newArray(size: Int) = arrayOfNulls<Ingredient>(size)
    }
  }

}
