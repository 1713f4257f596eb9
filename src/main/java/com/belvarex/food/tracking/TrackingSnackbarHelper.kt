/*
 * Turns the result intent of a successful food-tracking action into snackbar text, and queues a
 * snackbar whose action reopens tracking. getTrackingSnackbarUiModel reads the date, time of day,
 * screen name and item count from intent extras and formats them through ResourceProvider. The
 * companion's showPendingSnackbar logs an appearance event, then queues a PendingSnackbar built
 * from that model, scoped to the activity by default.
 */
package com.belvarex.food.tracking

import android.content.Intent
import androidx.activity.ComponentActivity
import com.belvarex.analytics.ScreenName
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.getStringResId
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.isSameDay
import com.belvarex.foundation_util.isToday
import org.joda.time.format.DateTimeFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TrackingSnackbarHelper(private val resourceProvider: ResourceProvider) {
    /**
     * Fixed once at construction, so relative labels compare against the day this helper was
     * created.
     */
    private val yesterday = with(Calendar.getInstance()) {
        add(Calendar.DATE, -1)
        time
    }

    private val tomorrow = with(Calendar.getInstance()) {
        add(Calendar.DATE, 1)
        time
    }

    fun getTrackingSnackbarUiModel(data: Intent): TrackingSnackbarUiModel {
        // An absent or differently typed extra makes this cast throw.
        val selectedDate = data.getSerializableExtra("KEY_TRACK_SUCCESS_DATE") as Date
        val timeOfDay = data.getSerializableExtra("KEY_TRACK_SUCCESS_TIME") as TimeOfDay
        val screenText = data.getStringExtra("KEY_TRACK_SCREEN_NAME")

        // Defaults to 1 when absent, which picks the singular plural form.
        val listSize = data.getIntExtra("KEY_TRACK_SUCCESS_ITEMS", 1)
        val message = getMessage(listSize, selectedDate, timeOfDay)
        val cta = getCTA(timeOfDay)
        // Locale.ROOT keeps lowercasing independent of the device locale; a missing extra gives a
        // null screen name.
        val screenName = screenText?.let { ScreenName(it.lowercase(Locale.ROOT)) }
        return TrackingSnackbarUiModel(message, cta, timeOfDay, screenName)
    }

    /**
     * listSize is passed twice, once to choose the plural form and once as the first format
     * argument, e.g. 3 items, "yesterday's", dinner.
     */
    private fun getMessage(listSize: Int, selectedDate: Date, timeOfDay: TimeOfDay) =
        resourceProvider.getQuantityString(
            R.plurals.tracking_snackbar_message,
            listSize,
            listSize,
            getStringDate(selectedDate),
            resourceProvider.getString(timeOfDay.getStringResId())
        )

    private fun getCTA(timeOfDay: TimeOfDay) = resourceProvider.getString(
        R.string.tracking_snackbar_cta,
        resourceProvider.getString(timeOfDay.getStringResId())
    )

    /**
     * Today is checked before yesterday and tomorrow; any other date is printed from its epoch
     * millis with a localized Joda pattern taken from resources.
     */
    private fun getStringDate(selectedDate: Date) = when {
        selectedDate.isToday() -> resourceProvider.getString(R.string.tracking_snackbar_todays)
        selectedDate.isSameDay(yesterday) -> resourceProvider.getString(R.string.tracking_snackbar_yesterdays)
        selectedDate.isSameDay(tomorrow) -> resourceProvider.getString(R.string.tracking_snackbar_tomorrows)
        else -> DateTimeFormat.forPattern(resourceProvider.getString(R.string.weekday_month_day_separated_format))
            .print(selectedDate.time)
    }

    companion object {
        fun showPendingSnackbar(
            activity: ComponentActivity,
            trackingSnackbarUiModel: TrackingSnackbarUiModel,
            attachScope: Boolean = true
        ) {
            MultiTrackingAnalytics.trackSnackBarAppear(activity.application.getAppComponent().analytics())
            if (attachScope) {
                // scope(activity) ties the queued snackbar to this activity before queueing.
                activity.getPendingSnackbar(trackingSnackbarUiModel).scope(activity).queue()
            } else {
                activity.getPendingSnackbar(trackingSnackbarUiModel).queue()
            }
        }

        /**
         * The action logs the meal-time tap, then starts BDSTrackingActivity with the enum name as
         * origin and the add-food popup shown on launch.
         */
        private fun ComponentActivity.getPendingSnackbar(uiModel: TrackingSnackbarUiModel): PendingSnackbar =
            PendingSnackbar(
                message = uiModel.message,
                action = PendingMessageAction(
                    uiModel.cta,
                    {
                        MultiTrackingAnalytics.trackSnackbarMealTime(
                            application.getAppComponent().analytics(),
                            getString(uiModel.timeOfDay.getStringResId()),
                            uiModel.screenName
                        )
                        val intent = BDSTrackingActivity.getIntent(
                            this,
                            origin = uiModel.timeOfDay.name,
                            showAddFoodPopupOnLaunch = true
                        )
                        startActivity(intent)
                    }
                )
            )
    }
}
