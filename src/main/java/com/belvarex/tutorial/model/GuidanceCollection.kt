/*
 * Holds a parsed guidance collection and converts it into a Tutorial under an id supplied by the
 * caller.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonClass
import timber.log.Timber
import timber.log.Tree

@JsonClass(generateAdapter = true)
data class GuidanceCollection(
    val id: String = "",
    val slug: GuidanceCollectionSlug,
    val guidances: List<Guidance>,
) {

    /**
     * The collection's id becomes collectionId, and slug and guidances pass through unchanged.
     */
    fun toTutorial(tutorialId: Int): Tutorial {
        val tutorial = Tutorial(
            tutorialId = tutorialId,
            slug = slug,
            collectionId = id,
            guidances = guidances,
        )

        // The debug message, including the Tutorial's toString, is built only when the tagged tree
        // reports priority 3 as loggable.
        val tree: Tree = Timber.tagged("GuidanceCollection")
        // Priority 3 is debug.
        if (tree.isLoggable(3, null)) {
            tree.rawLog(3, null, null, "Mapped tutorialId $tutorialId to tutorial: $tutorial")
        }

        return tutorial
    }
}
