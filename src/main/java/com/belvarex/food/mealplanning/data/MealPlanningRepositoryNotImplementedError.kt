/*
 * A single shared Error object with a fixed message, for repository methods that have no
 * implementation.
 */
package com.belvarex.food.mealplanning.data

object MealPlanningRepositoryNotImplementedError : Error("Method not implemented in RemoteImpl")
