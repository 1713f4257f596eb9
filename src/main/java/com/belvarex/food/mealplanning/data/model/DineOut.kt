/*
 * Represents eating out as a TrackableItem that carries only a name and an optional local id;
 * every other item property is a fixed constant or null, with source type UNPLANNED. Only name and
 * localId go through the Parcel, and the data class's equals, hashCode and copy cover only those
 * two. As a result images, the one mutable property, is lost in a parcel round trip and ignored in
 * comparisons.
 */
package com.belvarex.food.mealplanning.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.PointsInfo
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.ValidationIssues
import com.belvarex.food.foods.model.RecipeImage

@JsonClass(generateAdapter = true)
data class DineOut(
        override val name: String?,
        override val localId: String? = null) : TrackableItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(localId)
    }

    override fun describeContents(): Int {
        return 0
    }


    override val sourceType: FoodSourceType = FoodSourceType.UNPLANNED
    override val id: String? = null
    override val uuid: String? = null
    override val versionId: String? = null
    override val sourceId: Long? = null
    override val isFavorite: Boolean = false
    override val favoriteEntryId: String? = null
    override val isActive: Boolean = true
    override val portionId: String? = null
    @Json(name = "portionSize")
    override val quantity: Float? = null
    override val portionName: String? = null
    override val portionTypeId: Long? = null
    override val sourcePortionId: Long? = null
    override val points: Int? = null
    override val vegetableServings: Float? = null
    override val pointsPrecise: Float? = null
    override val timeOfDay: TimeOfDay? = null
    override val mealName: String? = null
    override val mealId: String? = null
    override val mealVersionId: String? = null
    override val mealSourceId: Long? = null
    /**
     * Declared after sourceType so that its initializer reads the UNPLANNED value already set;
     * moving it above would read sourceType before it is initialized.
     */
    override val mealSourceType: FoodSourceType = sourceType
    /**
     * Computed on each access, so it always matches name.
     */
    override val displayName: String? get() = name
    override val servingDesc: String? = null
    override val trackedDate: String? = null
    override val planItemId: String? = null
    override var images: List<RecipeImage>? = null
    override val pointsInfo: PointsInfo? = null
    override val validationIssues: ValidationIssues? = null
    override val isZPF: Boolean? = null
    override val aiImportedRecipeInfo: AIImportedRecipeInfo? = null

    /**
     * Naming the companion CREATOR gives DineOut the static CREATOR field that Parcelable
     * requires; it reads the two strings in the order writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<DineOut> {
        override fun createFromParcel(parcel: Parcel): DineOut {
            return DineOut(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DineOut?> {
            return arrayOfNulls(size)
        }

    }


}
