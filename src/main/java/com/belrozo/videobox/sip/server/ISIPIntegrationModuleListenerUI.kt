/*
 * Provides a lazily created, synchronized singleton native listener for the SIP integration module
 * that is layered on IModuleBaseListenerUI. Its native object is built from the base listener's
 * handler, so the base listener must be initialized first, and uninit releases only this
 * listener's own handle.
 */
package com.belrozo.videobox.sip.server

import kotlin.LazyThreadSafetyMode

class ISIPIntegrationModuleListenerUI : NativeListenerBase() {
    companion object {
        const val TAG = "ISIPIntegrationModuleListenerUI"

        @JvmStatic
        val instance: ISIPIntegrationModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ISIPIntegrationModuleListenerUI()
        }
    }

    /**
     * If the base listener cannot be initialized, 0 is returned to signal failure and no native
     * object is created for this listener.
     */
    override fun nativeInit(): Long {
        val moduleListener = IModuleBaseListenerUI.instance
        if (!moduleListener.initialized()) {
            val ret = moduleListener.init()
            if (ret == 0L) {
                return 0
            }
        }
        return nativeInitImpl(moduleListener.mNativeHandler)
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // The stored handle is cleared after it is released so that it is not used again.
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(handle: Long): Long
    private external fun nativeUninitImpl(handle: Long)
}
