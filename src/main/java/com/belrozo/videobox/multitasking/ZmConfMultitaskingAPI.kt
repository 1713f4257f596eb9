/*
 * Supplies the multitasking data source for this provider, creating one MultitaskingDataSourceImpl
 * on first read and logging a debug message on construction.
 */
package com.belrozo.videobox.multitasking

import us.zoom.proguard.Logger2
import us.zoom.proguard.MultitaskingDataSource
import us.zoom.proguard.MultitaskingDataSourceImpl
import us.zoom.proguard.MultitaskingDataSourceProvider

class ZmConfMultitaskingAPI : MultitaskingDataSourceProvider {
    
    companion object {
        private const val TAG = "ZmConfMultitaskingAPI"
    }
    
    init {
        Logger2.debug(TAG, "multitaskingDataSource called")
    }
    
    /**
     * NONE mode takes no lock, so the single-instance result holds only when the first read
     * happens on one thread.
     */
    override val multitaskingDataSource: MultitaskingDataSource by lazy(LazyThreadSafetyMode.NONE) {
        MultitaskingDataSourceImpl()
    }
}
