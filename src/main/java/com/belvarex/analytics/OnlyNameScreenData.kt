/*
 * Describes a screen by its name and product areas only; gruid follows the name, both ID getters
 * throw, isStale and requestId are null, and equality uses just name and productAreas.
 */
package com.belvarex.analytics

import java.util.UUID

class OnlyNameScreenData(
    override val name: ScreenName,
    override val productAreas: Set<String> = emptySet()
) : ScreenData.Immutable() {
    override val gruid = name.gruid
    override val id: UUID get() = throw ID_ERROR
    override val viewId: UUID get() = throw ID_ERROR
    override val isStale get() = null
    override val requestId get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnlyNameScreenData) return false

        if (name != other.name) return false
        if (productAreas != other.productAreas) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + productAreas.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnlyNameScreenData(name=$name, productAreas=$productAreas)"
    }

    companion object {
        /**
         * One error object is built once and thrown by both ID getters, so its stack trace points
         * at its creation here rather than at the caller.
         */
        private val ID_ERROR = NotImplementedError("IDs require real screen data.")
    }
}
