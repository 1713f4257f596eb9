/*
 * Wraps a native module handle: init attaches the shared IAvayaModuleListenerUI singleton and the
 * web service listener to it, uninit detaches both, and the getters build web and call service
 * wrappers from handles the native side returns. Every method does nothing, or returns null, while
 * the handle is 0. init may create the listener singleton, whereas uninit only detaches one that
 * is already initialized.
 */
package com.belrozo.videobox.sip.server

class IAvayaModule(nativeHandle: Long) : IconContentHolder(nativeHandle) {
    override fun uninit() {
        if (nativeHandle == 0L) {
            return
        }
        val instance = IAvayaModuleListenerUI.instance
        if (!instance.initialized()) {
            return
        }
        removeAvayaModuleListenerImpl(nativeHandle, instance.mNativeHandler)
        getWebService()?.removeListener()
    }

    override fun init() {
        if(nativeHandle == 0L) {
            return
        }

        val instance = IAvayaModuleListenerUI.instance
        // The singleton is initialized only when needed; if native setup returns 0, nothing is
        // registered, including the web service listener below.
        if (!instance.initialized() && instance.init() == 0L) {
            return
        }
        setAvayaModuleListenerImpl(nativeHandle, instance.mNativeHandler)
        getWebService()?.addListener()
        CmmAvayaServiceHelper.getInstance()
    }

    fun getWebService(): IAvayaWebService? {
        if(nativeHandle == 0L) {
            return null
        }
        // A 0 result means the module has no web service, reported as null; otherwise a new
        // wrapper object is built on every call.
        val webServiceImpl = getAvayaWebServiceImpl(nativeHandle)
        if (webServiceImpl == 0L) {
            return null
        }
        return IAvayaWebService(webServiceImpl)
    }

    override fun getCallService(): IAvayaCallService? {
        if(nativeHandle == 0L) {
            return null
        }
        val callServiceImpl = getAvayaCallServiceImpl((nativeHandle))
        if (callServiceImpl == 0L) {
            return null
        }
        return IAvayaCallService(callServiceImpl)
    }

    fun notifyUpdateAADSConfiguration() {
        if(nativeHandle == 0L) {
            return
        }
        notifyUpdateAADSConfigurationImpl(nativeHandle)
    }

    fun notifyWebLogin() {
        if(nativeHandle == 0L) {
            return
        }
        notifyWebLoginImpl(nativeHandle)
    }

    private external fun removeAvayaModuleListenerImpl(nativeHandle: Long, nativeHandle1: Long)

    private external fun setAvayaModuleListenerImpl(nativeHandle: Long, nativeHandle1: Long)

    private external fun getAvayaWebServiceImpl(nativeHandle: Long): Long

    private external fun getAvayaCallServiceImpl(nativeHandle: Long): Long

    private external fun notifyUpdateAADSConfigurationImpl(nativeHandle: Long)

    private external fun notifyWebLoginImpl(nativeHandle: Long)

}
