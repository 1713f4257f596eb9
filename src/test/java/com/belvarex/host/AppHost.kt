package com.belvarex.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.lang.management.ManagementFactory
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part of a start, as the system does it: the manifest's Application is already created
 * by Robolectric; this launches the launcher activity (or the activity that handles a link), then
 * follows each activity the app starts until nothing more happens, and reports the one in front.
 */
class AppHost {

    val application: Application = ApplicationProvider.getApplicationContext()

    /** The activities alive, the front one last. */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Every activity that was shown, in order. */
    val shown = mutableListOf<Class<out Activity>>()

    /** The activity in front, after [launch]. */
    val front: Activity?
        get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    fun launch(link: Uri? = null): Activity? {
        val intent = if (link == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, link)
        }.setPackage(application.packageName)
        start(intent)
        settle()
        return front
    }

    private fun start(intent: Intent) {
        val info = application.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("No activity of the manifest handles $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<out Activity>
        controllers += Robolectric.buildActivity(type, intent).setup()
        shown += type
    }

    /**
     * Runs the main looper and the app's background work until no activity starts any more: quiet once neither the
     * main looper nor another thread (the app's workers, its requests, the stand-ins) has worked for [QUIET_MILLIS].
     */
    private fun settle() {
        val deadline = System.currentTimeMillis() + SETTLE_MILLIS
        var quietSince = System.currentTimeMillis()
        var cpuBefore = othersCpuNanos()
        while (System.currentTimeMillis() < deadline) {
            val looper = shadowOf(Looper.getMainLooper())
            val ran = !looper.isIdle
            looper.idle()
            val cpu = othersCpuNanos()
            // A slow start (a loaded machine, cold code) is work under way, not quiet.
            if (ran || cpu - cpuBefore > BUSY_NANOS) quietSince = System.currentTimeMillis()
            cpuBefore = cpu
            // The activities started since, in the order started (Robolectric hands the latest first): a stack opens bottom up.
            val started = generateSequence { shadowOf(application).nextStartedActivity }.toList().asReversed()
            if (started.isNotEmpty()) {
                for (next in started) {
                    // A new task in place of the old one: the activities there finish.
                    if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.forEach { it.get().finish() }
                    start(next)
                }
                controllers.filter { it.get().isFinishing }.forEach {
                    it.pause().stop().destroy()
                    controllers -= it
                }
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince > QUIET_MILLIS) {
                return
            } else {
                Thread.sleep(20)
            }
        }
    }

    /** The CPU time the JVM's other threads have used (the JIT's and the collector's are not among them). */
    private fun othersCpuNanos(): Long {
        val threads = ManagementFactory.getThreadMXBean()
        val self = Thread.currentThread().id
        return threads.allThreadIds.sumOf { if (it == self) 0L else threads.getThreadCpuTime(it).coerceAtLeast(0L) }
    }

    /** Draws the front activity's window into a PNG file. */
    fun screenshot(file: File) {
        val view = front?.window?.decorView ?: return
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val SETTLE_MILLIS = 20_000L
        const val QUIET_MILLIS = 1_500L
        const val BUSY_NANOS = 2_000_000L
    }
}
