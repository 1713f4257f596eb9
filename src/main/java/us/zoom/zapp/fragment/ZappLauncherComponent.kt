/*
 * Hosts the web content of the launcher fragment and routes view-model signals into it. At
 * construction it reads the fragment's start-page info. In onCreateView it stores the pending
 * detail URL and registers as a ZappCommonViewModel listener. In onViewCreated it starts
 * collecting auth results, detail-page requests, app-ready flags, launcher-open events, auth info
 * and title bar actions. showStartPage arms a 10-second timeout, then shows either the launcher
 * layout or an invited app's detail page. onOpenZappLauncherPage clears that timeout, chooses
 * which page to open and then opens any pending detail page. The fields invitedPageUrl,
 * startPageTitle, detailUrl and isSilentOpen carry state between these callbacks.
 */
package us.zoom.zapp.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.core.TaskRunner
import us.zoom.proguard.BackPressHandler
import us.zoom.proguard.ExceptionReporter
import us.zoom.proguard.Logger2
import us.zoom.proguard.TitleBarHost
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.proguard.ZappWebViewItem
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.helper.ZappDialogHelper
import us.zoom.zapp.helper.ZappHelper
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappExtViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel

/**
 * Registers itself as a common view-model listener in onCreateView and unregisters in
 * onDestroyView, so listener callbacks only arrive while a view exists.
 */
