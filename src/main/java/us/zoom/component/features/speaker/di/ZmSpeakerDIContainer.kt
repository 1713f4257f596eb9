package us.zoom.component.features.speaker.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.features.speaker.events.ZmSpeakerEventBus
import us.zoom.proguard.SpeakerContextHolder
import us.zoom.proguard.SpeakerEventBus
import us.zoom.proguard.SpeakerPageController

class ZmSpeakerDIContainer {

    private val mainScope: CoroutineScope by lazy { MainScope() }

    private val eventBus: SpeakerEventBus by lazy { ZmSpeakerEventBus() }

    /**
     * Built lazily on first request and then reused, so every caller gets the one controller,
     * wired to this container's single event bus and the holder's app context.
     */
    private val speakerPageController: SpeakerPageController by lazy {
        SpeakerPageController(getEventBus(), getAppContext())
    }

    fun getMainScope() = mainScope

    fun getEventBus() = eventBus

    /**
     * Not cached: each call asks the holder again.
     */
    fun getAppContext(): Context = SpeakerContextHolder.Companion.getAppContext()

    fun getSpeakerPageController() = speakerPageController

    companion object{
        private const val logTag = "ZmSpeakerDIContainer"
    }

}
