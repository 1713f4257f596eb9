package com.belvarex.growth.gxp.ui.food.model

/**
 * For example "12" stays "12", while "100", "-3" or "abc" become "-".
 */
@JvmInline
value class RecipePoints(private val value: String?) {
    // "-" unless the value is a number from 0 to 99
    fun getValue(): String = value?.toIntOrNull()?.takeIf { it in 0..99 }?.toString() ?: "-"
}
