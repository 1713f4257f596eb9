/*
 * Maps each key through ZPFCompType.fromRaw and returns the first non-null result, or null.
 */
package com.belvarex.food.foods.model

fun Map<String, Float?>.detectZPFCompTypes() = keys.mapNotNull { ZPFCompType.fromRaw(it) }.firstOrNull()
