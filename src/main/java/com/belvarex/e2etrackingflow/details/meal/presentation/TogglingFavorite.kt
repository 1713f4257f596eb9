/*
 * Value type for a favorite toggle in progress; its private flag is visible outside only through
 * equals, hashCode and toString, which all derive from it.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

class TogglingFavorite(private val addingFavorite: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TogglingFavorite) return false

        if (addingFavorite != other.addingFavorite) return false

        return true
    }

    override fun hashCode(): Int {
        return addingFavorite.hashCode()
    }

    override fun toString(): String {
        return "TogglingFavorite(addingFavorite=$addingFavorite)"
    }
}
