/*
 * Receives call history events from native code and fans them out to every registered
 * IAvayaWebServiceListener through one lazily created shared instance. The protected On* entry
 * points call the matching Impl method and route any Throwable to the default uncaught exception
 * handler, or drop it if none is set. Refresh events arrive as protobuf bytes and are decoded into
 * a CallHistoryList before dispatch. Unlike IAvayaModuleListenerUI, the native listener here is
 * created without a base listener.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.ListenerItem
import us.zoom.proguard.Logger2

class IAvayaWebServiceListenerUI : NativeListenerBase() {
    private fun OnDeletedAllCallHistoryImpl(errorCode: Int) {
        Logger2.e(TAG, "OnDeletedAllCallHistoryImpl begin, errorCode: $errorCode")
        val all = mListenerList.all
        // Each item is cast to IAvayaWebServiceListener, so an item of another type throws and the
        // remaining listeners are not reached.
        for (listener in all) {
            (listener as IAvayaWebServiceListener).onDeletedAllCallHistory(errorCode)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnDeletedAllCallHistoryImpl end")
    }

    private fun OnDeletedCallHistoryImpl(errorCode: Int, ids: List<String>) {
        Logger2.e(TAG, "OnDeletedCallHistoryImpl begin, errorCode: $errorCode")
        // An empty id list returns before any listener is called, so a deletion that names no ids
        // is never reported.
        if (ids.isEmpty()) {
            return
        } else {
            val iterator: Iterator<*> = this.mListenerList.all.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    Logger2.e("IPBXCallServiceListenerUI", "OnDeletedCallHistoryImpl end")
                    return
                }
                val listener = iterator.next()
                (listener as IAvayaWebServiceListener).onDeletedCallHistory(errorCode, ids)
            }

        }
    }

    private fun OnRefreshCallHistoryImpl(content: ByteArray) {
        Logger2.e(TAG, "OnRefreshCallHistoryImpl begin")
        var historyList: PhoneProtos.CallHistoryList? = null
        try {
            // Malformed bytes are logged and dropped, and no listener hears about the failed
            // refresh.
            historyList = PhoneProtos.CallHistoryList.parseFrom(content)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnRefreshCallHistoryImpl, parse content failed!")
            return
        }

        if (historyList == null) {
            return
        } else {
            val iterator: Iterator<*> = this.mListenerList.all.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    Logger2.e("IPBXCallServiceListenerUI", "OnRefreshCallHistoryImpl end")
                    return
                }
                val listener = iterator.next()
                (listener as IAvayaWebServiceListener).onRefreshCallHistory(historyList.callhistorysList)
            }
        }
    }

    /**
     * Unlike the other entry points, this one is public and has no try/catch, so an exception from
     * a listener propagates to the caller.
     */
    fun OnNotifyCallHistoryUpdated() {
        Logger2.e("IPBXCallServiceListenerUI", "OnNotifyCallHistoryUpdated begin")
        val all = this.mListenerList.all
        for (listener in all) {
            (listener as IAvayaWebServiceListener).onCallHistoryUpdated()
        }

        Logger2.e("IPBXCallServiceListenerUI", "OnNotifyCallHistoryUpdated end")
    }


    /**
     * Any failure during dispatch, including a bad cast, goes to the default uncaught handler
     * instead of escaping to the caller.
     */
    protected fun OnDeletedAllCallHistory(errorCode: Int) {
        try {
            this.OnDeletedAllCallHistoryImpl(errorCode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    protected fun OnDeletedCallHistory(errorCode: Int, ids: List<String>) {
        try {
            this.OnDeletedCallHistoryImpl(errorCode, ids)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    protected fun OnRefreshCallHistory(historyList: ByteArray) {
        try {
            this.OnRefreshCallHistoryImpl(historyList)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    override fun nativeUninit() {
        if (this.initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    private external fun nativeUninitImpl(nativeHandler: Long)

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface IAvayaWebServiceListener : ListenerItem {
        fun onCallHistoryUpdated() {}

        fun onDeletedCallHistory(errorCode: Int, ids: List<String>) {}

        fun onRefreshCallHistory(historyList: List<PhoneProtos.CallHistoryProto>) {}

        fun onDeletedAllCallHistory(errorCode: Int) {}
    }

    companion object {
        @JvmStatic
        val instance: IAvayaWebServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaWebServiceListenerUI()
        }

        private const val TAG = "IAvayaWebServiceListenerUI"
    }

}
