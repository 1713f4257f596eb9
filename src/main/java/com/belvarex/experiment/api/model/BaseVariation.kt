/*
 * Sealed base for variations, each carrying an id, a name and a set of attributes.
 */
package com.belvarex.experiment.api.model

import com.belvarex.functional.hash
import kotlinx.serialization.Serializable

@Serializable
sealed class BaseVariation {
    internal abstract val id: Long
    internal abstract val name: String
    internal abstract val attributes: Set<Attribute>
    /**
     * Built on first access; if names repeat, the later attribute wins.
     */
    val attributesMap: Map<String, String> by lazy {
        attributes.associate { it.name to it.value }
    }

    override fun equals(other: Any?): Boolean {
        val otherVariation = other as? BaseVariation
        return otherVariation != null &&
            otherVariation::class == this::class &&
            otherVariation.id == id &&
            otherVariation.name == name
    }

    override fun hashCode() = hash(id, name)
}
