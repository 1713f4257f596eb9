/*
 * A portion is obsolete when inactive; the list check needs just one.
 */
package com.belvarex.food.details.common

import com.belvarex.food.foods.model.Portion

fun List<Portion>.isAnyPortionObsolete() = this.any { it.isPortionObsolete() }

fun Portion.isPortionObsolete() = !this.isActive
