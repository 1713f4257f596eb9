/*
 * Holds the display state of one event card and maps its scan tag to a label string and an icon.
 * Companion helpers pick the card's colors from its selection state.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs.model

import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.ScanTag
import java.util.Date

data class CardEventUiModel(
    val eventId: String = "",
    val date: Date = Date(),
    val formattedTime: String = "",
    val scanTag: ScanTag?,
    val showProgress: Boolean = false,
    val showEventCard: Boolean = false,
    val shouldAnimate: Boolean = false
) {
    /**
     * Computed once at construction from scanTag. A null tag falls into the else branch, as does
     * any tag other than Meal or Activity. As a body property it is left out of equals and copy
     * arguments, but it is recomputed on each copy.
     */
    val nameResId: Int = when (scanTag) {
        ScanTag.Meal -> R.string.glucose_meal
        ScanTag.Activity -> R.string.glucose_activity
        else -> R.string.glucose_other
    }

    val iconResId: Int = when (scanTag) {
        ScanTag.Meal -> R.drawable.ic_event_meal
        ScanTag.Activity -> R.drawable.ic_event_activity
        else -> R.drawable.ic_event_others
    }

    companion object {
        /**
         * Returns a color resource id, not a resolved color, so callers resolve it themselves.
         */
        fun eventCardBgColor(isSelected: Boolean): Int {
            return if (isSelected) R.color.diabetes_event_card_selected_background else R.color.ww500
        }

        fun eventCardTextColor(isSelected: Boolean): Int {
            return if (isSelected) R.color.diabetes_event_card_selected_text else R.color.diabetes_event_card_text
        }
    }
}
