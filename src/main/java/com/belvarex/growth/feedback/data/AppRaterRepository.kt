/*
 * Keeps the rating prompt's launch count, first-launch time, show-again flag and rated date as
 * preference values. Each read falls back to a default when its key is absent: 0 for the numbers
 * and true for show-again.
 */
package com.belvarex.growth.feedback.data

import com.belvarex.foundation.manager.PersistentPreferencesManager

class AppRaterRepository(
    private val prefs: PersistentPreferencesManager
) {

    fun getAppFirstLaunchDate(): Long = prefs.getLong(APP_FIRST_LAUNCH_DATE, 0L)
    fun saveAppFirstLaunchDate(epochDateTimeMillis: Long) {
        prefs.putLong(APP_FIRST_LAUNCH_DATE, epochDateTimeMillis)
    }

    fun getAppLaunchCount(): Long = prefs.getLong(APP_LAUNCH_COUNT, 0L)
    fun saveAppLaunchCount(launchCount: Long) {
        prefs.putLong(APP_LAUNCH_COUNT, launchCount)
    }

    /**
     * Reading also migrates the old don't-show-again value. It is inverted into the show-again key
     * and then removed, so the migration happens at most once. When the old key is absent, the new
     * key is left as it is.
     */
    fun getShowAgain(): Boolean {
        // Migrate the legacy "don't show again" value to the "show again" key
        if (prefs.contains(APPRATER_DONT_SHOW_AGAIN)) {
            val newValue = !prefs.getBoolean(APPRATER_DONT_SHOW_AGAIN, false)
            prefs.putBoolean(APPRATER_SHOW_AGAIN, newValue)
            prefs.remove(APPRATER_DONT_SHOW_AGAIN)
        }

        return prefs.getBoolean(APPRATER_SHOW_AGAIN, true)
    }

    fun getAppRatedDate(): Long = prefs.getLong(APP_RATED_DATE, 0L)

    /**
     * The flag is saved together with the time of the choice, which AppRaterUseCase uses as the
     * start of its 30-day reprompt window.
     */
    fun saveAppRaterChoice(currentTime: Long, showAgain: Boolean) {
        prefs.putBoolean(APPRATER_SHOW_AGAIN, showAgain)
        prefs.putLong(APP_RATED_DATE, currentTime)
    }

    companion object {
        private const val APP_FIRST_LAUNCH_DATE = "app_first_launch_date"
        private const val APP_LAUNCH_COUNT = "app_launch_count"
        private const val APPRATER_SHOW_AGAIN = "app_rater_show_again"
        private const val APPRATER_DONT_SHOW_AGAIN = "app_rater_dont_show_again"
        private const val APP_RATED_DATE = "app_rated_date"
    }
}
