/*
 * Hosts a full-bleed screen whose toolbar holds sign-up and back buttons, sliding in from the
 * right and out to the right. onCreate sets the content view, injects dependencies, then wires the
 * toolbar and status bar padding. The layout must be set before these steps, since they look up
 * its views. finish plays the mirrored slide.
 */
package com.belvarex.growth.gxpv3

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.login.ui.SignUpUtil
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.gxp.di.GxpModule
import javax.inject.Inject

class GxpV3Activity : BaseActivity() {

    @Inject protected lateinit var featureManager: FeatureManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the entry slide applies when the window first appears.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gxp_v3)

        // Injection runs after setContentView; featureManager is lateinit, so reading it before
        // this point throws.
        GrowthSingleton
                .getComponent(this)
                .plusGxpComponent(GxpModule(this))
                .inject(this)

        setupToolbar()

        setStatusBarBackgroundHeight()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.gxpToolbar))
        findViewById<Toolbar>(R.id.gxpToolbar).setContentInsetsAbsolute(0, 0) // Allows full bleed toolbar
        findViewById<Button>(R.id.gxpToolbarSignupButton).setOnClickListener { toSignUp() }
        findViewById<ImageView>(R.id.gxpToolbarBackButton).setOnClickListener { onBackPressed() }
    }

    /**
     * With the translucent flag the layout draws under the status bar, so the toolbar background
     * is padded down by the top inset to keep its content clear of it.
     */
    private fun setStatusBarBackgroundHeight() {
        // Add flag to allow for full bleed under the status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val decor = window.decorView
        // Runs each time insets are dispatched; setPadding sets an absolute value, so repeated
        // calls replace the padding rather than add to it.
        decor.setOnApplyWindowInsetsListener { _, insets ->
            // Pad the status bar background view by the top inset
            val background = findViewById<View>(R.id.gxpToolbarView)
            background.setPadding(0, insets.systemWindowInsetTop, 0, 0)

            // Let the decor view apply the insets as usual
            decor.onApplyWindowInsets(insets)
        }
    }

    /**
     * Set after super.finish so this slide replaces the default close transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun toSignUp() {
        SignUpUtil(getAppComponent().analytics()).signUp(this)
    }

    protected override fun trackPageName(analytics: AbstractAnalytics) {
        // Intentionally empty: no page name is tracked for this screen
    }
}
