/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.belvarex.food.details.recipe.presentation

object Tracking
