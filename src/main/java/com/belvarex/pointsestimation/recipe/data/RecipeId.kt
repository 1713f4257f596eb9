/*
 * Wraps a recipe's string id in a distinct type that is stored unboxed where possible.
 */
package com.belvarex.pointsestimation.recipe.data

@JvmInline
value class RecipeId(val value: String)
