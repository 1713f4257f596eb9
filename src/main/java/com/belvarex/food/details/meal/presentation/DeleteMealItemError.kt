/*
 * Stateless singleton marker, so every reference is the same instance.
 */
package com.belvarex.food.details.meal.presentation

object DeleteMealItemError
