/*
 * Holds feature banner content: an optional title, body text and image URL.
 */
package com.belvarex.food.aaptiv.model

data class FeatureText(val title: String? = null, val text: String? = null, val imageUrl: String? = null)
