/*
 * Turns an optional streak state into the UI model for a streak card. The extension function
 * returns None unless both state and streak exist and the display type is VISIBLE. Otherwise it
 * builds a MediumVariant whose title, CTA, body and icon come from four when-tables keyed on the
 * current streak count. The tables recognise milestone counts: 1, 3, 5, every fifth count up to
 * 45, then a fixed set up to 1000; any other count gives null resources. A feature flag, read
 * once, decides whether the body comes from the reminder's key or from the count table.
 */
package com.belvarex.myday.foodstreaks.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.myday.R
import com.belvarex.myday.foodstreaks.domain.model.DisplayType
import com.belvarex.myday.foodstreaks.domain.model.ElevatedFoodStreakState
import com.belvarex.myday.foodstreaks.ui.model.FoodStreaksUiModel
import com.belvarex.streaks.domain.feature.StreaksFeature
import com.belvarex.streaks.presentation.status.model.toResourceId

/**
 * Evaluated once, when this file's top-level values are first initialised; later flag changes
 * don't affect this value.
 */
private val isApiControlledMessage = isEnabled(StreaksFeature.STREAKS_MY_DAY_SERVICE_CONTROLLED_MESSAGE)

fun ElevatedFoodStreakState?.toFoodStreaksUiModel(): FoodStreaksUiModel =
    if (this == null || streak == null) {
        FoodStreaksUiModel.None
    } else {
        // A missing count becomes 0, which matches no table entry, so every looked-up resource
        // would be null.
        val streakCount = streak.currentStreakCount ?: 0
        val displayType = this.displayType

        // With the flag on, a missing reminder or key gives a null body; with it off, the table
        // decides, e.g. count 7 gives null.
        val streaksBody =
            if (isApiControlledMessage) streak.reminder?.sydalioKey?.toResourceId() else messageForStreaks(streakCount)
        // NONE gives the same None as a null state, and the body computed above is discarded.
        if (displayType == DisplayType.VISIBLE) {
            // Non-milestone counts still produce a card, e.g. count 12 yields null title, CTA and
            // icon; confetti appears only at count 1.
            FoodStreaksUiModel.MediumVariant(
                title = titleForStreaks(streakCount),
                message = streaksBody,
                primaryCtaText = ctaTextForStreak(streakCount),
                primaryIcon = iconForStreaks(streakCount),
                showConfetti = streakCount == 1,
                streak = streak
            )
        } else {
            FoodStreaksUiModel.None
        }
    }

/**
 * Each milestone up to 45 has its own CTA; the listed milestones from 50 to 1000 share one string,
 * so 60 or 1001 return null.
 */
@StringRes
private fun ctaTextForStreak(streakCount: Int): Int? =
    when (streakCount) {
        1 -> R.string.myday_foodstreaks_cta_1
        3 -> R.string.myday_foodstreaks_cta_3
        5 -> R.string.myday_foodstreaks_cta_5
        10 -> R.string.myday_foodstreaks_cta_10
        15 -> R.string.myday_foodstreaks_cta_15
        20 -> R.string.myday_foodstreaks_cta_20
        25 -> R.string.myday_foodstreaks_cta_25
        30 -> R.string.myday_foodstreaks_cta_30
        35 -> R.string.myday_foodstreaks_cta_35
        40 -> R.string.myday_foodstreaks_cta_40
        45 -> R.string.myday_foodstreaks_cta_45
        50, 75, 100,
        150, 200, 250, 300,
        350, 400, 450, 500,
        600, 700, 800, 900,
        1000 -> R.string.myday_foodstreaks_cta_post_45
        else -> null
    }

/**
 * Same milestone set as the CTA table; 50 through 1000 share the post-45 header.
 */
@StringRes
private fun titleForStreaks(streakCount: Int): Int? =
    when (streakCount) {
        1 -> R.string.myday_foodstreaks_header_1
        3 -> R.string.myday_foodstreaks_header_3
        5 -> R.string.myday_foodstreaks_header_5
        10 -> R.string.myday_foodstreaks_header_10
        15 -> R.string.myday_foodstreaks_header_15
        20 -> R.string.myday_foodstreaks_header_20
        25 -> R.string.myday_foodstreaks_header_25
        30 -> R.string.myday_foodstreaks_header_30
        35 -> R.string.myday_foodstreaks_header_35
        40 -> R.string.myday_foodstreaks_header_40
        45 -> R.string.myday_foodstreaks_header_45
        50, 75, 100,
        150, 200, 250,
        300, 350, 400,
        450, 500, 600,
        700, 800, 900, 1000 -> R.string.myday_foodstreaks_header_post_45
        else -> null
    }

/**
 * Used only when the flag is off; 50 through 1000 share the post-45 body.
 */
@StringRes
private fun messageForStreaks(streakCount: Int): Int? =
    when (streakCount) {
        1 -> R.string.myday_foodstreaks_body_1
        3 -> R.string.myday_foodstreaks_body_3
        5 -> R.string.myday_foodstreaks_body_5
        10 -> R.string.myday_foodstreaks_body_10
        15 -> R.string.myday_foodstreaks_body_15
        20 -> R.string.myday_foodstreaks_body_20
        25 -> R.string.myday_foodstreaks_body_25
        30 -> R.string.myday_foodstreaks_body_30
        35 -> R.string.myday_foodstreaks_body_35
        40 -> R.string.myday_foodstreaks_body_40
        45 -> R.string.myday_foodstreaks_body_45
        50, 75, 100,
        150, 200, 250, 300,
        350, 400, 450, 500,
        600, 700, 800, 900, 1000 -> R.string.myday_foodstreaks_body_post_45
        else -> null
    }

/**
 * Unlike the text tables, every milestone from 50 on has its own drawable; count 1 uses the filled
 * fire icon.
 */
@DrawableRes
private fun iconForStreaks(streakCount: Int): Int? =
    when (streakCount) {
        1 -> R.drawable.ic_color_food_streak_fire_filled
        3 -> R.drawable.ic_color_food_streak_3
        5 -> R.drawable.ic_color_food_streak_5
        10 -> R.drawable.ic_color_food_streak_10
        15 -> R.drawable.ic_color_food_streak_15
        20 -> R.drawable.ic_color_food_streak_20
        25 -> R.drawable.ic_color_food_streak_25
        30 -> R.drawable.ic_color_food_streak_30
        35 -> R.drawable.ic_color_food_streak_35
        40 -> R.drawable.ic_color_food_streak_40
        45 -> R.drawable.ic_color_food_streak_45
        50 -> R.drawable.ic_color_food_streak_50
        75 -> R.drawable.ic_color_food_streak_75
        100 -> R.drawable.ic_color_food_streak_100
        150 -> R.drawable.ic_color_food_streak_150
        200 -> R.drawable.ic_color_food_streak_200
        250 -> R.drawable.ic_color_food_streak_250
        300 -> R.drawable.ic_color_food_streak_300
        350 -> R.drawable.ic_color_food_streak_350
        400 -> R.drawable.ic_color_food_streak_400
        450 -> R.drawable.ic_color_food_streak_450
        500 -> R.drawable.ic_color_food_streak_500
        600 -> R.drawable.ic_color_food_streak_600
        700 -> R.drawable.ic_color_food_streak_700
        800 -> R.drawable.ic_color_food_streak_800
        900 -> R.drawable.ic_color_food_streak_900
        1000 -> R.drawable.ic_color_food_streak_1000
        else -> null
    }
