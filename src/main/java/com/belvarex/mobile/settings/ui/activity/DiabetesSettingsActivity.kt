/*
 * getIntent builds the explicit intent that starts this activity, and onCreate runs BaseActivity's
 * setup before it sets the Compose content, handing it the activity itself.
 */
package com.belvarex.mobile.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The diabetes settings screen, opened by DiabetesSettingsDeeplinkPlugin; its content is DiabetesSettingsThemedContent.
 */
class DiabetesSettingsActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, DiabetesSettingsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { DiabetesSettingsThemedContent(this) }
    }
}
