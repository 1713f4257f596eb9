/*
 * Toolbar activity that shows a FeatureFragment in the feature_frame layout and tracks no page
 * name.
 */
package com.belvarex.foundation.ui.activity

import android.os.Bundle
import com.belvarex.foundation.R
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.FeatureFragment

class FeatureFlagActivity : ToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.feature_frame)

        val fragment = FeatureFragment.newInstance()

        // Adds the fragment only on first creation, since after recreation the fragment manager
        // restores it and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.feature_container, fragment)
                .commitAllowingStateLoss()
        }
    }


    override fun trackPageName(analytics: AbstractAnalytics) = Unit
}
