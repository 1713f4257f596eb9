/*
 * Keeps one message-collecting coroutine per resumed activity, keyed by a name built from the
 * activity's class and hash code. When a ComponentActivity that is neither floating nor in an
 * excluded package resumes, a job is launched in its lifecycleScope, or an existing one reused.
 * The job first waits for the previous current job to finish, then marks itself current and
 * collects that activity's MessageFlow. Floating or excluded activities cancel the current job
 * instead, stopping an activity cancels its own job, and finished jobs remove themselves from the
 * map.
 */
package com.belvarex.coop

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * ActivityLifecycleCallbacks implementation for maintaining active [ComponentActivity] message
 * pending lifecycles.
 *
 * Begins the message coroutine lifecycle when the activity is resumed.
 *
 * Cancels message lifecycle when the activity is stopped.
 */
internal object MessageLifecycleCallbacks : SimpleActivityLifecycleCallbacks {

    /**
     * Each activity instance has at most one entry. Entries leave the map when their job
     * completes, including by cancellation.
     */
    private val runningJobMap = mutableMapOf<CoroutineName, Job>()

    /**
     * Set only once the previous job has finished. It is not cleared afterwards, but currentJob
     * still yields null once that job's map entry is removed.
     */
    private var currentJobName: CoroutineName? = null

    internal val currentJob
        get() = currentJobName?.let { runningJobMap[it] }

    /**
     * For example, class MainActivity with hash code 123 gives "MainActivity[123].Messages".
     * CoroutineName is a data class, so equal strings give equal map keys.
     */
    internal fun getCoroutineName(activity: Activity): CoroutineName = CoroutineName(
        "${activity.javaClass.simpleName}[${activity.hashCode()}].Messages",
    )

    private fun Activity.isFloatingOrTranslucent(): Boolean = window.isFloating

    private fun Activity.isInExcludedPackage(): Boolean {
        val applicationInfo: ApplicationInfo =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // Reads a string-array resource id from the application's manifest meta-data.
        val excludedResId = applicationInfo.metaData.getInt("com.belvarex.coop.EXCLUDED_PACKAGES_KEY")
        val excludedPackages = resources.getStringArray(excludedResId)
        excludedPackages.forEach { excludedPackage ->
            val canonicalName = javaClass.canonicalName
            // This is a prefix match on the canonical name. Classes with no canonical name, such
            // as anonymous or local classes, are never excluded.
            if (canonicalName != null && canonicalName.startsWith(excludedPackage)) {
                return true
            }
        }
        return false
    }

    private fun getMessageJob(activity: ComponentActivity): Job {
        val coroutineName = getCoroutineName(activity)
        // Reusing the existing entry stops a repeated resume from launching a second collector for
        // the same activity.
        return runningJobMap[coroutineName]
            ?: activity.lifecycleScope.launch(coroutineName) {
                // Wait for the previous activity's message job to finish before taking over
                currentJob?.join()

                currentJobName = getCoroutineName(activity)

                MessageFlow[activity].collect()
            }.also { job ->
                runningJobMap[coroutineName] = job
                // Removing the entry keeps currentJob and isTransitioning in step with the jobs
                // that are actually running.
                job.invokeOnCompletion { runningJobMap.remove(coroutineName) }
            }
    }

    /**
     * True while a newly launched job is still waiting for the previous activity's job to end.
     */
    internal fun isTransitioning(): Boolean = runningJobMap.size > 1

    override fun onActivityResumed(activity: Activity) {
        if (
            activity.isFloatingOrTranslucent() ||
            activity.isInExcludedPackage()
        ) {
            // A floating or excluded activity does not get a job of its own. It only stops
            // whichever activity is currently collecting.
            currentJob?.cancel()
        } else if (activity is ComponentActivity) {
            getMessageJob(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        runningJobMap[getCoroutineName(activity)]?.cancel()
    }
}
