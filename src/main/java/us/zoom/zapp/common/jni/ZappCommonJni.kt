/*
 * Kotlin entry point to a native app runtime, where each API call logs, loads the native libraries
 * on first use and hands its arguments to a JNI function. All calls except getAppInLabByIndex also
 * assert the main thread. The open calls wrap the caller's callback in a new ZappCommonSink, bind
 * it to the webview guid, store it in webviewSinks, serialise their parameters to protobuf bytes
 * and pass the sink's native pointer along. updateAppCallback later swaps that sink, and
 * getAppInLabByIndex decodes protobuf bytes returned from native code.
 */
package us.zoom.zapp.common.jni

import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.LogManager
import us.zoom.proguard.OpenAppParam
import us.zoom.proguard.OpenLauncherParam
import us.zoom.proguard.ZappCommonApi
import us.zoom.zapp.protos.ZappProtos

class ZappCommonJni(private val enabled: Boolean) : ZappCommonApi {

    companion object {
        private const val TAG = "ZappCommonJni"
    }

    private var libraryLoaded = false

    /**
     * Maps a webview guid to the sink last registered for it; a later open or update for the same
     * guid overwrites the entry, and nothing in this class removes entries.
     */
    private val webviewSinks = hashMapOf<String, ZappCommonSink>()

    /**
     * Its nativeInit runs inside loadLibraries, after both libraries load and before this class's
     * own nativeInit.
     */
    private val webViewDelegate = ZappWebViewDelegate()

    /**
     * Both methods lock the same monitor, and the nested call is allowed because JVM monitors are
     * reentrant.
     */
    @Synchronized
    private fun ensureLibrariesLoaded() {
        if (!libraryLoaded) {
            loadLibraries()
        }
    }

    /**
     * The order matters: native methods cannot bind until their libraries are loaded, so zAppJNI
     * and zApp load first, then the web view delegate and finally this object register with native
     * code.
     */
    @Synchronized
    fun loadLibraries() {
        if (!libraryLoaded) {
            libraryLoaded = true
            System.loadLibrary("zAppJNI")
            System.loadLibrary("zApp")

            webViewDelegate.nativeInit()

            nativeInit(enabled)
        }
    }

    override fun openApp(
        webviewGuid: String,
        openAppParam: OpenAppParam,
        zappCallback: ZappCommonCallback
    ): Boolean {

        LogManager.getLogger().i(TAG, "openApp, guid: $webviewGuid, openAppParam: $openAppParam")
        ensureLibrariesLoaded()

        LogManager.assertMainThread("openApp must be called in main thread")
        // The sink's constructor attaches it to the callback, so the callback's ON_DESTROY later
        // releases this sink's native handle and bound guids.
        val commonSink = ZappCommonSink(zappCallback)
        commonSink.bindWebview(webviewGuid)
        webviewSinks[webviewGuid] = commonSink
        // Every field of openAppParam is copied into a ZappOpenAppParam message, and the native
        // side receives its bytes together with the sink pointer; the returned Boolean comes
        // straight from native code.
        return OpenAppImpl(
            webviewGuid,
            ZappProtos.ZappOpenAppParam.newBuilder()
                .setAppId(openAppParam.appId)
                .setAction(openAppParam.action)
                .setRunningEnv(openAppParam.runningEnv)
                .setAllowAllWhiteDomains(openAppParam.allowAllWhiteDomains)
                .setInvitationUUID(openAppParam.invitationUUID)
                .setOpenPurpose(openAppParam.openPurpose)
                .setIsTransferredApp(openAppParam.isTransferredApp)
                .setTargetUrl(openAppParam.targetUrl)
                .setNeedNavigate(openAppParam.needNavigate)
                .setType(openAppParam.type)
                .setNavigationCheckType(openAppParam.navigationCheckType)
                .putAllExTraParas(openAppParam.extraParas)
                .build().toByteArray(),
            commonSink.nativePtr
        )
    }

    override fun getLauncherAppId(runningEnv: Int): String {
        LogManager.getLogger().i(TAG, "getLauncherAppId, runningEnv: $runningEnv")
        ensureLibrariesLoaded()

        LogManager.assertMainThread("getLauncherAppId must be called in main thread")
        return GetLauncherAppIdImpl(runningEnv)
    }

