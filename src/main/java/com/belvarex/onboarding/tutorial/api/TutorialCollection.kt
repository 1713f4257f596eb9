/*
 * Holds a user id and its tutorials as an array, looked up by id, with equality, hashing and text
 * built from the array contents rather than array identity.
 */
package com.belvarex.onboarding.tutorial.api

import androidx.core.util.ObjectsCompat
import com.belvarex.tutorial.model.Tutorial

class TutorialCollection(private var userId: String? = null, private var tutorials: Array<Tutorial>) {
    /**
     * Returns the first tutorial whose id matches, or null when none does.
     */
    fun findTutorial(tutorialId: Int) = tutorials.find { it.tutorialId == tutorialId }

    override fun equals(other: Any?): Boolean {
        val collection = other as? TutorialCollection
        return collection != null && userId == collection.userId &&
            tutorials.contentEquals(collection.tutorials)
    }

    // Hashes the array contents so that it stays consistent with equals
    override fun hashCode(): Int = ObjectsCompat.hash(userId, tutorials.contentHashCode())

    override fun toString(): String =
        "TutorialCollection(userId=$userId, tutorials=${tutorials.contentToString()})"
}
