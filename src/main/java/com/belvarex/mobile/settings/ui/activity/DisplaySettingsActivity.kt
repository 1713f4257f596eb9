/*
 * Hosts DisplaySettingsFragment in the settings_content container and routes the base context and
 * view creation through the `$InternalALPlugin` hooks.
 */
package com.belvarex.mobile.settings.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.mobile.settings.R

class DisplaySettingsActivity : ToolbarActivity() {

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_settings)
        // The layout must be set first so that the settings_content container exists when the
        // fragment replaces it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.settings_content, DisplaySettingsFragment())
            .commit()
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context becomes this activity's base context for every later lookup.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The hook's return value is ignored, so the view always comes from the superclass.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
