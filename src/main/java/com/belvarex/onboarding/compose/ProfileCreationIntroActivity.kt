package com.belvarex.onboarding.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.onboarding.compose.ui.screen.ProfileCreationIntroScreen
import com.belvarex.theme.WWTheme

/**
 * The profile creation intro (written from its caller, WelcomeRouteLoginPlugin): shows
 * [ProfileCreationIntroScreen], which routes on once the member has seen it.
 */
class ProfileCreationIntroActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context) = Intent(context, ProfileCreationIntroActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WWTheme {
                ProfileCreationIntroScreen()
            }
        }
    }
}
