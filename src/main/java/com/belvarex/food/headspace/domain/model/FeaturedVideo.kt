/*
 * Holds a featured video's display data; every field has a default, so FeaturedVideo() builds an
 * empty fallback value.
 */
package com.belvarex.food.headspace.domain.model

data class FeaturedVideo(
        val _id: String = "",
        val mediaHeader: String = "",
        val mediaTitle: String = "",
        val mediaDescription: String? = null,
        val mediaUrl: String? = null,
        val imageUrl: String = "",
        val type: HeadspaceMediaType = HeadspaceMediaType.VIDEO,
        val length: String = ""
)
