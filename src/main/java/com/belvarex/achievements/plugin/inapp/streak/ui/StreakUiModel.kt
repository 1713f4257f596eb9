/*
 * Parcelable display data for a streak message. It is passed inside an InAppMessage to the
 * snackbar builder. Raw strings for modal type and display effects are mapped to enums, and any
 * unmatched value falls back to UNKNOWN.
 */
package com.belvarex.achievements.plugin.inapp.streak.ui

import android.os.Parcelable

import com.belvarex.achievements.badgeslibrary.domain.model.Badge

import kotlinx.parcelize.Parcelize

@Parcelize
data class StreakUiModel(
    val icon: String,
    val length: Int,
    private val streakActive: Boolean,
    val modalType: ModalType,
    val title: String,
    val subTitle: String?,
    val cta: String?,
    val ctaAction: Badge.CTA.Action?,
    private val displayEffects: String?
) : Parcelable {

    enum class ModalType(val rawValue: String) {
        MODAL("modal"),
        SNACKBAR("snackbar"),
        UNKNOWN("unknown");

        companion object {
            fun getTypeFromRawValue(rawMessageType: String): ModalType {
                // Matching is exact and case-sensitive: "Snackbar" gives UNKNOWN.
                return values().firstOrNull { it.rawValue == rawMessageType } ?: UNKNOWN
            }
        }
    }

    enum class DisplayEffects(val rawValue: String) {
        CONFETTI("confetti"),
        UNKNOWN("unknown");

        companion object {
            fun getTypeFromRawValue(rawMessageType: String): DisplayEffects {
                return values().firstOrNull { it.rawValue == rawMessageType } ?: DisplayEffects.UNKNOWN
            }
        }
    }

    fun getDisplayEffects(): List<DisplayEffects> {
        return if (displayEffects.isNullOrEmpty()) {
            emptyList()
        } else {
            // Parts are not trimmed, so "confetti, confetti" maps to [CONFETTI, UNKNOWN], because
            // the second part starts with a space.
            val values = displayEffects.split(",")
            values.map { DisplayEffects.getTypeFromRawValue(it) }
        }
    }
}
