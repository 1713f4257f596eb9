// Stand-ins for the Zapp engine's page view models, web logic and helpers (the meeting SDK's Zapp engine,
// a host that is not rebuilt), written from their callers, ZappAppComponent and ZappLauncherComponent and
// the stand-in ZappBaseComponent: the engine's call-backs arrive in the page's view models, the web logic
// loads the apps' pages in the web views that the web view manager keeps in the page's container.
// The engine's native module is not loaded here: no module answers, and no app's JS bridge runs.
package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.fragment.ZappAppActivity
import us.zoom.zapp.fragment.ZappAppFragment
import us.zoom.zapp.fragment.ZappBaseComponent
import us.zoom.zapp.jni.common.CommonZapp
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo

/** An event for the page's observers. */
class ZappEvent<T> : MutableLiveData<T>() {
    fun observeEvent(owner: LifecycleOwner, block: (T) -> Unit) {
        observe(owner) { block(it) }
    }
}

/** The app the launcher shows, as the title bar names it. */
class ZappAppInfoHolder {
    var appId: String? = null
        private set
    var displayName: String? = null
        private set

    fun update(
        appId: String?, displayName: String?, appIcon: String?, startPageType: Int, homeUrl: String?,
        launchMode: Int, approvalState: Int,
    ) {
        this.appId = appId
        this.displayName = displayName
    }
}

/** The engine's common call-backs for a page: the app's context and its refreshes reach the listeners. */
class ZappCommonViewModel : ViewModel() {

    interface Listener {
        fun onZappContextChanged(zappContext: ZappProtos.ZappContext?)
        fun onRefreshApp(appId: String)
    }

    private val listeners = mutableListOf<Listener>()
    val openLauncherEvent = ZappEvent<ZappProtos.ZappContext>()
    val authInfoEvent = ZappEvent<ZappProtos.ZappAuthInfo>()
    val appInfoHolder = ZappAppInfoHolder()
    var zappContext: ZappProtos.ZappContext? = null
        private set
    var httpsHeaders: Map<String, String> = emptyMap()
        private set

    fun addListener(listener: Listener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun updateZappContext(zappContext: ZappProtos.ZappContext?) {
        this.zappContext = zappContext
    }

    fun updateHttpsHeaders(headers: Map<String, String>) {
        httpsHeaders = headers
    }

    /** The engine's call-back: the app's context changed. */
    fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        updateZappContext(zappContext)
        listeners.toList().forEach { it.onZappContextChanged(zappContext) }
    }

    /** The engine's call-back: the app asks to be refreshed. */
    fun onRefreshApp(appId: String) {
        listeners.toList().forEach { it.onRefreshApp(appId) }
    }
}

/** The page's state of the apps it opened and the one in front. */
class ZappUIViewModel : ViewModel() {

    private val openedApps = LinkedHashMap<String, ZappMenuAppInfo>()
    private val appUrls = HashMap<String, String>()
    private var currentAppId: String? = null
    private val _titleBarDataFlow = MutableStateFlow(TitleBarData(null))
    val titleBarDataFlow: StateFlow<TitleBarData> = _titleBarDataFlow
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    fun getCurrentAppInfo(): ZappMenuAppInfo? = currentAppId?.let { openedApps[it] }

    fun getTitleBarData(): TitleBarData? = _titleBarDataFlow.value

    private fun showApp(appId: String?) {
        currentAppId = appId
        _titleBarDataFlow.value = TitleBarData(getCurrentAppInfo())
    }

    fun setZappContext(zappContext: ZappProtos.ZappContext) {
        openedApps[zappContext.appId] = ZappMenuAppInfo(zappContext.appId, zappContext.displayName, null)
        appUrls[zappContext.appId] = zappContext.homeUrl
        showApp(zappContext.appId)
    }

    fun onAppOpened(appId: String, appContext: String?) {
        openedApps.getOrPut(appId) { ZappMenuAppInfo(appId, appId, appContext) }
    }

    fun onActiveAppChanged(appId: String) {
        if (appId in openedApps) showApp(appId)
    }

