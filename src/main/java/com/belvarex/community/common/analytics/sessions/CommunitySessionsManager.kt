/*
 * Records time-spent sessions as begin and end events, keeps them as a JSON list through
 * CommunitySessionsStore, and sends finished pairs through TimeSpentClient. saveBegin stores a
 * begin event and remembers its id in memory by event name. saveEnd adopts that id, stores the end
 * event only when a matching begin is stored, and restarts the idle clock. uploadPendingSessions
 * sends each id that has exactly two stored events and then drops them, while cleanUpSessions
 * prunes old unpaired events; every call reloads and rewrites the whole list.
 */
package com.belvarex.community.common.analytics.sessions

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvarex.community.common.analytics.sessions.events.CommunitySessionEvent
import com.belvarex.community.common.analytics.sessions.network.TimeSpentClient
import com.belvarex.community.common.helpers.time.TimeUtils
import com.belvarex.community.util.ErrorLog
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription
import java.util.Date
import java.util.concurrent.TimeUnit

object CommunitySessionsManager {

    // Time spent sessions are stored as begin/end event pairs in shared preferences
    // and uploaded once both events of a session are present.

    private var timeSpentClient: TimeSpentClient? = null
    private var compositeSubscription: CompositeSubscription = CompositeSubscription()
    private val communitySessionsStore = CommunitySessionsStore()
    /**
     * Maps a begin event name to the id of its latest begun session; it lives in memory only, so
     * it is empty again after the process restarts.
     */
    private val pendingSessions: HashMap<String, String> = HashMap()
    private val gson = Gson()

    private var currentSessionId: String = ""
    private var videoSessionId: String = ""
    /**
     * Time of the last saveEnd that stored its event; it is 0 until then, so the first idle check
     * always passes.
     */
    private var idleTimeStart: Long = 0
    private var videoWorldTimeStart: Long = 0

    fun getCurrentSessionId(): String {
        return getSessionId("connect_begin")
    }

    fun getVideoSessionId(): String {
        return getSessionId("video_begin")
    }

    @JvmStatic
    fun saveBegin(session: CommunitySessionEvent, context: Context, timeSpentEnabled: Boolean) {
        if (!timeSpentEnabled) return
        if (!shouldStartNewSession(session)) return

        val sessionList = loadSessions(context)

        if (sessionList.firstOrNull { (it.id == session.id) && (it.event == session.event) } != null)
            return //Error

        // Recorded so that a later saveEnd can look up this id by the begin event name.
        pendingSessions[session.event] = session.id

        sessionList.add(session)

        saveSessions(context, sessionList)
    }

    @JvmStatic
    fun saveEnd(session: CommunitySessionEvent, context: Context, timeSpentEnabled: Boolean) {
        if (!timeSpentEnabled) return

        val sessionList = loadSessions(context)

        // For example, "video_end" becomes "video_begin".
        val begin = session.event.replace("_end", "_begin")
        val pendingId = pendingSessions[begin]
        // The end event takes the pending begin id, which changes the caller's object.
        pendingId?.let { session.id = it }

        // An end with no stored begin of the same id is dropped.
        sessionList.firstOrNull { (it.id == session.id) && (it.event == begin) } ?: return

        // Replace a previously stored end event of the same session
        val sessionIndex = sessionList.indexOfFirst { (it.id == pendingId) && (it.event == session.event) }
        if (sessionIndex > -1) sessionList.removeAt(sessionIndex)

        sessionList.add(session)

        saveSessions(context, sessionList)

        // An ended video session extends the video window.
        when (session.event) {
            "video_end" -> extendVideoRollSession()
        }

        // Only reached when an end was stored, so this restarts the 1000 ms idle window checked by
        // shouldStartNewSession.
        idleTimeStart = currentTime()
    }

