/*
 * Receives the raise-hand index-array change callback, logs it and passes it on to
 * RaiseHandObserver listeners. The observe, unobserve and dispatch operations all forward to one
 * ObservableDelegate held by this singleton.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep
import us.zoom.proguard.ConfLogFormatter
import us.zoom.proguard.Logger2
import us.zoom.proguard.Observable2
import us.zoom.proguard.ObservableDelegate
import us.zoom.proguard.RaiseHandObserver

@Keep
object ZmRaiseHandUniversalUISink : RaiseHandObserver, Observable2<RaiseHandObserver> {
    private const val TAG = "ZmRaiseHandUniversalUISink"
    private val delegate = ObservableDelegate<RaiseHandObserver>("InterpretationSink")

    override fun dispatchToObservers(block: (RaiseHandObserver) -> Unit) {
        delegate.dispatchToObservers(block)
    }

    override fun observe(observer: RaiseHandObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: RaiseHandObserver) {
        delegate.unobserve(observer)
    }

    /**
     * Observers receive both arguments unchanged, after one log line records their values.
     */
    override fun OnRaiseHandIndexArrayChanged(confInstType: Int, roomID: Int) {
        Logger2.a(TAG, ConfLogFormatter.a("OnRaiseHandIndexArrayChanged called, confInstType=", confInstType, ", roomID=", roomID))
        dispatchToObservers { it.OnRaiseHandIndexArrayChanged(confInstType, roomID) }
    }
}
