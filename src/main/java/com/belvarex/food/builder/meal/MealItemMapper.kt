/*
 * Converts meal items and their meals between the food module's models and the e2e tracking flow's
 * models, field by field. The item converters and meal converters call each other: each item
 * converts its meal, and each meal converts its item list. The nesting is therefore walked until
 * an item's meal is null. Both directions copy almost every field unchanged and differ only in a
 * few defaults, so a round trip does not always give back identical values.
 */
package com.belvarex.food.builder.meal

import com.belvarex.e2etrackingflow.data.models.MealItem
import com.belvarex.food.meals.model.Meal

/**
 * Builds the e2e item from a food item. Every field except itemId and meal is passed through as
 * is, so the two models must keep matching property types. A null meal stays null.
 */
fun convertToE2EMealItem(
    foodMealItem: com.belvarex.food.meals.model.MealItem
): com.belvarex.e2etrackingflow.data.models.MealItem = com.belvarex.e2etrackingflow.data.models.MealItem(
    // Items without an id get a timestamp-based one
    itemId = foodMealItem.itemId ?: System.currentTimeMillis().toString(),
    isActive = foodMealItem.isActive,
    meal = convertToE2EMeal(foodMealItem.meal),
    itemVersionId = foodMealItem.itemVersionId,
    itemType = foodMealItem.itemType,
    portionId = foodMealItem.portionId,
    quantity = foodMealItem.quantity,
    sequence = foodMealItem.sequence,
    points = foodMealItem.points,
    pointsPrecise = foodMealItem.pointsPrecise,
    vegetableServings = foodMealItem.vegetableServings,
    itemDetail = foodMealItem.itemDetail,
    note = foodMealItem.note,
    entryId = foodMealItem.entryId
)

/**
 * Builds the food item from an e2e item. Unlike the reverse direction, itemId is copied as is.
 * isActive is always set to true instead of being read from the source, so an inactive item comes
 * back active after converting to e2e and back.
 */
fun convertToFoodMealItem(foodMealItem: MealItem): com.belvarex.food.meals.model.MealItem =
    com.belvarex.food.meals.model.MealItem(
        itemId = foodMealItem.itemId,
        isActive = true,
        meal = convertToFoodMeal(foodMealItem.meal),
        itemVersionId = foodMealItem.itemVersionId,
        itemType = foodMealItem.itemType,
        portionId = foodMealItem.portionId,
        quantity = foodMealItem.quantity,
        sequence = foodMealItem.sequence,
        points = foodMealItem.points,
        pointsPrecise = foodMealItem.pointsPrecise,
        vegetableServings = foodMealItem.vegetableServings,
        itemDetail = foodMealItem.itemDetail,
        note = foodMealItem.note,
        entryId = foodMealItem.entryId
    )

/**
 * Returns null for a null meal. Otherwise it builds a food Meal with the same fields, and each
 * nested item goes through convertToFoodMealItem, which also marks that item active.
 */
private fun convertToFoodMeal(e2eMeal: com.belvarex.e2etrackingflow.data.models.Meal?): Meal? = e2eMeal?.let {
    // glpServings and proteinGrams are the only fields given a default here. A null in the e2e
    // meal becomes 0F, so a null proteinGrams turns into 0.0 and can no longer be told apart from
    // a real zero.
    Meal(
        memberId = it.memberId,
        note = it.note,
        items = it.items.map { mealItem -> convertToFoodMealItem(mealItem) },
        description = it.description,
        isAuthor = it.isAuthor,
        images = it.images,
        swap = it.swap,
        flavorBoost = it.flavorBoost,
        restaurantTip = it.restaurantTip,
        id = it.id,
        uuid = it.uuid,
        versionId = it.versionId,
        name = it.name,
        sourceId = it.sourceId,
        sourceType = it.sourceType,
        isFavorite = it.isFavorite,
        favoriteEntryId = it.favoriteEntryId,
        portionId = it.portionId,
        quantity = it.quantity,
        portionName = it.portionName,
        portionTypeId = it.portionTypeId,
        sourcePortionId = it.sourcePortionId,
        isActive = it.isActive,
        points = it.points,
        pointsPrecise = it.pointsPrecise,
        timeOfDay = it.timeOfDay,
        mealName = it.mealName,
        mealId = it.mealId,
        mealVersionId = it.mealVersionId,
        mealSourceType = it.mealSourceType,
        mealSourceId = it.mealSourceId,
        displayName = it.displayName,
        servingDesc = it.servingDesc,
        trackedDate = it.trackedDate,
        localId = it.localId,
        planItemId = it.planItemId,
        trackedItems = it.trackedItems,
        vegetableServings = it.vegetableServings,
        pointsInfo = it.pointsInfo,
        validationIssues = it.validationIssues,
        isZPF = it.isZPF,
        glpServings = it.glpServings ?: 0F,
        proteinGrams = it.proteinGrams ?: 0F,
        aiImportedRecipeInfo = it.aiImportedRecipeInfo
    )
}

/**
 * Mirror of convertToFoodMeal for the e2e side. Null stays null, and nested items go through
 * convertToE2EMealItem, so any item without an id gets a generated one. glpServings and
 * proteinGrams are passed through without a default.
 */
private fun convertToE2EMeal(meal: Meal?): com.belvarex.e2etrackingflow.data.models.Meal? = meal?.let {
    com.belvarex.e2etrackingflow.data.models.Meal(
        memberId = it.memberId,
        note = it.note,
        items = it.items.map { foodMealItem -> convertToE2EMealItem(foodMealItem) },
        description = it.description,
        isAuthor = it.isAuthor,
        images = it.images,
        swap = it.swap,
        flavorBoost = it.flavorBoost,
        restaurantTip = it.restaurantTip,
        id = it.id,
        uuid = it.uuid,
        versionId = it.versionId,
        name = it.name,
        sourceId = it.sourceId,
        sourceType = it.sourceType,
        isFavorite = it.isFavorite,
        favoriteEntryId = it.favoriteEntryId,
        portionId = it.portionId,
        quantity = it.quantity,
        portionName = it.portionName,
        portionTypeId = it.portionTypeId,
        sourcePortionId = it.sourcePortionId,
        isActive = it.isActive,
        points = it.points,
        pointsPrecise = it.pointsPrecise,
        timeOfDay = it.timeOfDay,
        mealName = it.mealName,
        mealId = it.mealId,
        mealVersionId = it.mealVersionId,
        mealSourceType = it.mealSourceType,
        mealSourceId = it.mealSourceId,
        displayName = it.displayName,
        servingDesc = it.servingDesc,
        trackedDate = it.trackedDate,
        localId = it.localId,
        planItemId = it.planItemId,
        trackedItems = it.trackedItems,
        vegetableServings = it.vegetableServings,
        pointsInfo = it.pointsInfo,
        validationIssues = it.validationIssues,
        isZPF = it.isZPF,
        glpServings = it.glpServings,
        proteinGrams = it.proteinGrams,
        aiImportedRecipeInfo = it.aiImportedRecipeInfo
    )
}
