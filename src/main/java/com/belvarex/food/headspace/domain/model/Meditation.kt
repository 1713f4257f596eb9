/*
 * Describes one meditation in the content hub's list, with every field a nullable val initialised
 * to null and no constructor parameters. equals compares all seven fields and returns false at the
 * first that differs. hashCode folds the same seven fields, so equal meditations hash alike.
 */
package com.belvarex.food.headspace.domain.model

class Meditation {
    val _id: String? = null
    val mediaTitle: String? = null
    val mediaDescription: String? = null
    val mediaUrl: String? = null
    val imageUrl: String? = null
    val type: HeadspaceMediaType? = null
    val length: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Meditation) return false

        if (_id != other._id) return false
        if (mediaTitle != other.mediaTitle) return false
        if (mediaDescription != other.mediaDescription) return false
        if (mediaUrl != other.mediaUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (type != other.type) return false
        if (length != other.length) return false

        return true
    }

    override fun hashCode(): Int {
        // With every field null the result stays 0, since each step computes 31 * 0 + 0.
        var result = _id?.hashCode() ?: 0
        result = 31 * result + (mediaTitle?.hashCode() ?: 0)
        result = 31 * result + (mediaDescription?.hashCode() ?: 0)
        result = 31 * result + (mediaUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (length?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Meditation(_id=$_id, mediaTitle=$mediaTitle, mediaDescription=$mediaDescription, mediaUrl=$mediaUrl, imageUrl=$imageUrl, type=$type, length=$length)"
    }
}
