/*
 * Decides which rollover-points card the view shows for a point total, based on the view's user
 * and their first rollover date. bind stores the view and sends positive totals through the user
 * checks. A user with no first rollover date triggers a tracking call that saves the current
 * timestamp, then updates and stores the user before the card shows. Cards are hidden by sending 0
 * to updateRolloverCards. detach drops the view and cancels pending calls, so bind must run before
 * any work and detach last.
 */
package com.belvarex.food.mydaysummary.presentation.cards.viewmodel

import android.app.Application

import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.updateFirstRolloverDate
import com.belvarex.food.mydaysummary.presentation.cards.viewmodel.DailyTrackerSummaryContract.View
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.util.TimeUtil

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class RolloverCardsViewModel(
    private val application: Application,
    private val modelManagerTracking: ModelManagerTracking,
    private val trackerDateManager: TrackerDateManager,
    private val userManager: UserManager,
    private val userPreferencesManager: UserPreferencesManager
) {
    private var view: View? = null
    private val compositeSubscription = CompositeSubscription()

    fun bind(rolloverPoints: Int?, view: View) {
        this.view = view
        // Null, 0 or negative totals hide both cards, while a total such as 5 goes on to the user
        // checks.
        if (rolloverPoints != null && rolloverPoints > 0) {
            manageRolloverPoints(rolloverPoints)
        } else {
            hideRolloverPointCard()
            hideFirstTimeRolloverArticleCard()
        }
    }

    fun detach() {
        view = null
        // clear unsubscribes pending calls but leaves the composite usable for a later bind.
        compositeSubscription.clear()
    }

    /**
     * With no user both cards are hidden; a user whose isFreestyleActive is false leaves the view
     * untouched.
     */
    private fun manageRolloverPoints(rolloverPoints: Int) {
        val user: User? = view?.user
        if (user == null) {
            handleNoUser()
        } else {
            if (user.isFreestyleActive) {
                manageRolloverPoints(rolloverPoints, user)
            }
        }
    }

    private fun manageRolloverPoints(rolloverPoints: Int, user: User) {
        setAnalytics()
        // A missing first rollover date means this is the first rollover, so it is saved remotely
        // before any card shows.
        if (user.firstRolloverDate == null) {
            performFirstTimeRollOver(rolloverPoints)
        } else {
            val date = (user.firstRolloverDate as DateTime).toDate()
            // When the first rollover falls on the tracker date the first-time path is taken;
            // otherwise the daily card is shown.
            if (trackerDateManager.isTrackerDate(date)) {
                showFirstTimeRollover(rolloverPoints)
            } else {
                hideFirstTimeRolloverArticleCard()
                showDailyRollOverPointsCard(rolloverPoints)
            }
        }
    }

    /**
     * Fires the page analytics at most once per stored day: a saved rollover_date equal to today's
     * device date returns early, otherwise today is saved before the event is sent.
     */
    private fun setAnalytics() {
        val rolloverDateString = userPreferencesManager.getString("rollover_date", "").orEmpty()
        val rolloverDate = if (!rolloverDateString.isNullOrBlank()) {
            TimeUtil.parse(rolloverDateString, TimeUtil.SIMPLE_DAY)
        } else null
        rolloverDate?.let {
            if (it.isCurrentDate()) return
        }
        updateRolloverDate(userPreferencesManager)
        view?.setAnalytics("food:rollovercard")
    }

    private fun updateRolloverDate(preferences: UserPreferencesManager) {
        val currentDeviceDate = TimeUtil.getCurrentDeviceDate()
        val date = TimeUtil.parse(currentDeviceDate, TimeUtil.SIMPLE_DAY)
        val dateStr = TimeUtil.format(date)
        preferences.edit()
            .putString("rollover_date", dateStr)
            .apply()
    }

    private fun showDailyRollOverPointsCard(rolloverPoints: Int) {
        view?.updateRolloverCards(rolloverPoints)
    }

    /**
     * Equal only when TimeUtil.format and getCurrentDeviceDate produce strings in the same format.
     */
    private fun Date.isCurrentDate(): Boolean {
        val currentDeviceDate = TimeUtil.getCurrentDeviceDate()
        val date = TimeUtil.format(this)
        return currentDeviceDate == date
    }

    private fun performFirstTimeRollOver(rolloverPoints: Int) {
        // ISO-8601 timestamp of now in the default time zone; the same string is sent remotely and
        // written into the local user.
        val dateTime = ISODateTimeFormat.dateTime().print(DateTime())
        compositeSubscription
            .add(
                modelManagerTracking
                    .setFirstRolloverDate(dateTime)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs on the main thread, and is dropped once detach clears the
                        // composite.
                        updateUi(dateTime, rolloverPoints)
                    }
                    ) {
                        // On failure only a log entry is written and no card is updated.
                        Timber.e(it, "Error during setting first time rollover date")
                    }
            )
    }

    /**
     * If the view or its user is gone when the call returns, both cards are hidden; with no view,
     * those calls do nothing.
     */
    private fun updateUi(dateTime: String, rolloverPoints: Int) {
        view?.let { rolloverView ->
            rolloverView.user?.let { user ->
                user.updateFirstRolloverDate(dateTime)
                with(userManager) {
                    // blockingGet waits for the username on the calling thread, which here is the
                    // main thread.
                    storeUser(user, getUsername().blockingGet())
                }
                showFirstTimeRollover(rolloverPoints)
            } ?: run {
                handleNoUser()
            }
        } ?: handleNoUser()
    }

    private fun handleNoUser() {
        hideFirstTimeRolloverArticleCard()
        hideRolloverPointCard()
    }

    /**
     * Returns null when no view is bound.
     */
    private fun showFirstTimeRollover(rolloverPoints: Int): Unit? =
        view?.updateRolloverCards(rolloverPoints)

    private fun hideFirstTimeRolloverArticleCard() {
        view?.updateRolloverCards(0)
    }

    private fun hideRolloverPointCard() {
        view?.updateRolloverCards(0)
    }

}
