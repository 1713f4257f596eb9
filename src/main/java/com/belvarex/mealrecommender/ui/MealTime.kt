package com.belvarex.mealrecommender.ui

import androidx.annotation.StringRes
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation_data.TimeOfDay
import com.belvarex.mealrecommender.R

/**
 * The meal times the recommender filters by, in the order of the meal time sheet's tabs; each
 * names its label, tab icon, the time of day a recipe is opened for and its tag for the ranker.
 */
internal enum class MealTime(
    @StringRes val displayName: Int,
    val icon: WWIcon.Tintable,
    val timeOfDay: TimeOfDay,
    val tag: String
) {
    BREAKFAST(R.string.meal_log_card_label_breakfast, WWIcon.Tintable.breakfast, TimeOfDay.MORNING, "breakfast"),
    LUNCH(R.string.meal_log_card_label_lunch, WWIcon.Tintable.lunch, TimeOfDay.MIDDAY, "lunch"),
    DINNER(R.string.meal_log_card_label_dinner, WWIcon.Tintable.dinner, TimeOfDay.EVENING, "dinner")
}
