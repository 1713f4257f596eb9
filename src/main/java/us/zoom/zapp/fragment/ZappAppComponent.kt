/*
 * Hosts a mini-app screen inside a fragment and turns title bar taps, action sheet picks,
 * JavaScript requests and callback flows into calls that open, load, refresh, reload, share or
 * send apps. onCreateView registers the component as a listener on the common view model and opens
 * any app named by the start page; onDestroy removes that listener. onInitViewModel stores the
 * action sheet view model that later handlers read. onViewCreated starts the flow and LiveData
 * collectors tied to the fragment's view lifecycle. Context changes and container layout changes
 * then decide which URL is loaded and which web view is bound to which app.
 */
package us.zoom.zapp.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import java.io.File
import kotlinx.coroutines.launch
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.ActionSheetItem
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.AlertDialogHelper
import us.zoom.proguard.AppMenuAction
import us.zoom.proguard.FileProviderHelper
import us.zoom.proguard.FragmentHelper
import us.zoom.proguard.JsAppAction
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.OpenAppItem
import us.zoom.proguard.SendAction
import us.zoom.proguard.StringUtil2
import us.zoom.proguard.TitleBarAction
import us.zoom.proguard.TitleBarData
import us.zoom.proguard.ToastHelper
import us.zoom.proguard.UploadEvent
import us.zoom.proguard.VerifyUrlResult
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.proguard.ZappLogger
import us.zoom.proguard.ZappMenuAppInfo
import us.zoom.proguard.ZappPageNavigator
import us.zoom.proguard.ZappServiceLocator
import us.zoom.proguard.ZappStartArguments
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.helper.ZappDialogHelper
import us.zoom.zapp.helper.ZappHelper
import us.zoom.zapp.jni.common.CommonZapp
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * Registered as a ZappCommonViewModel.Listener on mCommonViewModel from onCreateView until
 * onDestroy.
 */
