/*
 * Wraps a Tracked value to mark it as deleted.
 */
package com.belvarex.food.details.recipe.presentation

data class Deleted(val deleted: Tracked)
