/*
 * Holds per-tutorial progress flags and a timestamp; the transient slug, collection id and
 * guidances stay out of JSON.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class Tutorial(val tutorialId: Int,
                    var seen: Boolean = false,
                    var skipped: Boolean = false,
                    var completed: Boolean = false,
                    val timestamp: DateTime? = null,
                    @Transient val slug: GuidanceCollectionSlug = GuidanceCollectionSlug.UNKNOWN,
                    @Transient val collectionId: String = "",
                    @Transient val guidances: List<Guidance> = emptyList()) {

    /**
     * Equality and hash use only tutorialId, so instances with different flags or guidances
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = other is Tutorial && other.tutorialId == tutorialId

    override fun hashCode(): Int = tutorialId

    companion object
}
