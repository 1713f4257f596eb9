// Stand-ins for the meeting SDK's UI router navigation and the native client's page permission checks
// (the SDK's router and native client, hosts that are not rebuilt), written from their callers,
// IUiRouterNavigationPermissionCheckService and UiRouterNavigationPermissionProviderCheck: a navigation's
// page and argument, and the checks, which answer with the granted id or -1. No meeting runs here: no
// whiteboard or document is open to grant.
package us.zoom.proguard

/** The router's navigation services. */
interface INavigationBaseService

/** A navigation: the page to open and its argument. */
class NavigationParams(private val page: String, private val pageArg: String?) {
    fun getPage(): String = page
    fun getPageArg(): String? = pageArg
}

object NavigationPermissionUtil {
    /** The whiteboard's id when [pageArg] names the meeting's open whiteboard, else -1. */
    fun checkWhiteboardAccess(settings: SettingsManager, pageArg: String?): Int = -1

    /** The document's id when [pageArg] names a document shared with this user, else -1. */
    fun checkDocsAccess(pageArg: String?): Int = -1
}
