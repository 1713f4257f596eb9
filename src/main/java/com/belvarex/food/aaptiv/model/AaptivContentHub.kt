/*
 * Holds the hub payload: optional feature text and a nullable list of activity groups.
 */
package com.belvarex.food.aaptiv.model

data class AaptivContentHub(val featureText: FeatureText? = null, val activities: List<AaptivActivityModel>? = null)
