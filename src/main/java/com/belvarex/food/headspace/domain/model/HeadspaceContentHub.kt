/*
 * Value holder for the content hub's intro header, featured video and meditation list, each a
 * nullable val initialised to null, with no constructor parameters. equals, hashCode and toString
 * cover all three fields.
 */
package com.belvarex.food.headspace.domain.model

class HeadspaceContentHub {
    val introHeader: IntroHeader? = null
    val featuredVideo: FeaturedVideo? = null
    val meditations: List<Meditation>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeadspaceContentHub) return false

        if (introHeader != other.introHeader) return false
        if (featuredVideo != other.featuredVideo) return false
        if (meditations != other.meditations) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, and each later field is folded in with the factor 31.
        var result = introHeader?.hashCode() ?: 0
        result = 31 * result + (featuredVideo?.hashCode() ?: 0)
        result = 31 * result + (meditations?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HeadspaceContentHub(introHeader=$introHeader, featuredVideo=$featuredVideo, meditations=$meditations)"
    }
}
