/*
 * Shows one meal slot of a day summary as a header, a points count and a description inflated into
 * this ConstraintLayout. setLogDetail makes two separate choices. Whether the date is trackable
 * sets description truncation and tap handling, and whether the summary is blank picks a bare
 * header or the full details. A tap on a trackable date finds the hosting BaseActivity through the
 * context chain, records an analytics action for the slot, then calls onFoodLogClickListener.
 */
package com.belvarex.food.mydaysummary.presentation.views

import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvarex.food.R
import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.mydaysummary.presentation.model.SummaryFoodLogUiModel
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.view_food_log_detail.view.*

class FoodLogDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Called with the slot's TimeOfDay on tap, but only while the shown date is valid, since
    // otherwise no click listener is set.
    var onFoodLogClickListener: ((TimeOfDay) -> Unit)? = null

    init {
        inflate(context, R.layout.view_food_log_detail, this)
    }

    // Both steps run on every call and each branch sets its own state, so a reused view does not
    // keep settings from an earlier call.
    fun setLogDetail(summaryFoodLogUiModel: SummaryFoodLogUiModel, isValidTrackedDate: Boolean) {
        handleTrackerDate(isValidTrackedDate, summaryFoodLogUiModel.timeOfDay)
        handleDetails(summaryFoodLogUiModel)
    }

    private fun handleTrackerDate(isValidTrackedDate: Boolean, timeOfDay: TimeOfDay) {
        if (isValidTrackedDate) {
            showValidDate(timeOfDay)
        } else {
            showInvalidDate()
        }
    }

    private fun handleDetails(summaryFoodLogUiModel: SummaryFoodLogUiModel) {
        if (summaryFoodLogUiModel.summary.isBlank()) {
            showEmptyState(summaryFoodLogUiModel.timeOfDay)
        } else {
            showDetails(summaryFoodLogUiModel)
        }
    }

    private fun showValidDate(timeOfDay: TimeOfDay) {
        description.maxLines = 2
        description.ellipsize = TextUtils.TruncateAt.END

        setOnClickListener {
            // Unwrap the context chain until the hosting BaseActivity is found
            var tempContext: Context? = context
            // The view's context may be a ContextWrapper around the activity, so this follows
            // baseContext until it reaches a BaseActivity or a non-wrapper. If none is found,
            // analytics is skipped but the listener still fires.
            while (tempContext is ContextWrapper) {
                if (tempContext is BaseActivity) break
                tempContext = tempContext.baseContext
            }
            val baseAnalytics = (tempContext as? BaseActivity)?.analytics
            baseAnalytics?.let { analytics ->
                trackAnalyticsAction(timeOfDay, analytics)
            }
            onFoodLogClickListener?.invoke(timeOfDay)
        }
    }

    private fun showInvalidDate() {
        // Shows the whole description and drops tap handling, reversing what showValidDate set on
        // a reused view.
        description.maxLines = Int.MAX_VALUE
        description.ellipsize = null

        setOnClickListener(null)
    }

    private fun showEmptyState(timeOfDay: TimeOfDay) {
        headerPoints.visibility = View.GONE
        description.visibility = View.GONE
        // Only the slot name is shown here, while showDetails formats it into the section header
        // string.
        header.text = context.getString(timeOfDay.stringResId)
    }

    private fun showDetails(summaryFoodLogUiModel: SummaryFoodLogUiModel) {
        val mealInfo = context.getString(summaryFoodLogUiModel.timeOfDay.stringResId)
        header.text = context.getString(R.string.daily_tracker_section_header, mealInfo)

        headerPoints.visibility = View.VISIBLE
        headerPoints.text = summaryFoodLogUiModel.points.toString()

        description.visibility = View.VISIBLE
        description.text = summaryFoodLogUiModel.summary
    }

    private fun trackAnalyticsAction(timeOfDay: TimeOfDay, baseAnalytics: AbstractAnalytics) {
        when (timeOfDay) {
            TimeOfDay.MORNING -> {
                baseAnalytics.trackAction("food:meal_breakfast")
            }
            TimeOfDay.MIDDAY -> {
                baseAnalytics.trackAction("food:meal_lunch")
            }
            TimeOfDay.EVENING -> {
                baseAnalytics.trackAction("food:meal_dinner")
            }
            TimeOfDay.ANYTIME -> {
                baseAnalytics.trackAction("food:meal_snack")
            }
            // UNKNOWN sends no analytics action, though the click listener is still invoked.
            TimeOfDay.UNKNOWN -> {
            }
        }
    }
}
