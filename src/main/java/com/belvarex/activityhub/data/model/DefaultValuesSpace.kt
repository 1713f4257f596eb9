/*
 * A BaseSpace whose constructor parameters all have defaults, so it can be built with no
 * arguments. It compares, hashes and prints by the values of its six properties. equals and
 * hashCode use the same fields, so equal instances always hash the same.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DefaultValuesSpace(
    val contentData: BaseSpaceContentData = DefaultValuesSpaceContentData(),
    override val contentType: ActivityHubSpacesContentType = ActivityHubSpacesContentType.Unknown,
    val contentUUID: String? = "",
    val spaceSlug: String? = "",
    val sortOrder: String = "",
    val tags: List<String>? = listOf()
) : BaseSpace() {

    /**
     * Fields are compared in declaration order and the first difference returns false; an empty
     * string and null count as different values for contentUUID and spaceSlug.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other != null && other is DefaultValuesSpace) {
            if (this.contentData != other.contentData) {
                return false
            } else if (this.contentType != other.contentType) {
                return false
            } else if (this.contentUUID != other.contentUUID) {
                return false
            } else if (this.spaceSlug != other.spaceSlug) {
                return false
            } else if (this.sortOrder != other.sortOrder) {
                return false
            } else if (this.tags != other.tags) {
                return false
            }

            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 combination, and a null optional field adds 0; for
        // example, a null tags adds 0 while the default empty list adds its hash of 1, so the two
        // can hash differently.
        var result = this.contentData.hashCode()
        result = result * 31 + this.contentType.hashCode()
        result = result * 31 + (if (this.contentUUID != null) this.contentUUID.hashCode() else 0)
        result = result * 31 + (if (this.spaceSlug != null) this.spaceSlug.hashCode() else 0)
        result = result * 31 + this.sortOrder.hashCode()
        result = result * 31 + if (this.tags != null) this.tags.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "DefaultValuesSpace(contentData=" + contentData + ", contentType=" + contentType + ", contentUUID=" + contentUUID + ", spaceSlug=" + spaceSlug + ", sortOrder=" + sortOrder + ", tags=" + tags + ")"
    }
}
