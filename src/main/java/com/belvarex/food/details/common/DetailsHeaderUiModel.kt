/*
 * Holds a header's title, integer points and optional image URL.
 */
package com.belvarex.food.details.common

data class DetailsHeaderUiModel(val title: String, val points: Int, val imageUrl: String?)
