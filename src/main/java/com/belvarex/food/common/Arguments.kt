/*
 * Carries a food item's tracking context (identity, portion, points, source, meal time and search
 * analytics) between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in exactly that order, so the two must
 * always change together. Each nullable non-string field is preceded by a 0/1 presence flag, while
 * strings and the bundle encode null themselves. Two lazy properties derive values after
 * construction: one decodes a stored JSON string into a search event action, the other builds a
 * Gruid from id and sourceType.
 */
package com.belvarex.food.common

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.Gruid
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.HasIngredientType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.networking.Region
import com.belvarex.search.model.SearchFoodAnalytics
import kotlinx.serialization.json.Json

/**
 * vegetableServings defaults to 0.0f rather than null, yet stays nullable and is parcelled with a
 * presence flag like the other optional numbers.
 */
data class Arguments(
    val id: String? = null,
    val version: String? = null,
    val portionId: String? = null,
    val name: String? = null,
    val points: Int? = null,
    val vegetableServings: Float? = 0.0f,
    val quantity: Float = 0.0f,
    val note: String? = null,
    override val ingredientType: IngredientType? = null,
    val originPath: PathTakenToTrack? = null,
    val tabSelectedToTrack: TabSelectionType? = null,
    val sourceType: FoodSourceType? = null,
    val recordDate: String? = null,
    val trackedItem: TrackedItem? = null,
    val timeOfDay: TimeOfDay? = null,
    val searchQuery: String? = null,
    val analyticsHolderPosition: Int? = null,
    val isTracked: Boolean = false,
    val clickAnalytics: List<SearchFoodAnalytics>? = null,
    val goBackToConsolidatedTracking: Boolean = false,
    val analyticsSessionBundle: Bundle? = null,
    val aiImportedRecipeInfo: AIImportedRecipeInfo? = null,
    val analyticsSessionTypeSearchEventActionJson: String? = null,
) : Parcelable, HasIngredientType {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Arguments> = Creator()
    }

    class Creator : Parcelable.Creator<Arguments> {
        override fun createFromParcel(parcel: Parcel): Arguments {
            val id = parcel.readString()
            val version = parcel.readString()
            val portionId = parcel.readString()
            val name = parcel.readString()
            // The first int is the presence flag; for points = 3 the writer emits 1 then 3, and
            // for null it emits only 0, so the second readInt runs only when the flag is non-zero.
            val points = if (parcel.readInt() == 0) null else parcel.readInt()
            val vegetableServings = if (parcel.readInt() == 0) null else parcel.readFloat()
            val quantity = parcel.readFloat()
            val note = parcel.readString()
            // Enums travel by constant name; valueOf throws IllegalArgumentException if the name
            // no longer matches a constant, and the !! relies on the writer always following flag
            // 1 with a non-null name.
            val ingredientType =
                if (parcel.readInt() == 0) null else IngredientType.valueOf(parcel.readString()!!)
            val originPath =
                if (parcel.readInt() == 0) null else PathTakenToTrack.valueOf(parcel.readString()!!)
            val tabSelectedToTrack =
                if (parcel.readInt() == 0) null else TabSelectionType.valueOf(parcel.readString()!!)
            val sourceType =
                if (parcel.readInt() == 0) null else FoodSourceType.valueOf(parcel.readString()!!)
            val recordDate = parcel.readString()
            val trackedItem =
                if (parcel.readInt() == 0) null else TrackedItem.CREATOR.createFromParcel(parcel)
            val timeOfDay =
                if (parcel.readInt() == 0) null else TimeOfDay.valueOf(parcel.readString()!!)
            val searchQuery = parcel.readString()
            val analyticsHolderPosition = if (parcel.readInt() == 0) null else parcel.readInt()
            // Booleans are stored as 1 or 0, and any non-zero value reads as true.
            val isTracked = parcel.readInt() != 0
            // Lists use a flag, a count, then each element; two entries parcel as 1, 2, item,
            // item, while an empty list parcels as 1, 0 and comes back empty rather than null.
            val clickAnalytics: MutableList<SearchFoodAnalytics>? = if (parcel.readInt() == 0) {
                null
            } else {
                mutableListOf<SearchFoodAnalytics>().apply {
                    repeat(parcel.readInt()) {
                        add(SearchFoodAnalytics.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val goBackToConsolidatedTracking = parcel.readInt() != 0
            // The Arguments class loader lets Parcelable values inside the bundle be resolved; a
            // null bundle written by writeBundle reads back as null.
            val bundle = parcel.readBundle(Arguments::class.java.classLoader)
            val aiImportedRecipeInfo = if (parcel.readInt() == 0) {
                null
            } else {
                AIImportedRecipeInfo.CREATOR.createFromParcel(parcel)
            }
            val analyticsSessionTypeSearchEventActionJson = parcel.readString()
            // Arguments are positional, so this order must match the constructor's parameter
            // order.
            return Arguments(
                id,
                version,
                portionId,
                name,
                points,
                vegetableServings,
                quantity,
                note,
                ingredientType,
                originPath,
                tabSelectedToTrack,
                sourceType,
                recordDate,
                trackedItem,
                timeOfDay,
                searchQuery,
                analyticsHolderPosition,
                isTracked,
                clickAnalytics,
                goBackToConsolidatedTracking,
                bundle,
                aiImportedRecipeInfo,
                analyticsSessionTypeSearchEventActionJson,
            )
        }

        override fun newArray(size: Int): Array<Arguments?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Decoding happens on first access only, and at most once per instance; a null JSON string
     * gives null, while malformed JSON throws at that access rather than when the parcel is read.
     */
    val analyticsSessionTypeSearchEventAction: AnalyticsSession.Type.Search.Event.Action? by lazy {
        analyticsSessionTypeSearchEventActionJson?.let {
            Json.decodeFromString<AnalyticsSession.Type.Search.Event.Action>(it)
        }
    }

    /**
     * Both id and sourceType must be non-null; otherwise the result is null. The current region's
     * locale is read once, at first access, and cached with the value.
     */
    val gruid: Gruid? by lazy {
        val id = id
        val sourceType = sourceType
        if (id != null && sourceType != null) {
            // This is an exhaustive when used as an expression with no else, so every
            // FoodSourceType constant needs a branch here; for example, QUICKADD with id "abc"
            // yields Gruid("cmx", locale, "member-food", "abc").
            val path = when (sourceType) {
                FoodSourceType.MEMBERRECIPE -> "member-recipe"
                FoodSourceType.WWRECIPE -> "recipe"
                FoodSourceType.MEMBERFOOD,
                FoodSourceType.QUICKADD,
                FoodSourceType.UNPLANNED -> "member-food"
                FoodSourceType.WWFOOD,
                FoodSourceType.WWVENDORFOOD -> "food"
                FoodSourceType.MEMBERMEAL -> "member-meal"
                FoodSourceType.WWMEAL -> "meal"
            }
            Gruid(
                "cmx",
                Region.Provider.currentRegion.locale,
                path,
                id
            )
        } else {
            null
        }
    }

    /**
     * Returning 0 declares no file descriptors among the parcelled contents.
     */
    override fun describeContents() = 0

    /**
     * The flags are passed through unchanged to the nested TrackedItem, SearchFoodAnalytics and
     * AIImportedRecipeInfo writers.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(version)
        out.writeString(portionId)
        out.writeString(name)
        if (points == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(points)
        }
        if (vegetableServings == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(vegetableServings)
        }
        out.writeFloat(quantity)
        out.writeString(note)
        if (ingredientType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(ingredientType.name)
        }
        if (originPath == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(originPath.name)
        }
        if (tabSelectedToTrack == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(tabSelectedToTrack.name)
        }
        if (sourceType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(sourceType.name)
        }
        out.writeString(recordDate)
        if (trackedItem == null) out.writeInt(0) else {
            out.writeInt(1)
            trackedItem.writeToParcel(out, flags)
        }
        if (timeOfDay == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(timeOfDay.name)
        }
        out.writeString(searchQuery)
        if (analyticsHolderPosition == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(analyticsHolderPosition)
        }
        out.writeInt(if (isTracked) 1 else 0)
        if (clickAnalytics == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(clickAnalytics.size)
            clickAnalytics.forEach { it.writeToParcel(out, flags) }
        }
        out.writeInt(if (goBackToConsolidatedTracking) 1 else 0)
        // writeBundle accepts null directly, so this field needs no presence flag of its own.
        out.writeBundle(analyticsSessionBundle)
        if (aiImportedRecipeInfo == null) out.writeInt(0) else {
            out.writeInt(1)
            aiImportedRecipeInfo.writeToParcel(out, flags)
        }
        // Only the raw JSON is parcelled, so the decoded action is rebuilt lazily on the receiving
        // side.
        out.writeString(analyticsSessionTypeSearchEventActionJson)
    }
}