    @JvmStatic
    fun uploadPendingSessions(context: Context) {
        val sessionList = loadSessions(context)

        // Ids with exactly two stored events count as complete; this local map hides the
        // pendingSessions field.
        val pendingSessions = sessionList.groupingBy { it.id }.eachCount()
            .filter { it.value == 2 }

        if (pendingSessions.isEmpty()) return

        val filteredSessions = sessionList.filter { it.id in pendingSessions }
        // false sorts before true and the sort is stable, so begin events are sent before end
        // events.
        val sortedSessions = filteredSessions.sortedBy { it.event.contains("_end") }

        sortedSessions.forEach { uploadSessions(it.id, it.event, it.date, context) }

        // Events are removed as soon as the calls are issued, without waiting for upload results.
        sessionList.removeAll(sortedSessions)

        saveSessions(context, sessionList)
    }

    @JvmStatic
    fun cleanUpSessions(context: Context) {
        val sessionList = loadSessions(context)
        // In seconds, as the stored event dates are.
        val maxDate = TimeUtils.getUTCDate().time / 1000 - TimeUnit.DAYS.toSeconds(30)

        // maxDate is 30 days before now, so only stored events dated earlier than that are kept
        // in this filter.
        sessionList.filter { it.date < maxDate }
            .groupingBy { it.id }
            .eachCount()
            .filter { it.value == 1 }
            .forEach { sessionId ->
                val sessionIndex = sessionList.indexOfFirst { it.id == sessionId.key }
                // Picks ids with exactly one event older than 30 days and removes the first stored
                // event with that id, whatever its date; a begin dated 31 days ago with no end is
                // deleted.
                if (sessionIndex > -1) sessionList.removeAt(sessionIndex)
            }

        saveSessions(context, sessionList)
    }

    private fun uploadSessions(id: String, event: String, date: Long, context: Context) {
        // Created lazily, with the context of the first upload.
        if (timeSpentClient == null)
            timeSpentClient = TimeSpentClient(context)

        // Each subscriber removes itself on success or error, so the composite holds only uploads
        // still in flight.
        val subscriber = object : SingleSubscriber<String>() {
            override fun onError(e: Throwable) {
                ErrorLog.Log("ConnectSessionsManager", e)
                compositeSubscription.remove(this)
            }

            override fun onSuccess(data: String) {
                compositeSubscription.remove(this)
            }
        }

        compositeSubscription.add(subscriber)

        timeSpentClient?.logTimeSpent(id, event, date, subscriber)
    }

    private fun loadSessions(context: Context): ArrayList<CommunitySessionEvent> {
        var sessionList: ArrayList<CommunitySessionEvent> = arrayListOf()

        val loadedSessions = communitySessionsStore.load(context)

        // An empty stored string means nothing was saved yet, which yields an empty list.
        if (loadedSessions.isNotEmpty()) {
            val type = object : TypeToken<List<CommunitySessionEvent>>() {}.type
            sessionList = gson.fromJson(loadedSessions, type)
        }

        return sessionList
    }

    /**
     * Serializes the whole list and overwrites the previously stored value.
     */
    private fun saveSessions(context: Context, sessionList: ArrayList<CommunitySessionEvent>) {
        val type = object : TypeToken<ArrayList<CommunitySessionEvent>>() {}.type
        val jsonString = gson.toJson(sessionList, type)
        communitySessionsStore.save(context, jsonString)
    }

    private fun shouldStartNewSession(session: CommunitySessionEvent): Boolean {
        val begin = session.event.replace("_end", "_begin")

        val eventExists = pendingSessions.containsKey(begin)

        // Example: with idleTimeStart at 10000, a begin at 10500 gives 500, which is not over
        // 1000, so a begin whose event already has a pending id is ignored.
        var restartSession: Boolean = (currentTime() - idleTimeStart) > 1000L

        when (begin) {
            "video_begin" -> restartSession = (currentTime() - videoWorldTimeStart) > 5000L
        }

        return !eventExists || restartSession
    }

    /**
     * Called on each stored video_end; it resets the start of the 5000 ms video window.
     */
    fun extendVideoRollSession() {
        videoWorldTimeStart = currentTime()
    }

    private fun getSessionId(event: String): String {
        // Returns an empty string when no session of that event is pending.
        return pendingSessions[event] ?: ""
    }

    private fun currentTime(): Long {
        return Date().time
    }
}
