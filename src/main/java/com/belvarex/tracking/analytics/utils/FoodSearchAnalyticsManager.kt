/*
 * Collects one food search session into a FoodSearchAnalytics model and sends it when the session
 * ends. resumeSession starts a session only when the previous one is complete, stamps the model
 * from analyticsSessionUtil and registers this manager with the process lifecycle observer. Search
 * text, browsed and tracked items are added while the session is open. endSession finalizes the
 * time spent and exit mode, then posts the model. cleanUp detaches the observer, resets the flags
 * and background time, and swaps in a fresh model, so the next session starts empty.
 */
package com.belvarex.tracking.analytics.utils

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.ProcessLifecycleOwner

import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.tracking.analytics.models.FoodSearchAnalytics
import com.belvarex.tracking.analytics.network.SearchAnalyticsManager
import com.belvarex.tracking.app.TrackingFeature
import com.belvarex.tracking.common.FoodLifeCycleObserver
import com.belvarex.tracking.common.LifeCycleEventListener

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class FoodSearchAnalyticsManager
(foodSearchAnalytic: FoodSearchAnalytics, foodLifeCycleObserver: FoodLifeCycleObserver, analyticsSessionUtil: AnalyticsSessionUtil, private val searchAnalyticsManager: SearchAnalyticsManager, featureManager: FeatureManager) : LifeCycleEventListener {

    private val compositeSubscription = CompositeSubscription()
    // Starts true so the first resumeSession opens a session; stays false from then until cleanUp
    // runs.
    private var isPreviousSessionComplete = true
    private var isSessionEnding = false
    // Set when the app goes to the background; read when it returns to the foreground to add the
    // time spent away.
    private var idealStateStartTime: DateTime? = null
    private var foodSearchAnalytic: FoodSearchAnalytics = foodSearchAnalytic
    private var analyticsSessionUtil = analyticsSessionUtil
    private var featureManager: FeatureManager

    private var foodLifeCycleObserver = foodLifeCycleObserver

    fun addSearchTextMoment(searchQuery: String) {
        val searchTextMoments = FoodSearchAnalytics.SearchTextMoments()
        searchTextMoments.date = ISODateTimeFormat.dateTime().print(DateTime())
        searchTextMoments.searchText = searchQuery
        // An empty query marks the moment as a clear of the search box.
        searchTextMoments.clearEvent = searchQuery.isEmpty()
        foodSearchAnalytic.searchTextMoments.add(searchTextMoments)
        updateExitTerm(searchQuery)
    }

    private fun updateExitTerm(searchQuery: String) {
        foodSearchAnalytic.exitSearchTerm = searchQuery
    }

    // Only tracked and browsed details are cleared here; search text moments and the exit term
    // already on the model are kept.
    private fun startSession() {
        foodSearchAnalytic.appVersion = analyticsSessionUtil.appVersion
        analyticsSessionUtil.startTime = DateTime()
        foodSearchAnalytic.sessionId = analyticsSessionUtil.sessionID
        foodSearchAnalytic.uuid = analyticsSessionUtil.uuid
        foodSearchAnalytic.trackedDetails.clear()
        foodSearchAnalytic.browsedDetails.clear()
        ProcessLifecycleOwner.get().lifecycle.addObserver(foodLifeCycleObserver)
        subscribeLifeCycleEvents()
    }

    // Calls while a session is open, or while a post is still in flight, do nothing, because the
    // flag is only set back in cleanUp.
    fun resumeSession() {
        if (isPreviousSessionComplete) {
            startSession()
            isPreviousSessionComplete = false
        }
    }

    fun endSession() {
        // The flag is reset in cleanUp, which runs when posting finishes, or at once when the
        // feature is disabled.
        if (!isPreviousSessionComplete && !isSessionEnding) {
            isSessionEnding = true
            finalizeAnalyticsSession()
            postAnalytics()
        }
    }

    private fun finalizeAnalyticsSession() {
        // Drops the earliest search text moment when there is one; an empty list is left as it is.
        if (foodSearchAnalytic.searchTextMoments.size > 0) {
            foodSearchAnalytic.searchTextMoments.removeAt(0)
        }
        // Seconds since the session start minus background seconds, e.g. (125000 − 5000) / 1000 =
        // 120.0, minus 20.0 gives "100.0".
        val float = ((analyticsSessionUtil.currentTimeInMillis - analyticsSessionUtil.startTime.millis) / 1000.0).toFloat() - analyticsSessionUtil.idealStateTime
        foodSearchAnalytic.timeSpent = float.toString()
        foodSearchAnalytic.exitMode = if (foodSearchAnalytic.trackedDetails.size > 0) FoodSearchAnalytics.TrackType.TRACK else FoodSearchAnalytics.TrackType.NOTRACK
    }

    private fun cleanUp() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foodLifeCycleObserver)
        idealStateStartTime = null
        analyticsSessionUtil.idealStateTime = 0f
        isSessionEnding = false
        isPreviousSessionComplete = true
        // A new model replaces the posted one instead of clearing it.
        foodSearchAnalytic = FoodSearchAnalytics()
    }

    private fun postAnalytics() {
        if (featureManager.isFeatureEnabled(TrackingFeature.FOOD_SEARCH_ANALYTICS)) {

            compositeSubscription.add(searchAnalyticsManager.sendSearchAnalytics(foodSearchAnalytic)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                    .subscribe({}, { error ->
                        Timber.e(error)
                        // Cleanup also runs on failure; the data is logged and dropped, and the
                        // manager can start a new session.
                        cleanUp()
                    }, {
                        //on complete
                        cleanUp()
                    }))
        } else {
            cleanUp()
        }
    }

    fun addTrackedItem(trackedItem: FoodSearchAnalytics.TrackedItem) {
        // Tracking drops the most recent browsed entry before the tracked item is stored.
        removeLastBrowsedItem()
        foodSearchAnalytic.trackedDetails.add(trackedItem)
        // When finishSessionOnTrack is set, the first tracked item ends the session and posts it.
        if (analyticsSessionUtil.finishSessionOnTrack) endSession()

    }

    private fun removeLastBrowsedItem() {
        val lastIndex = foodSearchAnalytic.browsedDetails.size - 1
        // An empty list gives −1, so nothing is removed.
        if (lastIndex != -1) {
            foodSearchAnalytic.browsedDetails.removeAt(lastIndex)
        }
    }

    fun addBrowsedItem(browsedItem: FoodSearchAnalytics.BrowsedItem) {
        foodSearchAnalytic.browsedDetails.add(browsedItem)
    }

    override fun onAppForegrounded() {
        idealStateStartTime?.let {
            // Adds the seconds spent in the background, e.g. 4500 ms gives 4.5.
            analyticsSessionUtil.idealStateTime += ((DateTime().millis - it.millis) / 1000.0).toFloat()
        }
    }

    override fun onAppBackgrounded() {
        idealStateStartTime = DateTime()
    }


    init {
        this.featureManager = featureManager
    }

    fun subscribeLifeCycleEvents() {
        foodLifeCycleObserver.attachLifeCycleEventListener(this)
    }

}