    fun switchApp(appTitle: String) {
        showApp(openedApps.values.firstOrNull { it.getAppName() == appTitle }?.getAppId() ?: currentAppId)
    }

    fun updateAppUrl(appId: String, url: String) {
        appUrls[appId] = url
    }

    fun refreshApp() = showApp(currentAppId)

    fun reloadApp() = showApp(currentAppId)

    fun onReloadRequest() = reloadApp()

    fun onBackClicked() {
        val before = openedApps.keys.toList().let { ids -> ids.getOrNull(ids.indexOf(currentAppId) - 1) }
        if (before != null) showApp(before)
    }

    fun getOpenedAppActions(): List<ActionSheetItem> = openedApps.values.map { OpenAppItem(it) }

    /** No app invitations reach this machine. */
    fun getInvitedAppActions(): List<ActionSheetItem> = emptyList()

    fun getSentAppActions(): List<ActionSheetItem>? = shareInfo()?.let {
        listOf(SendAction.Reload(it), SendAction.CopyLink(it), SendAction.Share(it))
    }

    fun getMoreActions(inConf: Boolean): List<ActionSheetItem>? = getCurrentAppInfo()?.let {
        listOfNotNull(
            if (inConf) null else AppMenuAction.StartMeeting(it),
            AppMenuAction.Refresh(it),
            AppMenuAction.Reopen(it),
        )
    }

    private fun shareInfo(): ZappShareInfo? = getCurrentAppInfo()?.let {
        ZappShareInfo(it.getAppName(), appUrls[it.getAppId()] ?: "", "")
    }

    /** Sending an app goes through the engine's chat, which is not loaded here. */
    fun sendAppToBuddies(buddies: List<ZmBuddyMetaInfo>) {
        Log.i("ZappUIViewModel", "send ${getCurrentAppInfo()?.getAppId()} to ${buddies.size}: no engine")
    }

    fun sendAppInConf(info: ConfSelectedBuddyInfo) {
        Log.i("ZappUIViewModel", "send ${getCurrentAppInfo()?.getAppId()} in meeting: no engine")
    }

    fun showLauncherPage(commonViewModel: ZappCommonViewModel) {
        commonViewModel.zappContext?.let { commonViewModel.openLauncherEvent.value = it }
    }

    fun loadUrl(url: String) {
        currentAppId?.let { appUrls[it] = url }
    }

    fun updateLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }
}

/** The title bar's taps and what it shows. */
class ZappTitleBarViewModel : ViewModel() {
    val actionFlow = MutableSharedFlow<TitleBarAction>(extraBufferCapacity = 8)
    val titleBarData = MutableStateFlow(TitleBarData(null))

    fun updateTitleBar(data: TitleBarData, animate: Boolean) {
        titleBarData.value = data
    }
}

/** The engine's call-backs for the page's apps. */
class ZappCallBackViewModel : ViewModel() {
    val openRequestFlow = MutableSharedFlow<JsAppAction>(extraBufferCapacity = 8)
    val openAppIdFlow = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val appUrlFlow = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 8)
    val currentAppFlow = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val authorizeResultFlow = MutableSharedFlow<ZappProtos.ZappAuthorizeResult>(extraBufferCapacity = 8)
    val detailPageContextFlow = MutableSharedFlow<ZappProtos.ZappContext?>(extraBufferCapacity = 8)
    val appReadyFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 8)

    fun reopenApp(inst: ZappAppInst, appId: String) {
        openAppIdFlow.tryEmit(appId)
    }
}

/** The page's apps' web views in its container, one layout each; the one shown is in front. */
class ZappWebViewManager(private val container: FrameLayout, private val component: ZappBaseComponent<*>) {

    private val layouts = LinkedHashMap<String, ZappContainerLayout>()
    private var webViewCount = 0
    var currentItem: ZappWebViewItem? = null
        private set
    var launcherLayout: ZappContainerLayout? = null
        private set
    private var authLayout: ZappContainerLayout? = null

    fun containsApp(appId: String): Boolean = appId in layouts

