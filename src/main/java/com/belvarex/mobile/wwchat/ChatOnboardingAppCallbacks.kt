/*
 * Supplies the chat onboarding base callbacks with the set of fragment classes that count as My
 * Day screens.
 */
package com.belvarex.mobile.wwchat

import androidx.fragment.app.Fragment
import com.belvarex.appia.tabs.MyDayAppIASummaryFragment
import com.belvarex.myday.ui.MyDayFragment
import com.belvarex.myday.ui.MyDayMoleFoodFragment
import com.belvarex.wwchat.onboarding.AbstractChatOnboardingAppCallbacks

internal object ChatOnboardingAppCallbacks : AbstractChatOnboardingAppCallbacks() {

    /**
     * A getter, so each read builds a new set of these three fragment classes.
     */
    override val myDayFragments: Set<Class<out Fragment>>
        get() = setOf(
            MyDayFragment::class.java,
            MyDayMoleFoodFragment::class.java,
            MyDayAppIASummaryFragment::class.java,
        )
}
