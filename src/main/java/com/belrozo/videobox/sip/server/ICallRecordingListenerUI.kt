/*
 * Receives call recording events from native code and dispatches each one to every registered
 * ICallRecordingListener through a single lazily created instance. Three protected entry points
 * report a recording result, an auto-recording event and a status update. Each delegates to an
 * Impl method and routes any Throwable to the default uncaught exception handler, or drops it if
 * none is set. ICallRecordingListenerAdapter supplies no-op bodies for listeners that care about
 * only some events.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.ListenerItem
import us.zoom.proguard.Logger2

class ICallRecordingListenerUI : NativeListenerBase() {
    private fun OnCallRecordingResultImpl(callid: String, recStatus: Int, errorCode: Int) {
        Logger2.e(TAG, "OnCallRecordingResultImpl begin, %s,%d,%d", callid, recStatus, errorCode)

        val listener = mListenerList.all
        // Each item is cast to ICallRecordingListener; an item of another type throws, which stops
        // dispatch to the rest and ends up in the uncaught handler.
        for (listenerItem in listener) {
            (listenerItem as ICallRecordingListener).onCallRecordingResult(
                callid,
                recStatus,
                errorCode
            )
        }
        Logger2.e(TAG, "OnCallRecordingResultImpl end")
    }

    private fun OnCallAutoRecordingEventImpl(callid: String, recStatus: Int, errorCode: Int) {
        Logger2.e(TAG, "OnCallAutoRecordingEventImpl begin, %s, %d", callid, recStatus)

        val listener = mListenerList.all
        for (listenerItem in listener) {
            (listenerItem as ICallRecordingListener).onCallAutoRecordingEvent(
                callid,
                recStatus,
                errorCode
            )
        }
        Logger2.e(TAG, "OnCallAutoRecordingEventImpl end")
    }

    /**
     * Status updates carry no error code, unlike the result and auto-recording events.
     */
    private fun OnCallRecordingStatusUpdateImpl(callid: String, recStatus: Int) {
        Logger2.e(TAG, "OnCallRecordingStatusUpdateImpl begin, %s,%d", callid, recStatus)

        val listener = mListenerList.all
        for (listenerItem in listener) {
            (listenerItem as ICallRecordingListener).onCallRecordingStatusUpdate(
                callid,
                recStatus
            )
        }

        Logger2.e(TAG, "OnCallRecordingStatusUpdateImpl end")
    }


    protected fun OnCallRecordingResult(callId: String, recStatus: Int, errorCode: Int) {
        // Catching Throwable keeps a listener failure from escaping this method; the failure is
        // reported through the handler instead.
        try {
            OnCallRecordingResultImpl(callId, recStatus, errorCode)
        } catch (v: Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                val t = Thread.currentThread()
                h.uncaughtException(t, v)
            }
        }
    }


    protected fun OnCallAutoRecordingEvent(callid: String, recStatus: Int, errorCode: Int) {
        try {
            OnCallAutoRecordingEventImpl(callid, recStatus, errorCode)
        } catch (v: Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                val t = Thread.currentThread()
                h.uncaughtException(t, v)
            }
        }
    }

    protected fun OnCallRecordingStatusUpdate(callId: String, recStatus: Int) {
        try {
            OnCallRecordingStatusUpdateImpl(callId, recStatus)
        } catch (v: Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                val t = Thread.currentThread()
                h.uncaughtException(t, v)
            }
        }
    }

    override fun nativeInit(): Long {
        // The native listener is created on its own, without a base listener handle.
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeUninitImpl(nativeHandler: Long)


    /**
     * Open so callers can subclass it and override only the events they need; all three methods do
     * nothing by default.
     */
    open class ICallRecordingListenerAdapter : ICallRecordingListener {
        override fun onCallRecordingStatusUpdate(
            callId: String?,
            recStatus: Int
        ) {
            // no op
        }

        override fun onCallRecordingResult(
            callId: String?,
            recStatus: Int,
            errorCode: Int
        ) {
            // no op
        }

        override fun onCallAutoRecordingEvent(callId: String?, recStatus: Int, errorCode: Int) {
            // no op
        }
    }

    /**
     * There are no default bodies here, so a direct implementer must provide all three callbacks;
     * callId is nullable even though the dispatch above always passes a non-null String.
     */
    interface ICallRecordingListener : ListenerItem {
        fun onCallRecordingResult(callId: String?, recStatus: Int, errorCode: Int)

        fun onCallAutoRecordingEvent(callId: String?, recStatus: Int, errorCode: Int)

        fun onCallRecordingStatusUpdate(callId: String?, recStatus: Int)

    }


    companion object {
        @JvmStatic
        val instance: ICallRecordingListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ICallRecordingListenerUI()
        }

        const val TAG = "ICallRecordingListenerUI"
    }
}
