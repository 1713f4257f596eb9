/*
 * Wraps a recipe, meal or tracked item as one Android Parcelable with its identity fields, an
 * optional portion and vegetable servings. Each source constructor copies only what its source
 * offers. writeToParcel and the Parcel constructor must agree on field order, and CREATOR hands
 * the Parcel constructor to the framework.
 */
package com.belvarex.food.common.model

import android.os.Parcel
import android.os.Parcelable

import androidx.core.util.ObjectsCompat

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe

@Deprecated("generalize this if possible")
class ParcelableFoodItem : Parcelable {
    var id: String? = null
        private set

    var versionId: String? = null
        private set

    var sourceType: FoodSourceType? = null
        private set

    var portionId: String? = null
        private set

    var entryId: String? = null
        private set

    var vegetableServings: Float? = null
        private set

    /**
     * Unlike the other properties this one has a public setter, so callers may change the portion
     * after construction.
     */
    var portionSize: Float? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is the wire format. The Parcel constructor reads id, versionId, sourceType,
     * portionId, the portion flag and entryId in this same order, so both sides must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(versionId)
        dest.writeValue(sourceType)
        dest.writeString(portionId)
        // A null Float can't be written directly, so byte 0 marks it absent and byte 1 means a
        // float follows; portionSize 1.5 becomes byte 1, then 1.5f.
        if (portionSize == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeFloat(portionSize!!)
        }
        dest.writeString(entryId)
    }

    override fun toString(): String {
        val builder = StringBuilder("id= $id, versionId=$versionId, sourceType=$sourceType")
        if (entryId != null) {
            builder.append(", entryId=")
            builder.append(entryId)
        }
        if (vegetableServings != null) {
            val servings = vegetableServings!!.toFloat()
            builder.append(", vegetableServings=")
            builder.append(servings)
        }
        return builder.toString()
    }

    /**
     * Equality uses only id, versionId, sourceType and portionId, so items that differ only in
     * portionSize, entryId or vegetableServings are equal; hashCode hashes the same four fields.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is ParcelableFoodItem) return false
        return if (this.javaClass != obj.javaClass) false else ObjectsCompat.equals(
            this.id,
            obj.id
        ) && ObjectsCompat.equals(
            this.versionId,
            obj.versionId
        ) && ObjectsCompat.equals(this.sourceType, obj.sourceType) && ObjectsCompat.equals(
            this.portionId,
            obj.portionId
        )
    }

    override fun hashCode(): Int {
        return ObjectsCompat.hash(id, versionId, sourceType, portionId)
    }

    /**
     * Recipes and meals carry no portion or entry, so portionId, portionSize and entryId stay
     * null.
     */
    constructor(recipe: Recipe) {
        this.id = recipe.id
        this.versionId = recipe.versionId
        this.sourceType = recipe.sourceType
        this.vegetableServings = recipe.vegetableServings
    }

    constructor(meal: Meal) {
        this.id = meal.id
        this.versionId = meal.versionId
        this.sourceType = meal.sourceType
        this.vegetableServings = meal.vegetableServings
    }

    constructor(trackedItem: TrackedItem) {
        this.id = trackedItem.id
        this.versionId = trackedItem.versionId
        this.sourceType = trackedItem.sourceType
        this.portionId = trackedItem.portionId
        this.portionSize = trackedItem.quantity
        this.entryId = trackedItem.entryId
        this.vegetableServings = trackedItem.vegetableServings
    }

    protected constructor(`in`: Parcel) {
        this.id = `in`.readString()
        this.versionId = `in`.readString()
        this.sourceType = `in`.readValue(FoodSourceType::class.java.classLoader) as FoodSourceType?
        this.portionId = `in`.readString()
        if (`in`.readByte().toInt() == 0) {
            this.portionSize = null
        } else {
            this.portionSize = `in`.readFloat()
        }
        this.entryId = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableFoodItem> = object : Parcelable.Creator<ParcelableFoodItem> {
            override fun createFromParcel(source: Parcel): ParcelableFoodItem {
                return ParcelableFoodItem(source)
            }

            override fun newArray(size: Int): Array<ParcelableFoodItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
