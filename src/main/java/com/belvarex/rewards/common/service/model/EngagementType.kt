/*
 * Maps each engagement kind in the rewards service JSON to its display strings, icons and
 * analytics tags. Moshi decodes wire names such as "lunchTracked" into constants through the @Json
 * annotations, and UI or analytics code then calls the getters on a constant to get Android
 * resource ids or tag strings. Each getter is a separate when over this, so a new constant needs a
 * branch in every getter or it falls to that getter's else default. SNACK_TRACKED has no branch in
 * any getter, so it gets 0 or an empty string from all of them.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.belvarex.rewards.R

@Suppress("unused")
enum class EngagementType(val position: Int) {
    /**
     * Moshi matches the JSON string exactly against these names when decoding, and its standard
     * enum adapter throws JsonDataException for a string that matches none.
     */
    @Json(name = "breakfastTracked")
    BREAKFAST_TRACKED(0),
    @Json(name = "lunchTracked")
    LUNCH_TRACKED(1),
    @Json(name = "dinnerTracked")
    DINNER_TRACKED(2),
    @Json(name = "snackTracked")
    SNACK_TRACKED(3),
    @Json(name = "activityTracked")
    ACTIVITY_TRACKED(4),
    @Json(name = "weightTracked")
    WEIGHT_TRACKED(5),
    @Json(name = "meetingAttended")
    MEETING_ATTENDED(6);

    /**
     * Returns a string resource id. SNACK_TRACKED reaches else and yields 0, which is never a
     * valid Android resource id, so check for it before passing it to a resource lookup.
     */
    fun getTitle(): Int = when (this) {
        BREAKFAST_TRACKED -> R.string.breakfast
        LUNCH_TRACKED -> R.string.lunch
        DINNER_TRACKED -> R.string.dinner
        WEIGHT_TRACKED -> R.string.weight
        ACTIVITY_TRACKED -> R.string.activity
        MEETING_ATTENDED -> R.string.meeting
        else -> 0
    }

    /**
     * Title for the card that shows how to earn credits; it pairs with getWayToEarnSubtitle for
     * the same constant.
     */
    fun getWayToEarnTitle() = when (this) {
            BREAKFAST_TRACKED -> R.string.track_breakfast
            LUNCH_TRACKED -> R.string.track_lunch
            DINNER_TRACKED -> R.string.track_dinner
            WEIGHT_TRACKED -> R.string.track_weight
            ACTIVITY_TRACKED -> R.string.track_activity
            MEETING_ATTENDED -> R.string.attend_meeting
            else -> 0
    }

    fun getWayToEarnSubtitle() = when (this) {
            BREAKFAST_TRACKED -> R.string.way_to_earn_breakfast_subtitle
            LUNCH_TRACKED -> R.string.way_to_earn_lunch_subtitle
            DINNER_TRACKED -> R.string.way_to_earn_dinner_subtitle
            WEIGHT_TRACKED -> R.string.way_to_earn_weight_subtitle
            ACTIVITY_TRACKED -> R.string.way_to_earn_activity_subtitle
            MEETING_ATTENDED -> R.string.way_to_earn_meeting_subtitle
            else -> 0
    }

    /**
     * Title shown once the engagement has been earned; it pairs with getWayEarnedSubtitle for the
     * same constant.
     */
    fun getWayEarnedTitle() = when (this) {
            BREAKFAST_TRACKED -> R.string.tracked_breakfast_title
            LUNCH_TRACKED -> R.string.tracked_lunch_title
            DINNER_TRACKED -> R.string.tracked_dinner_title
            WEIGHT_TRACKED -> R.string.tracked_weight_title
            ACTIVITY_TRACKED -> R.string.tracked_activity_title
            MEETING_ATTENDED -> R.string.attended_meeting_title
            else -> 0
    }

    fun getWayEarnedSubtitle() = when (this) {
            BREAKFAST_TRACKED -> R.string.tracked_breakfast_subtitle
            LUNCH_TRACKED -> R.string.tracked_lunch_subtitle
            DINNER_TRACKED -> R.string.tracked_dinner_subtitle
            WEIGHT_TRACKED -> R.string.tracked_weight_subtitle
            ACTIVITY_TRACKED -> R.string.tracked_activity_subtitle
            MEETING_ATTENDED -> R.string.attended_meeting_subtitle
            else -> 0
    }

    /**
     * Each constant has two drawables: this tile icon and a separate interaction icon from
     * getInteractionIconRes, both 0 for SNACK_TRACKED.
     */
    fun getTileIconRes() = when (this) {
            BREAKFAST_TRACKED -> R.drawable.ic_breakfast
            LUNCH_TRACKED -> R.drawable.ic_lunch
            DINNER_TRACKED -> R.drawable.ic_dinner
            ACTIVITY_TRACKED -> R.drawable.ic_activity
            WEIGHT_TRACKED -> R.drawable.ic_weight
            MEETING_ATTENDED -> R.drawable.ic_meeting
            else -> 0
    }

    fun getInteractionIconRes(): Int {
        return when (this) {
            BREAKFAST_TRACKED -> R.drawable.ic_breakfast_interaction
            LUNCH_TRACKED -> R.drawable.ic_lunch_interaction
            DINNER_TRACKED -> R.drawable.ic_dinner_interaction
            ACTIVITY_TRACKED -> R.drawable.ic_activity_interaction
            WEIGHT_TRACKED -> R.drawable.ic_weight_interaction
            MEETING_ATTENDED -> R.drawable.ic_meeting_interaction
            else -> 0
        }
    }

    /**
     * Labels are plain nouns. MEETING_ATTENDED gives "meeting" here but "rewards_attendance_card"
     * in getAnalyticPageNameTag, so one tag cannot be derived from the other.
     */
    fun getAnalyticLabelTag() = when (this) {
            BREAKFAST_TRACKED -> "breakfast"
            LUNCH_TRACKED -> "lunch"
            DINNER_TRACKED -> "dinner"
            ACTIVITY_TRACKED -> "activity"
            WEIGHT_TRACKED -> "weight"
            MEETING_ATTENDED -> "meeting"
            else -> ""
    }

    fun getAnalyticPageNameTag() = when (this) {
            BREAKFAST_TRACKED -> "rewards_breakfast_card"
            LUNCH_TRACKED -> "rewards_lunch_card"
            DINNER_TRACKED -> "rewards_dinner_card"
            ACTIVITY_TRACKED -> "rewards_activity_card"
            WEIGHT_TRACKED -> "rewards_weight_card"
            MEETING_ATTENDED -> "rewards_attendance_card"
            else -> ""
    }
}
