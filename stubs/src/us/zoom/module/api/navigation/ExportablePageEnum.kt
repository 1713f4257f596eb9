// Stand-in for the meeting SDK's UI router pages (the SDK's UI router, a host that is not rebuilt),
// written from its caller, UiRouterNavigationPermissionProviderCheck: the pages other modules may open,
// by the name a navigation gives.
package us.zoom.module.api.navigation

enum class ExportablePageEnum(val uiVal: String) {
    WHITEBOARD("whiteboard"),
    DOCS("docs"),
}
