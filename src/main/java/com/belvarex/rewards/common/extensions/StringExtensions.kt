/*
 * Compares text word by word with an earlier version and marks each changed word, with spaces
 * between words.
 */
package com.belvarex.rewards.common.extensions

import com.belvarex.rewards.addressverification.domain.model.HighlightChange

/**
 * E.g. "12 Main St" against "12 Main Street" marks only "St"; every space stays plain.
 */
fun String.highlightChanges(comparedText: String): List<HighlightChange> {
    val highlightedText = mutableListOf<HighlightChange>()
    if (isBlank()) return emptyList()
    val originalWords = comparedText.split(" ")
    // Splitting on single spaces turns doubled spaces into empty words, which are compared like
    // any others.
    val versatileWords = split(" ")
    versatileWords.zip(originalWords)
        .forEach { words ->
            val word = words.first
            val originalWord = words.second
            val hasChanged = word.lowercase() != originalWord.lowercase()
            highlightedText.addSpace(hasChanged).add(HighlightChange(word, hasChanged))
        }

    // Extra words are all marked; words that exist only in comparedText are dropped.
    if (versatileWords.size > originalWords.size) {
        versatileWords.subList(originalWords.size, versatileWords.size).forEach {
            highlightedText.addSpace(true).add(HighlightChange(it, true))
        }
    }
    return highlightedText.toList()
}

/**
 * Adds no space before the first word; a space is marked only between two marked words.
 */
fun MutableList<HighlightChange>.addSpace(followingWordHighlighted: Boolean): MutableList<HighlightChange> {
    if (isEmpty()) return this
    val mustHighlightSpace = last().isHighlighted && followingWordHighlighted
    add(HighlightChange(" ", mustHighlightSpace))
    return this
}
