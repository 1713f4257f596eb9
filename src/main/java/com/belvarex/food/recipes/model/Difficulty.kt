/*
 * Difficulty levels, each tied to a string resource, with helpers that leave NA out of the UI
 * choices.
 */
package com.belvarex.food.recipes.model

import android.content.Context
import com.squareup.moshi.JsonClass
import com.belvarex.food.model.R

@JsonClass(generateAdapter = false)
enum class Difficulty constructor(val resId: Int) {
    EASY(R.string.easy),
    MODERATE(R.string.moderate),
    DIFFICULT(R.string.difficult),
    NA(R.string.na);

    companion object {
        // Values offered in the UI, without NA
        fun uiValues(): Array<Difficulty> = arrayOf(EASY, MODERATE, DIFFICULT)

        /**
         * Valid only for 0 to 2, the positions in uiValues; any other index throws.
         */
        fun getLevel(ordinal: Int): Difficulty = uiValues()[ordinal]

        /**
         * The list order matches uiValues, so a list position equals the index getLevel expects.
         */
        fun getLocalizedValues(context: Context): List<String> {
            return uiValues().map { it.getLocalizedValue(context) }
        }
    }

    fun getLocalizedValue(context: Context): String {
        return context.getString(resId)
    }
}
