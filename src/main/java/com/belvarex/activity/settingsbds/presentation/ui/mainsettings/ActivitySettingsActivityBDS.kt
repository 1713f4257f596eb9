/*
 * Hosts the Compose settings content and passes it a launcher, so any screen it starts this way
 * reports back through one callback that feeds the view model.
 */
package com.belvarex.activity.settingsbds.presentation.ui.mainsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.belvarex.activity.settingsbds.data.model.ActivityLevels
import com.belvarex.activity.settingsbds.presentation.Action
import com.belvarex.activity.settingsbds.presentation.ActivitySettingsViewModel

/**
 * The activity settings screen for bds (activity level and target); the level picker's result
 * (code 1001, the level under "ACTIVITY_LEVEL_STRING") is shown at once.
 */
class ActivitySettingsActivityBDS : AppCompatActivity() {

    lateinit var viewModel: ActivitySettingsViewModel

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * activity result API requires.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val level = result.data?.getSerializable(ACTIVITY_LEVEL, ActivityLevels::class.java)
        // Any other result code, or data without a level, changes nothing.
        if (result.resultCode == 1001 && level != null) {
            viewModel.dispatch(Action.SetInitialActivityLevel(level))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ActivitySettingsActivityBDSOnCreateContent(this, startForResult).Content() }
    }

    companion object {
        /**
         * The same key the level picker reads its starting level from.
         */
        private const val ACTIVITY_LEVEL = "ACTIVITY_LEVEL_STRING"

        fun getIntent(context: Context) = Intent(context, ActivitySettingsActivityBDS::class.java)
    }
}
