/*
 * Replaces the My Day icon in the bottom navigation with one that shows the day of the month,
 * built by drawableCreator. apply sets it on the menu using today's date, and updateDate redraws
 * it for another date, but only while the My Day tab is the selected tab.
 */
package com.belvarex.food.app

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import com.belvarex.food.R
import com.belvarex.foundation.plugin.NavItemPlugin
import com.belvarex.foundation.plugin.NavItemPluginManager
import com.belvarex.foundation.plugin.Plugins
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.view.MenuTabLayout
import java.util.Date

class FoodNavItemPlugin(
        private val drawableCreator: (context: Context, day: String) -> Drawable = ::createDrawable
) : NavItemPlugin() {
    private val myDayMenuItem = R.id.nav_tracker

    override fun apply(context: Context, menu: Menu) {
        val myDayItem = menu.findItem(myDayMenuItem)
        // A missing item is skipped, and an icon that was already generated is kept, so repeated
        // apply calls do not redraw it.
        if(myDayItem != null && !dateIconHasBeenSet(myDayItem.icon))
            myDayItem.icon = drawableCreator(context, Date().toDayOfMonth())
    }

    fun updateDate(activity: ToolbarActivity, newDate: Date) =
        activity.findViewById<MenuTabLayout>(R.id.nav_bar)?.run {
            val currentTab = getTabAt(selectedTabPosition)
            val myDayTab= findTabForId(myDayMenuItem)
            if(currentTab != null && currentTab == myDayTab) {
                // The tab's tag must hold its MenuItem; setting that item's icon and then calling
                // update refreshes the shown tab.
                val myDayIcon = myDayTab.tag as MenuItem
                myDayIcon.icon = drawableCreator(activity, newDate.toDayOfMonth())
                this.update();
            }
        }

    private fun dateIconHasBeenSet(icon : Drawable?) : Boolean {
        // Drawables from createDrawable wrap a mutable bitmap, so mutability marks an icon as
        // already set; a null or non-bitmap icon counts as not set.
        return (icon as? BitmapDrawable)?.bitmap?.let {
            it.isMutable
        } ?: false
    }


    companion object {
        /**
         * This is looked up once among the registered nav item plugins, so a null found at first
         * access stays cached.
         */
        val objectInstance: FoodNavItemPlugin? by lazy { Plugins.get(NavItemPluginManager::class.java).find { it is FoodNavItemPlugin } as? FoodNavItemPlugin}
    }
}
