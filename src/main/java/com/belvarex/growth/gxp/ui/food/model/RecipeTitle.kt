/*
 * Wraps a recipe title, giving "Error" when null or blank.
 */
package com.belvarex.growth.gxp.ui.food.model

@JvmInline
value class RecipeTitle(private val value: String?) {
    fun getValue(): String = value?.takeIf { it.isNotBlank() } ?: "Error"
}
