package com.belvarex.mobile.settings.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.mobile.settings.menopause.viemodel.MenopauseSettingsViewModel

/**
 * The menopause setting (its switch and onboarding sheet), opened by the settings' menopause row; its content is
 * MenopauseSettingsContent, which sets [viewModel] while it composes.
 */
class MenopauseSettingsActivity : BaseActivity() {

    internal lateinit var viewModel: MenopauseSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = MenopauseSettingsContent(this)
        setContent { content() }
    }
}
