/*
 * Navigation actions a page can request: advance one page, or open sign-up.
 */
package com.belvarex.growth.gxp

interface GxpNavigator {
    fun nextPage()
    fun toSignup()
}
