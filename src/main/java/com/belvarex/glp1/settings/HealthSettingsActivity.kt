package com.belvarex.glp1.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The health settings screen, opened by HealthSettingsDeeplinkPlugin; its content is
 * HealthSettingsScreen in Glp1Theme (HealthSettingsActivityLambdas).
 */
class HealthSettingsActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, HealthSettingsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = healthSettingsActivityTheme)
    }
}
