/*
 * Decides when a new app session begins. Going to the background stores a monotonic time mark. On
 * foregrounding, or whenever the current session is read, resetIfNeeded consumes that mark and
 * resets the shared AppSession if the time away reached the threshold. Every launch after the
 * first also resets the session.
 */
package com.belvarex.appsession

import android.app.Application
import com.belvarex.appcallbacks.AppCallbacks
import com.belvarex.appcallbacks.lifecycleState
import com.belvarex.appcallbacks.LifecycleState
import com.belvarex.application.Platform
import com.belvarex.functional.getInstance
import com.belvarex.time.monotonicWithSleep
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import timber.log.Timber
import timber.log.Tree
import timber.log.d

object SessionIdAppCallbacks : AppCallbacks {
    /**
     * Null means there is no pending background period: set by onBackground, cleared by onLaunch,
     * consumed by resetIfNeeded.
     */
    private val backgroundTimeMark = AtomicReferenceImpl<TimeMark?>(null)

    // This defines the number of minutes an app must be in the background for before we consider it a new session
    private val backgroundTimeThreshold: Duration =
        (if (Platform.isDebugBinary) 3 else 30).toDuration(DurationUnit.MINUTES)

    /**
     * Lets the first onLaunch keep the existing session instead of replacing it.
     */
    private var isFirstLaunch = true

    private val timberTree: Tree = Timber.tagged("SessionId")

    override fun onLaunch(application: Application) {
        // Clearing the mark stops a background period from before the launch from triggering a
        // second reset later.
        backgroundTimeMark.set(null)

        if (!isFirstLaunch) {
            AppSession.getInstance().reset()
        } else {
            isFirstLaunch = false
        }
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    override fun onBackground(application: Application) {
        backgroundTimeMark.set(TimeSource.monotonicWithSleep.markNow())

        timberTree.d {
            val currentSession = AppSession.getInstance().getInstance()
            val timestamp = Clock.System.now()

            "Marking app session ($currentSession) inactive at: $timestamp"
        }
    }

    override fun onForeground(application: Application) {
        resetIfNeeded(application)
    }

    internal fun resetIfNeeded(application: Application) {
        // Reads that happen before the app is foregrounded return here and leave the mark in
        // place.
        if (application.lifecycleState < LifecycleState.FOREGROUNDED) {
            // Don't evaluate if we are before <onForeground>
            return
        }

        // getAndSet consumes the mark, so one background period can reset at most once; later
        // calls see ZERO. For example, 45 minutes away against the 30-minute threshold resets
        // once.
        val elapsed = backgroundTimeMark.getAndSet(null)?.elapsedNow() ?: Duration.ZERO
        // Lazy, so no Throwable is built when elapsed is zero; otherwise both log calls share one.
        val debugThrowable by lazy { Throwable("SessionId throwable for stack trace") }

        if (elapsed > Duration.ZERO) {
            timberTree.d(debugThrowable) {
                val timestamp = Clock.System.now()
                val durationInMinutes = elapsed.inWholeMinutes
                val durationInMs = elapsed.inWholeMilliseconds
                val thresholdInMinutes = backgroundTimeThreshold.inWholeMinutes

                "App is active at $timestamp and was inactive for duration: $durationInMinutes minutes ($durationInMs ms). " + "Threshold is $thresholdInMinutes minutes"
            }
        }

        // A ZERO elapsed never passes, since the threshold is 3 or 30 minutes.
        if (elapsed >= backgroundTimeThreshold) {
            val previousSession = AppSession.getInstance().reset()

            timberTree.d(debugThrowable) {
                val currentSession = AppSession.getInstance().getInstance()

                "New app session started; previous = $previousSession, new = $currentSession"
            }
        }
    }
}
