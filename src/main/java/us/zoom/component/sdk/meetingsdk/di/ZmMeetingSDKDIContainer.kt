/*
 * Holds the meeting SDK's shared objects, each created once per container on first access. The
 * controls container is built from this container's main scope and the application context.
 */
package us.zoom.component.sdk.meetingsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.proguard.ControlsContainer
import us.zoom.proguard.DefaultObservablesContainer
import us.zoom.proguard.ObservablesContainer

class ZmMeetingSDKDIContainer {

    companion object {
        private const val TAG = "ZmMeetingSDKDIContainer"
    }

    val mainScope: CoroutineScope by lazy { MainScope() }

    val observablesContainer: ObservablesContainer by lazy {
        DefaultObservablesContainer()
    }

    val controlsContainer: ControlsContainer by lazy {
        ZmControlsContainer(
            appContext,
            mainScope,
        )
    }

    /**
     * Read anew on each access rather than cached; the !! throws if the application instance is
     * null.
     */
    val appContext: Context
        get() = VideoBoxApplication.getNonNullSelfInstance()!!

}
