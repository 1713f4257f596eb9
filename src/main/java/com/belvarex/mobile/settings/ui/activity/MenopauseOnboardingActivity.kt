package com.belvarex.mobile.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.mobile.settings.menopause.viemodel.MenopauseSettingsViewModel

/**
 * The menopause onboarding sheet, opened by MenopauseBrazeOnboardingPlugin; its content is MenopauseOnboardingContent,
 * which sets [viewModel] while it composes.
 */
class MenopauseOnboardingActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, MenopauseOnboardingActivity::class.java)
    }

    internal lateinit var viewModel: MenopauseSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = MenopauseOnboardingContent(this)
        setContent { content() }
    }
}
