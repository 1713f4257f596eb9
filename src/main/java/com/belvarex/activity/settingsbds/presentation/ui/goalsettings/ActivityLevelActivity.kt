package com.belvarex.activity.settingsbds.presentation.ui.goalsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.belvarex.activity.settingsbds.data.model.ActivityLevels
import com.belvarex.activity.settingsbds.presentation.ActivitySettingsViewModel
import com.belvarex.activity.settingsbds.presentation.ui.mainsettings.getSerializable

/**
 * Picks the member's activity level, starting from the one given under "ACTIVITY_LEVEL_STRING";
 * the choice is saved and handed back as the result.
 */
class ActivityLevelActivity : AppCompatActivity() {

    lateinit var viewModel: ActivitySettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val level = intent.getSerializable("ACTIVITY_LEVEL_STRING", ActivityLevels::class.java)
        if (level == null) {
            finish()
            return
        }
        setContent { ActivityLevelScreenHost(this, level)() }
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, ActivityLevelActivity::class.java)
    }
}
