/*
 * Value type for a failed favorite toggle, compared only by its private nullable flag.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

class ToggleFavoriteError(private val addedFavorite: Boolean?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleFavoriteError) return false

        if (addedFavorite != other.addedFavorite) return false

        return true
    }

    override fun hashCode(): Int {
        // A null flag hashes to 0, and two null flags count as equal, which keeps hashCode
        // consistent with equals.
        return addedFavorite?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ToggleFavoriteError(addedFavorite=$addedFavorite)"
    }
}
