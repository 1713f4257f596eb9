/*
 * Exposes the journey screen's fragment class and builds its argument bundle, which carries either
 * a trends date or a selected tab, never both.
 */
package com.belvarex.journey.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belvarex.journey.myjourney.ui.MyJourneyFragment
import kotlin.reflect.KClass

class JourneyFragmentProvider {
    val journeyFragmentClass: KClass<out Fragment>
        get() = MyJourneyFragment::class

    fun createJourneyFragmentArgs(
        trendsDate: String?,
        selectedTab: String?
    ): Bundle {
        // A non-null trendsDate wins, and selectedTab is then dropped.
        return if (trendsDate != null) {
            MyJourneyFragment.arguments(null, trendsDate)
        } else {
            MyJourneyFragment.arguments(selectedTab, null)
        }
    }
}
