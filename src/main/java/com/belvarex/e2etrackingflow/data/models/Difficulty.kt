/*
 * Lists four difficulty levels, each tied to a string resource ID kept in the private resId.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonClass
import com.belvarex.food.model.R

@JsonClass(generateAdapter = false)
enum class Difficulty(private val resId: Int) {
    EASY(R.string.easy),
    MODERATE(R.string.moderate),
    DIFFICULT(R.string.difficult),
    NA(R.string.na);

    companion object
}
