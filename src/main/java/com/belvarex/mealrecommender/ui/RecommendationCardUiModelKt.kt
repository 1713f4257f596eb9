/*
 * A top-level IntRange from 0 to 10, with both ends included.
 */
@file:JvmName("RecommendationCardUiModelKt")

package com.belvarex.mealrecommender.ui

val MAX_POINTS_RANGE = 0..10
