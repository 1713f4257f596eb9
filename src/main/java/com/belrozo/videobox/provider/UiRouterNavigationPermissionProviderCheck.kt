/*
 * Decides whether a routed navigation may open its target page. Whiteboard and docs pages pass
 * only when their access check on the page argument returns a non-negative value, and every other
 * page is allowed.
 */
package com.belrozo.videobox.provider

import android.content.Context
import us.zoom.annotation.ZmRoute
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.IUiRouterNavigationPermissionCheckService
import us.zoom.proguard.NavigationParams
import us.zoom.proguard.NavigationPermissionUtil
import us.zoom.proguard.SettingsManager

@ZmRoute(path = "/exportApi/service/uiRouterNavigationPermissionCheck")
class UiRouterNavigationPermissionProviderCheck : IUiRouterNavigationPermissionCheckService {

    override fun hasPermission(
        params: NavigationParams,
        context: Context
    ): Boolean {
        val settings = SettingsManager.getInstance()
        return when (params.getPage()) {
            ExportablePageEnum.WHITEBOARD.uiVal -> {
                // Only the whiteboard check also gets the settings instance; for example, a result
                // of -1 denies navigation and 0 allows it.
                val uid = NavigationPermissionUtil.checkWhiteboardAccess(settings, params.getPageArg())
                uid >= 0
            }

            ExportablePageEnum.DOCS.uiVal -> {
                val uid = NavigationPermissionUtil.checkDocsAccess(params.getPageArg())
                uid >= 0
            }

            else -> {
                true
            }
        }
    }
}
