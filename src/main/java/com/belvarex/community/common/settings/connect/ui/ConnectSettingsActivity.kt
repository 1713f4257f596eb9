/*
 * Hosts the Connect settings screen in a single fragment container with a fixed background colour.
 * On first creation the activity adds its eagerly built ConnectSettingsPreferenceFragment; after
 * recreation it adopts the instance the fragment manager restored. Network connect and disconnect
 * callbacks enable or disable every preference in that fragment before the base handling runs. The
 * Sydalio plugin wraps the base context and is told of each view the activity creates.
 */
package com.belvarex.community.common.settings.connect.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.connect.analytics.ConnectAnalytics

class ConnectSettingsActivity : CommunityBaseActivity(), HasAnalytics {

    /**
     * Created eagerly so network callbacks can reach it; after recreation it is replaced by the
     * restored fragment that is shown.
     */
    private var fragment = ConnectSettingsPreferenceFragment()

    override val analytics: Analytics by lazy { getAppComponent().analytics() }
    override val screenName = ConnectAnalytics.getScreenName("connect:connectsettings")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)

        findViewById<View>(R.id.fragment_container)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.ww520))

        // Without saved state the eager fragment is committed; after recreation the manager has
        // already restored the old fragment, so committing again would swap it out, and the field
        // is re-pointed so network callbacks reach the visible instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit()
        } else {
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as? ConnectSettingsPreferenceFragment)
                    ?.let { fragment = it }
        }
    }

    override fun useNetworkDisconnectedSnackbar() = true

    /**
     * Only preferences the fragment has already collected in onActivityCreated are affected; a
     * call before that changes nothing.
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
     * Wrapping the base context lets the Sydalio plugin supply localized strings for this
     * activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees the name and attributes first, while the view itself still comes from
        // the default creation in super.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
