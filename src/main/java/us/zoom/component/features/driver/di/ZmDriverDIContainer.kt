/*
 * Supplies the driver feature with a lazily created main-dispatcher coroutine scope and the
 * application context.
 */
package us.zoom.component.features.driver.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import com.belrozo.videobox.VideoBoxApplication

class ZmDriverDIContainer {

    /**
     * Renaming the getter keeps it from clashing on the JVM with getMainScope below.
     */
    @get:JvmName("mainScopeInstance")
    private val mainScope: CoroutineScope by lazy { MainScope() }

    fun getMainScope() = mainScope

    fun getAppContext(): Context = VideoBoxApplication.getNonNullSelfInstance()!!

    companion object{
        private const val logTag = "ZmSpeakerDIContainer"
    }

}
