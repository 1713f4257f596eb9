/*
 * Holds one titled group of activity cards; every field may be null.
 */
package com.belvarex.food.aaptiv.model

data class AaptivActivityModel(val title: String? = null, val text: String? = null, val list: List<ActivityCard>? = null)
