package com.belvarex.foundation.stability

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.whisper.TrackerFeatures
import java.util.Collections

/**
 * This class provides a public api for [Trace] class
 * from Fireperf. Given a name, a trace will be started
 * that can be stopped by the same name. Do note that
 * name is used to associate the same trace and should be
 * the same where the trace starts from - in order to able to
 * end it after. Also note that attributes can be added in between.
 */
class PerformanceTracer @JvmOverloads constructor(
        private val performance: FirebasePerformance = FirebasePerformance.getInstance(),
        private val featureManager: FeatureManager
) {

    /**
     * Synchronized because traces may be started and stopped from different threads.
     */
    private val traces = Collections.synchronizedMap(mutableMapOf<String, Trace>())

    fun startTrace(traceName: String) {
        if (!traceFeatureEnabled()) return
        // Any running trace with the same name is stopped first, so a restart never leaves an
        // orphaned trace.
        stopTrace(traceName)
        traces[traceName] = performance.newTrace(traceName).also { trace -> trace.start() }
    }

    private fun traceFeatureEnabled() =
            featureManager.isFeatureEnabled(TrackerFeatures.FIREBASE_PERFORMANCE)

    /**
     * Returns null when no trace with this name is running, Unit when one was stopped.
     */
    fun stopTrace(traceName: String): Unit? {
        val trace = traces.remove(traceName)
        trace?.stop()
        return trace?.let { Unit }
    }

    fun stopAllTraces() {
        // Iteration is guarded by the map's lock, so a concurrent start can't race with this
        // loop.
        synchronized(traces) {
            traces.forEach { it.value.stop() }
            traces.clear()
        }
    }

    /**
     * Returns null when no trace with this name is running, so the attribute was dropped.
     */
    fun setTraceAttribute(traceName: String, attributeName: String, attributeValue: String): Unit? {
        val trace = traces[traceName]
        trace?.putAttribute(attributeName, attributeValue)
        return trace?.let { Unit }
    }
}
