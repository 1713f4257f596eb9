/*
 * Relays reboot notifications to every registered IAvayaModuleListener through one lazily created
 * shared instance, whose native listener is built on top of IModuleBaseListenerUI. OnReboot wraps
 * the dispatch so a Throwable from any listener goes to the default uncaught exception handler, or
 * is dropped if none is set.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.ListenerItem
import us.zoom.proguard.Logger2

class IAvayaModuleListenerUI : NativeListenerBase() {
    private fun OnRebootImpl() {
        Logger2.e("IAvayaModuleListenerUI", "OnRebootImpl start")
        // Each item is cast to IAvayaModuleListener; an item of another type throws, which ends
        // the loop and skips the remaining listeners.
        for (listener in mListenerList.all) {
            (listener as IAvayaModuleListener).onReboot()
        }
        Logger2.e("ICallServiceListenerUI", "OnRebootImpl end")
    }

    protected fun OnReboot() {
        try {
            this.OnRebootImpl()
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                val thread = Thread.currentThread()
                handler.uncaughtException(thread, e)
            }
        }
    }

    override fun nativeInit(): Long {
        // The native listener is attached to the module base listener's native handler.
        val baseListener = IModuleBaseListenerUI.instance
        if (!baseListener.initialized() && baseListener.init() == 0L) {
            // Returns 0 when the base listener cannot be initialized, so no native listener is
            // created.
            return 0L
        } else {
            return nativeInitImpl(baseListener.mNativeHandler)
        }
    }

    private external fun nativeInitImpl(handler: Long): Long

    override fun nativeUninit() {
        if (this.initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    private external fun nativeUninitImpl(nativeHandler: Long)

    interface IAvayaModuleListener : ListenerItem {
        fun onReboot() {}
    }


    companion object {
        @JvmStatic
        val instance: IAvayaModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaModuleListenerUI()
        }

        const val TAG = "IAvayaModuleListenerUI"
    }
}
