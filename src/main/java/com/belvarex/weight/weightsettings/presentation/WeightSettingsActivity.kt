/*
 * Hosts the weight settings fragment in a toolbar activity and tags analytics with a fixed screen
 * name. It forwards network changes to the fragment so its preferences are enabled or disabled.
 * The safe calls skip those callbacks while no listener is set.
 */
package com.belvarex.weight.weightsettings.presentation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.weight.R

internal class WeightSettingsActivity : ToolbarActivity(), HasAnalytics {

    override val screenName = ScreenName("journey:weightsettings")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weight_settings)
        analytics = appComponent.analytics()

        // A new fragment is added only on first creation, because after recreation the fragment
        // manager has already restored the old one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.settings_content,
                WeightSettingsFragment.newInstance().apply { listener = this }
            ).commit()
        } else {
            // Finds the restored fragment by its container id. If it does not implement
            // PreferenceFragmentListener, as? leaves listener null and network changes are
            // ignored.
            listener = supportFragmentManager.findFragmentById(R.id.settings_content) as? PreferenceFragmentListener
        }
    }

    override fun useNetworkDisconnectedSnackbar() = true

    private var listener: PreferenceFragmentListener? = null

    override lateinit var analytics: Analytics

    override fun onNetworkConnected() {
        listener?.enablePreferences()
        super.onNetworkConnected()
    }

    override fun onNetworkDisconnected() {
        listener?.disablePreferences()
        super.onNetworkDisconnected()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the Sydalio plugin so resource lookups for this activity go
        // through it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * The plugin sees each view being created, and its result is discarded before normal inflation
     * runs.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