class ZappAppComponent(fragment: ZappAppFragment) : ZappBaseComponent<ZappAppFragment>(fragment),
    ZappCommonViewModel.Listener {

    companion object {
        private const val TAG = "ZappAppComponent"
    }

    /**
     * Resolved once at construction from the service locator for this zappAppInst. It stays null
     * if the module or its CommonZapp is absent, and then the JS running-context event in
     * loadAppByZappContext is skipped through the safe call.
     */
    private val commonZapp: CommonZapp?
    private var actionSheetViewModel: ZappActionSheetViewModel? = null

    init {
        commonZapp = ZappServiceLocator.get(zappAppInst).getZappModule()?.getCommonZapp()
    }

    private fun getMeetingService(): IZmMeetingService? {
        return ServiceLocator.getInstance().getService(IZmMeetingService::class.java)
    }

    /**
     * Collection runs only while the view is at least STARTED: repeatOnLifecycle cancels it on
     * stop and relaunches it on the next start. actionSheetViewModel is read each time the block
     * starts, so if onInitViewModel has not assigned it yet, nothing is collected until the next
     * restart.
     */
    private fun initActionSheetViewModelObserver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionSheetViewModel?.actionFlow?.collect { handleActionSheetAction(it) }
            }
        }
    }

    /**
     * Each flow gets its own launch because collect suspends until cancelled, so a second collect
     * in the same coroutine would never be reached.
     */
    private fun initCallBackViewModelObserver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getCallBackViewModel()?.openRequestFlow?.collect { onZappOpenRequestReceived(it) }
            }
        }
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getCallBackViewModel()?.openAppIdFlow?.collect { requestOpenApp(it) }
            }
        }
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            // Uses CREATED rather than STARTED, so URL updates keep reaching the UI view model
            // while the view is stopped but not yet destroyed.
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                getCallBackViewModel()?.appUrlFlow?.collect { updateAppUrl(it) }
            }
        }
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getCallBackViewModel()?.currentAppFlow?.collect { updateCurrentApp(it) }
            }
        }
    }

    /**
     * LiveData observation is bound to viewLifecycleOwner, so the observer goes away with the
     * view; nothing is observed if getExternalViewModel returns null.
     */
    private fun initCommonViewModelObserver() {
        getExternalViewModel()?.let {
            val viewLifecycleOwner = mAttachedFragment.viewLifecycleOwner
            it.getVerifyUrlResult().observe(viewLifecycleOwner) { result ->
                handleVerifyUrlResult(result)
            }
        }
    }

    private fun initTitleBarViewModelObserver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getTitleBarViewModel()?.actionFlow?.collect { handleTitleBarAction(it) }
            }
        }
    }

    private fun initUIViewModelOberver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getUIViewModel()?.titleBarDataFlow?.collect { handleTitleBarViewModelUpdate(it) }
            }
        }
    }

    /**
     * The UI view model refreshes first, then the base component's updateAppInfo runs.
     */
    private fun refreshCurrentApp() {
        getUIViewModel()?.refreshApp()
        updateAppInfo()
    }

    /**
     * The page navigation comes after the reload request, so openAppPage runs once the view model
     * has been told to reload.
     */
    private fun reloadCurrentApp() {
        getUIViewModel()?.reloadApp()
        openAppPage()
    }

    private fun showMoreMenu() {
        // The flag tells the view model whether this is the meeting instance. takeIf turns an
        // empty list into null, so an empty list and a missing action sheet view model both take
        // the error log path.
        val actionList = getUIViewModel()?.getMoreActions(zappAppInst == ZappAppInst.CONF_INST)?.takeIf {
            it.isNotEmpty()
        }
        if (actionList != null && actionSheetViewModel != null) {
            actionSheetViewModel?.showActionList(actionList)
        } else {
            ZappLogger.error(TAG, "More menu action list is null, can't show it.")
        }
    }

    private fun showOpenedAppList() {
        val fragmentState = getFragmentState()
        // Invited-app start pages list invited apps and every other start page lists opened apps;
        // both are shown through showAppList, with the same error log when empty.
        if (fragmentState.startPageInfo.getStartPageType() == ZappStartPageType.INVITED_APP_PAGE) {
            val actionList =
                getUIViewModel()?.getInvitedAppActions()?.takeIf { it.isNotEmpty() }
            if (actionList != null && actionSheetViewModel != null) {
                actionSheetViewModel?.showAppList(actionList)
            } else {
                ZappLogger.error(TAG, "Opened app list is null, can't show it.")
            }
        } else {
            val actionList =
                getUIViewModel()?.getOpenedAppActions()?.takeIf { it.isNotEmpty() }
            if (actionList != null && actionSheetViewModel != null) {
                actionSheetViewModel?.showAppList(actionList)
            } else {
                ZappLogger.error(TAG, "Opened app list is null, can't show it.")
            }
        }
    }

    private fun openAppPage() {
        // The meeting instance uses the conference page; otherwise the app name falls back to an
        // empty string when there is no current app info.
        if (zappAppInst == ZappAppInst.CONF_INST) {
            ZappPageNavigator.showConfAppPage(mAttachedFragment)
        } else {
            ZappPageNavigator.showAppPage(
                mAttachedFragment,
                getUIViewModel()?.getCurrentAppInfo()?.getAppName() ?: "",
                FragmentHelper.getHostInfo(mAttachedFragment)
            )
        }
    }

    private fun showSentAppList() {
        val actionList = getUIViewModel()?.getSentAppActions()?.takeIf { it.isNotEmpty() }
        if (actionList != null && actionSheetViewModel != null) {
            actionSheetViewModel?.showActionList(actionList)
        } else {
            ZappLogger.error(TAG, "Sent app action list is null, can't show it.")
        }
    }

    private fun startMeeting() {
        ZappLogger.info(TAG, "startMeeting.")
        // Both id and name come from the title bar data and become empty strings if any link in
        // the chain is null. The opened info is written before the meeting is started with the
        // same id.
        val appId = getUIViewModel()?.getTitleBarData()?.getAppInfo()?.getAppId() ?: ""
        val appName = getUIViewModel()?.getTitleBarData()?.getAppInfo()?.getAppName() ?: ""
        getMeetingService()?.writeZappOpenedInfo(appId, appName)
        getMeetingService()?.startMeetingForZapp(
            mAttachedFragment.requireActivity(),
            appId
        )
    }

    /**
     * Returns the base class's root container, which may be null.
     */
    fun getContainerView(): ViewGroup? {
        return mRootContainer
    }

    override fun onDetach() {
        super.onDetach()
        ZappHelper.onFragmentDetached(mAttachedFragment.activity)
    }

    /**
     * Each init method reads viewLifecycleOwner, which the Fragment API only provides while the
     * view exists, so these run from view creation.
     */
    override fun onViewCreated() {
        initUIViewModelOberver()
        initCommonViewModelObserver()
        initTitleBarViewModelObserver()
        initActionSheetViewModelObserver()
        initCallBackViewModelObserver()
    }

    override fun onInitViewModel() {
        super.onInitViewModel()
        ZappLogger.info(TAG, "initViewModel2: ${getTitleBarViewModel()}")
        // Fetched per zappAppInst. showMoreMenu, showOpenedAppList, showSentAppList,
        // handleTitleBarViewModelUpdate and the action sheet collector all reach it through
        // null-safe access.
        actionSheetViewModel =
            ZappActionSheetViewModel.getInstance(zappAppInst)
    }

    private fun copyLinkToClipboard(title: String, url: String) {
        val context = mAttachedFragment.context
        // The toast is shown only when copyText reports success, and the app title is formatted
        // into the copied-link string.
        if (ZmMimeTypeUtils.copyText(context, url)) {
            ToastHelper.show(
                context?.getString(
                    R.string.zm_zapp_link_copied_tip_341906,
                    title
                ),
                0
            )
        }
    }

    /**
     * Switches the UI view model to the app by title, then navigates to the app page.
     */
    private fun updateCurrentApp(appTitle: String) {
        getUIViewModel()?.switchApp(appTitle)
        openAppPage()
    }

    /**
     * The pair's first value is the app id and its second value is the URL.
     */
    private fun updateAppUrl(urlData: Pair<String, String>) {
        val appId = urlData.first
        val url = urlData.second
        getUIViewModel()?.updateAppUrl(appId, url)
    }

    private fun onZappOpenRequestReceived(result: JsAppAction) {
        ZappLogger.info(TAG, "onZappOpenRequestReceived action:${result.action}.")
        handleJsAppAction(result)
    }

    /**
     * Does the same work as onRefreshApp: the logic refreshes the given id through the manager
     * that runWithLogic supplies.
     */
    private fun freshZapp(appId: String) {
        runWithLogic { logic, manager ->
            logic.refreshApp(manager, appId)
        }
    }

    private fun requestOpenApp(appId: String) {
        // 2: request to open an app
        val action = JsAppAction(appId, 2)
        // Routed through handleJsAppAction, so opening by id follows the same branch as an open
        // request coming from JavaScript.
        handleJsAppAction(action)
    }

    private fun openAppByAppId(appId: String, appContext: String?) {
        ZappLogger.info(TAG, "openAppByAppId: $appId, $appContext")
        // appContext may be null and is passed on unchanged.
        runWithLogic { logic, manager ->
            logic.openApp(manager, mAttachedFragment, appId, appContext)
        }
    }

    private fun handleTitleBarAction(action: TitleBarAction) {
        ZappLogger.info(TAG, "Handle title bar action: $action.")
        when (action) {
            TitleBarAction.Back -> {
                // App info is updated before the view model handles the back click.
                updateAppInfo()
                getUIViewModel()?.onBackClicked()
            }

            TitleBarAction.Refresh -> refreshCurrentApp()
            TitleBarAction.SentApps -> showSentAppList()
            TitleBarAction.More -> showMoreMenu()
            TitleBarAction.OpenedApps -> showOpenedAppList()
            else -> {/*No-op*/
            }
        }
    }

    /**
     * The context is stored in the UI view model first, then the cache is tried. A cache hit only
     * fires the JS running-context event through commonZapp, while a miss does a full load from
     * the context.
     */
    private fun loadAppByZappContext(zappContext: ZappProtos.ZappContext) {
        ZappLogger.info(TAG, "loadHomeUrlByZappContext id: ${zappContext.appId}.")
        runWithLogic { logic, manager ->
            getUIViewModel()?.setZappContext(zappContext)
            if (logic.loadFromCache(manager, zappContext.appId)) {
                ZappLogger.info(TAG, "Load home url from cache.")
                commonZapp?.triggerJsEventOnRunningContextChange(zappContext.appId)
            } else {
                logic.loadApp(manager, mAttachedFragment, zappContext)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addListener call in onCreateView.
        mCommonViewModel?.removeListener(this)
    }

    /**
     * 从 Bundle 中恢复启动页
     */
    fun restoreStartPage(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        // Returns unless the saved bundle holds a ZappStartArguments under this key. The app id
        // itself is then read from the current fragment state, not from the cast value.
        savedInstanceState.getParcelable<Parcelable>("ZAPP_START_ARGUMENTS") as? ZappStartArguments
            ?: return

        // 如果启动页带有应用 ID，则直接打开该应用
        val appId =
            getFragmentState().startPageInfo.getAppId() ?: return
        // Same open path as onCreateView, so a restored start page that carries an app id opens
        // that app again.
        openAppByAppId(appId, getFragmentState().startPageInfo.getAppContext())
    }

    private fun handleActionSheetAction(action: ActionSheetItem) {
        ZappLogger.info(TAG, "Handle action sheet action: $action.")
        // Item types not listed are ignored.
        when (action) {
            is SendAction -> handleActionSheetSend(action)
            is AppMenuAction -> handleAppMenuAction(action)
            is OpenAppItem -> handleOpenAppRequest(action)
            else -> {/*No-op*/
            }
        }
    }

    private fun handleActionSheetSend(sendAction: SendAction) {
        // The share info fields are read up front for every send action, though Reload uses none
        // of them.
        val appTitle = sendAction.getShareInfo().getTitle()
        val appIconPath = sendAction.getShareInfo().getIconPath()
        val url = sendAction.getShareInfo().getUrl()
        when (sendAction) {
            is SendAction.Reload -> reloadCurrentApp()
            is SendAction.CopyLink -> copyLinkToClipboard(appTitle, url)
            is SendAction.Share -> shareAppContent(appTitle, url, appIconPath)
            else -> {/*No-op*/
            }
        }
    }

    private fun shareAppContent(
        appTitle: String,
        url: String,
        appIconPath: String,
    ) {
        // Without a context nothing is shared.
        val context = mAttachedFragment.context ?: return

        // Build file URI, when it's needed.
        var uri: Uri? = null
        // A blank icon path gives a text-only share with no content URI. Otherwise FileProvider
        // maps the file to a content URI under the authority from FileProviderHelper;
        // getUriForFile throws IllegalArgumentException for a path outside the provider's
        // configured roots.
        if (appIconPath.isNotBlank()) {
            uri = FileProvider.getUriForFile(
                context,
                FileProviderHelper.getAuthority(context),
                File(appIconPath)
            )
        }

        // Build share intent
        val intent = Intent()
        intent.type = "text/html"
        intent.action = Intent.ACTION_SEND
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The URL goes in as the text extra and the app title as the title extra.
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.putExtra(Intent.EXTRA_TITLE, appTitle)
        if (uri != null) {
            // Data and type are set together, since setting data alone would clear the
            // "text/html" type.
            intent.setDataAndType(uri, "text/html")
            // Grant temporary read permission to the content URI
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // The send intent is wrapped in a chooser with no title.
        ActivityLauncher.c(
            context,
            Intent.createChooser(intent, null)
        )
    }

    private fun handleAppMenuAction(openAction: AppMenuAction) {
        when (openAction) {
            is AppMenuAction.StartMeeting -> startMeeting()
            is AppMenuAction.Refresh -> {
                val appInfo = openAction.getAppInfo()
                // Refresh and Reopen both take the id from the item's app info. Reopen is handed
                // to the callback view model together with this instance rather than handled
                // locally.
                freshZapp(appInfo.getAppId())
            }

            is AppMenuAction.Reopen -> {
                val reOpenAppData = openAction.getAppInfo()
                val appId = reOpenAppData.getAppId()
                getCallBackViewModel()?.reopenApp(zappAppInst, appId)
            }

            is AppMenuAction.OpenOnZr -> {
                handleOpenZoomAppOnZR(openAction.getAppInfo())
            }

            else -> {/*No-op*/
            }
        }
    }

    private fun handleJsAppAction(jsAppAction: JsAppAction) {
        ZappLogger.info(TAG, "handleJsAppAction action:${jsAppAction.action}.")
        // Code 1 asks the fragment to focus its title and code 3 forwards a reload request; any
        // other code not listed does nothing.
        when (jsAppAction.action) {
            // Open the requested app
            2 -> {
                // The logic opens the app with a null context, then the UI view model records it
                // as opened, also with a null context.
                runWithLogic { logic, manager ->
                    logic.openApp(manager, mAttachedFragment, jsAppAction.appId, null)
                }
                getUIViewModel()?.onAppOpened(jsAppAction.appId, null)
            }

            3 -> {
                getUIViewModel()?.onReloadRequest()
            }

            1 -> {
                mAttachedFragment.requestTitleFocus()
            }
        }
    }

    private fun handleOpenZoomAppOnZR(action: ZappMenuAppInfo) {
        val zrMgr = getMeetingService()
        // Acts only when a meeting service exists and reports a paired ZR; otherwise nothing
        // happens.
        if (zrMgr != null && zrMgr.isPairedZR()) {
            // When the tab state is 1 and the two meeting numbers differ, an alert is shown
            // instead of opening. If there is no front activity, the method returns silently.
            if (getTabState() == 1 && !StringUtil2.isSameString(
                    zrMgr.getMeetingNo(),
                    zrMgr.getZRMeetingNo()
                )
            ) {
                val frontActivity = ZMActivity.getFrontActivity() ?: return
                AlertDialogHelper.show(
                    frontActivity,
                    frontActivity.getString(R.string.zm_zr_open_zoom_app_on_zr_438588),
                    frontActivity.getString(R.string.zm_zr_open_zoom_app_is_not_same_meeting_556010),
                    frontActivity.getString(R.string.zm_btn_ok)
                )
            } else {
                // The open request carries the app id, name, current tab state and app context.
                zrMgr.openZoomAppOnZR(
                    action.getAppId(),
                    action.getAppName(),
                    getTabState(),
                    action.getAppContext()
                )
            }
        }
    }

    private fun handleOpenAppRequest(requestData: OpenAppItem) {
        with(requestData.getAppInfo()) {
            openAppByAppId(getAppId(), getAppContext())
        }
    }

    private fun handleVerifyUrlResult(data: VerifyUrlResult) {
        // A missing app id or URL drops the result. A failed verification is logged but loads
        // nothing.
        val appId = data.getAppId() ?: return
        val url = data.getUrl() ?: return
        val verifyOk = data.isVerifyOk()
        ZappLogger.info(
            TAG,
            "onZappVerifyUrlResultFetched: appId:$appId, url:$url. verifyOk: ${data.isVerifyOk()}"
        )
        if (verifyOk) {
            loadVerifiedUrl(appId, url)
        }
    }

    @SuppressLint("UnsafeCast")
    override fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        // The base refresh runs first, even when the context is null.
        onRefreshAppBase()

        //AppContext 为空无需处理
        val zappContext = zappContext ?: return

        // 检查当前界面是否能够执行
        val activity = mAttachedFragment.activity as? ZMActivity ?: return
        // Only an explicit false from canOpen stops here; a missing external view model lets
        // processing continue.
        if (getExternalViewModel2()?.canOpen(activity, zappContext) == false) {
            return
        }

        // homeUrl takes precedence: a non-blank homeUrl loads the app, while a blank homeUrl with
        // a non-blank installUrl finishes the hosting activity.
        ZappLogger.info(TAG, "onZappContextChanged id: ${zappContext.appId}.")

        // 判断homeUrl是否存在
        if (zappContext.homeUrl?.isNotBlank() == true) {
            // 加载首页
            loadAppByZappContext(zappContext)

        } else if (zappContext.installUrl?.isNotBlank() == true) {

            // 跳出首页
            mAttachedFragment.activity?.finish()

        } else {
            // With neither URL set, only a warning is logged and nothing is loaded.
            ZappLogger.warn(TAG, "homeUrl and installUrl are both empty.")
        }
    }

    private fun loadVerifiedUrl(appId: String, url: String) {
        ZappLogger.info(TAG, "Load verified url: $url.")
        // The load happens only when headers are available; null headers mean the verified URL is
        // never loaded.
        getExternalViewModel()?.getUrlHeaders()?.let { headers ->
            runWithLogic { logic, manager ->
                logic.loadUrl(manager, appId, url, headers)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // For a ZmSafeWebView this returns the negation of isUrlAllowed, so a disallowed URL gives
        // true, which cancels the load, and an allowed URL gives false. Other WebViews defer to
        // the base class.
        val safeWebView = view as? ZmSafeWebView
        if (safeWebView != null) {
            return !isUrlAllowed(safeWebView, url)
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class builds the root view. The listener is registered on every view creation,
        // and a start page without an app id returns the root without opening anything.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // 注册监听器
        mCommonViewModel?.addListener(this)

        // 如果启动页带有应用 ID，则直接打开该应用
        val appId = getFragmentState().startPageInfo.getAppId() ?: return rootView
        openAppByAppId(appId, getFragmentState().startPageInfo.getAppContext())
        return rootView
    }

    /**
     * Listener callback that refreshes the given app through the logic, the same way freshZapp
     * does.
     */
    override fun onRefreshApp(appId: String) {
        runWithLogic { logic, manager ->
            logic.refreshApp(manager, appId)
        }
    }

    fun onUploadEvent(uploadEvent: UploadEvent) {
        // Forwarded to webViewManager when it exists and dropped otherwise.
        webViewManager?.onUploadEvent(uploadEvent)
    }

    fun onPersonListSelected(personList: List<ZmBuddyMetaInfo>) {
        getUIViewModel()?.let {
            it.sendAppToBuddies(personList)
            // The toast count is the list size, so an empty list is still passed to
            // sendAppToBuddies but shows no toast.
            showInvitationCountToast(personList.size)
        }
    }

    fun sendAppInConf(info: ConfSelectedBuddyInfo) {
        ZappLogger.info(TAG, "sendAppInConf")
        // Both a name value and the current app title are required; if either is null, the method
        // returns without a dialog.
        val metaInfo = info.getNameValue() ?: return
        val appTitle = getUIViewModel()?.getCurrentAppInfo()?.getAppName() ?: return
        ZappDialogHelper.showSendAppDialog(
            mAttachedFragment,
            appTitle,
            metaInfo
        ) {
            // Sending happens only inside the dialog's callback. The toast then shows the everyone
            // text if all were selected, and otherwise a count of 1.
            getUIViewModel()?.let {
                it.sendAppInConf(info)
                showInvitationSentToastFor(info.isAllSelected)
            }
        }
    }

    private fun handleTitleBarViewModelUpdate(titleBarData: TitleBarData) {
        // Any open action sheet is dismissed whenever new title bar data arrives.
        getTitleBarViewModel()?.updateTitleBar(titleBarData, false)
        actionSheetViewModel?.dismiss()
    }

    private fun showInvitationSentToastFor(sendToAll: Boolean) {
        if (sendToAll) {
            mAttachedFragment.context?.getString(
                R.string.zm_zapp_invitation_sent_to_everyone_toast_341906
            )
                ?.let {
                    ToastHelper.show(it, 0)
                }
        } else {
            showInvitationCountToast(1)
        }
    }

    private fun showInvitationCountToast(count: Int) {
        // For example, a count of 3 selects the plural form for 3 and formats 3 into it. A count
        // of 0 or less shows nothing.
        if (count > 0) {
            mAttachedFragment.context
                ?.resources
                ?.getQuantityString(R.plurals.zm_zapp_invitation_sent_toast_341906, count, count)
                ?.let {
                    ToastHelper.show(it, 0)
                }
        }
    }

    /**
     * Example: layout app id "a" with current context app id "b" hides the placeholder, marks "a"
     * active in the view model and binds the web view to "a". If the manager lacks "a", the JS
     * open/close event fires with true. A null id or a matching id does nothing.
     */
    override fun onLayoutChanged(layout: ZappContainerLayout) {
        val layoutAppId = layout.getAppId()
        if (layoutAppId == null) {
            return
        }

        val currentAppId = getExternalViewModel2()?.getZappContext()?.appId
        if (layoutAppId == currentAppId) {
            return
        }

        mPlaceholderView?.visibility = View.GONE

        getUIViewModel()?.onActiveAppChanged(layoutAppId)

        // A missing zappLogic or web view returns after the placeholder is hidden and the active
        // app is changed, which skips the bind and the JS event.
        val webLogic = zappLogic ?: return
        val safeWebView = layout.getSafeWebView() ?: return
        webLogic.bindWebView(safeWebView, layoutAppId)

        val webViewManager = webViewManager
        // The event fires only when the manager exists and is not already tracking this app id.
        if (webViewManager != null && !webViewManager.containsApp(layoutAppId)) {
            val mLayoutAppId: String = layoutAppId
            val mWebviewId: String = layout.getWebviewId()
            ZappServiceLocator.get(zappAppInst).getCommonZappService()?.triggerJsEventOpenCloseApp(
                mLayoutAppId,
                mWebviewId, true
            )
        }
    }
}
