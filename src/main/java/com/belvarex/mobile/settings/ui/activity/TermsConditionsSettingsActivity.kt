/*
 * Hosts TermsConditionsSettingsFragment in the settings layout under a toolbar and can open pages
 * in CustomWebViewActivity. Both the base context and view creation go through
 * `$InternalALPlugin`.
 */
package com.belvarex.mobile.settings.ui.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.mobile.settings.R

class TermsConditionsSettingsActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings_main)

        // Runs on every onCreate, including after recreation, and replaces whatever fragment the
        // container holds.
        supportFragmentManager.beginTransaction()
            .replace(R.id.settings_content, TermsConditionsSettingsFragment())
            .commit()
    }

    /** Opens the page in the web view; the two animations play when it closes. */
    fun openCustomWebActivity(uri: Uri, enterAnimation: Int, exitAnimation: Int) = startActivityWithAnimation(
        CustomWebViewActivity.getIntent(this, uri.toString()), -1, -1, enterAnimation, exitAnimation
    )

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before the superclass stores it, so the activity uses only the
        // wrapped one.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees each view creation first; its return value is not used, and the default
        // inflation supplies the view.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
