/*
 * Value type recording a finished favorite toggle; instances with the same flag are equal and hash
 * alike, and that flag is its only field.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

class ToggledFavorite(val addedFavorite: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggledFavorite) return false

        if (addedFavorite != other.addedFavorite) return false

        return true
    }

    override fun hashCode(): Int {
        return addedFavorite.hashCode()
    }

    override fun toString(): String {
        return "ToggledFavorite(addedFavorite=$addedFavorite)"
    }
}
