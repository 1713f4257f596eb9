/*
 * Lazily builds and caches the side menu and bottom tabs. Each is created by its creator on the
 * first call that finds it empty, stored in appConfigResponse, and returned from the cache
 * afterwards. Tabs are also wrapped into TabMenuItem, which pairs five known screen ids with
 * bottom navigation view ids. reset() empties the cache so the next calls rebuild both.
 */
package com.belvarex.mole.appia

import android.content.Context
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.foundation_util.appia.connect
import com.belvarex.foundation_util.appia.food
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.foundation_util.appia.weight
import com.belvarex.mole.R
import com.belvarex.mole.appia.sidemenus.MenuGroup
import timber.log.Timber
import timber.log.debug

class AppConfigProvider(
    private val sideMenuCreator: MoleSideMenuCreator,
    private val bottomNavTabCreator: MoleBottomNavTabCreator
) {
    private var tabItems: List<TabMenuItem> = emptyList()
    /**
     * Public methods call getAppConfigResponse() before any direct read, which creates an empty
     * response on first use, so the lateinit is initialized by the time it is read.
     */
    private lateinit var appConfigResponse: AppConfigResponse

    fun sideMenu(context: Context): List<MenuGroup> {
        // An empty list means "not built yet", so a creator that returns an empty list is asked
        // again on every call.
        if (getAppConfigResponse().menus.isEmpty()) {
            Timber.tagged("AppConfigProvider").debug { "Creating sideMenu" }
            appConfigResponse = appConfigResponse.copy(
                menus = sideMenuCreator.menuItems(context)
            )
        }
        return appConfigResponse.menus
    }

    fun tabs(context: Context): List<TabMenuItem> {
        if (getAppConfigResponse().tabs.isEmpty()) {
            Timber.tagged("AppConfigProvider").debug { "Creating tabItems" }
            appConfigResponse = appConfigResponse.copy(
                tabs = bottomNavTabCreator.tabItems(context)
            )
            // Rebuilt only together with tabs; an unmatched screen id gets a TabMenuItem built
            // without a nav view id.
            tabItems = appConfigResponse.tabs.map { tab ->
                when (tab.screenId) {
                    ScreenId.myDay -> TabMenuItem(tab, R.id.bottom_nav_my_day)
                    ScreenId.connect -> TabMenuItem(tab, R.id.bottom_nav_connect)
                    ScreenId.food -> TabMenuItem(tab, R.id.bottom_nav_food)
                    ScreenId.weight -> TabMenuItem(tab, R.id.bottom_nav_weight)
                    ScreenId.clinic -> TabMenuItem(tab, R.id.bottom_nav_clinic)
                    else -> TabMenuItem(tab)
                }
            }
        }
        return tabItems
    }

    fun hasTabItem(screenId: ScreenId, context: Context): Boolean =
        tabs(context).any { it.tabItem.screenId == screenId }

    /**
     * If we don't have side menus or tabs, we can say we need a UI refresh.
     */
    fun needsUiRefresh(): Boolean =
        getAppConfigResponse().tabs.isEmpty() || getAppConfigResponse().menus.isEmpty()

    fun reset() {
        appConfigResponse = AppConfigResponse()
    }

    private fun getAppConfigResponse(): AppConfigResponse {
        if (!::appConfigResponse.isInitialized) appConfigResponse = AppConfigResponse()
        return appConfigResponse
    }

    companion object
}
