/*
 * Wraps one Tracked value, and equality delegates to that wrapped value.
 */
package com.belvarex.food.details.meal.presentation

data class Deleted(val deleted: Tracked)
