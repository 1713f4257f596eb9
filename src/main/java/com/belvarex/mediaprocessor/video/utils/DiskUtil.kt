/*
 * Reports the free space on the partition holding the data directory, using StatFs, and returns -1
 * after logging an error if the query throws.
 */
package com.belvarex.mediaprocessor.video.utils

import android.os.Environment
import android.os.StatFs
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class DiskUtil {

    val availableDiskSpaceInDataDirectory: Long
        get() {
            return try {
                var stat : StatFs = StatFs(Environment.getDataDirectory().absolutePath)
                // Counts only the bytes available to apps, not every free block.
                stat.availableBytes
            } catch (ex: Exception) {
                // Callers must check for -1 before comparing this value against a needed size.
                LogInstrumentation.e(TAG, "Could not get Available Disk Space")
                -1
            }
        }

    companion object {
        private val TAG: String = DiskUtil::class.java.getSimpleName()
    }
}
