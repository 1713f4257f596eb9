/*
 * Holds one food item's title and image URL.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.data

data class ProgramFood(
        val title: String,
        val imageUrl: String
)
