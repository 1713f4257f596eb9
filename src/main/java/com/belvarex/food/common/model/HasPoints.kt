/*
 * Exposes a point count, which is null when an implementer has none.
 */
package com.belvarex.food.common.model

interface HasPoints {
    val points: Int?
}
