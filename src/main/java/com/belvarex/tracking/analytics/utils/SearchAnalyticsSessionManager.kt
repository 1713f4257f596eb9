/*
 * Collects one search analytics session and posts it when the search ends. resumeSession starts a
 * session only after the previous one was cleaned up. The add methods and trackItem then fill the
 * shared searchAnalyticsSession, while foreground and background callbacks add to its time spent.
 * endSession, also called by trackItem, records the closing time and exit mode, then sends the
 * session off the main thread. On success or failure cleanUp detaches the lifecycle observer and
 * swaps in an empty session, which lets the next resumeSession start again.
 */
package com.belvarex.tracking.analytics.utils

import androidx.lifecycle.ProcessLifecycleOwner
import com.belvarex.tracking.analytics.models.BrowsedItem
import com.belvarex.tracking.analytics.models.SearchAnalyticsContext
import com.belvarex.tracking.analytics.models.SearchAnalyticsSession
import com.belvarex.tracking.analytics.models.SearchTextMoment
import com.belvarex.tracking.analytics.models.SessionAppLifecycleEvent
import com.belvarex.tracking.analytics.models.TrackType
import com.belvarex.tracking.analytics.models.TrackedItem
import com.belvarex.tracking.analytics.network.SearchAnalyticsRepository
import com.belvarex.tracking.common.FoodLifeCycleObserver
import com.belvarex.tracking.common.LifeCycleEventListener
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber
import timber.log.Tree

