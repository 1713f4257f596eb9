/*
 * Stateless singleton with no members, usable as one shared marker value.
 */
package com.belvarex.food.details.recipe.presentation

object Share
