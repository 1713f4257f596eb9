/*
 * Hosts the autologin navigation flow. onCreate inflates the layout, injects dependencies, picks
 * the start screen from the launching intent, installs the graph and wires the toolbar back
 * button. While the activity is resumed, a destination listener keeps the toolbar title in step
 * with the current screen. The base context and view inflation are both passed through the
 * translation plugin.
 */
package com.belvarex.login.autologin.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.sydalio.android.`$InternalALPlugin`
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.login.R
import com.belvarex.login.autologin.analytics.AutologinAnalyticsTags
import com.belvarex.login.autologin.di.AutologinComponent

class AutoLoginActivity : BaseActivity(), HasAnalytics {

    private lateinit var navController: NavController
    override val analytics: Analytics by lazy { appComponent.analytics() }
    override val screenName: ScreenName by lazy {
        ScreenName.invoke(AutologinAnalyticsTags.Page.AUTOLOGIN.page)
    }

    private val autoLoginBackButton: ImageView by lazy { findViewById<ImageView>(R.id.autologinBackButton) }
    private val autoLoginToolBarTitle: TextView by lazy { findViewById<TextView>(R.id.autologinToolbarTitle) }
    /**
     * Sets the toolbar title to the destination's label. A destination with no label shows the
     * text "null", because toString on a null CharSequence yields that.
     */
    private var navigationChangeListener: NavController.OnDestinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ -> autoLoginToolBarTitle.text = destination.label.toString() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_autologin)
        AutologinComponent.getComponent(this).inject(this)

        navController = this.findNavController(R.id.autoLoginNavHost)

        // The graph is inflated by hand so its start destination can be chosen before it is
        // attached, and assigning it below navigates to that start. A launch with no intent data
        // opens the QR scanner, and one carrying a URI opens the deep link screen.
        val graph = navController.navInflater.inflate(R.xml.autologin_nav_graph)
        if (intent?.data == null) {
            graph.setStartDestination(R.id.QRScannerFragment)
        } else {
            graph.setStartDestination(R.id.deeplinkAutologinFragment)
        }

        navController.graph = graph

        autoLoginBackButton.setOnClickListener {
            navigateBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Adding the listener also reports the current destination at once, so the title is
        // refreshed on each resume. Removing it in onPause stops title updates while the activity
        // is not in front.
        navController.addOnDestinationChangedListener(navigationChangeListener)
    }

    override fun onPause() {
        super.onPause()
        navController.removeOnDestinationChangedListener(navigationChangeListener)
    }

    private fun navigateBack() {
        // If there is an earlier entry on the back stack, this pops one screen. On the start
        // screen there is none, so the activity closes.
        if (navController.previousBackStackEntry != null) {
            NavigationController.navigateUp(navController)
        } else {
            finish()
        }
    }

    // Wraps the context so Sydalio can serve translated strings
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    /**
     * Lets Sydalio see each inflated view before the normal inflation runs.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
