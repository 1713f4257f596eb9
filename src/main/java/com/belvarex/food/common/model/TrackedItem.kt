/*
 * TrackedItem models one logged food or meal entry. It is read from JSON through a Moshi-generated
 * adapter, with several JSON keys renamed onto the properties, and it is passed between Android
 * components as a Parcelable. A meal entry holds its parts in mealItems, and each part is itself a
 * TrackedItem, so both the JSON and the parcel layout recurse. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order with the same presence
 * flags. Adding a property therefore means changing the constructor, the writer, the reader and
 * the named-argument call together.
 */
package com.belvarex.food.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.RecipeImage

@JsonClass(generateAdapter = true)
data class TrackedItem(
    val entryId: String? = null,
    @Json(name = "portionSize") override val quantity: Float = 0f,
    @Json(name = "_ingredientName") val ingredientName: String? = null,
    @Json(name = "items") val mealItems: List<TrackedItem>? = null,
    @Json(name = "_id") override val id: String? = null,
    override val uuid: String? = null,
    override val versionId: String? = null,
    override val name: String? = null,
    override val sourceId: Long? = null,
    @Json(name = "sourceType") override val sourceType: FoodSourceType? = null,
    override val isFavorite: Boolean = false,
    override val favoriteEntryId: String? = null,
    override val portionId: String? = null,
    override val portionName: String? = null,
    override val portionTypeId: Long? = null,
    override val sourcePortionId: Long? = null,
    override val isActive: Boolean = false,
    override val points: Int? = null,
    override val pointsPrecise: Float? = null,
    override val timeOfDay: TimeOfDay? = null,
    override val mealName: String? = null,
    override val mealId: String? = null,
    override val mealVersionId: String? = null,
    override val mealSourceType: FoodSourceType? = null,
    @Json(name = "sourceMealId") override val mealSourceId: Long? = null,
    @Json(name = "_displayName") override val displayName: String? = null,
    @Json(name = "_servingDesc") override val servingDesc: String? = null,
    val note: String? = null,
    override val trackedDate: String? = null,
    override val localId: String? = null,
    override val planItemId: String? = null,
    override val vegetableServings: Float? = null,
    override val pointsInfo: PointsInfo? = null,
    @field:Transient override var images: List<RecipeImage>? = null,
    override val validationIssues: ValidationIssues? = null,
    override val isZPF: Boolean? = null,
    @Json(name = "glpServings") override val produce: Float = 0f,
    @Json(name = "proteinGrams") override val protein: Float = 0f,
    @Json(name = "AIImportedRecipeInfo") override val aiImportedRecipeInfo: AIImportedRecipeInfo? = null
) : TrackableItem(), Parcelable {
    // For a food entry whose ingredientName is neither null nor blank, returns that name with its
    // first letter upper-cased, so "apple" becomes "Apple". Otherwise it returns displayName,
    // which may be null. isNullOrBlank also lets the compiler treat ingredientName as non-null in
    // the first branch.
    override val displayText: String?
        get() {
            return if (isFood() && !ingredientName.isNullOrBlank()) {
                ingredientName.capitalize()
            } else {
                displayName
            }
        }

    // Adds up the points of the direct children only and skips children whose points are null;
    // nested meals inside children are not descended into. Children with points 3, null and 2 give
    // 5. A null mealItems gives 0 through the elvis operator, and an empty list gives 0 through
    // sum().
    val mealPoints: Int
        get() {
            return mealItems?.mapNotNull { it.points }?.sum() ?: 0
        }

    // Rebuilds an item by reading values in exactly the order writeToParcel wrote them. Any
    // mismatch shifts every later read onto the wrong bytes.
    class Creator : Parcelable.Creator<TrackedItem> {
        override fun createFromParcel(parcel: Parcel): TrackedItem {
            val entryId = parcel.readString()
            val quantity = parcel.readFloat()
            val ingredientName = parcel.readString()
            // A flag of 0 means null. Otherwise a count follows, then each child is parsed
            // recursively with CREATOR. Because of this, a null list and an empty list stay
            // distinct after a round trip.
            val mealItems = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<TrackedItem>(size)
                repeat(size) { list.add(CREATOR.createFromParcel(parcel)) }
                list
            }
            val id = parcel.readString()
            val uuid = parcel.readString()
            val versionId = parcel.readString()
            val name = parcel.readString()
            val sourceId = if (parcel.readInt() == 0) null else parcel.readLong()
            // Enums travel by constant name. valueOf throws IllegalArgumentException if the name
            // matches no constant. The !! relies on the writer always following flag 1 with a
            // non-null name.
            val sourceType = if (parcel.readInt() == 0) null else FoodSourceType.valueOf(parcel.readString()!!)
            // Booleans are stored as an int, and any non-zero value reads as true.
            val isFavorite = parcel.readInt() != 0
            val favoriteEntryId = parcel.readString()
            val portionId = parcel.readString()
            val portionName = parcel.readString()
            val portionTypeId = if (parcel.readInt() == 0) null else parcel.readLong()
            val sourcePortionId = if (parcel.readInt() == 0) null else parcel.readLong()
            val isActive = parcel.readInt() != 0
            // The presence flag is read first, then the value. This keeps a null Int apart from a
            // stored 0.
            val points = if (parcel.readInt() == 0) null else parcel.readInt()
            val pointsPrecise = if (parcel.readInt() == 0) null else parcel.readFloat()
            val timeOfDay = if (parcel.readInt() == 0) null else TimeOfDay.valueOf(parcel.readString()!!)
            val mealName = parcel.readString()
            val mealId = parcel.readString()
            val mealVersionId = parcel.readString()
            val mealSourceType = if (parcel.readInt() == 0) null else FoodSourceType.valueOf(parcel.readString()!!)
            val mealSourceId = if (parcel.readInt() == 0) null else parcel.readLong()
            val displayName = parcel.readString()
            val servingDesc = parcel.readString()
            val note = parcel.readString()
            val trackedDate = parcel.readString()
            val localId = parcel.readString()
            val planItemId = parcel.readString()
            val vegetableServings = if (parcel.readInt() == 0) null else parcel.readFloat()
            // Nested parcelables are read by their own CREATOR, so their internal layout is
            // defined by those classes.
            val pointsInfo = if (parcel.readInt() == 0) null else PointsInfo.CREATOR.createFromParcel(parcel)
            val images = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<RecipeImage>(size)
                repeat(size) { list.add(RecipeImage.CREATOR.createFromParcel(parcel)) }
                list
            }
            val validationIssues =
                if (parcel.readInt() == 0) null else ValidationIssues.CREATOR.createFromParcel(parcel)
            // isZPF has three states and uses two ints: the presence flag, then 1 or 0 for the
            // value.
            val isZPF = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // produce and protein are non-null with defaults of 0, so they are read with no flag.
            val produce = parcel.readFloat()
            val protein = parcel.readFloat()
            val aiImportedRecipeInfo =
                if (parcel.readInt() == 0) null else AIImportedRecipeInfo.CREATOR.createFromParcel(parcel)
            // Named arguments keep each decoded value tied to its property, whatever order the
            // constructor declares them in.
            return TrackedItem(
                entryId = entryId,
                quantity = quantity,
                ingredientName = ingredientName,
                mealItems = mealItems,
                id = id,
                uuid = uuid,
                versionId = versionId,
                name = name,
                sourceId = sourceId,
                sourceType = sourceType,
                isFavorite = isFavorite,
                favoriteEntryId = favoriteEntryId,
                portionId = portionId,
                portionName = portionName,
                portionTypeId = portionTypeId,
                sourcePortionId = sourcePortionId,
                isActive = isActive,
                points = points,
                pointsPrecise = pointsPrecise,
                timeOfDay = timeOfDay,
                mealName = mealName,
                mealId = mealId,
                mealVersionId = mealVersionId,
                mealSourceType = mealSourceType,
                mealSourceId = mealSourceId,
                displayName = displayName,
                servingDesc = servingDesc,
                note = note,
                trackedDate = trackedDate,
                localId = localId,
                planItemId = planItemId,
                vegetableServings = vegetableServings,
                pointsInfo = pointsInfo,
                images = images,
                validationIssues = validationIssues,
                isZPF = isZPF,
                produce = produce,
                protein = protein,
                aiImportedRecipeInfo = aiImportedRecipeInfo
            )
        }

        /**
         * Follows the Parcelable.Creator contract by returning an array of the requested size
         * filled with nulls.
         */
        override fun newArray(size: Int): Array<TrackedItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackedItem> = Creator()
    }

    // Returns 0, reporting no special content kinds for this parcel.
    override fun describeContents(): Int {
        return 0
    }

    // every nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable Strings are written straight through writeString, which encodes null itself, so
        // they get no separate presence flag. The reader uses readString for the same fields.
        parcel.writeString(entryId)
        parcel.writeFloat(quantity)
        parcel.writeString(ingredientName)
        if (mealItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the children so the reader can size its list and know
            // how many recursive reads to make. Children receive the same flags.
            parcel.writeInt(mealItems.size)
            mealItems.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(id)
        parcel.writeString(uuid)
        parcel.writeString(versionId)
        parcel.writeString(name)
        if (sourceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sourceId)
        }
        if (sourceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is written by name rather than ordinal, so reordering the constants keeps
            // stored parcels readable, but renaming a constant does not.
            parcel.writeString(sourceType.name)
        }
        // Booleans are written as 1 or 0 to match the non-zero check in the reader.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(favoriteEntryId)
        parcel.writeString(portionId)
        parcel.writeString(portionName)
        if (portionTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(portionTypeId)
        }
        if (sourcePortionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sourcePortionId)
        }
        parcel.writeInt(if (isActive) 1 else 0)
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        if (pointsPrecise == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(pointsPrecise)
        }
        if (timeOfDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(timeOfDay.name)
        }
        parcel.writeString(mealName)
        parcel.writeString(mealId)
        parcel.writeString(mealVersionId)
        if (mealSourceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(mealSourceType.name)
        }
        if (mealSourceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mealSourceId)
        }
        parcel.writeString(displayName)
        parcel.writeString(servingDesc)
        parcel.writeString(note)
        parcel.writeString(trackedDate)
        parcel.writeString(localId)
        parcel.writeString(planItemId)
        if (vegetableServings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vegetableServings)
        }
        if (pointsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields here. Its CREATOR has to consume exactly
            // what it writes, or the fields that follow are misread.
            pointsInfo.writeToParcel(parcel, flags)
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // images is a var, so the compiler cannot smart-cast it after the null check, which is
            // why the non-null access is written out here.
            images!!.let { list ->
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        if (validationIssues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            validationIssues.writeToParcel(parcel, flags)
        }
        if (isZPF == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Flag 1 is followed by the boolean as 1 or 0, matching the two reads in the Creator.
            parcel.writeInt(if (isZPF) 1 else 0)
        }
        // These fields are non-null floats and are written with no flag, in the same order the
        // Creator reads them.
        parcel.writeFloat(produce)
        parcel.writeFloat(protein)
        if (aiImportedRecipeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // aiImportedRecipeInfo is the last value in the layout. Any new field has to be
            // appended in matching positions in both the writer and the reader.
            aiImportedRecipeInfo.writeToParcel(parcel, flags)
        }
    }
}
