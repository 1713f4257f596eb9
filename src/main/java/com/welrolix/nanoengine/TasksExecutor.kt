/*
 * Holds a shared scheduled thread pool sized to twice the available processor count.
 */
package com.welrolix.nanoengine

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class TasksExecutor {

    companion object Exec {

        private val executor: ScheduledExecutorService =
            Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)
    }
}
