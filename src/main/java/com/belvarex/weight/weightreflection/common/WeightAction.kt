/*
 * Tells posting a new weight apart from updating an existing one.
 */
package com.belvarex.weight.weightreflection.common

enum class WeightAction {
    POST,
    UPDATE,
}
