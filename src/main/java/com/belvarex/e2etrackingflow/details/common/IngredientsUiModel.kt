/*
 * Holds a recipe's ingredient list plus a blended flag for the details UI. Equality and hashing
 * cover both fields, so changing either one produces an unequal model.
 */
package com.belvarex.e2etrackingflow.details.common

import com.belvarex.e2etrackingflow.data.models.Ingredient

data class IngredientsUiModel(
    val ingredients: List<Ingredient>,
    private val isBlended: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IngredientsUiModel) return false

        if (ingredients != other.ingredients) return false
        if (isBlended != other.isBlended) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal models always hash alike.
        return ingredients.hashCode() * 31 + isBlended.hashCode()
    }
}
