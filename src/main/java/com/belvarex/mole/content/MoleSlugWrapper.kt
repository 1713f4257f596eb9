/*
 * Wraps a MoleSlug in a serializable class whose string form, equality and hash code all come from
 * the slug, so wrappers of equal slugs compare equal.
 */
package com.belvarex.mole.content

import com.belvarex.mole.MoleSlug
import kotlinx.serialization.Serializable

@Serializable
class MoleSlugWrapper(val slug: MoleSlug) {

    override fun toString(): String = slug.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoleSlugWrapper) return false

        if (slug != other.slug) return false

        return true
    }

    override fun hashCode(): Int {
        return slug.hashCode()
    }
}
