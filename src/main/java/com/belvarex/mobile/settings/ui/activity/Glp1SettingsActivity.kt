/*
 * getIntent builds an explicit intent with no extras to start this activity, and onCreate sets the
 * Compose content after BaseActivity's setup, passing the activity in as its context.
 */
package com.belvarex.mobile.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The GLP-1 settings screen, opened by Glp1SettingsDeeplinkPlugin and MenopauseSettingDeeplinkPlugin; its content is Glp1SettingsThemedContent.
 */
class Glp1SettingsActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, Glp1SettingsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Glp1SettingsThemedContent(this) }
    }
}