    override fun openAppLauncher(
        webviewGuid: String,
        openLauncherParam: OpenLauncherParam,
        zappCallback: ZappCommonCallback
    ): Boolean {

        LogManager.getLogger().i(TAG, "openAppLauncher, guid: $webviewGuid, launcherParam: $openLauncherParam")
        ensureLibrariesLoaded()

        LogManager.assertMainThread("openAppLauncher must be called in main thread")
        val commonSink = ZappCommonSink(zappCallback)
        commonSink.bindWebview(webviewGuid)
        webviewSinks[webviewGuid] = commonSink
        // The appId, channelId and inClientOauthUrl are nested in an OpenLauncherExtraPara
        // message, while the other launcher fields sit at the top level.
        return OpenAppLauncherImpl(
            webviewGuid,
            ZappProtos.ZappOpenLauncherParam.newBuilder()
                .setRunningEnv(openLauncherParam.runningEnv)
                .setPurpose(openLauncherParam.purpose)
                .setNeedNavigate(openLauncherParam.needNavigate)
                .setExtraParas(
                    ZappProtos.OpenLauncherExtraPara.newBuilder()
                        .setAppId(openLauncherParam.appId)
                        .setChannelId(openLauncherParam.channelId)
                        .setInClientOauthUrl(openLauncherParam.inClientOauthUrl)
                        .build()
                )
                .build().toByteArray(),
            commonSink.nativePtr
        )
    }

    override fun refreshApp(webviewGuid: String, refreshType: Int): Boolean {
        LogManager.getLogger().i(TAG, "refreshApp, guid: $webviewGuid, refreshType: $refreshType")
        ensureLibrariesLoaded()

        LogManager.assertMainThread("refreshApp must be called in main thread")
        return RefreshAppImpl(webviewGuid, refreshType)
    }

    override fun handleNonAppWebMessage(
        webviewGuid: String,
        message: String,
        runningEnv: Int
    ) {
        LogManager.getLogger().i(TAG, "handleNonAppWebMessage, runningEnv: $runningEnv, message: $message, webviewGuid: $webviewGuid")
        ensureLibrariesLoaded()

        LogManager.assertMainThread("handleNonAppWebMessage must be called in main thread")
        HandleNonAppWebMessageImpl(webviewGuid, message, runningEnv)
    }

    override fun updateAppCallback(
        webviewGuid: String,
        callback: ZappCommonCallback?
    ) {
        LogManager.getLogger().i(TAG, "updateAppCallback, webviewGuid: $webviewGuid， zappCallback: $callback")
        ensureLibrariesLoaded()

        LogManager.assertMainThread("updateAppCallback must be called in main thread")

        val oldSink = webviewSinks[webviewGuid]

        // Skips the swap only when the stored sink is the one this callback currently owns, for
        // example when the same callback is passed twice; a null callback never matches a non-null
        // stored sink.
        if (oldSink != null && oldSink == callback?.getSink()) {
            LogManager.getLogger().i(TAG, "updateAppCallback: callback is not changed, ignore")
            return
        }

        if (oldSink != null) {
            // Once unbound, the old sink no longer lists this guid, so its later destroy does not
            // pass this guid to native cleanup.
            oldSink.unbindWebview(webviewGuid)
        }

        var newSink: ZappCommonSink? = null
        if (callback != null) {
            newSink = ZappCommonSink(callback)
            newSink.bindWebview(webviewGuid)
            webviewSinks[webviewGuid] = newSink
        }
        // A null callback sends pointer 0 to native code and leaves the old sink in webviewSinks.
        UpdateAppSink(webviewGuid, newSink?.nativePtr ?: 0L)
    }

    override fun getAppInLabByIndex(appIndex: Int): ZappProtos.ZoomLabAppInfo {
        LogManager.getLogger().i(TAG, "getAppInLabByIndex, appIndex: $appIndex")
        ensureLibrariesLoaded()

        // A null result from native code and bytes that fail to parse both yield an empty default
        // ZoomLabAppInfo, so callers never receive an exception here.
        val data = GetAppInLabByIndex(appIndex, enabled)
            ?: return ZappProtos.ZoomLabAppInfo.newBuilder().build()
        return try {
            ZappProtos.ZoomLabAppInfo.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            ZappProtos.ZoomLabAppInfo.newBuilder().build()
        }
    }

    /**
     * These resolve from the loaded native libraries; under standard JNI, calling one before
     * loadLibraries throws UnsatisfiedLinkError.
     */
    private external fun nativeInit(enabled: Boolean)

    private external fun OpenAppImpl(
        webviewGuid: String,
        data: ByteArray?,
        sink: Long
    ): Boolean

    private external fun GetLauncherAppIdImpl(runningEnv: Int): String

    private external fun OpenAppLauncherImpl(
        webviewGuid: String,
        data: ByteArray?,
        sink: Long
    ): Boolean

    private external fun RefreshAppImpl(webviewGuid: String?, refreshType: Int): Boolean

    private external fun HandleNonAppWebMessageImpl(
        webviewGuid: String?,
        message: String?,
        runningEnv: Int
    )

    private external fun UpdateAppSink(webviewGuid: String, sink: Long)

    private external fun GetAppInLabByIndex(appIndex: Int, enabled: Boolean): ByteArray?
}