    fun layoutOf(appId: String): ZappContainerLayout? = layouts[appId]

    /** Loads [url] in the web view of [appId], made when the app has none yet, and shows it. */
    fun load(appId: String, url: String, headers: Map<String, String>, launcher: Boolean = false): ZappWebViewItem {
        val layout = layouts.getOrPut(appId) { newLayout(appId) }
        if (launcher) launcherLayout = layout
        layout.safeWebView.loadUrl(url, headers)
        showLayout(layout)
        return ZappWebViewItem(appId, layout.safeWebView, null)
    }

    fun loadAuthPage(appId: String, url: String) {
        val layout = authLayout ?: newLayout(appId).also { authLayout = it }
        layout.safeWebView.loadUrl(url)
        showLayout(layout)
    }

    private fun newLayout(appId: String): ZappContainerLayout {
        val webView = ZmSafeWebView(container.context, appId)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                component.shouldOverrideUrlLoading(view, request.url.toString())

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail) =
                component.onRenderProcessGone(view, detail)
        }
        val layout = ZappContainerLayout(container.context, appId, "webview-${++webViewCount}", webView)
        container.addView(layout)
        return layout
    }

    fun showLayout(layout: ZappContainerLayout) {
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            child.visibility = if (child === layout) View.VISIBLE else View.GONE
        }
        currentItem = ZappWebViewItem(layout.appId ?: "", layout.safeWebView, null)
        component.onLayoutChanged(layout)
        component.onDisplayedAppChanged(layout)
    }

    fun hideAuthPage() {
        authLayout?.let { container.removeView(it) }
        authLayout = null
    }

    fun reload(appId: String) {
        layouts[appId]?.safeWebView?.reload()
    }

    fun onUploadEvent(uploadEvent: UploadEvent) {
        Log.i("ZappWebViewManager", "upload ${uploadEvent.filePath}: the app's JS bridge is the engine's")
    }

    fun dispatchKey(keyCode: Int) {
        val webView = currentItem?.webView ?: return
        webView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        webView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }
}

/** The page's web logic: which page of an app loads in which web view. */
class ZappWebLogic(private val inst: ZappAppInst) {

    /** Opening an app asks the engine for its context, which it hands back through the page's view models. */
    fun openApp(manager: ZappWebViewManager, fragment: Fragment, appId: String, appContext: String?) {
        Log.i(TAG, "open $appId ($inst): the engine is not loaded here")
    }

    fun openInvitedApp(manager: ZappWebViewManager, url: String) {
        Log.i(TAG, "open the invited app $url ($inst): the engine is not loaded here")
    }

    fun loadFromCache(manager: ZappWebViewManager, appId: String): Boolean {
        val layout = manager.layoutOf(appId) ?: return false
        manager.showLayout(layout)
        return true
    }

    fun loadApp(manager: ZappWebViewManager, fragment: Fragment, zappContext: ZappProtos.ZappContext) {
        manager.load(zappContext.appId, zappContext.homeUrl, zappContext.httpsHeadersMap)
    }

    fun loadUrl(manager: ZappWebViewManager, appId: String, url: String, headers: Map<String, String>) {
        manager.load(appId, url, headers)
    }

    fun loadInstallUrl(manager: ZappWebViewManager, appId: String, launchMode: Int, installUrl: String) {
        manager.loadAuthPage(appId, installUrl)
    }

    fun refreshApp(manager: ZappWebViewManager, appId: String) = manager.reload(appId)

    fun refreshApp(manager: ZappWebViewManager, appId: String, zappContext: ZappProtos.ZappContext) =
        manager.reload(appId)

    fun reloadApp(manager: ZappWebViewManager, appId: String) = manager.reload(appId)

    fun showEmptyPage(manager: ZappWebViewManager, zappContext: ZappProtos.ZappContext) {
        manager.load(zappContext.appId, "about:blank", emptyMap(), launcher = true)
    }

    fun openLauncherPage(manager: ZappWebViewManager, zappContext: ZappProtos.ZappContext): ZappWebViewItem =
        manager.load(zappContext.appId, zappContext.homeUrl, zappContext.httpsHeadersMap, launcher = true)

