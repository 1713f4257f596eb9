/*
 * Singleton marker with no data, so every reference is the same instance.
 */
package com.belvarex.food.details.meal.presentation

object AddedToPlan