class SearchAnalyticsSessionManager(
    private var searchAnalyticsSession: SearchAnalyticsSession,
    private val foodLifeCycleObserver: FoodLifeCycleObserver,
    private val analyticsSessionUtil: AnalyticsSessionUtil,
    private val searchAnalyticsRepository: SearchAnalyticsRepository
) : LifeCycleEventListener {
    private val tag = SearchAnalyticsSessionManager::class.java.simpleName
    /**
     * Holds the send subscription made in postAnalytics; nothing here disposes it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Never changed in this class, so sending depends only on searchAnalyticsSession.isValid.
     */
    private var isFromMainSearch = true

    //Starts at the current time
    private var lastForegroundStartTime: DateTime = DateTime.now()
    //Ensures that a new session is only started once
    //until the previous one has been cleaned up.
    private var isPreviousSessionComplete = true

    /**
     * Registers this manager for the observer's foreground and background callbacks; startSession
     * calls it each time a session starts.
     */
    fun subscribeLifeCycleEvents() {
        foodLifeCycleObserver.attachLifeCycleEventListener(this)
    }

    /**
     * Runs after every send attempt and resets all per-session state, so the next resumeSession
     * starts a fresh session.
     */
    internal fun cleanUp() {
        // A time spent of zero or less is logged at error level with the session's lifecycle
        // events, which show how the total was reached; the send has already happened.
        if (searchAnalyticsSession.timeSpent <= 0) {
            val tree: Tree = Timber.tagged("NegativeTimeSpent")
            // priority 6 = error
            if (tree.isLoggable(6, null)) {
                tree.rawLog(6, null, null, "${searchAnalyticsSession.sessionAppLifecycleEvents}")
            }
        }

        // Detaches the observer so lifecycle callbacks stop adding time to the new, empty session.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .removeObserver(foodLifeCycleObserver)
        isPreviousSessionComplete = true
        searchAnalyticsSession = SearchAnalyticsSession()
    }

    /**
     * Restarts the visible-time clock; time spent while backgrounded is not added.
     */
    override fun onAppForegrounded() {
        searchAnalyticsSession.sessionAppLifecycleEvents.add(
            SessionAppLifecycleEvent.AppForegrounded(
                searchAnalyticsSession.timeSpent,
                DateTime.now(),
                lastForegroundStartTime
            )
        )
        lastForegroundStartTime = DateTime.now()
    }

    override fun onAppBackgrounded() {
        searchAnalyticsSession.sessionAppLifecycleEvents.add(
            SessionAppLifecycleEvent.AppBackgrounded(
                searchAnalyticsSession.timeSpent,
                DateTime.now(),
                lastForegroundStartTime
            )
        )
        with(searchAnalyticsSession) {
            // Adds the seconds since the last foreground start, e.g. 12 s visible adds 12.0 to
            // timeSpent.
            timeSpent += Duration(lastForegroundStartTime, DateTime.now()).toSecondsWithMillis()
        }
    }

    /**
     * The SessionResumed event is recorded on every call, even when a session is already running
     * and nothing else changes.
     */
    fun resumeSession(searchContext: SearchAnalyticsContext) {
        searchAnalyticsSession.sessionAppLifecycleEvents.add(
            SessionAppLifecycleEvent.SessionResumed(
                searchAnalyticsSession.timeSpent,
                DateTime.now(),
                lastForegroundStartTime
            )
        )
        if (isPreviousSessionComplete) {
            startSession(searchContext)
            isPreviousSessionComplete = false
        }
    }

    fun endSession() {
        finalizeAnalyticsSession()
        postAnalytics()
    }

    /**
     * An empty query is stored as a clear event; the latest query, empty or not, becomes the exit
     * search term.
     */
    fun addSearchTextMoment(searchQuery: String) {
        with(searchAnalyticsSession) {
            val moment = SearchTextMoment(
                date = ISODateTimeFormat.dateTime().print(DateTime()),
                clearEvent = searchQuery.isEmpty(),
                searchText = searchQuery
            )
            searchTextMoments.add(moment)
        }

        updateExitTerm(searchQuery)
    }

    fun addBrowsedItem(browsedItem: BrowsedItem) {
        with(searchAnalyticsSession) {
            this.browsedDetails.add(browsedItem)
        }
    }


    /**
     * The item being tracked replaces the last browsed item, then the session ends and is posted
     * at once.
     */
    fun trackItem(trackedItem: TrackedItem) {
        removeLastBrowsedItem()
        searchAnalyticsSession.trackedDetails.add(trackedItem)
        endSession()
    }

    /**
     * Stamps identity and context on the session and clears earlier tracked and browsed items;
     * search text moments and timeSpent are kept.
     */
    private fun startSession(searchContext: SearchAnalyticsContext) {
        searchAnalyticsSession.sessionAppLifecycleEvents.add(
            SessionAppLifecycleEvent.SessionStarted(
                searchAnalyticsSession.timeSpent,
                DateTime.now(),
                lastForegroundStartTime
            )
        )
        // Visible time is counted from the moment the session starts, not from when the manager
        // was created.
        lastForegroundStartTime = DateTime.now()
        with(searchAnalyticsSession) {
            appVersion = analyticsSessionUtil.getAppVersion()
            sessionId = analyticsSessionUtil.getSessionID()
            uuid = analyticsSessionUtil.getUuid()
            trackedDetails.clear()
            browsedDetails.clear()
            this.searchContext = searchContext
        }

        // Attaching the observer to the process lifecycle is what makes onAppForegrounded and
        // onAppBackgrounded fire.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(foodLifeCycleObserver)

        subscribeLifeCycleEvents()
    }

    private fun updateExitTerm(searchQuery: String) {
        searchAnalyticsSession.exitSearchTerm = searchQuery
    }

    /**
     * Does nothing when no item was browsed.
     */
    private fun removeLastBrowsedItem() {
        with(searchAnalyticsSession.browsedDetails) {
            if(isNotEmpty()) {
                removeAt(lastIndex)
            }
        }
    }

    /**
     * Records the closing events around the final time update, so the lifecycle events show
     * timeSpent before and after it.
     */
    private fun finalizeAnalyticsSession() {
        with(searchAnalyticsSession) {
            sessionAppLifecycleEvents.add(
                SessionAppLifecycleEvent.SessionAboutToBeFinalized(
                    timeSpent,
                    DateTime.now(),
                    lastForegroundStartTime
                )
            )

            // Drops the earliest search text moment, if there is one.
            with(searchTextMoments) {
                if (isNotEmpty()) {
                    removeAt(0)
                }
            }

            // Adds the visible time since the last foreground or session start, e.g. a start 8 s
            // ago adds 8.0.
            timeSpent += Duration(lastForegroundStartTime, DateTime.now()).toSecondsWithMillis()

            // TRACK when at least one item was tracked, so sessions closed through trackItem are
            // TRACK.
            exitMode = if (trackedDetails.isNotEmpty()) TrackType.TRACK else TrackType.NO_TRACK

            sessionAppLifecycleEvents.add(
                SessionAppLifecycleEvent.SessionFinalized(
                    timeSpent,
                    DateTime.now(),
                    lastForegroundStartTime
                )
            )
        }
    }

    /**
     * Sends on the io scheduler and runs cleanUp on the main thread, whether the send succeeded or
     * failed.
     */
    private fun postAnalytics() {
        fun errorHandler(t: Throwable) {
            val tree: Tree = Timber.tagged(tag)
            // priority 6 = error
            if (tree.isLoggable(6, null)) {
                tree.rawLog(6, null, t, "")
            }
            cleanUp()
        }

        // The check runs inside the stream, so isValid is read when the stream runs, not when
        // postAnalytics is called.
        Single.just(isFromMainSearch)
            .map { analyticsTurnedOn ->
                analyticsTurnedOn && searchAnalyticsSession.isValid
            }
            .flatMapCompletable { shouldSend ->
                if (shouldSend) {
                    searchAnalyticsRepository.send(searchAnalyticsSession)
                } else {
                    // A session that is not sent still completes, so cleanUp runs and the manager
                    // is reset.
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { t ->
                    errorHandler(t)
                },
                onComplete = {
                    cleanUp()
                }
            )
            .addTo(disposables)
    }
}
