/*
 * Space model read and written through a Moshi-generated adapter, holding typed content data and
 * listing metadata. equals, hashCode and toString all cover the same six properties. This makes
 * two instances with equal fields interchangeable as map keys or in list comparisons.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass

/**
 * contentData, contentType and sortOrder have no default and must be given; the other three fall
 * back to "" or an empty list only when omitted.
 */
@JsonClass(generateAdapter = true)
class CarouselSpace(val contentData: CarouselSpaceContentData,
                    override val contentType: ActivityHubSpacesContentType,
                    val contentUUID: String? = "",
                    val spaceSlug: String? = "",
                    val sortOrder: String,
                    val tags: List<String>? = listOf()): BaseSpace() {
    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true

        if(other !is CarouselSpace)
            return false

        if(contentData != other.contentData)
            return false

        if(contentType != other.contentType)
            return false

        if(contentUUID != other.contentUUID)
            return false

        if(spaceSlug != other.spaceSlug)
            return false

        if(sortOrder != other.sortOrder)
            return false

        if(tags != other.tags)
            return false

        return true
     }

    /**
     * Each property is folded in with a multiplier of 31, and a null counts as 0. These are the
     * same properties equals compares, so equal objects always hash equally.
     */
    override fun hashCode(): Int {
        var result = contentData.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (contentUUID?.hashCode() ?: 0)
        result = 31 * result + (spaceSlug?.hashCode() ?: 0)
        result = 31 * result + sortOrder.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "CarouselSpace(contentData=$contentData, contentType=$contentType, contentUUID=$contentUUID, spaceSlug=$spaceSlug, sortOrder=$sortOrder, tags=$tags)"
}
