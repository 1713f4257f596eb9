/*
 * Bridge object that native code calls back into. It owns a native handle created at construction
 * and forwards token-expiry, status-change, navigation and header queries to its
 * ZappCommonCallback, while sound-check and open-app results are dropped. It keeps the webview ids
 * bound to it and passes them to native cleanup on destroy.
 */
package us.zoom.zapp.common.jni

import androidx.annotation.Keep
import us.zoom.proguard.Logger
import us.zoom.proguard.ZappCommonSinkApi

@Keep
internal class ZappCommonSink(val callback: ZappCommonCallback) : ZappCommonSinkApi {

    companion object {
        private const val TAG = "ZappCommonSink"
    }

    /**
     * Initialised before the init block attaches this sink to the callback, so the handle already
     * exists whenever the callback's destroy can reach it.
     */
    val nativePtr: Long = nativeInit()
    private var unifyWebviewIds = arrayOf<String>()

    init {
        callback.attachSink(this)
    }

    override fun OnProductTokenExpired(code: Int) {
        callback.onProductTokenExpired(code)
    }

    override fun OnChatAppStatusChange(appId: String, newStatus: Int) {
        callback.onChatAppStatusChange(appId, newStatus)
    }

    override fun OnCheckHasSound(unifyWebViewId: String, hasSound: Boolean) {
    }

    override fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {
    }

    override fun IsAllowNavigate(
        unifyWebViewId: String,
        url: String
    ): Boolean {
        return callback.isAllowNavigate(unifyWebViewId, url)
    }

    /**
     * For example, headers {"A": "1", "B": "2"} become ["A", "1", "B", "2"], and an empty map
     * gives an empty array.
     */
    override fun GetExtraRequestHeaderMap(unifyWebviewId: String): Array<String> {
        val extraRequestHeaderMap = callback.getRequestHeaders(unifyWebviewId)
        // Headers are flattened as key, value, key, value, ...
        val result = extraRequestHeaderMap.entries
            .flatMap { listOf(it.key, it.value) }
            .toTypedArray()
        Logger.e(TAG, "GetExtraRequestHeaderMap: ${result.contentToString()}")
        return result
    }

    /**
     * Duplicate ids are ignored; each change builds a new array instead of mutating the old one.
     */
    fun bindWebview(unifyWebviewId: String) {
        if (!unifyWebviewIds.contains(unifyWebviewId)) {
            unifyWebviewIds = unifyWebviewIds + unifyWebviewId
        }
    }

    fun unbindWebview(unifyWebviewId: String) {
        if (unifyWebviewIds.contains(unifyWebviewId)) {
            unifyWebviewIds = unifyWebviewIds.filter {
                it != unifyWebviewId
            }.toTypedArray()
        }
    }

    /**
     * The id list is cleared after native cleanup, but nativePtr keeps its value.
     */
    fun destroy() {
        nativeUnInit(nativePtr, unifyWebviewIds)
        unifyWebviewIds = emptyArray()
    }

    private external fun nativeInit(): Long

    private external fun nativeUnInit(uniquePtr: Long, unifyWebviewIds: Array<String>)
}
