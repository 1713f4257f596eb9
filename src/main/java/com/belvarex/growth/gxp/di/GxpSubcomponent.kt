/*
 * Declares injection entry points for the two guest experience activities and the connect
 * fragment.
 */
package com.belvarex.growth.gxp.di

import com.belvarex.growth.gxp.GxpActivity
import com.belvarex.growth.gxp.ui.connect.ConnectFragment
import com.belvarex.growth.gxpv3.GxpV3Activity

interface GxpSubcomponent {
    fun inject(activity: GxpActivity)

    fun inject(fragment: ConnectFragment)

    fun inject(activity: GxpV3Activity)
}