    fun openSilentLauncherPage(manager: ZappWebViewManager, zappContext: ZappProtos.ZappContext, uri: Uri): ZappWebViewItem =
        manager.load(zappContext.appId, uri.toString(), zappContext.httpsHeadersMap, launcher = true)

    fun openInvitedPage(manager: ZappWebViewManager, zappContext: ZappProtos.ZappContext): ZappWebViewItem =
        openLauncherPage(manager, zappContext)

    fun showDetailPage(manager: ZappWebViewManager, zappContext: ZappProtos.ZappContext, url: String, headers: Map<String, String>) {
        manager.load(zappContext.appId, url, headers)
    }

    fun openDetailPage(manager: ZappWebViewManager, appId: String, url: String, headers: Map<String, String>) {
        manager.load(appId, url, headers)
    }

    fun bindWebView(webView: ZmSafeWebView, appId: String) {
        Log.i(TAG, "bind $appId: the app's JS bridge is the engine's")
    }

    fun onWebViewDisplayed(webView: ZmSafeWebView, appId: String) {
        Log.i(TAG, "$appId displayed")
    }

    private companion object {
        const val TAG = "ZappWebLogic"
    }
}

/** The page's state: its start page, from the fragment's arguments. */
class ZappFragmentState(arguments: Bundle?) {
    @Suppress("DEPRECATION")
    val startPageInfo: ZappStartArguments = arguments?.getParcelable(ZappStartArguments.KEY)
        ?: ZappStartArguments(ZappStartPageType.APP_PAGE, null, null, null, null, HashMap())
}

/** The engine's module of a running mode: not loaded here. */
class ZappModule(private val commonZapp: CommonZapp) {
    fun getCommonZapp(): CommonZapp = commonZapp
}

class ZappServiceLocator private constructor() {
    fun getZappModule(): ZappModule? = null
    fun getCommonZappService(): CommonZapp? = null

    companion object {
        private val locator = ZappServiceLocator()
        fun get(inst: ZappAppInst): ZappServiceLocator = locator
    }
}

/** Shows an app's page: the Zapp screen with the app page. */
object ZappPageNavigator {
    fun showConfAppPage(fragment: Fragment) = show(fragment, null)

    fun showAppPage(fragment: Fragment, appName: String, hostInfo: String?) = show(fragment, appName)

    private fun show(fragment: Fragment, appName: String?) {
        val activity = fragment.activity ?: return
        if (activity !is ZappAppActivity) {
            ZappAppActivity.start(activity, ZappAppFragment::class.java.name, fragment.arguments, -1, 0)
        }
    }
}

/** The apps the Zapp screens run. */
object BackPressHandler {
    private val running = mutableSetOf<String>()

    fun hasRunningApp(inst: ZappAppInst): Boolean = running.isNotEmpty()

    fun openApp(activity: Activity, appId: String, homeUrl: String? = null) {
        running.add(appId)
        val arguments = Bundle().apply {
            putParcelable(
                ZappStartArguments.KEY,
                ZappStartArguments(ZappStartPageType.APP_PAGE, appId, null, null, homeUrl, HashMap()),
            )
        }
        ZappAppActivity.start(activity, ZappAppFragment::class.java.name, arguments, -1, 0)
    }
}

object FragmentHelper {
    /** The page's host: its activity's class. */
    fun getHostInfo(fragment: Fragment): String? = fragment.activity?.javaClass?.name
}

object ToastHelper {
    fun show(text: String?, duration: Int) {
        val context = VideoBoxApplication.getNonNullSelfInstance() ?: return
        if (text != null) Toast.makeText(context, text, duration).show()
    }
}

object AlertDialogHelper {
    fun show(activity: Activity, title: String, message: String, button: String) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, null).show()
    }
}

object FileProviderHelper {
    fun getAuthority(context: Context): String = context.packageName + ".fileprovider"
}

object ExceptionReporter {
    fun report(e: Throwable) {
        Log.e("ExceptionReporter", "reported", e)
    }
}
