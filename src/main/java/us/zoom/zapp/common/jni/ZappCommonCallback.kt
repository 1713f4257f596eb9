/*
 * Base callback that subclasses override to receive events relayed from a native-backed sink; the
 * defaults ignore events, refuse every navigation and add no request headers. It ties itself to a
 * lifecycle owner: on that owner's ON_DESTROY it destroys the attached sink, stops observing and
 * only then runs onDestroy.
 */
package us.zoom.zapp.common.jni

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class ZappCommonCallback(private val lifecycleOwner: LifecycleOwner) {

    private var sink: ZappCommonSink? = null

    private val destroyObserver: LifecycleEventObserver = LifecycleEventObserver { owner: LifecycleOwner, event: Lifecycle.Event ->
        if (owner == lifecycleOwner && event == Lifecycle.Event.ON_DESTROY) {
            sink?.destroy()
            // Removing the observer here means a destroyed callback is not notified again, and the
            // sink is released before subclasses run their own cleanup.
            lifecycleOwner.lifecycle.removeObserver(destroyObserver)
            onDestroy()
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(destroyObserver)
    }

    internal fun setSink(sink: ZappCommonSink?) {
        this.sink = sink
    }

    internal fun getSink(): ZappCommonSink? {
        return sink
    }

    /**
     * Called from the ZappCommonSink constructor, so the latest sink built for this callback is
     * the one destroyed with the lifecycle.
     */
    internal fun attachSink(zappCommonSink: ZappCommonSink) {
        sink = zappCommonSink
    }

    open fun onProductTokenExpired(code: Int) {
    }

    open fun onChatAppStatusChange(appId: String, param: Int) {
    }

    open fun onCheckHasSound(unifyWebViewId: String, hasSound: Boolean) {
    }

    open fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {
    }

    open fun isAllowNavigate(unifyWebViewId: String, url: String): Boolean {
        return false
    }

    open fun getRequestHeaders(unifyWebviewId: String): Map<String, String> {
        return emptyMap()
    }

    protected open fun onDestroy() {
    }
}
