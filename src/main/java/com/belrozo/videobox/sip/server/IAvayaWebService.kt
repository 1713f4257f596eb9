/*
 * Thin wrapper over a native web service handle for call history. addListener hooks up the shared
 * IAvayaWebServiceListenerUI and creates it if needed, while removeListener unhooks it only if it
 * already exists; the remaining calls forward to native code. Every method does nothing, or
 * returns false, when the handle is 0.
 */
package com.belrozo.videobox.sip.server

class IAvayaWebService(private val nativeHandle: Long) {
    fun addListener() {
        if (nativeHandle == 0L) {
            return
        }
        val instance = IAvayaWebServiceListenerUI.instance
        // If the listener singleton cannot be initialized, nothing is registered and the call
        // returns silently.
        if (!instance.initialized() && instance.init() == 0L) {
            return
        }
        setListenerImpl(nativeHandle, instance.mNativeHandler)

    }

    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }
        val instance = IAvayaWebServiceListenerUI.instance
        if (!instance.initialized()) {
            return
        }
        removeListenerImpl(nativeHandle, instance.mNativeHandler)
    }

    fun isCallHistoryAvailable(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else isCallHistoryAvailableImpl(this.nativeHandle)
    }

    /**
     * The id list is forwarded as given, including an empty one.
     */
    fun deleteCallHistory(dialogIds: List<String>) {
        if (nativeHandle == 0L) {
            return
        }
        this.deleteCallHistoryImpl(this.nativeHandle, dialogIds)
    }

    fun deleteAllCallHistory() {
        if (nativeHandle == 0L) {
            return
        }
        this.deleteAllCallHistoryImpl(this.nativeHandle)
    }

    fun getNativeHandle(): Long {
        return this.nativeHandle
    }

    private external fun deleteCallHistoryImpl(nativeHandle: Long, ids: List<String>)

    private external fun deleteAllCallHistoryImpl(nativeHandle: Long)

    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)

    private external fun removeListenerImpl(nativeHandle: Long, initialized: Long)

    private external fun isCallHistoryAvailableImpl(nativeHandle: Long): Boolean

}
