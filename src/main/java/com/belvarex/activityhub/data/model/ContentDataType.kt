/*
 * Pairs each of four JSON type names with the BaseSpace subclass that models content of that type.
 */
package com.belvarex.activityhub.data.model

enum class ContentDataType(val jsonName: String, val subType: Class<out BaseSpace>) {
    PARTNERSHIP_CARD("PartnershipCard", PartnershipSpace::class.java),
    ARTICLE_CARD("ArticleCard", ArticleSpace::class.java),
    CAROUSEL("Carousel", CarouselSpace::class.java),
    PLACEHOLDER("Placeholder", PlaceHolderSpace::class.java)
}
