// Stand-ins for the Zapp engine's page types (the meeting SDK's Zapp engine, a host that is not rebuilt),
// written from their callers, ZappAppComponent and ZappLauncherComponent: the title bar's and the
// action sheets' actions, the apps they name, the engine's requests and answers, the page's start
// arguments and log.
package us.zoom.proguard

import android.util.Log

/** A page that shows the Zapp title bar: the start page it was opened with. */
interface TitleBarHost {
    fun getStartPageInfo(): ZappStartArguments?
}

/** A tap on the Zapp title bar. */
enum class TitleBarAction { Back, Close, Refresh, SentApps, More, OpenedApps }

/** The launcher names the title bar's actions so. */
typealias ZappTitleBarAction = TitleBarAction

/** What the title bar shows: the app in front. */
class TitleBarData(private val appInfo: ZappMenuAppInfo?) {
    fun getAppInfo(): ZappMenuAppInfo? = appInfo
}

/** An app as the menus list it. */
class ZappMenuAppInfo(private val appId: String, private val appName: String, private val appContext: String?) {
    fun getAppId(): String = appId
    fun getAppName(): String = appName
    fun getAppContext(): String? = appContext
}

/** What the send menu shares: the app's title, link and icon file. */
class ZappShareInfo(private val title: String, private val url: String, private val iconPath: String) {
    fun getTitle(): String = title
    fun getUrl(): String = url
    fun getIconPath(): String = iconPath
}

/** A row of an action sheet. */
sealed class ActionSheetItem

sealed class SendAction(private val shareInfo: ZappShareInfo) : ActionSheetItem() {
    fun getShareInfo(): ZappShareInfo = shareInfo
    class Reload(shareInfo: ZappShareInfo) : SendAction(shareInfo)
    class CopyLink(shareInfo: ZappShareInfo) : SendAction(shareInfo)
    class Share(shareInfo: ZappShareInfo) : SendAction(shareInfo)
}

sealed class AppMenuAction(private val appInfo: ZappMenuAppInfo) : ActionSheetItem() {
    fun getAppInfo(): ZappMenuAppInfo = appInfo
    class StartMeeting(appInfo: ZappMenuAppInfo) : AppMenuAction(appInfo)
    class Refresh(appInfo: ZappMenuAppInfo) : AppMenuAction(appInfo)
    class Reopen(appInfo: ZappMenuAppInfo) : AppMenuAction(appInfo)
    class OpenOnZr(appInfo: ZappMenuAppInfo) : AppMenuAction(appInfo)
}

class OpenAppItem(private val appInfo: ZappMenuAppInfo) : ActionSheetItem() {
    fun getAppInfo(): ZappMenuAppInfo = appInfo
}

/** An app page's request through the JS bridge: [action] 1 focus the title, 2 open [appId], 3 reload. */
class JsAppAction(val appId: String, val action: Int)

/** The engine's check of a URL an app asked to load. */
class VerifyUrlResult(private val appId: String?, private val url: String?, private val verifyOk: Boolean) {
    fun getAppId(): String? = appId
    fun getUrl(): String? = url
    fun isVerifyOk(): Boolean = verifyOk
}

/** A file chosen for an app page's upload. */
class UploadEvent(val filePath: String)

/** An app's web view as the web view manager keeps it. */
class ZappWebViewItem(val appId: String, val webView: us.zoom.hybrid.safeweb.core.ZmSafeWebView?, val appIcon: String?)

/** The Zapp engine's log. */
object ZappLogger {
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
