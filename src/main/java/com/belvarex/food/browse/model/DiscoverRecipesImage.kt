/*
 * Holds up to five recipe image sizes in named slots, each possibly null. It can be written to a
 * Parcel and read back by CREATOR using a presence flag per slot. It converts to and from a list
 * of RecipeImage, with `fromList` matching images to slots by their `imageType`.
 */
package com.belvarex.food.browse.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.food.foods.model.ImageType
import com.belvarex.food.foods.model.RecipeImage

@JsonClass(generateAdapter = true)
data class DiscoverRecipesImage(
     val ORIGINAL: RecipeImage? = null,
     val SQUARE600: RecipeImage? = null,
     val LARGE: RecipeImage? = null,
     val MEDIUM: RecipeImage? = null,
     val SMALL: RecipeImage? = null) : Parcelable {
     /**
      * Each slot writes 0 when null, or 1 followed by the image's own parcel data. Slots are
      * written in the order ORIGINAL, SQUARE600, LARGE, MEDIUM, SMALL, which `createFromParcel`
      * must read in exactly.
      */
     override fun writeToParcel(dest: Parcel, flags: Int) {
          if (ORIGINAL == null) {
               dest.writeInt(0)
          } else {
               dest.writeInt(1)
               ORIGINAL.writeToParcel(dest, flags)
          }
          if (SQUARE600 == null) {
               dest.writeInt(0)
          } else {
               dest.writeInt(1)
               SQUARE600.writeToParcel(dest, flags)
          }
          if (LARGE == null) {
              dest.writeInt(0)
          } else {
              dest.writeInt(1)
              LARGE.writeToParcel(dest, flags)
          }
          if (MEDIUM == null) {
              dest.writeInt(0)
          } else {
              dest.writeInt(1)
              MEDIUM.writeToParcel(dest, flags)
          }
          if (SMALL == null) {
              dest.writeInt(0)
          } else {
              dest.writeInt(1)
              SMALL.writeToParcel(dest, flags)
          }
     }

     override fun describeContents() = 0


     /**
      * This drops null slots and orders the rest as LARGE, MEDIUM, ORIGINAL, SMALL, SQUARE600,
      * which is not the constructor order. For example, with only SMALL and LARGE set, the result
      * is [LARGE, SMALL].
      */
     fun toList() : List<RecipeImage> {
          var list = ArrayList<RecipeImage>(5)
          if (LARGE != null) {
               list.add(LARGE)
          }
          if (MEDIUM != null) {
               list.add(MEDIUM)
          }
          if (ORIGINAL != null) {
               list.add(ORIGINAL)
          }
          if (SMALL != null) {
               list.add(SMALL)
          }
          if (SQUARE600 != null) {
               list.add(SQUARE600)
          }
          return list
     }

     companion object {
          @JvmField
          val CREATOR : Parcelable.Creator<DiscoverRecipesImage> = object : Parcelable.Creator<DiscoverRecipesImage> {
               // Kotlin evaluates arguments left to right, so each flag-then-image read happens in
               // the same slot order that `writeToParcel` used.
               override fun createFromParcel(parcel: Parcel): DiscoverRecipesImage = DiscoverRecipesImage(
                       if (parcel.readInt() == 0) null else {
                         RecipeImage.CREATOR.createFromParcel(parcel)
                       },
                       if (parcel.readInt() == 0) null else {
                            RecipeImage.CREATOR.createFromParcel(parcel)
                       },
                       if (parcel.readInt() == 0) null else {
                         RecipeImage.CREATOR.createFromParcel(parcel)
                       },
                       if (parcel.readInt() == 0) null else {
                            RecipeImage.CREATOR.createFromParcel(parcel)
                       },
                       if (parcel.readInt() == 0) null else {
                            RecipeImage.CREATOR.createFromParcel(parcel)
                       })

               override fun newArray(size: Int): Array<DiscoverRecipesImage?> = arrayOfNulls(size)
          }

          /**
           * For each type, the first matching image wins, later duplicates are ignored, and a
           * missing type gives null. `fromList(toList())` returns the same slots only when each
           * image's `imageType` matches the slot it came from.
           */
          fun fromList(images: List<RecipeImage>) : DiscoverRecipesImage {
               return DiscoverRecipesImage(
                       images.firstOrNull { it.imageType == ImageType.ORIGINAL },
                       images.firstOrNull { it.imageType == ImageType.SQUARE600 },
                       images.firstOrNull { it.imageType == ImageType.LARGE },
                       images.firstOrNull { it.imageType == ImageType.MEDIUM },
                       images.firstOrNull { it.imageType == ImageType.SMALL }
                       )
          }
     }
}
