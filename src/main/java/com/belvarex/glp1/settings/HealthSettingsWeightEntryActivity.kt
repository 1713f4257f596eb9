package com.belvarex.glp1.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The weight entry asked for before the GLP setting is turned on (started for a result by the
 * settings screens); its content is WeightEntryThemeContent, which answers RESULT_OK once saved.
 */
class HealthSettingsWeightEntryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = WeightEntryThemeContent(this)
        setContent { content() }
    }
}
