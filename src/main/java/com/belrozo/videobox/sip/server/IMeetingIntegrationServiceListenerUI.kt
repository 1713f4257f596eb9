/*
 * Receives meeting-integration events from native code and passes each one first to a shared call
 * or audio manager, then to every registered listener. Each protected On... entry point wraps a
 * private ...Impl method in a try/catch that hands any Throwable to the thread's default
 * uncaught-exception handler. Each Impl logs a begin line, calls the manager, loops over the
 * inherited listener list, then logs an end line. Listeners implement the nested interface,
 * usually by extending its no-op default class. The native side is attached through nativeInit and
 * released through nativeUninit, both working with the inherited native handle.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.ListenerItem
import us.zoom.proguard.Logger2

class IMeetingIntegrationServiceListenerUI : NativeListenerBase() {
    companion object {
        const val TAG = "IMeetingIntegrationServiceListenerUI"

        /**
         * Single shared instance, built on first access under a lock so that concurrent first
         * callers all get the same object.
         */
        @JvmStatic
        val instance: IMeetingIntegrationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMeetingIntegrationServiceListenerUI()
        }
    }

    /**
     * Callbacks delivered to registered listeners. Each one is invoked from the matching loop
     * after the manager step, except onMeetingAskToEnableSipAudio and
     * onPeerJoinMeetingResultWithFlag, which have no manager step.
     */
    interface IMeetingIntegrationServiceListener : ListenerItem {
        fun onMeetingStartedResult(call_id: String?, meetingId: Long, pwd: String?, started: Boolean)
        fun onMeetingJoinedResult(call_id: String?, success: Boolean)
        fun onMeetingCancelResult(call_id: String?, reason: Int)
        fun onMeetingAudioSessionStatus(active: Boolean)
        fun onMeetingAskToEnableSipAudio(enable: Boolean)
        fun onReceivedJoinMeetingRequestByPMI(
                call_id: String?,
                pmiLink: String?,
                pwd: String?,
                type: Int
        )

        fun onReceivedJoinMeetingRequest(
            call_id: String?,
            meetingId: Long,
            pwd: String?,
            type: Int
        )

        fun onPeerJoinMeetingResult(call_id: String?, meetingId: Long, status: Int)
        fun onMeetingStateChanged(state: Int)
        fun onPeerJoinMeetingResultWithFlag(call_id: String?, meetingId: Long, status: Int, isModerator: Boolean)
    }

    /**
     * Implements all ten callbacks as no-ops, so a subclass overrides only the events it needs.
     */
    open class DefaultIMeetingIntegrationServiceListener : IMeetingIntegrationServiceListener {
        override fun onMeetingStartedResult(
            call_id: String?,
            meetingId: Long,
            pwd: String?,
            started: Boolean
        ) {
        }

        override fun onMeetingJoinedResult(call_id: String?, success: Boolean) {}

        override fun onMeetingCancelResult(call_id: String?, reason: Int) {}

        override fun onMeetingAudioSessionStatus(active: Boolean) {}

        override fun onMeetingAskToEnableSipAudio(enable: Boolean) {}

        override fun onReceivedJoinMeetingRequestByPMI(
            call_id: String?,
            pmiLink: String?,
            pwd: String?,
            type: Int
        ) {
        }

        override fun onReceivedJoinMeetingRequest(
            call_id: String?,
            meetingId: Long,
            pwd: String?,
            type: Int
        ) {
        }

        override fun onPeerJoinMeetingResult(call_id: String?, meetingId: Long, status: Int) {}

        override fun onMeetingStateChanged(state: Int) {}

        override fun onPeerJoinMeetingResultWithFlag(
            call_id: String?,
            meetingId: Long,
            status: Int,
            isModerator: Boolean
        ) {
        }
    }

    /**
     * The manager call runs before the listener loop, so if it throws, no listener is notified and
     * the wrapper's catch receives the error.
     */
    private fun OnMeetingStartedResultImpl(call_id: String?, meetingId: Long, pwd: String?, started: Boolean) {
        Logger2.e(TAG, "OnMeetingStartedResultImpl begin, %s, %d, %b", call_id, meetingId, started)
        CmmSIPCallManager.getInstance().handleMeetingStartedResult(call_id, meetingId, pwd, started)
        // Each item is cast to the listener interface; an item of another ListenerItem type would
        // throw ClassCastException and skip every listener after it.
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onMeetingStartedResult(call_id, meetingId, pwd, started)
        }
        Logger2.e(TAG, "OnMeetingStartedResultImpl end")
    }

    private fun OnMeetingJoinedResultImpl(call_id: String?, success: Boolean) {
        Logger2.e(TAG, "OnMeetingJoinedResultImpl begin, %s, %b", call_id, success)
        CmmSIPCallManager.getInstance().handleMeetingJoinedResult(call_id, success)
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onMeetingJoinedResult(call_id, success)
        }
        Logger2.e(TAG, "OnMeetingJoinedResultImpl end")
    }

    private fun OnMeetingCancelResultImpl(call_id: String?, reason: Int) {
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl begin, %s, %d", call_id, reason)
        CmmSIPCallManager.getInstance().handleMeetingCancelResult(call_id, reason)
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onMeetingCancelResult(call_id, reason)
        }
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl end")
    }

    private fun OnMeetingAudioSessionStatusImpl(active: Boolean) {
        Logger2.e(TAG, "OnMeetingAudioSessionStatusImpl begin,%b", active)
        // Audio session status goes to AudioSessionManager rather than the call manager.
        AudioSessionManager.getInstance().handleMeetingAudioSessionStatus(active)
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onMeetingAudioSessionStatus(active)
        }
        Logger2.e(TAG, "OnMeetingAudioSessionStatusImpl end")
    }

    /**
     * There is no manager step here: the request is only relayed to listeners.
     */
    private fun OnMeetingAskToEnableSipAudioImpl(enable: Boolean) {
        Logger2.e(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b", enable)
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onMeetingAskToEnableSipAudio(enable)
        }
        Logger2.e(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }

    private fun OnReceivedJoinMeetingRequestByPMIImpl(
            call_id: String?,
            pmiLink: String?,
            pwd: String?,
            type: Int
    ) {
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestByPMIImpl begin, %s, %s, %d", call_id, pmiLink, type)
        // A PMI request carries a link instead of a numeric meeting id, so 0L is passed for the
        // id; for example, link L reaches the manager as (call_id, 0, L, pwd, type).
        CmmSIPCallManager.getInstance().handleJoinMeetingRequest(call_id, 0L, pmiLink, pwd, type)
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onReceivedJoinMeetingRequestByPMI(call_id, pmiLink, pwd, type)
        }
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestByPMIImpl end")
    }

    private fun OnReceivedJoinMeetingRequestImpl(
        call_id: String?,
        meetingId: Long,
        pwd: String?,
        type: Int
    ) {
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestImpl begin, %s, %d, %d", call_id, meetingId, type)
        // The numeric path passes a null link instead; for example, id 12345 reaches the manager
        // as (call_id, 12345, null, pwd, type).
        CmmSIPCallManager.getInstance().handleJoinMeetingRequest(call_id, meetingId, null, pwd, type)
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onReceivedJoinMeetingRequest(call_id, meetingId, pwd, type)
        }
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestImpl end")
    }

    private fun OnPeerJoinMeetingResultImpl(call_id: String?, meetingId: Long, status: Int) {
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl begin, %s, %d, %d", call_id, meetingId, status)
        CmmSIPCallManager.getInstance().handlePeerJoinMeetingResult(call_id, meetingId, status)
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onPeerJoinMeetingResult(call_id, meetingId, status)
        }
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl end")
    }

    private fun OnMeetingStateChangedImpl(
        state: Int
    ) {
        Logger2.e(TAG, "OnMeetingStateChangedImpl begin, %d", state)
        CmmSIPCallManager.getInstance().handleMeetingStateChanged(state)
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onMeetingStateChanged(state)
        }
        Logger2.e(TAG, "OnMeetingStateChangedImpl end")
    }

    /**
     * Unlike the other entry points, this one has no try/catch and no manager call, so a listener
     * exception propagates to the caller and skips the remaining listeners.
     */
    protected fun OnPeerJoinMeetingResult(call_id: String?, meetingId: Long, status: Int, isModerator: Boolean) {
        Logger2.e(TAG, "OnPeerJoinMeetingResult begin, %s, %d, %d, %b", call_id, meetingId, status, isModerator)
        for (l in mListenerList.all) {
            (l as IMeetingIntegrationServiceListener).onPeerJoinMeetingResultWithFlag(call_id, meetingId, status, isModerator)
        }
        Logger2.e(TAG, "OnPeerJoinMeetingResult end")
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    protected fun OnMeetingStartedResult(
        call_id: String,
        meetingId: Long,
        pwd: String,
        started: Boolean
    ) {
        // Any Throwable from the manager or a listener is handed to the default uncaught-exception
        // handler rather than rethrown; if no handler is installed, the ?. call does nothing and
        // the error is dropped.
        try {
            OnMeetingStartedResultImpl(call_id, meetingId, pwd, started)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    /**
     * Follows the same catch-and-report pattern, so one failing listener never reaches the caller
     * as an exception.
     */
    protected fun OnMeetingJoinedResult(call_id: String, success: Boolean) {
        try {
            OnMeetingJoinedResultImpl(call_id, success)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    protected fun OnMeetingCancelResult(call_id: String?, reason: Int) {
        try {
            OnMeetingCancelResultImpl(call_id, reason)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    protected fun OnMeetingAudioSessionStatus(active: Boolean) {
        try {
            OnMeetingAudioSessionStatusImpl(active)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    /**
     * The catch here only guards the listener loop, since this event has no manager step.
     */
    protected fun OnMeetingAskToEnableSipAudio(enable: Boolean) {
        try {
            OnMeetingAskToEnableSipAudioImpl(enable)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    /**
     * The PMI link and password are forwarded unchanged to the Impl, which sends them to the
     * manager with a zero meeting id.
     */
    protected fun OnReceivedJoinMeetingRequestByPMI(
            call_id: String,
            pmiLink: String,
            pwd: String,
            type: Int
    ) {
        try {
            OnReceivedJoinMeetingRequestByPMIImpl(call_id, pmiLink, pwd, type)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    protected fun OnReceivedJoinMeetingRequest(
            call_id: String,
            meetingId: Long,
            pwd: String,
            type: Int
    ) {
        try {
            OnReceivedJoinMeetingRequestImpl(call_id, meetingId, pwd, type)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    /**
     * Three-argument overload of OnPeerJoinMeetingResult; only this form reaches the call manager
     * and is wrapped in a try/catch.
     */
    protected fun OnPeerJoinMeetingResult(call_id: String, meetingId: Long, status: Int) {
        try {
            OnPeerJoinMeetingResultImpl(call_id, meetingId, status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    protected fun OnMeetingStateChanged(state: Int) {
        try {
            OnMeetingStateChangedImpl(state)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    /**
     * Delegates to native registration and returns its handle unchanged.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Releases only when the base reports initialization, then zeroes the inherited handle so
        // the released value is not passed to native code again.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }
}
