/*
 * Holds serializable widget state: point counts and one tracked flag per meal. From that state it
 * derives a used-points percentage, a remaining-points label, each meal's flag, and a deeplink Uri
 * built on MealType.getTrackingDeeplink plus widget query parameters.
 */
package com.belvarex.widget.tracking.ui.model

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.widget.R
import com.belvarex.widget.tracking.ui.model.MealType.Companion.getTrackingDeeplink
import kotlinx.serialization.Serializable

@Serializable
data class TrackingWidgetUiState(
    val pointsRemaining: Int = -1,
    val pointsUsed: Int = -1,
    val breakfastTracked: Boolean = false,
    val lunchTracked: Boolean = false,
    val dinnerTracked: Boolean = false
) {
    fun pointsPercentage(): Float {
        // Calculate the total points.
        val totalPoints = pointsRemaining + pointsUsed

        // Calculate the percentage of points used.
        // Ensure that totalPoints is positive to avoid division by zero.
        return if (totalPoints > 0) {
            // Integer division truncates: 30 used of 70 total gives 3000 / 70 = 42, returned as
            // 42f.
            val percentage = (pointsUsed * 100) / totalPoints
            // A negative count can push the result outside the range. For example, 10 used and -5
            // remaining gives 1000 / 5 = 200, which is clamped to 100.
            percentage.coerceIn(0, 100).toFloat()
        } else {
            0f
        }
    }

    fun pointsLeft(context: Context): String =
        if (pointsRemaining < 0) {
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.widget_tracking_no_points)
        } else {
            pointsRemaining.toString()
        }

    /**
     * The when has no else branch, so adding a MealType constant stops compilation until it is
     * mapped here.
     */
    fun wasMealTracked(mealType: MealType): Boolean = when (mealType) {
        MealType.BREAKFAST -> breakfastTracked
        MealType.LUNCH -> lunchTracked
        MealType.DINNER -> dinnerTracked
    }

    fun getMealTimeDeeplink(
        mealType: MealType,
        context: Context,
        widgetType: String?
    ): Uri =
        mealType.getTrackingDeeplink(context).toUri().buildUpon().apply {
            appendQueryParameter("utm_source", "widget")
            // The utm_widget_type parameter is added only for a non-null widgetType, while
            // utm_source is always set.
            if (widgetType != null) {
                appendQueryParameter("utm_widget_type", widgetType)
            }
        }.build()
}
