/*
 * Hosts the connect settings screen in a single fragment container and keeps a reference to the
 * preference fragment so network events can enable or disable its options; also reports the page
 * name to analytics.
 */
package com.belvarex.community.common.settings

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.foundation.analytics.AbstractAnalytics

class ConnectSettingsActivity : CommunityBaseActivity() {

    /**
     * The instance held here is the one that network callbacks toggle; it is attached to the
     * container on first creation, and after recreation it refers to the restored copy.
     */
    private var fragment = ConnectSettingsPreferenceFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_container_layout)
        findViewById<View>(R.id.fragment_container).setBackgroundColor(ContextCompat.getColor(this, R.color.ww520))

        // A fresh start attaches the new instance; on recreation the fragment manager has already
        // restored a copy, so that copy is adopted instead, since toggling the unattached field
        // instance would have no visible effect.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container,
                fragment).commit()
        } else {
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as? ConnectSettingsPreferenceFragment)
                ?.let { fragment = it }
        }
    }

    /**
     * Options are re-enabled on the fragment before the base class handles the event.
     */
    override fun onNetworkConnected() {
        fragment.enableAllPrefs(true)
        super.onNetworkConnected()
    }

    override fun onNetworkDisconnected() {
        fragment.enableAllPrefs(false)
        super.onNetworkDisconnected()
    }

    /**
     * The page name is fixed, so every visit reports the same string.
     */
    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("connect:connectsettings")
    }

    override fun useNetworkDisconnectedSnackbar() = true
}
