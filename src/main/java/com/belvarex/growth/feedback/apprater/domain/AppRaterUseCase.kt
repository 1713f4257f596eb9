/*
 * Decides whether to show an app-rating prompt, using launch, rating and opt-out data kept by
 * AppRaterRepository, and records each launch. updateLaunchData raises the stored launch count and
 * stamps the first-launch time once. shouldShow reads those values along with the show-again flag
 * and the rated date, and returns true only when three checks all pass. Until updateLaunchData has
 * run at least once, the first-launch date stays 0 and shouldShow returns false.
 */
package com.belvarex.growth.feedback.apprater.domain

import com.belvarex.growth.feedback.data.AppRaterRepository
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The prompt waits until three days after the first recorded launch.
 */
private val DAYS_UNTIL_PROMPT_IN_MILLIS = TimeUnit.DAYS.toMillis(3)
/**
 * After a rating choice is saved, the prompt can return only once thirty days have passed.
 */
private val APP_RATED_REPROMPT_IN_MILLIS = TimeUnit.DAYS.toMillis(30)

class AppRaterUseCase(
    private val repository: AppRaterRepository
) {
    private val tag = AppRaterUseCase::class.java.simpleName

    // currentTime is in epoch milliseconds, like the stored dates. Example: first launch at T, 10
    // launches, show-again true and no rated date (0) gives true at T plus 3 days, and false one
    // millisecond earlier.
    fun shouldShow(
        currentTime: Long
    ): Boolean {
        val appFirstLaunchDate = repository.getAppFirstLaunchDate()
        val launchCount = repository.getAppLaunchCount()
        val showAgain = repository.getShowAgain()
        val appRatedDate = repository.getAppRatedDate()

        val shouldShow = !isFirstLaunch(appFirstLaunchDate) &&
            shouldReprompt(appRatedDate, showAgain, currentTime) &&
            satisfiesLaunchesAndDaysUntilPrompt(
                launchCount,
                appFirstLaunchDate,
                currentTime
            )
        // Debug priority (3)
        val tree = Timber.tagged(tag)
        if (tree.isLoggable(3, null)) {
            tree.rawLog(3, null, null, "Show feedback given params? : '$shouldShow'. First Launch Date: '$appFirstLaunchDate', Launch Count: '$launchCount', Show again: '$showAgain', App Rated Date: '$appRatedDate'")
        }
        return shouldShow
    }

    fun updateLaunchData() {
        val timeOfFirstLaunch = repository.getAppFirstLaunchDate()
        val launchCount = repository.getAppLaunchCount()
        repository.saveAppLaunchCount(launchCount + 1)
        // A date of 0 means nothing was stored yet, so the first-launch time is written once and
        // kept by later calls.
        if (timeOfFirstLaunch == 0L) {
            repository.saveAppFirstLaunchDate(System.currentTimeMillis())
        }
    }

    // With no saved rated date (0), any real current time is past the 30 days, so only showAgain
    // decides.
    private fun shouldReprompt(appRatedDate: Long, showAgain: Boolean, currentTime: Long) =
        (showAgain && currentTime > appRatedDate + APP_RATED_REPROMPT_IN_MILLIS)

    private fun isFirstLaunch(launchCount: Long) = launchCount == 0L

    private fun satisfiesLaunchesAndDaysUntilPrompt(
        launchCount: Long,
        dateOfFirstLaunch: Long,
        currentTime: Long
    ): Boolean {
        val timeAfterWhichShow = dateOfFirstLaunch + DAYS_UNTIL_PROMPT_IN_MILLIS
        // Both limits must hold, so ten launches within three days still wait for the three days
        // to pass.
        return launchCount >= 10 && currentTime >= timeAfterWhichShow
    }
}
