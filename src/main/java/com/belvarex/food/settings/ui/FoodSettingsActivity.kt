/*
 * Hosts the food settings preference screen and turns its preferences off while the network is
 * disconnected. onCreate either installs a new FoodSettingsPreferenceFragment or points the field
 * at the fragment the fragment manager restored. The network callbacks then toggle that fragment's
 * preferences before handing control to the base class.
 */
package com.belvarex.food.settings.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.foundation.ui.util.showLoadingFragment

class FoodSettingsActivity : FoodBaseActivity(), HasAnalytics {

    override val analytics: Analytics by lazy { getAppComponent().analytics() }
    override val screenName: ScreenName = ScreenName("food_settings")


    /**
     * Starts as a fresh instance; on recreation onCreate replaces it with the restored fragment,
     * so enableAllPrefs reaches the fragment that is actually shown.
     */
    private var fragment = FoodSettingsPreferenceFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_settings)
        showLoadingFragment()

        // Only a first launch adds the fragment; after recreation the fragment manager has already
        // restored one into settings_content.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_content, fragment).commit()
        } else {
            (supportFragmentManager.findFragmentById(R.id.settings_content) as? FoodSettingsPreferenceFragment)?.let {
                fragment = it
            }
        }
    }

    override fun useNetworkDisconnectedSnackbar(): Boolean {
        return true
    }

    override fun onNetworkConnected() {
        // Preferences are re-enabled before the base class handles the reconnect.
        fragment.enableAllPrefs(true)
        super.onNetworkConnected()
    }

    override fun onNetworkDisconnected() {
        fragment.enableAllPrefs(false)
        super.onNetworkDisconnected()
    }

    override fun attachBaseContext(newBase: Context) {
        val wrappedContext = `$InternalALPlugin`.wrap(newBase)
        super.attachBaseContext(wrappedContext)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
    }
}
