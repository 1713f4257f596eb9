/*
 * Builds the side-menu groups for the current user, choosing the GLP-1 list or the default list
 * from SideMenuCreator based on the user's GLP-1 flag.
 */
package com.belvarex.mobile.main.presentation

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mole.appia.MoleSideMenuCreator
import com.belvarex.mole.appia.sidemenus.MenuGroup
import timber.log.Timber
import timber.log.warn

class WWSideMenu : MoleSideMenuCreator {
    override fun menuItems(context: Context): List<MenuGroup> {
        val user = context.getAppComponent().userManager().getUserBlocking()

        // A missing user yields no menu groups at all, not the default list, and the warning is
        // logged.
        if (user == null) {
            Timber.tagged("WWSideMenu").warn { "Cannot create sideMenu for a null user" }
            return emptyList()
        }

        return if (user.isGlpEnabled()) {
            SideMenuCreator.fetchGlp1MenuList(context)
        } else {
            SideMenuCreator.fetchDefaultMenuList(context)
        }
    }
}
