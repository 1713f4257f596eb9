/*
 * Extension helpers on TrackableItem turn its points into display text and copy an item into a
 * TrackedItem, but only when it carries a tracked date. The JvmName keeps the Java-facing class
 * name fixed.
 */
@file:JvmName("TrackableItemKt")

package com.belvarex.food.common.model

// Returns null when the item has no points info.
fun TrackableItem.toPointsCoinText(): String? =
    if (isMissingPointsInfo()) {
        // Returning null lets callers tell a missing points info apart from a present but blank
        // value.
        null
    } else {
        // Points of 3 give "3", while null points give "" rather than null.
        points?.toString() ?: ""
    }

/**
 * Both null and an empty string count as untracked.
 */
fun TrackableItem.isTrackedItem(): Boolean = !this.trackedDate.isNullOrEmpty()

fun TrackableItem.toTrackedItem(): TrackedItem? {
    return if (this.isTrackedItem()) {
        // A null quantity becomes 0F. The protein, produce and aiImportedRecipeInfo values are not
        // passed to the constructor.
        TrackedItem(
            id = this.id,
            uuid = this.uuid,
            versionId = this.versionId,
            name = this.name,
            sourceId = this.sourceId,
            sourceType = this.sourceType,
            isFavorite = this.isFavorite,
            favoriteEntryId = this.favoriteEntryId,
            portionId = this.portionId,
            quantity = this.quantity ?: 0F,
            portionName = this.portionName,
            portionTypeId = this.portionTypeId,
            sourcePortionId = this.sourcePortionId,
            isActive = this.isActive,
            points = this.points,
            pointsPrecise = this.pointsPrecise,
            timeOfDay = this.timeOfDay,
            mealName = this.mealName,
            mealId = this.mealId,
            mealVersionId = this.mealVersionId,
            mealSourceType = this.mealSourceType,
            mealSourceId = this.mealSourceId,
            displayName = this.displayName,
            servingDesc = this.servingDesc,
            trackedDate = this.trackedDate,
            localId = this.localId,
            planItemId = this.planItemId,
            vegetableServings = this.vegetableServings,
            pointsInfo = this.pointsInfo,
            images = this.images,
            validationIssues = this.validationIssues,
            isZPF = this.isZPF
        )
    } else {
        // An untracked item has no TrackedItem form.
        null
    }
}
