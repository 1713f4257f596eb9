// Stand-in for the meeting SDK's task runner (a host library that is not rebuilt), written from its
// caller, ZappLauncherComponent: runs a task on a background thread.
package us.zoom.libtools.core

import java.util.concurrent.Executors

object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "TaskRunner").apply { isDaemon = true } }

    fun run(task: () -> Unit) {
        executor.execute(task)
    }
}
