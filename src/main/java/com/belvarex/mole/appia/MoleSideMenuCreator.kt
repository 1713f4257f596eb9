/*
 * Supplies the side menu groups that AppConfigProvider builds and caches.
 */
package com.belvarex.mole.appia

import android.content.Context
import com.belvarex.mole.appia.sidemenus.MenuGroup

interface MoleSideMenuCreator {
    fun menuItems(context: Context): List<MenuGroup>
}