class ZappLauncherComponent(fragment: ZappLauncherFragment) :
    ZappBaseComponent<ZappLauncherFragment>(fragment), ZappCommonViewModel.Listener {

    companion object {

        private const val TAG = "ZappLauncherComponent"

        private const val IS_SILENT_KEY = "isSilent"

        private const val TRUE_VALUE = "true"

        private const val NEED_RESTART_KEY = "need_restart"

        private const val ERROR_VALUE = "error"
    }

    /**
     * The same fragment, held through its TitleBarHost type; code outside the init block reads
     * start-page info through this field.
     */
    private val fragment: TitleBarHost = fragment

    /**
     * LazyThreadSafetyMode.NONE gives no locking, so the value is read once on first use; it stays
     * null when there is no start-page info.
     */
    private val _startPageType by lazy(LazyThreadSafetyMode.NONE) {
        this.fragment.getStartPageInfo()?.startPageType
    }

    /**
     * Starts out as the start page's appId, yet it is passed on as a URL; a non-empty value makes
     * onOpenZappLauncherPage take the invited branch, and a failed authorization clears it.
     */
    private var invitedPageUrl: String? = null

    private var startPageTitle: String? = null

    /**
     * openLauncherPageSilently sets this and the silent branch of onOpenZappLauncherPage resets
     * it; if an earlier branch wins, the flag stays true for the next open event.
     */
    private var isSilentOpen = false

    /**
     * Public, and overwritten by every value from appReadyFlow while the view is at least STARTED.
     */
    var isAppReady = false

    /**
     * A pending detail page. It is filled in onCreateView and opened once after the launcher
     * opens. detailUrl is then set to null, but detailHeaders is kept.
     */
    private var detailUrl: String? = null
    private var detailHeaders: HashMap<String, String>? = null

    init {
        invitedPageUrl = fragment.getStartPageInfo()?.appId
        startPageTitle = fragment.getStartPageInfo()?.title
    }

    fun getContainerView(): ViewGroup? = zappContainer

    // 监听业务线侧层触发的回调
    private fun initCallBackViewModelObserver() {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on the next start; the view lifecycleScope ends everything when the view is destroyed.
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel.authorizeResultFlow.collect { onAuthResultReceived(it) }
            }
        }

        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel.detailPageContextFlow.collect { showDetailPageByZappContext(it) }
            }
        }

        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel.appReadyFlow.collect { isAppReady = it }
            }
        }
    }

    // 监听common相关的触发信号
    private fun initCommonViewModelObserver() {
        commonViewModel.apply {
            val viewLifecycleOwner = mAttachedFragment.viewLifecycleOwner
            openLauncherEvent.observeEvent(viewLifecycleOwner) { onOpenZappLauncherPage(it) }
            authInfoEvent.observeEvent(viewLifecycleOwner) { handleAuthInfo(it) }
        }
    }

    private fun initExternalViewModelObserver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Detail requests arrive from two sources, this per-instance external view model
                // and callBackViewModel, and both end in showDetailPageByZappContext.
                ZappExternalViewModel.getInstance(zappAppInst).detailPageContextFlow.collect {
                    showDetailPageByZappContext(it)
                }
            }
        }
    }

    /**
     * Called from onViewCreated, because a fragment's viewLifecycleOwner throws
     * IllegalStateException before its view exists.
     */
    private fun initObservers() {
        initCommonViewModelObserver()
        initCallBackViewModelObserver()
        initExternalViewModelObserver()
        initTitleBarViewModelObserver()
    }

    //zmTitleBar Action 监听
    private fun initTitleBarViewModelObserver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleBarViewModel.actionFlow.collect {
                    handleTitleBarAction(it)
                }
            }
        }
    }

    // zapp是否可用
    private fun isZappEnabled(): Boolean {
        return ZappExternalViewModel.getInstance(zappAppInst).isAvailable()
    }

    //重载webView
    private fun needsWebViewReload(): Boolean {
        // Returns false when there is no manager or current item, or when the current item is the
        // launcher layout's app; otherwise the current web view decides.
        val manager = webViewManager ?: return false
        val item = manager.currentItem ?: return false

        if (item.appId == manager.launcherLayout?.appId) {
            return false
        }
        return item.webView?.needsReload() ?: false
    }

    private fun openLauncherPage() {
        Logger2.info(TAG, "openLauncherPage")
        val viewModel = commonViewModel
        uiViewModel?.showLauncherPage(viewModel)
    }

    private fun openLauncherPageSilently() {
        Logger2.info(TAG, "openLauncherPageSilent")
        // The flag is set before the launcher is requested, so the later open event appends
        // isSilent=true to the home URL.
        isSilentOpen = true
        val viewModel = commonViewModel
        uiViewModel?.showLauncherPage(viewModel)
    }

    // 按启动页类型打开首个页面，并在超时后回退
    fun showStartPage() {
        // postDelayed counts in milliseconds, so timeoutRunnable fires after 10 seconds unless a
        // branch below removes it first.
        handler.postDelayed(timeoutRunnable, 10000L)
        when (_startPageType) {
            ZappStartPageType.LAUNCHER_PAGE -> {
                // 没有 launcher 容器时直接打开 launcher 页面，不清理加载状态
                try {
                    val manager = webViewManager
                    val logic = zappLogic
                    // If manager or logic is null, nothing is shown but the cleanup after the try
                    // block still runs.
                    if (manager != null && logic != null) {
                        val layout = manager.launcherLayout
                        if (layout == null) {
                            openLauncherPage()
                            return
                        }
                        manager.showLayout(layout)
                        layout.safeWebView?.let { logic.onWebViewDisplayed(it, it.appId) }
                    }
                } catch (e: Throwable) {
                    stopHandler()
                    handler.removeCallbacks(timeoutRunnable)
                    throw e
                }
                stopHandler()
                handler.removeCallbacks(timeoutRunnable)
            }
            ZappStartPageType.INVITED_APP_PAGE -> {
                // Either early return leaves the timeout posted.
                val appId = fragment.getStartPageInfo()?.appId ?: return
                val pageUrl = fragment.getStartPageInfo()?.detailUrl ?: return
                showDetailPage(appId, pageUrl, fragment.getStartPageInfo()?.detailParams ?: HashMap())
                hideLoading()
                handler.removeCallbacks(timeoutRunnable)
            }
            else -> Logger2.error(TAG, "Error! Doesn't have startPageType info!")
        }
    }

    fun close() {
        closeLauncher()
    }

    /**
     * The result is passed to appInfoHolder: 1 for CONF_INST, 0 for every other instance.
     */
    override fun getStartPageTypeValue() =
        if (zappAppInst == ZappAppInst.CONF_INST) {
            1
        } else {
            0
        }

    override fun onCloseClick() {
        ZappHelper.closeZapp(mAttachedFragment.activity)
    }

    override fun onRefresh() {
        externalViewModel?.currentZappContext?.apply {
            // Does nothing when there is no current context or its appId is null; the context
            // itself is handed to refreshApp.
            val contextAppId = appId ?: return
            runWithLogic { logic, manager -> logic.refreshApp(manager, contextAppId, this) }
        }
    }

    override fun onAppClosed() {
        super.onAppClosed()
        // The activity closes only when BackPressHandler reports no running app for this instance.
        if (!BackPressHandler.hasRunningApp(zappAppInst)) {
            ZappHelper.closeZapp(mAttachedFragment.activity)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        initObservers()
    }

    private fun openInvitedAppPage() {
        Logger2.info(TAG, "openInvitedAppPage")
        val url = invitedPageUrl ?: return
        // invitedPageUrl, which was taken from the start page's appId, is the value handed to
        // openInvitedApp.
        runWithLogic { logic, manager -> logic.openInvitedApp(manager, url) }

        stopHandler()
        handler.removeCallbacks(timeoutRunnable)
    }

    // 通过 ZappContext 获取内容
    private fun showHomePageByZappContext(context: ZappProtos.ZappContext) {
        Logger2.info(TAG, "showHomePageByZappContext id:${context.appId}.")
        // A disabled context or an empty homeUrl opens nothing.
        if (context.isDisabled || context.homeUrl.isEmpty()) {
            return
        }

        mAttachedFragment.activity?.apply {
            BackPressHandler.openApp(this, context.appId, context.homeUrl)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCommonViewModel?.removeListener(this)
    }

    // 处理h5页面跳转
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger2.info(TAG, "shouldOverrideUrlLoading: $url")
        // Only ZmSafeWebView URLs are checked here. Returning true keeps the WebView from loading
        // a disallowed URL and opens the launcher silently instead; false lets the load go on.
        return if (view is ZmSafeWebView) {
            if (!isUrlAllowed(view, url)) {
                openLauncherPageSilently()
                true
            } else {
                false
            }
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    // 开始加载 zapp 打开launcherPage
    private fun onOpenZappLauncherPage(zappContext: ZappProtos.ZappContext) {
        // Clears the start timeout and loading state first. It then stores the context and its
        // HTTPS headers in the common view model and the context in the external one, before any
        // branch opens a page.
        handler.removeCallbacks(timeoutRunnable)
        hideLoading()
        Logger2.info(TAG, "onOpenZappLauncherPage, Id: ${zappContext.appId}. detailUrl=${detailUrl}")
        // update commonVM zappContext
        commonViewModel.updateZappContext(zappContext)
        commonViewModel.updateHttpsHeaders(zappContext.httpsHeadersMap)
        // update externalVM zappContext
        ZappExternalViewModel.getInstance(zappAppInst).updateZappContext(zappContext)
        var containerItem: ZappWebViewItem? = null
        // Branches run in priority order: empty homeUrl, then a pending invitation, then a silent
        // open, then the normal launcher. The empty-page branch returns before appInfoHolder is
        // updated and before the pending detail page is handled.
        when {
            zappContext.homeUrl.isEmpty() -> {
                Logger2.info(TAG, "onOpenZappLauncherPage launcher home url is empty.")
                runWithLogic { logic, manager -> logic.showEmptyPage(manager, zappContext) }
                return
            }
            !invitedPageUrl.isNullOrEmpty() -> {
                Logger2.info(TAG, "Invitation page($invitedPageUrl) is openning...")
                runWithLogic { logic, manager -> containerItem = logic.openInvitedPage(manager, zappContext) }
                invitedPageUrl?.let {
                    uiViewModel?.loadUrl(it)
                }
            }
            isSilentOpen -> {
                Logger2.info(TAG, "open launcher page silently")
                // The parameter is added to any existing query. A homeUrl whose query is x=1 ends
                // up with x=1&isSilent=true.
                val targetUri: Uri = Uri.parse(zappContext.homeUrl).buildUpon().appendQueryParameter(IS_SILENT_KEY, TRUE_VALUE).build()
                runWithLogic { logic, manager ->
                    containerItem = logic.openSilentLauncherPage(manager, zappContext, targetUri)
                }
                isSilentOpen = false
            }
            else -> {
                Logger2.info(TAG, "Launcher page is openning...")
                runWithLogic { logic, manager -> containerItem = logic.openLauncherPage(manager, zappContext) }
            }
        }

        //Zapp UI
        commonViewModel.appInfoHolder.update(
            zappContext.appId,
            zappContext.displayName,
            containerItem?.appIcon,
            getStartPageTypeValue(),
            zappContext.homeUrl,
            zappContext.launchMode,
            zappContext.approvalState
        )
        // detailUrl is nulled after use, so later open events do not reopen the same detail page.
        if (!TextUtils.isEmpty(detailUrl)) {
            val url = detailUrl ?: return
            val headers = detailHeaders ?: HashMap()
            runWithLogic { logic, manager -> logic.showDetailPage(manager, zappContext, url, headers) }
            detailUrl = null
        }
    }

    // 加载 FragmentView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Read again on each view creation, so a recreated view re-arms the pending detail page
        // from the start-page info.
        detailUrl = fragment.getStartPageInfo()?.detailUrl
        detailHeaders = fragment.getStartPageInfo()?.detailParams
        mCommonViewModel?.addListener(this)
        return view
    }

    // 通过 ZappContext 获取内容
    fun showDetailPageByZappContext(zappContext: ZappProtos.ZappContext?) {
        if (zappContext == null) return
        Logger2.info(TAG, "showDetailPageByZappContext + $zappContext")
        // The context's homeUrl is used as the detail URL. Its headers map is copied into a new
        // HashMap with toMap.
        showDetailPage(zappContext.appId, zappContext.homeUrl, zappContext.httpsHeadersMap.toMap(HashMap()))
        externalViewModel?.onDetailPageShown()
    }

    override fun onRefreshApp(appId: String) {
        runWithLogic { logic, manager -> logic.reloadApp(manager, appId) }
    }

    // 处理 title bar Action
    fun handleTitleBarAction(action: ZappTitleBarAction) {
        Logger2.info(TAG, "Handle title bar action: $action.")
        when (action) {
            // Close and Back both close the launcher; every other action is ignored.
            ZappTitleBarAction.Close, ZappTitleBarAction.Back -> closeLauncher()
            else -> return
        }
    }

    // 处理zapp崩溃
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        try {
            // Errors from the render-gone handler or from opening the launcher are reported
            // through TaskRunner rather than thrown; the return value always comes from super.
            ZappExtViewModel.obtain(zappAppInst).renderGoneHandler.onRenderGone()
            openLauncherPage()
        } catch (e: Throwable) {
            TaskRunner.run { ExceptionReporter.report(e) }
        }
        return super.onRenderProcessGone(view, detail)
    }

    // 处理 zapp 授权
    private fun handleAuthInfo(authInfo: ZappProtos.ZappAuthInfo) {
        loadInstallUrl(authInfo.launchMode, authInfo.installUrl)
    }

    // 根据 installUrl 加载zapp
    private fun loadInstallUrl(launchMode: Int, installUrl: String) {
        Logger2.info(TAG, "loadInstallUrl launchMode: $launchMode, installUrl: $installUrl.")
        // Without a current context appId nothing happens. Otherwise an install dialog titled with
        // startPageTitle, or an empty title, is shown, and its callback loads the install URL.
        val appId = externalViewModel?.currentZappContext?.appId ?: return
        runWithLogic { logic, manager ->
            ZappDialogHelper.showInstallDialog(mAttachedFragment, startPageTitle ?: "") {
                logic.loadInstallUrl(manager, appId, launchMode, installUrl)
            }
        }
    }

    // 处理授权结果
    fun onAuthResultReceived(authorizeResult: ZappProtos.ZappAuthorizeResult) {
        Logger2.error(TAG, "onAuthResultReceived state = ${authorizeResult.state}, url = ${authorizeResult.targetUrl}, redirectUrl = ${authorizeResult.redirectUri}")
        val manager = webViewManager ?: return
        // The auth page is hidden before the result is checked, so it closes on both success and
        // failure.
        manager.hideAuthPage()

        if (!authorizeResult.result) {
            Logger2.error(TAG, "onAuthResultReceived result failed: state = ${authorizeResult.state}, reason: ${authorizeResult.reason}}")
            // Clearing these three fields makes the next launcher-open event take the plain
            // launcher branch with no pending detail page.
            invitedPageUrl = null
            startPageTitle = null
            detailUrl = null
            openLauncherPage()
            return
        }

        mAttachedFragment.activity?.apply {
            BackPressHandler.openApp(this, authorizeResult.appId)
        }
    }

    override fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        hideLoading()
        // Loading is hidden even for ignored contexts, which are null, disabled or carry a nonzero
        // errorCode.
        if (zappContext == null || zappContext.isDisabled || zappContext.errorCode != 0) return

        Logger2.info(TAG, "onZappContextChanged id: ${zappContext.appId}.")
        when {
            // homeUrl wins. installUrl is used only when homeUrl is blank.
            !zappContext.homeUrl.isNullOrBlank() -> mAttachedFragment.activity?.apply { BackPressHandler.openApp(this, zappContext.appId, zappContext.homeUrl) }
            zappContext.homeUrl.isNullOrBlank() && !zappContext.installUrl.isNullOrBlank() ->
                loadInstallUrl(zappContext.launchMode, zappContext.installUrl)
            else -> Logger2.warn(TAG, "homeUrl and installUrl are both empty.")
        }
    }

    // 显示详情
    private fun showDetailPage(zappId: String, pageUrl: String, extraData: HashMap<String, String>) {
        Logger2.info(TAG, "showDetailPageByZappContext id:$zappId.")

        // The page opens under the current context's appId, and zappId only shows up in the log.
        // Without a current context nothing opens.
        val appId = externalViewModel?.currentZappContext?.appId ?: return
        runWithLogic { logic, manager -> logic.openDetailPage(manager, appId, pageUrl, extraData) }
    }

    //装配 ViewModel
    override fun initViewModels(provider: ViewModelProvider) {
        super.initViewModels(provider)
        // Registers the common view model as the SDK's default callback UI; releaseViewModels sets
        // it back to null before calling super.
        zappAppInst.sdkService().setDefaultCommonCallbackUI(commonViewModel)
    }

    fun dispatchSystemKey(keyCode: Int) {
        when (keyCode) {
            // Key codes 15 and 80 minimize only for CONF_INST and only if not already minimized;
            // every other key goes to the web view manager.
            15, 80 -> {
                mAttachedFragment.activity?.apply {
                    if (zappAppInst == ZappAppInst.CONF_INST && !ZappHelper.isMinimized(this)) {
                        ZappHelper.minimize(this)
                    }
                }
            }
            else -> {
                webViewManager?.dispatchKey(keyCode)
            }
        }
    }

    override fun onDisplayedAppChanged(layout: ZappContainerLayout) {
        // The floating view is shown first, then hidden again only when the displayed layout
        // belongs to the current context's app, which is also the only case where
        // onWebViewDisplayed runs.
        floatingView?.visibility = View.VISIBLE

        val appId = layout.appId ?: ""
        Logger2.info(TAG, "onDisplayedAppChanged: isLauncher=${appId == externalViewModel?.currentZappContext?.appId}")
        if (appId != externalViewModel?.currentZappContext?.appId) {
            return
        }
        floatingView?.visibility = View.GONE

        val logic = zappLogic ?: return
        val webView = layout.safeWebView ?: return
        logic.onWebViewDisplayed(webView, appId)
    }

    override fun releaseViewModels(provider: ViewModelProvider) {
        zappAppInst.sdkService().setDefaultCommonCallbackUI(null)
        super.releaseViewModels(provider)
    }
}
