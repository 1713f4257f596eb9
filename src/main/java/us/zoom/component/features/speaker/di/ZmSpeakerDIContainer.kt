/*
 * Holds the speaker feature's shared objects, each built lazily once and reused: a main-dispatcher
 * coroutine scope, a ZmSpeakerEventBus, and a SpeakerPageController using that bus and the
 * application context.
 */
package us.zoom.component.features.speaker.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.component.features.speaker.events.ZmSpeakerEventBus
import us.zoom.proguard.SpeakerEventBus
import us.zoom.proguard.SpeakerPageController

class ZmSpeakerDIContainer {

    /**
     * JvmName keeps these delegated getters from clashing with the get functions below.
     */
    @get:JvmName("mainScopeInstance")
    private val mainScope: CoroutineScope by lazy { MainScope() }

    @get:JvmName("eventBusInstance")
    private val eventBus: SpeakerEventBus by lazy { ZmSpeakerEventBus() }

    @get:JvmName("speakerPageControllerInstance")
    private val speakerPageController: SpeakerPageController by lazy {
        // First access also creates the event bus, and throws if the application instance is null.
        SpeakerPageController(getEventBus(), getAppContext())
    }

    fun getMainScope() = mainScope

    fun getEventBus() = eventBus

    fun getAppContext(): Context = VideoBoxApplication.getNonNullSelfInstance()!!

    fun getSpeakerPageController() = speakerPageController

    companion object{
        private const val logTag = "ZmSpeakerDIContainer"
    }

}
