@file:JvmName("BadgeUiModelKt")

package com.belvarex.achievements.badgeslibrary.ui.models

import com.belvarex.achievements.badgeslibrary.domain.model.Badge

/**
 * Trims trailing unearned badges to a row of three. For 8 badges with the last earned at index 3,
 * 4 earned leaves 1 in the row, so 2 unearned fill it and 6 are kept.
 */
fun List<BadgeUiModel>.filterMaxRows(): List<BadgeUiModel> {
    var indexOfLastEarnedBadge = -1
    for (index in this.indices.reversed()) {
        if (this[index].status == Badge.BadgeStatus.EARNED) {
            indexOfLastEarnedBadge = index
            break
        }
    }
    var numberOfEntriesToDrop = this.size - (indexOfLastEarnedBadge + 1)

    // Five unearned and no earned badges leaves three.
    if (indexOfLastEarnedBadge == -1 && this.size > BADGE_ROW_SIZE) { // in case there is no earned badges and the list size is > BADGE_ROW_SIZE we keep only the first row
        numberOfEntriesToDrop = this.size - BADGE_ROW_SIZE
    } else if (indexOfLastEarnedBadge + 1 < this.size) { // If you have earned badges, we want to ensure that we always complete the last row of 3
        val incompleteRowCount = (indexOfLastEarnedBadge + 1) % BADGE_ROW_SIZE
        numberOfEntriesToDrop = if (incompleteRowCount != 0) {
            val badgesToAddToCompleteRow = BADGE_ROW_SIZE - incompleteRowCount
            (numberOfEntriesToDrop - badgesToAddToCompleteRow).coerceAtLeast(0)
        } else {
            // With the earned row already full, up to one extra row of unearned badges stays
            // visible. For 3 earned followed by 5 unearned, 6 are kept.
            if (numberOfEntriesToDrop > BADGE_ROW_SIZE) {
                numberOfEntriesToDrop - BADGE_ROW_SIZE
            } else {
                0
            }
        }
    } else {
        // the last badge in the list is earned, so there are no trailing unearned badges; do not filter list
        numberOfEntriesToDrop = 0
    }

    return this.dropLast(numberOfEntriesToDrop)
}

private const val BADGE_ROW_SIZE = 3
