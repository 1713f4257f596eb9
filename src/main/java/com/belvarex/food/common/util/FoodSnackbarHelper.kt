/*
 * Builds a confirmation snackbar for a just-tracked item from the extras of a result Intent and
 * queues it scoped to the current activity. Inside a meal-planning screen it shows only a fixed
 * count message. Elsewhere it shows the tracked time with an action that sets the tracker date and
 * opens the target activity in a fresh task when tapped. Tap and swipe-dismiss are each reported
 * to analytics.
 */
package com.belvarex.food.common.util

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.coop.PendingMessage
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.mealplanning.weeklyplan.MealPlanningBaseActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.activity.BaseActivity
import java.util.Date

class FoodSnackbarHelper(private val currentActivity: BaseActivity,
                         private val targetActivity: Class<out Activity?>,
                         private val data: Intent,
                         private val analytics: Analytics,
                         private val trackerDateManager: TrackerDateManager) {

    fun showTrackedItemSnackbar() {
        val snackbar: PendingSnackbar = buildTrackedItemSnackbar()
        snackbar.scope(currentActivity).queue()
    }

    private fun getTrackedItemSnackbarOnClickListener(intent: Intent): (View) -> Unit {
        return {
            // The date is read only at tap time; without the KEY_TRACK_SUCCESS_DATE extra the tap
            // does nothing, so the date is not set, no analytics event is sent and no navigation
            // happens.
            val trackSuccessDate = data.getSerializableExtra("KEY_TRACK_SUCCESS_DATE") as Date?
            if (trackSuccessDate != null) {
                trackerDateManager.putTrackerDate(trackSuccessDate)
                FoodAnalyticsUtil.trackAction(analytics, TRACKED_ITEM_SNACKBAR_TAP_ACTION_NAME, "")
                currentActivity.startActivity(intent)
            }
        }
    }

    private fun buildTrackedItemSnackbar(): PendingSnackbar {
        val trackSuccessTime = data.getStringExtra("KEY_TRACK_SUCCESS_TIME")
        val intent = Intent(currentActivity, targetActivity)
        // NEW_TASK with CLEAR_TASK clears the existing task, so the target activity starts as the
        // root of a new one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val snackbar: PendingSnackbar

        if (currentActivity is MealPlanningBaseActivity) {
            // The count is fixed at 1, and this variant has no action and no dismiss callback, so
            // no analytics are sent for it.
            val message = "1 " + `$InternalALPlugin`.getStringNoDefaultValue(currentActivity, R.string.meal_planning_items_tracked)
            snackbar = PendingSnackbar(message = message)
        } else {
            val action = PendingMessageAction(R.string.my_day, getTrackedItemSnackbarOnClickListener(intent))
            // Requires the KEY_TRACK_SUCCESS_TIME extra, which becomes the snackbar text.
            snackbar = PendingSnackbar(trackSuccessTime!!, action = action)
            snackbar.callbacks.add(FoodSnackbarHelper.trackedItemSnackbarCallback)
        }
        return snackbar
    }

    companion object {
        private const val TRACKED_ITEM_SNACKBAR_TAP_ACTION_NAME = "food:tapconfirmation"
        private const val TRACKED_ITEM_SNACKBAR_SWIPE_ACTION_NAME = "food:swipeconfirmation"

        /**
         * This is a getter, so each read creates a new callback object. It logs only swipe
         * dismissals and takes Analytics from the screen's app component, because the companion
         * has no helper instance to use.
         */
        val trackedItemSnackbarCallback: PendingMessage.Callback<PendingSnackbar.Result>
            get() = object : PendingMessage.Callback<PendingSnackbar.Result> {
                override fun onDismiss(screen: ComponentActivity, result: PendingSnackbar.Result) {
                    if (result == PendingSnackbar.Result.SWIPE) {
                        FoodAnalyticsUtil.trackAction(screen.getAppComponent().analytics(), TRACKED_ITEM_SNACKBAR_SWIPE_ACTION_NAME,
                                "")
                    }
                }
            }
    }
}
