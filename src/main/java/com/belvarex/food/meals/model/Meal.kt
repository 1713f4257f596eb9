/*
 * Models a meal, made of a list of meal items plus the tracking, portion and points fields of a
 * trackable item, so it can travel as JSON through a Moshi-generated adapter and between Android
 * components as a Parcelable. JSON decoding fills the constructor properties, with several JSON
 * keys mapped to different Kotlin names. writeToParcel and CREATOR.createFromParcel form a pair
 * that must stay in lockstep: every value is written and read back in the same order, which is
 * also the constructor's parameter order. The derived properties isTracked and itemsPoints only
 * read the stored fields and change nothing.
 */
package com.belvarex.food.meals.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.HasPoints
import com.belvarex.food.common.model.PointsInfo
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.model.ValidationIssues
import com.belvarex.food.foods.model.RecipeImage

@JsonClass(generateAdapter = true)
data class Meal(
    val memberId: String? = null,
    val note: String? = null,
    val items: List<MealItem> = emptyList(),
    val description: String? = null,
    val isAuthor: Boolean = false,
    override var images: List<RecipeImage>? = null,
    val swap: String? = null,
    val flavorBoost: String? = null,
    val restaurantTip: String? = null,

    // TrackableItem
    @Json(name = "_id")
    override val id: String? = null,
    override val uuid: String? = null,
    override val versionId: String? = null,
    override val name: String? = null,

    override val sourceId: Long? = null,
    @Json(name = "sourceType")
    override val sourceType: FoodSourceType? = null,
    override val isFavorite: Boolean = false,
    override val favoriteEntryId: String? = null,
    override val portionId: String? = null,
    @Json(name = "portionSize")
    override val quantity: Float? = 1f,
    override val portionName: String? = null,
    override val portionTypeId: Long? = null,

    override val sourcePortionId: Long? = null,
    override val isActive: Boolean = false,
    override val points: Int? = null,
    override val pointsPrecise: Float? = 0f,
    override val timeOfDay: TimeOfDay? = null,
    override val mealName: String? = null,
    override val mealId: String? = null,
    override val mealVersionId: String? = null,
    override val mealSourceType: FoodSourceType? = null,
    @Json(name = "sourceMealId")
    override val mealSourceId: Long? = null,
    @Json(name = "_displayName")
    override val displayName: String? = null,
    @Json(name = "_servingDesc")
    override val servingDesc: String? = null,
    override val trackedDate: String? = null,
    override val localId: String? = null,
    override val planItemId: String? = null,

    @Transient
    val trackedItems: List<TrackedItem>? = null,
    override val vegetableServings: Float? = null,
    override val pointsInfo: PointsInfo? = null,
    override val validationIssues: ValidationIssues? = null,
    override val isZPF: Boolean? = null,
    val glpServings: Float = 0f,
    val proteinGrams: Float = 0f,
    @Json(name = "AIImportedRecipeInfo")
    override val aiImportedRecipeInfo: AIImportedRecipeInfo? = null
) : TrackableItem(), Parcelable {

    // Both a null trackedDate and an empty string count as not tracked. Any non-empty date string
    // counts as tracked, and its format is not checked.
    val isTracked: Boolean
        get() = !trackedDate.isNullOrEmpty()

    // Computed again on every access, with nothing cached. The value is the sum of each child's
    // points, taken from trackedItems when that list is non-null and from items otherwise. A
    // non-null but empty trackedItems gives 0 and does not fall back to items.
    val itemsPoints: Int
        get() {
            var treeSum = 0
            // tracked items take precedence over the meal's own items
            (trackedItems ?: items).forEach {
                // Each element is read through HasPoints, and a child with null points adds
                // nothing. For example, children with points 3, null and 5 give 3 + 0 + 5 = 8.
                treeSum += (it as HasPoints).points ?: 0
            }
            return treeSum
        }

    // Returns 0 because none of the written fields is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The parcel holds no field names, so its layout is set purely by the order of the writes
    // below. createFromParcel reads the same sequence, so any field added, removed or moved here
    // must change there in exactly the same place. Otherwise every later read is shifted.
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(memberId)
            writeString(note)
            // items is non-null, so its size is written with no presence flag. It is followed by
            // each MealItem in list order.
            writeInt(items.size)
            for (item in items) {
                item.writeToParcel(this, flags)
            }
            writeString(description)
            writeInt(if (isAuthor) 1 else 0)
            // For nullable non-string fields, an int flag is written first: 0 means null and
            // nothing follows, while 1 means the value comes next. Here the value is the size and
            // then each image, which keeps a null list apart from an empty one.
            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(images!!.size)
                for (item in images!!) {
                    item.writeToParcel(this, flags)
                }
            }
            writeString(swap)
            writeString(flavorBoost)
            writeString(restaurantTip)
            writeString(id)
            writeString(uuid)
            writeString(versionId)
            writeString(name)
            // The Long is written only after the 1 flag, so a null sourceId takes 4 bytes for the
            // flag and no space for a long.
            if (sourceId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(sourceId)
            }
            if (sourceType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Enums are stored by constant name, not by ordinal. The reader rebuilds them with
                // valueOf, so a constant renamed between write and read makes that call throw.
                writeString(sourceType!!.name)
            }
            writeInt(if (isFavorite) 1 else 0)
            writeString(favoriteEntryId)
            writeString(portionId)
            if (quantity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(quantity!!)
            }
            writeString(portionName)
            if (portionTypeId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(portionTypeId!!)
            }
            if (sourcePortionId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(sourcePortionId!!)
            }
            writeInt(if (isActive) 1 else 0)
            if (points == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(points!!)
            }
            if (pointsPrecise == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(pointsPrecise!!)
            }
            if (timeOfDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(timeOfDay!!.name)
            }
            writeString(mealName)
            writeString(mealId)
            writeString(mealVersionId)
            if (mealSourceType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(mealSourceType!!.name)
            }
            if (mealSourceId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(mealSourceId!!)
            }
            writeString(displayName)
            writeString(servingDesc)
            writeString(trackedDate)
            writeString(localId)
            writeString(planItemId)
            // trackedItems is @Transient and so absent from JSON, but it still goes into the
            // parcel. This keeps itemsPoints giving the same result after a parcel round trip.
            if (trackedItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(trackedItems.size)
                for (item in trackedItems) {
                    item.writeToParcel(this, flags)
                }
            }
            if (vegetableServings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(vegetableServings!!)
            }
            if (pointsInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pointsInfo!!.writeToParcel(this, flags)
            }
            if (validationIssues == null) {
                writeInt(0)
            } else {
                writeInt(1)
                validationIssues!!.writeToParcel(this, flags)
            }

            // The nullable Boolean keeps three states: flag 0 for null, then 1 or 0 for true or
            // false once the flag is 1.
            if (isZPF == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isZPF!!) 1 else 0)
            }
            // glpServings and proteinGrams are non-nullable floats, so they are written directly
            // with no flag.
            writeFloat(glpServings)
            writeFloat(proteinGrams)
            if (aiImportedRecipeInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                aiImportedRecipeInfo!!.writeToParcel(this, flags)
            }
        }
    }

    // The companion object is named CREATOR so that Meal exposes the static CREATOR field that
    // Android's Parcel looks up when it rebuilds Parcelable objects.
    companion object CREATOR : Parcelable.Creator<Meal> {
        override fun createFromParcel(parcel: Parcel): Meal {
            // The arguments are positional, and Kotlin evaluates them left to right, so the reads
            // happen in exactly the order written by writeToParcel. Each argument's place must
            // also match the constructor's parameter order. The same types in a different order
            // would compile but fill the wrong fields.
            return Meal(
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    val size = readInt()
                    val list = ArrayList<MealItem>(size)
                    for (i in 0 until size) {
                        list.add(MealItem.CREATOR.createFromParcel(this))
                    }
                    list
                },
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                    parcel.run {
                        val size = readInt()
                        val list = ArrayList<RecipeImage>(size)
                        for (i in 0 until size) {
                            list.add(RecipeImage.CREATOR.createFromParcel(this))
                        }
                        list
                    }
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The non-null assertion relies on writeToParcel always writing a name after a
                    // 1 flag.
                    FoodSourceType.valueOf(parcel.readString()!!)
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readFloat()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readFloat()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TimeOfDay.valueOf(parcel.readString()!!)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FoodSourceType.valueOf(parcel.readString()!!)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.run {
                        val size = readInt()
                        val list = ArrayList<TrackedItem>(size)
                        for (i in 0 until size) {
                            list.add(TrackedItem.CREATOR.createFromParcel(this))
                        }
                        list
                    }
                } else {
                    null
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readFloat()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PointsInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ValidationIssues.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readFloat(),
                parcel.readFloat(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AIImportedRecipeInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        /**
         * Supplies a null-filled array of the requested size, which the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<Meal?> {
            return arrayOfNulls(size)
        }
    }
}
